/*
 * Handles a channel dropped onto a channel cell by moving the dragged favorite within
 * view.favoriteOrder. The target position comes from the insert marker when one is shown;
 * otherwise it is placed after this cell's channel. After reordering, the handler hides the
 * marker, requests a rebuild and saves the favorites. A payload without the channel prefix only
 * hides the marker.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.Event
import javafx.event.EventHandler
import javafx.scene.input.DragEvent
import javafx.scene.input.Dragboard

class ChannelDragDroppedHandler(
    private val view: ChannelUserListView,
    private val ci: ChannelUserListView.ChannelItem
) : EventHandler<DragEvent> {
    override fun handle(e: DragEvent) {
        val db: Dragboard = e.dragboard
        if (db.hasString() && db.string.startsWith("CH:")) {
            val srcId = db.string.substring(3).toInt()
            if (!view.isChannelFavorite(srcId)) {
                view.hideInsertMarker()
                return
            }

            val dstId: Int
            val before: Boolean
            // The marker set during drag-over takes priority because it records the before or
            // after side; the cell fallback checks for a favorite target and a self-drop itself.
            if (view.insertMarker != null) {
                dstId = view.insertMarker!!.dstChannelId
                before = view.insertMarker!!.before
            } else {
                dstId = ci.channel.id
                if (!view.isChannelFavorite(dstId) || srcId == dstId) {
                    view.hideInsertMarker()
                    return
                }
                before = false
            }

            // Removing first keeps the id unique and makes dstIdx index the list without the
            // source. Example: with order [1,2,3], moving 1 after 3 removes it to give [2,3],
            // dstIdx is 1, and inserting at 2 gives [2,3,1].
            view.favoriteOrder.remove(srcId)
            val dstIdx = view.favoriteOrder.indexOf(dstId)
            // A target absent from the order gets the source appended at the end.
            if (dstIdx < 0) {
                view.favoriteOrder.add(srcId)
            } else {
                view.favoriteOrder.add(if (before) dstIdx else dstIdx + 1, srcId)
            }

            e.isDropCompleted = true
            view.hideInsertMarker()
            view.requestRebuild()
            view.saveFavoritesSafe()
            e.consume()
        } else {
            view.hideInsertMarker()
        }
    }
}
