/*
 * Allows a favorite channel drag to be dropped on the marker node by accepting a move transfer.
 * Unlike the cell handler, it never repositions or hides the marker.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.Event
import javafx.event.EventHandler
import javafx.scene.input.DragEvent
import javafx.scene.input.TransferMode

class MarkerDragOverHandler(
    private val view: ChannelUserListView,
) : EventHandler<DragEvent>
{
    override fun handle(e: DragEvent)
    {
        // Other payloads return without accepting, so no drop is offered.
        val str = e.dragboard.string ?: return
        if (!str.startsWith("CH:")) return

        val srcId = str.substring(3).toInt()
        if (!view.isChannelFavorite(srcId)) return

        e.acceptTransferModes(TransferMode.MOVE)
        e.consume()
    }
}
