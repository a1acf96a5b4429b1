/*
 * Binds the Windows dwmapi library through JNA. The interface's function names are looked up as
 * exports of the library loaded into INSTANCE, and the nested classes are Structure types laid out
 * as native structs. A caller fills a MARGINS and passes it to DwmExtendFrameIntoClientArea on
 * INSTANCE, which is null wherever loading failed.
 */
package norvivex.kotlin.utils

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.PointerType
import com.sun.jna.Structure
import com.sun.jna.platform.win32.WinDef
import com.sun.jna.platform.win32.WinNT
import com.sun.jna.platform.win32.WinUser
import com.sun.jna.win32.W32APIOptions

import kotlin.jvm.JvmField

interface DwmApi : Library {
    fun DwmExtendFrameIntoClientArea(hWnd: WinDef.HWND, pMarInset: MARGINS): WinNT.HRESULT

    /**
     * Returns the raw HRESULT as an Int, and cbAttribute must give the byte size of the value that
     * pvAttribute points to.
     */
    fun DwmSetWindowAttribute(
            hwnd: WinDef.HWND?, dwAttribute: Int, pvAttribute: PointerType, cbAttribute: Int
    ): Int

    fun DwmDefWindowProc(hWnd: WinDef.HWND, uMsg: Int, wParam: WinDef.WPARAM, lParam: WinDef.LPARAM, lResult: PointerType)

    companion object {
        // This runs once, when the companion is first used. UnsatisfiedLinkError is an Error, not
        // an Exception, so it needs its own catch. Either failure leaves INSTANCE null, so callers
        // must check it before use.
        val INSTANCE: DwmApi? = try {
            Native.load("dwmapi", DwmApi::class.java, W32APIOptions.UNICODE_OPTIONS)
        } catch (exception: Exception) {
            null
        } catch (error: UnsatisfiedLinkError) {
            null
        }
    }

    class WNDCLASS : Structure() {
        @JvmField
        var style: Int = 0

        @JvmField
        var lpfnWndProc: WinUser.WindowProc? = null

        @JvmField
        var cbClsExtra: Int = 0

        @JvmField
        var cbWndExtra: Int = 0

        @JvmField
        var hInstance: WinDef.HINSTANCE? = null

        @JvmField
        var hIcon: WinDef.HICON? = null

        @JvmField
        var hCursor: WinDef.HCURSOR? = null

        @JvmField
        var hbrBackground: WinDef.HBRUSH? = null

        @JvmField
        var lpszMenuName: String? = null

        @JvmField
        var lpszClassName: String? = null

        override fun getFieldOrder(): List<String> {
            return listOf("style", "lpfnWndProc", "cbClsExtra", "cbWndExtra",
                    "hInstance", "hIcon", "hCursor", "hbrBackground", "lpszMenuName", "lpszClassName")
        }
    }

    class MARGINS : Structure() {
        @JvmField
        var cxLeftWidth: Int = 0

        @JvmField
        var cxRightWidth: Int = 0

        @JvmField
        var cyTopHeight: Int = 0

        @JvmField
        var cyBottomHeight: Int = 0

        /**
         * JNA lays out fields in the order of this list, so the order must match the native struct
         * and each string must match a field name exactly.
         */
        override fun getFieldOrder(): List<String> {
            return listOf("cxLeftWidth", "cxRightWidth", "cyTopHeight", "cyBottomHeight")
        }
    }
}
