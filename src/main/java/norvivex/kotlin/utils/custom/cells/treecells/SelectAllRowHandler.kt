/*
 * Handles a click on the popup's select-all row: it fires a bulk-select event from the anchor row,
 * then hides the popup.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.EventHandler
import javafx.scene.input.MouseEvent
import norvivex.kotlin.utils.custom.controls.popup.PopUpNorvivex
import norvivex.kotlin.utils.custom.events.NotifyUserListBulkSelect

internal class SelectAllRowHandler (
    private val anchor: UserItemForUserView,
    private val popup: PopUpNorvivex
):EventHandler<MouseEvent> {
    override fun handle(it: MouseEvent) {
        // The event is fired before the popup is hidden, with channelId -1 since no channel is
        // picked.
        anchor.fireEvent(NotifyUserListBulkSelect(allVisible = true, channelId = -1))
        popup.hide()
    }

}
