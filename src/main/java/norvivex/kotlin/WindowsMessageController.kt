/*
 * Replaces a native window's procedure so a JavaFX scene can run in a window without a standard
 * frame while Windows still handles resizing, maximizing and hit testing. The init block builds
 * the replacement callback. The constructor then saves the window's current procedure, stores the
 * controller in the scene root's properties under "hoock_controller" and wraps the window's close
 * handler. The callback answers size, non-client and hit-test messages itself and forwards every
 * other message to the saved procedure. A later controller for the same scene disposes the earlier
 * one first, and closing the window restores the saved procedure before the previous close handler
 * runs.
 */
package norvivex.kotlin

import com.sun.jna.Pointer
import com.sun.jna.platform.win32.BaseTSD
import com.sun.jna.platform.win32.User32
import com.sun.jna.platform.win32.WinDef
import com.sun.jna.platform.win32.WinUser
import javafx.event.EventHandler
import javafx.geometry.BoundingBox
import javafx.geometry.Point2D
import javafx.scene.Node
import javafx.scene.Scene
import javafx.stage.WindowEvent
import norvivex.dc.core.Macros
import norvivex.dc.core.User32Ex
import kotlin.math.abs

class WindowsMessageController{
    /**
     * Kept in a field so the JNA callback stays referenced while Windows may call it; dispose
     * clears it to mark the controller as detached.
     */
    var proc: WinUser.WindowProc? = null
    /**
     * Original window procedure read in the constructor; dispose writes it back, and the
     * callback's default branch forwards to it.
     */
    var defProc : BaseTSD.LONG_PTR? = null
    var controlledHwnd: WinDef.HWND? = null
    private lateinit var scene: Scene
    private var maximize: Node? = null
    /**
     * Looked up lazily by style class and cached once found; while no node matches, each access
     * repeats the lookup.
     */
    private val maxBut: Node?
        get() {
            if (maximize == null) maximize = scene.lookup(".maximize-button")
            return maximize
        }

    constructor(hWnd: WinDef.HWND, scene: Scene){
        this.scene = scene
        // Only one controller per scene root is kept: an earlier one is disposed first, and if
        // that fails the stale entry is cleared.
        if(scene.root.properties["hoock_controller"] != null)
            try {
                val tmpController = (scene.root.properties["hoock_controller"] as WindowsMessageController)
                tmpController.dispose()
            }
            catch (e: Exception) {
                scene.root.properties["hoock_controller"] = null
            }
        defProc = null
        controlledHwnd = hWnd
        if(controlledHwnd != null) {
            // Read before makeBorderlessButResizable, so the saved value is the procedure that was
            // active beforehand.
            defProc = User32.INSTANCE.GetWindowLongPtr(controlledHwnd, WinUser.GWL_WNDPROC)
            makeBorderlessButResizable(controlledHwnd!!)
        }
        scene.root.properties["hoock_controller"] = this
        // The previous handler is captured and called last from onWindowCloseRequest, so existing
        // close logic still runs.
        val closeHandler = scene.window.onCloseRequest
        scene.window.onCloseRequest = EventHandler {event: WindowEvent ->
             onWindowCloseRequest(scene, this, closeHandler, event)
        }
    }

    private fun dispose() {
        // Acts only when all three are set; because it then clears controlledHwnd and defProc, a
        // second call does nothing.
        if(controlledHwnd != null  && defProc != null && proc != null) {
            proc = null
            // Restore the original window procedure
            User32Ex.INSTANCE.SetWindowLongPtr(
                controlledHwnd!!,
                WinUser.GWL_WNDPROC, defProc!!
            )
            controlledHwnd = null
            defProc = null
        }
    }

    private fun onWindowCloseRequest(scene: Scene, controller: WindowsMessageController, closeHandler: EventHandler<WindowEvent>?, event: WindowEvent) {
        // Clearing the property first means a controller created later for this scene will not try
        // to dispose this one again.
        scene.root.properties["hoock_controller"] = null
        controller.dispose()
        closeHandler?.handle(event)
    }

    /**
     * Runs before the constructor body, so proc is already non-null when dispose checks it.
     */
    init {
        proc = WinUser.WindowProc { hwnd: WinDef.HWND, msg: Int, wparam: WinDef.WPARAM, lparam: WinDef.LPARAM ->
            when (msg) {
                36 -> // WM_GETMINMAXINFO: get size, position and maximize (but no cover TaskBar) in Windows
                {
                    val mmi = User32Ex.MINMAXINFO(Pointer(lparam.toLong()))
                    mmi.read()
                    val monitor = User32.INSTANCE.MonitorFromWindow(hwnd, WinUser.MONITOR_DEFAULTTONEAREST)
                    val monitorinfo = WinUser.MONITORINFO()
                    monitorinfo.cbSize = monitorinfo.size()
                    val mi: WinUser.MONITORINFO = monitorinfo

                    User32.INSTANCE.GetMonitorInfo(monitor, mi)
                    val work = mi.rcWork
                    val mon = mi.rcMonitor
                    // Example: a 1920x1080 monitor at 0,0 with a 40-pixel taskbar at the bottom
                    // has work area 0,0,1920,1040, giving a maximized position of 0,0 and a size
                    // of 1920x1040, so maximizing leaves the taskbar visible.
                    mmi.ptMaxPosition.x = abs(work.left - mon.left)
                    mmi.ptMaxPosition.y = abs(work.top - mon.top)
                    mmi.ptMaxSize.x = work.right - work.left
                    mmi.ptMaxSize.y = work.bottom - work.top
                    mmi.write()
                    WinDef.LRESULT(0)
                }
                131 -> { // WM_NCCALCSIZE
                    // A wParam of 1 means rgrc[0] holds the proposed window rectangle; returning 0
                    // makes that rectangle the client area, so no standard frame is reserved.
                    if (wparam.toInt() == 1) {
                        val ncc = User32Ex.NCCALCSIZE_PARAMS(Pointer(lparam.toLong()))
                        ncc.read()
                        val style = User32.INSTANCE.GetWindowLong(hwnd, WinUser.GWL_STYLE)
                        val maximized = style and WinUser.WS_MAXIMIZE != 0
                        if (maximized) {
                            val monitor = User32.INSTANCE.MonitorFromWindow(hwnd, WinUser.MONITOR_DEFAULTTONEAREST)
                            val mi = WinUser.MONITORINFO()
                            mi.cbSize = mi.size()
                            User32.INSTANCE.GetMonitorInfo(
                                monitor,
                                mi
                            )
                            ncc.rgrc[0].left = mi.rcWork.left
                            // When maximized, the client rectangle is set to the work area, with
                            // its top placed 7 pixels above the work area's top.
                            ncc.rgrc[0].top = mi.rcWork.top - 7
                            ncc.rgrc[0].right = mi.rcWork.right
                            ncc.rgrc[0].bottom = mi.rcWork.bottom
                            ncc.write()
                        }
                    }
                    WinDef.LRESULT(0)
                }
                132 -> { // WM_NCHITTEST
                    val x = Macros.GET_X_LPARAM(lparam)
                    val y = Macros.GET_Y_LPARAM(lparam)
                    val pt = WinDef.POINT(x, y)
                    // pt is converted to client coordinates for the edge tests, while x and y keep
                    // screen coordinates for the button test below.
                    User32Ex.INSTANCE.ScreenToClient(hwnd, pt)
                    val rc = WinDef.RECT()
                    User32.INSTANCE.GetClientRect(hwnd, rc)
                    val border = 8
                    val titleH = 32

                    val left = pt.x < border
                    // Example: with a client width of 800, x = 795 satisfies 795 >= 792 and counts
                    // as the right edge; corners are tested before single edges, so corners take
                    // precedence.
                    val right = pt.x >= rc.right - border
                    val top = pt.y < border
                    val bottom = pt.y >= rc.bottom - border
                    if (top && left) return@WindowProc WinDef.LRESULT(13L) //topleft
                    if (top && right) return@WindowProc WinDef.LRESULT(14L) //topright
                    if (bottom && left) return@WindowProc WinDef.LRESULT(16L) //bottomleft
                    if (bottom && right) return@WindowProc WinDef.LRESULT(17L) //bottomright
                    if (left) return@WindowProc WinDef.LRESULT(10L) //left
                    if (right) return@WindowProc WinDef.LRESULT(11L) //right
                    if (top) return@WindowProc WinDef.LRESULT(12L) //top
                    if (bottom) return@WindowProc WinDef.LRESULT(15L) //bottom
                    val maxBut = maxBut
                    if(maxBut != null) {
                        val f = maxBut.localToScreen(maxBut.layoutBounds)
                        // The test box is a fixed 30 by 30 square at the button's top-left screen
                        // corner, not the button's own size.
                        val j = BoundingBox(f.minX, f.minY, 30.0, 30.0)
                        if (j.contains(Point2D(x.toDouble(), y.toDouble())))
                            WinDef.LRESULT(9L) // maximize button
                        else WinDef.LRESULT(1L) // client area
                    } else {
                        // Without the button, every point inside the border is reported as client
                        // area.
                        WinDef.LRESULT(1L)
                    }
                }
                else -> User32.INSTANCE.CallWindowProc(
                    Pointer(defProc!!.toLong()),
                    hwnd,
                    msg,
                    wparam,
                    lparam
                )
            }
        }
    }
}
