/*
 * Starts a drag of the main window when the side bar background is pressed, building a Win32 HWND
 * from the pointer obtained for the scene.
 */
package norvivex.kotlin.ui.main.childs.sidebar.controller

import com.sun.jna.Pointer
import com.sun.jna.platform.win32.WinDef

import javafx.event.EventHandler
import javafx.scene.input.MouseEvent

import norvivex.kotlin.draggMainWindow
import norvivex.kotlin.getPointer

internal class MousePressHandler(private val controller: SideBarController) : EventHandler<MouseEvent> {

    override fun handle(event: MouseEvent) {
        // The target must be the container itself, so presses that land on its child controls are
        // ignored.
        if (!(event.target.equals(controller.leftSide) || event.target.equals(controller.chusrControls)))
            return
        val hWnd: WinDef.HWND = WinDef.HWND(Pointer(getPointer(controller.leftSide.scene)))
        draggMainWindow(hWnd)
    }
}
