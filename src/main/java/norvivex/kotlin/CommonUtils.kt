/*
 * Top-level helpers for a JavaFX desktop app that also drives native Windows windows through JNA.
 * They cover string hashing to hex, suspend wrappers that run JavaFX property, binding and
 * listener calls on the JavaFX thread, plugin lookup through the global plugin manager, and Win32
 * and DWM calls that restyle, move and redraw a window given its HWND. getPointer digs the native
 * window pointer out of a Scene by reflection into JavaFX internals. Text helpers measure strings
 * with the toolkit's text layout and cut them to a width with an ellipsis by hit-testing a scratch
 * Text node. The rest formats times, builds a spring-like interpolator, recomputes AnchorPane
 * insets for a scale factor and reloads a scene stylesheet when its file changes.
 */
package norvivex.kotlin

import com.sun.glass.ui.Window
import com.sun.javafx.scene.SceneHelper
import com.sun.javafx.scene.text.FontHelper
import com.sun.javafx.tk.Toolkit
import com.sun.jna.platform.win32.User32
import com.sun.jna.platform.win32.WinDef
import com.sun.jna.platform.win32.WinUser
import com.sun.jna.ptr.IntByReference
import java.awt.GraphicsEnvironment
import java.nio.file.FileSystems
import java.nio.file.Path
import java.nio.file.StandardWatchEventKinds
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.Bidi
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javafx.animation.Interpolator
import javafx.application.Platform
import javafx.beans.InvalidationListener
import javafx.beans.Observable
import javafx.beans.property.Property
import javafx.beans.value.ChangeListener
import javafx.beans.value.ObservableValue
import javafx.geometry.Point2D
import javafx.scene.Node
import javafx.scene.Scene
import javafx.scene.control.OverrunStyle
import javafx.scene.layout.AnchorPane
import javafx.scene.paint.Color
import javafx.scene.text.Font
import javafx.scene.text.Text
import javafx.stage.Stage
import kotlin.math.cos
import kotlin.math.exp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.javafx.JavaFx
import kotlinx.coroutines.withContext
import norvivex.Globals
import norvivex.dc.core.User32Ex
import norvivex.kotlin.utils.DwmApi
import norvivex.plugins.Plugin
import norvivex.plugins.channel.ChannelPlugin

/**
 * Hashes the string's UTF-8 bytes (Kotlin's default for toByteArray) and returns 64 lowercase hex
 * characters, or an empty string if the runtime lacks SHA-256.
 */
fun String.sha256(): String {
    return try {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(this.toByteArray())

        digestToString(digest.digest())
    } catch (_: NoSuchAlgorithmException) {
        ""
    }
}

/**
 * Same as sha256 but with MD5, giving 32 hex characters.
 */
fun String.md5(): String {
    return try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(this.toByteArray())

        digestToString(digest.digest())
    } catch (_: NoSuchAlgorithmException) {
        ""
    }
}

/**
 * Turns each byte into exactly two lowercase hex digits, in order.
 */
private fun digestToString(messageDigest: ByteArray): String {

    val hexString = StringBuilder()
    for (aMessageDigest in messageDigest) {
        // The 0xFF mask undoes sign extension: byte -1 becomes 255 and gives "ff" rather than
        // "ffffffff", and byte 10 gives "a", which the next line pads to "0a".
        var h = Integer.toHexString((0xFF and aMessageDigest.toInt()))
        while (h.length < 2) h = "0$h"
        hexString.append(h)
    }
    return hexString.toString()

}

/**
 * Suspends until setter has run with value on the JavaFX application thread, then resumes in the
 * caller's context; setter is crossinline because it is invoked inside the withContext lambda.
 */
suspend inline fun <T> acceptFxThread(crossinline setter: (T) -> Unit, value: T) {
    withContext(Dispatchers.JavaFx) {
        setter(value)
    }
}

suspend inline fun <T> acceptFxThread(prop: Property<T>, value: T) {
    withContext(Dispatchers.JavaFx) {
        prop.setValue(value)
    }
}

/**
 * Like acceptFxThread(prop, value), written as an extension; this and the wrappers below suspend
 * until the single JavaFX call has finished on the FX thread.
 */
suspend inline fun <T> Property<T>.setFx(value: T) {
    withContext(Dispatchers.JavaFx) {
        this@setFx.setValue(value)
    }
}

suspend inline fun <T> Property<T>.bindFx(src: ObservableValue<out T>) {
    withContext(Dispatchers.JavaFx) {
        this@bindFx.bind(src)
    }
}
suspend inline fun <T> Property<T>.unbindFx() {
    withContext(Dispatchers.JavaFx) {
        this@unbindFx.unbind()
    }
}
suspend inline fun <T> Property<T>.bindBidirectionalFx(other: Property<T>) {
    withContext(Dispatchers.JavaFx) {
        this@bindBidirectionalFx.bindBidirectional(other)
    }
}
suspend inline fun <T> Property<T>.unbindBidirectionalFx(other: Property<T>) {
    withContext(Dispatchers.JavaFx) {
        this@unbindBidirectionalFx.unbindBidirectional(other)
    }
}

suspend inline fun <T> ObservableValue<T>.addListenerFx(l: ChangeListener<in T>) {
    withContext(Dispatchers.JavaFx) {
        this@addListenerFx.addListener(l)
    }
}
suspend inline fun <T> ObservableValue<T>.removeListenerFx(l: ChangeListener<in T>) {
    withContext(Dispatchers.JavaFx) {
        this@removeListenerFx.removeListener(l)
    }
}
suspend inline fun Observable.addListenerFx(l: InvalidationListener) {
    withContext(Dispatchers.JavaFx) {
        this@addListenerFx.addListener(l)
    }
}
suspend inline fun Observable.removeListenerFx(l: InvalidationListener) {
    withContext(Dispatchers.JavaFx) {
        this@removeListenerFx.removeListener(l)
    }
}

/**
 * The reified T lets T::class.java be read at the call site, so callers write
 * plugin<ChannelPlugin>() with no class argument.
 */
inline fun <reified T : Plugin> plugin() : T = Globals.SERVICE.pluginManager.getPlugin(T::class.java)

/**
 * Packs the colour into 0xRRGGBB and drops opacity; channels are truncated, so red 1.0, green 0.5,
 * blue 0 gives 255, 127, 0, which is 0xFF7F00.
 */
fun ColorToInt(color: Color): Int {
    val red = (color.red * 255).toInt()
    val green = (color.green * 255).toInt()
    val blue = (color.blue * 255).toInt()

// Konwersja na kolor w formacie RGB
    return (red shl 16) or (green shl 8) or blue

}

/**
 * Goes from the scene's toolkit peer to its window stage and then to the glass platform window,
 * calling members that are not public, hence isAccessible = true on each.
 */
fun getPointer(scene: Scene): Long {
    val tkStage = SceneHelper.getPeer(scene)
    val windowStage =
        tkStage.javaClass.getDeclaredMethod("getWindowStage").apply {
            isAccessible = true
        }.invoke(tkStage)
    val platformWindow =
        windowStage.javaClass.getDeclaredMethod("getPlatformWindow").apply {
            isAccessible = true
        }.invoke(windowStage)


    val ptr = Window::class.java.getDeclaredField("ptr").apply { isAccessible = true }.get(platformWindow) as Long
    val delegate_ptr = Window::class.java.getDeclaredField("delegatePtr").apply { isAccessible = true }.get(platformWindow) as Long

    // A non-zero delegatePtr is preferred; otherwise the window's own ptr is returned.
    return if (delegate_ptr != 0L) delegate_ptr else ptr

}

/**
 * Asks DWM to extend the frame one pixel on each side into the client area; returns without effect
 * when DwmApi.INSTANCE is null.
 */
fun extendFrameIntoClientArea(hWnd: WinDef.HWND) {

    DwmApi.INSTANCE ?: return

    val margins = DwmApi.MARGINS().apply {
        cxLeftWidth = 1
        cxRightWidth = 1
        cyTopHeight = 1
        cyBottomHeight = 1
    }

    val result = DwmApi.INSTANCE.DwmExtendFrameIntoClientArea(hWnd, margins)
    if (result.toInt() != 0) {
        // błąd jest ignorowany
    }
}

@JvmOverloads
fun extendWindowAttribute(hWnd: WinDef.HWND, color: Int? = null) {

    DwmApi.INSTANCE ?: return

    val colorIn = color ?: 0x3E3C3D

    DwmApi.INSTANCE.DwmSetWindowAttribute(hWnd, 35, IntByReference(colorIn), Integer.BYTES)

}

fun removeTitleBar(hwnd: WinDef.HWND) {

    val style = User32.INSTANCE.GetWindowLong(hwnd, WinUser.GWL_STYLE)

    // Clears the same bits that makeBorderlessButResizable names WS_CAPTION and keeps every other
    // style bit; per Win32 rules the frame updates after a SetWindowPos with SWP_FRAMECHANGED, as
    // refreshWindow does.
    val newStyle = style and (0xC00000.inv())
    User32Ex.INSTANCE.SetWindowLong(
        hwnd, WinUser.GWL_STYLE,
        newStyle
    )
}

/**
 * Restores the window with SW_RESTORE, then invalidates the rectangle read from GetWindowRect and
 * repaints it at once through RDW_UPDATENOW.
 */
fun invalidatedWindow(hwnd: WinDef.HWND) {

    val windowRect = WinDef.RECT()
    User32Ex.INSTANCE.GetWindowRect(hwnd, windowRect)

    User32.INSTANCE.ShowWindow(hwnd, WinUser.SW_RESTORE)

    User32.INSTANCE.InvalidateRect(hwnd, windowRect, true)

    User32.INSTANCE.RedrawWindow(
        hwnd, windowRect, null,
        WinDef.DWORD((User32.RDW_INVALIDATE or User32.RDW_UPDATENOW).toLong())
    )

}


/**
 * Sets equal top and bottom anchors so the node keeps ph / scaleFactor of the pane height,
 * centred. For example ph 600 and scale 1.5 give 100 each, leaving 400. A scale below 1 makes the
 * anchors negative: 0.5 gives -300, so the node spans 1200. Nothing changes when the scale is not
 * positive or the pane has no height yet.
 */
fun recalcAnchorHeight(pane: AnchorPane, node: Node, scaleFactor: Double) {
    val ph = pane.height
    if (scaleFactor > 0.0 && ph > 0) {
        val ay = ph * (1 - (1 / scaleFactor)) / 2
        AnchorPane.setTopAnchor(node, ay)
        AnchorPane.setBottomAnchor(node, ay)
    }
}

/**
 * Re-applies the window's current position and size with repaint set, so the geometry stays the
 * same while the window is moved and redrawn.
 */
fun rectPos(hwnd: WinDef.HWND) {

    val windowRect = WinDef.RECT()
    User32Ex.INSTANCE.GetWindowRect(hwnd, windowRect)

    User32Ex.INSTANCE.MoveWindow(
        hwnd,
        windowRect.left,
        windowRect.top,
        windowRect.right - windowRect.left,
        windowRect.bottom - windowRect.top,
        true
    )
}

/**
 * Doubles are truncated toward zero before reaching MoveWindow.
 */
fun rectPos(hwnd: WinDef.HWND, x: Double, y: Double, width: Double, height: Double) {

    User32Ex.INSTANCE.MoveWindow(
        hwnd,
        x.toInt(),
        y.toInt(),
        width.toInt(),
        height.toInt(),
        true
    )
}

/**
 * NOMOVE, NOSIZE and NOZORDER keep the zero arguments from having any effect, so the only result
 * is FRAMECHANGED making Windows recompute the non-client frame after style changes.
 */
fun refreshWindow(hwnd: WinDef.HWND) {
    val SWP_FRAMECHANGED = 0x0020
    val SWP_NOZORDER = 0x0004
    val SWP_NOMOVE = 0x0002
    val SWP_NOSIZE = 0x0001
    User32Ex.INSTANCE.SetWindowPos(hwnd, null, 0, 0, 0, 0, SWP_FRAMECHANGED or SWP_NOZORDER or SWP_NOMOVE or SWP_NOSIZE)

}

/**
 * Returns the refresh rate of the AWT screen device whose bounds contain the stage's top-left
 * corner, or 60.0 if no device contains it. AWT reports an unknown rate as 0.
 */
fun getMonitorRate(scene: Scene): Double {
    var x = 0.0
    x = 10.0
    var y = 0.0
    y = 10.0
    // When the window is maximized, is not a Stage or is null, the probe point stays (10, 10); the
    // cast failures are caught here.
    try {
        val stage = scene.window as Stage
        if (!stage.isMaximized) {
            x = stage.x
            y = stage.y
        }
    } catch (ex: Exception) {
    }

    GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.forEach { sd ->
        var bounds = sd.defaultConfiguration.bounds
        if (bounds.contains(x, y)) {
            return sd.displayMode.refreshRate.toDouble()
        }
    }
    return 60.0
}

/**
 * Lays out the text as one content run in the native form of the font and returns the layout's
 * width; null text is measured as empty, and a wrapping width of 0 keeps it on one line.
 */
inline fun computeTextWidth(font: Font, text: String?, wrappingWidth : Double) : Double {

    // The layout is held strongly for the whole measurement.
    val layout = Toolkit.getToolkit().getTextLayoutFactory().createLayout()

    layout.let {
        it.setContent((if (text == null) "" else text), FontHelper.getNativeFont(font))
    }

    layout.let {
        it.setWrapWidth(wrappingWidth.toFloat())
    }

    val topX =  layout.let { it.bounds?.width?.toDouble() }

    return topX!!
}

/**
 * Returns null or empty text as is and the full text when it fits. It returns "" when even the
 * ellipsis does not fit, and otherwise a prefix plus the ellipsis. CLIP uses an empty ellipsis,
 * and every type is then handled as ELLIPSIS because style is fixed. Throws
 * IllegalArgumentException for a null font.
 */
fun computeClippedText(font: Font?, text: String?, type: OverrunStyle?, ellipsisString: String, availableWidth: Double): String? {
    val helper = Text()
    // Defaults are read from a fresh Text so computeTruncationIndex can put the helper back after
    // its hit test.
    val DEFAULT_WRAPPING_WIDTH = helper.wrappingWidth
    val DEFAULT_LINE_SPACING = helper.lineSpacing
    val DEFAULT_TEXT = helper.text

    if (font == null) {
        throw IllegalArgumentException("Must specify a font")
    }

    val style = OverrunStyle.ELLIPSIS

    val ellipsis = if (type == OverrunStyle.CLIP) "" else ellipsisString

    if (text == null || "" == text) {
        return text
    }


    // Check if that there is some clipping to be done.
        val stringWidth = computeTextWidth(font, text, 0.0)

    // Tolerance check: a width of 100.0005 against 100 available differs by 0.0005, which is below
    // 0.001, so the text counts as fitting.
    if (stringWidth - availableWidth < 1e-3f) {
        return text
    }
    val ellipsisWidth = computeTextWidth(font, ellipsis, 0.0)

    if (availableWidth <= ellipsisWidth) {
        return ""
    }

        if (style == OverrunStyle.ELLIPSIS) {
            // Text node performs metrics, so account for its size when multiple
            // directional runs.
            if (style == OverrunStyle.ELLIPSIS && !Bidi(text, Bidi.DIRECTION_LEFT_TO_RIGHT).isMixed) {
                val index = computeTruncationIndex(
                    helper, DEFAULT_WRAPPING_WIDTH, DEFAULT_LINE_SPACING, DEFAULT_TEXT,
                    font, text, availableWidth - ellipsisWidth
                )
                // A hit index outside 0 until text.length gives back the whole text unchanged.
                if (index >= 0 && index < text.length) {
                    return text.substring(0, index) + ellipsis
                }
                return text
            } else if (style == OverrunStyle.ELLIPSIS || style == OverrunStyle.WORD_ELLIPSIS) {
                // WORD_ELLIPSIS falls back to the plain ellipsis
            }

            return ellipsis
        }

    return text
}

/**
 * Puts the text on one unwrapped line and hit-tests at x = width - 2 at the vertical middle of the
 * layout bounds. The character index found there is the cut point, so width 50 probes x 48.
 * Wrapping width, line spacing and text are restored afterwards, but the font is left as set.
 */
private fun computeTruncationIndex(helper : Text,
                                   DEFAULT_WRAPPING_WIDTH : Double,
                                   DEFAULT_LINE_SPACING : Double,
                                   DEFAULT_TEXT : String,
    font: Font, text: String, width: Double): Int {
    helper.text = text
    helper.font = font
    helper.wrappingWidth = 0.0
    helper.lineSpacing = 0.0
    val bounds = helper.layoutBounds
    val  endPoint = Point2D(width-2, bounds.minY + bounds.height / 2)
    var hit = helper.hitTest(endPoint)
    val index = hit.charIndex

    helper.wrappingWidth = DEFAULT_WRAPPING_WIDTH
    helper.lineSpacing = DEFAULT_LINE_SPACING
    helper.text = DEFAULT_TEXT

    return index
}

/**
 * Releases mouse capture, then posts WM_NCLBUTTONDOWN with wParam 2 through SendMessageCallbackA;
 * once the window has processed it, the callback takes capture back, sends both button-up messages
 * and refocuses the window.
 */
inline fun draggMainWindow(hWnd : WinDef.HWND)
{
    val WM_NCLBUTTONDOWN = 0x00A1
    val WM_NCLBUTTONUP = 0x00A2
    val WM_LBUTTONUP = 0x0202
    User32Ex.INSTANCE.ReleaseCapture()
    // po przetworzeniu WM_NCLBUTTONDOWN przywróć przechwycenie myszy i fokus
    User32Ex.INSTANCE.SendMessageCallbackA(hWnd.pointer, WM_NCLBUTTONDOWN, WinDef.WPARAM(2).toPointer(), WinDef.LPARAM(0).toPointer(),
        { _, _, _, _ ->
            User32Ex.INSTANCE.SetCapture(hWnd.pointer)
            User32Ex.INSTANCE.SendMessage(hWnd, WM_NCLBUTTONUP, WinDef.WPARAM(2), WinDef.LPARAM(0))
            User32Ex.INSTANCE.SendMessage(hWnd, WM_LBUTTONUP, WinDef.WPARAM(2), WinDef.LPARAM(0))
            User32Ex.INSTANCE.SetFocus(hWnd.pointer)
        }, 0)

}

fun channelPlugin() = plugin<ChannelPlugin>()

fun <T : Plugin> getPlugin(clazz: Class<T>): Plugin? = Globals.SERVICE.pluginManager.getPlugin(clazz)

/**
 * True only when the manager returns an instance for this object's runtime class and that instance
 * is enabled; the check is on the registered instance, not on this reference.
 */
fun Plugin.isEnable(): Boolean {
    val p = getPlugin(this.javaClass)
    return p != null && p.isEnabled
}

fun makeBorderlessButResizable(hwnd: WinDef.HWND) {
    val style = User32.INSTANCE.GetWindowLong(hwnd, WinUser.GWL_STYLE)
    val exStyle = User32.INSTANCE.GetWindowLong(hwnd, WinUser.GWL_EXSTYLE)

    val WS_CAPTION = 0x00C00000
    val WS_THICKFRAME = 0x00040000
    val WS_MINIMIZEBOX = 0x00020000
    val WS_MAXIMIZEBOX = 0x00010000
    val WS_SYSMENU = 0x00080000

    // Usuń WS_CAPTION, dodaj WS_THICKFRAME, przyciski min/max i menu systemowe
    val newStyle =
        (style and WS_CAPTION.inv()) or
            WS_THICKFRAME or WS_MINIMIZEBOX or WS_MAXIMIZEBOX or WS_SYSMENU

    User32.INSTANCE.SetWindowLong(hwnd, WinUser.GWL_STYLE, newStyle)
    User32.INSTANCE.SetWindowLong(hwnd, WinUser.GWL_EXSTYLE, exStyle)
    val SWP_FRAMECHANGED = 0x0020
    val SWP_NOMOVE = 0x0002
    val SWP_NOSIZE = 0x0001
    val SWP_NOZORDER = 0x0004
    User32.INSTANCE.SetWindowPos(hwnd, null, 0, 0, 0, 0, SWP_FRAMECHANGED or SWP_NOMOVE or SWP_NOSIZE or SWP_NOZORDER)
}

/**
 * Sets the file as the scene's only stylesheet, then watches its parent directory on a daemon
 * thread and reapplies the sheet on the FX thread when an event names the same file. cssPath needs
 * a parent directory for register to work.
 */
fun installCssAutoReload(scene: Scene, cssPath: Path) {

    fun applyCss() {
        // ważne: używamy file URL po zapisaniu
        scene.stylesheets.setAll(cssPath.toUri().toURL().toExternalForm())
        // Forces an immediate CSS pass on the root instead of waiting for the next pulse.
        scene.root.applyCss()
    }

    // startowo
    applyCss()

    // obserwuj katalog (ENTRY_MODIFY, ENTRY_CREATE)

    val watch = FileSystems.getDefault().newWatchService()
    val dir = cssPath.parent
    dir.register(watch, StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_CREATE)

    Thread({
        var lastModified = 0L
        while (!Thread.currentThread().isInterrupted) {
            // take blocks until events arrive; the loop ends on interrupt or when reset reports
            // the key is no longer valid, for example after the directory is gone.
            val key = watch.take()
            var changed = false
            for (ev in key.pollEvents()) {
                val p = ev.context() as Path
                if (p.fileName == cssPath.fileName) {
                    changed = true
                }
            }
            if (changed) {
                val now = System.currentTimeMillis()
                // Events within 100 ms of the last reload are dropped: with events at 1000 and
                // 1050 ms, only the first triggers applyCss.
                if (now - lastModified > 100) { // proste debounce
                    lastModified = now
                    Platform.runLater { applyCss() }
                }
            }
            if (!key.reset()) break
        }
    }, "css-reload").apply { isDaemon = true }.start()
}

fun springOutInterpolator() = object : Interpolator() {
    // Worked values: the divisor is 1 - e^-0.5·cos 2 ≈ 1.2524, and t = 0.5 gives (1 -
    // 0.7788·0.5403) / 1.2524 ≈ 0.4625.
    override fun curve(t: Double): Double {
        var d = 0.5
        var w = 2.0
        // Damped oscillation 1 - e^(-0.5t)·cos(2t), scaled by its value at t=1 so the curve is 0
        // at t=0 and exactly 1 at t=1.
        return (1 - (exp(-d * t) * cos(w * t))) / (1 - (exp(-d) * cos(w))) // damping=0.5, frequency=2
    }
}

/**
 * Shows epoch milliseconds as 24-hour wall-clock time in the JVM's default zone with the date
 * dropped; 0 ms in a UTC zone gives "00:00:00".
 */
fun formatMillisToTime(millis: Long): String {
    val instant = Instant.ofEpochMilli(millis)
    val time = instant.atZone(ZoneId.systemDefault()).toLocalTime()
    val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    return time.format(formatter)
}

/**
 * Truncates to whole seconds and shows hours only when there is at least one: 3725000 ms gives
 * "01:02:05", and 65000 ms gives "01:05".
 */
fun formatDuration(ms: Long): String {
    val totalSec = ms / 1000
    val h = totalSec / 3600
    val m = (totalSec % 3600) / 60
    val s = totalSec % 60
    return if (h > 0) "%02d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
}

/**
 * Width counterpart of recalcAnchorHeight: pane width 800 with scale 2 gives 200 on each side,
 * leaving the node 400 wide.
 */
fun recalcAnchorWidth(pane: AnchorPane, node: Node, scaleFactor: Double) {
    val pw = pane.width
    if (scaleFactor > 0.0 && pw > 0) {
        val ax = pw * (1 - (1 / scaleFactor)) / 2
        AnchorPane.setLeftAnchor(node, ax)
        AnchorPane.setRightAnchor(node, ax)
    }
}
