/*
 * Starts a move drag from a channel cell, but only for a favorite channel for which view.isSub is
 * false. The dragboard carries the channel id as text with a "CH:" prefix, which the drop and
 * drag-over handlers parse back.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.Event
import javafx.event.EventHandler
import javafx.scene.input.ClipboardContent
import javafx.scene.input.Dragboard
import javafx.scene.input.MouseEvent
import javafx.scene.input.TransferMode

class ChannelDragDetectedHandler(
    private val view: ChannelUserListView,
    private val ci: ChannelUserListView.ChannelItem,
    private val cell: ChannelUserListView.ItemCell
) : EventHandler<MouseEvent> {
    override fun handle(e: MouseEvent) {
        if (!view.isChannelFavorite(ci.channel.id)) return
        if (view.isSub(ci)) return

        val db: Dragboard = cell.startDragAndDrop(TransferMode.MOVE)
        val cc = ClipboardContent()
        // Example: channel 42 gives "CH:42", and readers take the id from index 3 on.
        cc.putString("CH:${ci.channel.id}")
        db.setContent(cc)

        // Centers the drag image under the pointer when the cell supplies one; otherwise no drag
        // view is set.
        cell.makeChannelDragImage(ci)?.let {
            db.dragView = it
            db.setDragViewOffsetX(it.width / 2)
            db.setDragViewOffsetY(it.height / 2)
        }
        e.consume()
    }
}
