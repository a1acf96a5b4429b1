/*
 * On click, asks the controller to show the zone list popup, and ignores clicks while the popup is
 * already showing so it is not opened twice.
 */
package norvivex.kotlin.ui.main.childs.sidebar.controller

import javafx.event.EventHandler
import javafx.scene.input.MouseEvent

import norvivex.kotlin.utils.custom.controls.popup.PopUpNorvivex

internal class ZoneTextClickHandler(private val popUp: PopUpNorvivex, private val controller: SideBarController) : EventHandler<MouseEvent> {

    override fun handle(e: MouseEvent) {
        if (popUp.isShowing)
            return
        controller.showZoneList(popUp)
    }
}
