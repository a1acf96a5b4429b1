/*
 * Renders Zone items in the zone picker list, each cell reusing one ZoneViewCellView, and applies
 * the clicked zone as the active filter. A click sets the channel list's zone filter, the zone
 * field's prompt, pseudo-class and text, and the channel plugin's active zone, then returns focus
 * to the field and hides the popup.
 */
package norvivex.kotlin.ui.main.childs.sidebar.controller

import javafx.css.PseudoClass
import javafx.event.EventHandler
import javafx.scene.control.ListCell
import javafx.scene.control.ListView
import javafx.scene.input.MouseEvent

import norvivex.kotlin.utils.custom.cells.treecells.ZoneViewCellView
import norvivex.kotlin.utils.custom.controls.popup.PopUpNorvivex
import norvivex.model.Zone

internal class ZoneListCell(private val controller: SideBarController, zoneList: ListView<Zone>, popUp: PopUpNorvivex, selectZonePseudoClass: PseudoClass, zonePlaceHolder: String?) : ListCell<Zone>() {

    /**
     * The width is bound to the list, so the cell view never grows wider than the list.
     */
    private val cell = ZoneViewCellView(controller.zoneField.textProperty()).apply {
        maxWidthProperty().bind(zoneList.widthProperty())
    }

    init {
        cell.onMouseClicked = EventHandler<MouseEvent> {
            // A click on a cell with no assigned zone, such as an empty row, does nothing.
            if (cell.zone != null) {
                controller.chUsList.zoneFilterId = cell.zone?.channels
                cell.zone?.let {
                    controller.zoneField.setPromt(it.name)
                    controller.zoneField.pseudoClassStateChanged(selectZonePseudoClass, true)
                    controller.zoneField.textProperty().set("")
                    controller.channelPlugin.setActiveZone(it.id)
                } ?: {
                    controller.zoneField.setPromt(zonePlaceHolder!!)
                    controller.zoneField.pseudoClassStateChanged(selectZonePseudoClass, false)
                    controller.zoneField.textProperty().set("")
                    controller.channelPlugin.setActiveZone(-1)
                }
                controller.zoneField.requestFocus()
                popUp.hide()
            }
        }
    }

    override fun updateItem(item: Zone?, empty: Boolean) {
        super.updateItem(item, empty)
        // A zone with id -1 is drawn like an empty row: no graphic and blank text.
        if (item == null || empty || item.id == -1) {
            cell.assign(null)
            graphic = null
            text = ""
        } else {
            if (item.id != -1) {
                cell.assign(item)
                graphic = cell
            }
        }
    }

}
