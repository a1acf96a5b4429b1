/*
 * Handles a click on a popup row for one channel: it fires a bulk-select event carrying that
 * channel's id from the anchor row, then closes the popup.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.EventHandler
import javafx.scene.input.MouseEvent
import norvivex.kotlin.utils.custom.controls.popup.PopUpNorvivex
import norvivex.kotlin.utils.custom.events.NotifyUserListBulkSelect
import norvivex.model.Channel

internal class SelectGroupRowHandler(
    private val anchor: UserItemForUserView,
    private val ch: Channel,
    private val popup: PopUpNorvivex
):EventHandler<MouseEvent> {
    override fun handle(it: MouseEvent) {
        // Unlike the select-all handler, allVisible is false and the channel's own id is sent
        // instead of -1.
        anchor.fireEvent(
            NotifyUserListBulkSelect(
                allVisible = false,
                channelId = ch.id
            )
        )
        popup.hide()
    }
}
