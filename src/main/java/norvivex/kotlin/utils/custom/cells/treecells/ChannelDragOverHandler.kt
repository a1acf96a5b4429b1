/*
 * Decides, while a drag passes over a channel cell, whether a move drop is allowed, and if so
 * shows the insert marker before or after this channel. Both channels must be favorites and must
 * differ, and the target must be collapsed. The half of the cell under the pointer picks the side.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.Event
import javafx.event.EventHandler
import javafx.scene.input.DragEvent
import javafx.scene.input.TransferMode

class ChannelDragOverHandler(
    private val view: ChannelUserListView,
    private val ci: ChannelUserListView.ChannelItem,
    private val cell: ChannelUserListView.ItemCell
) : EventHandler<DragEvent> {
    override fun handle(e: DragEvent)
    {
        val db = e.dragboard
        if (db.hasString() && db.string.startsWith("CH:")) {
            val srcId = db.string.substring(3).toInt()
            val dstId = ci.channel.id

            if (!view.isChannelFavorite(srcId) || !view.isChannelFavorite(dstId)) {
                view.hideInsertMarker()
                return
            }
            // Dragging over the source itself returns without hiding, so a marker shown earlier
            // stays.
            if (srcId == dstId) return
            val dstItem = view.channelById[dstId]
            // Insertion is only offered next to collapsed channels
            if (!dstItem?.collapsed?.get()!!) return

            e.acceptTransferModes(TransferMode.MOVE)
            // Example: a cell spanning scene y 100 to 124 has midY 112, so a pointer at y 105
            // gives before = true.
            val b = cell.localToScene(cell.layoutBounds)
            val midY = (b.minY + b.maxY) / 2
            val before = e.sceneY < midY
            view.showInsertMarker(dstId, before)
            e.consume()
        } else {
            view.hideInsertMarker()
        }
    }
}
