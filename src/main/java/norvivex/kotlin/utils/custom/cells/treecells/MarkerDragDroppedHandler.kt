/*
 * Handles a drop onto the insert marker node itself, moving the dragged favorite to the position
 * recorded in that marker. Unlike the cell drop handler, it takes the target only from its own
 * marker. It also hides the marker first, so every early return leaves the marker hidden.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.Event
import javafx.event.EventHandler
import javafx.scene.input.DragEvent

internal class MarkerDragDroppedHandler(
    private val view: ChannelUserListView,
    private val marker: ChannelUserListView.InsertMarker,
) : EventHandler<DragEvent>
{
    override fun handle(e: DragEvent)
    {
        view.hideInsertMarker()

        // A missing string, or one without the "CH:" prefix, leaves the drop incomplete.
        val str = e.dragboard.string ?: return
        if (!str.startsWith("CH:")) return

        val srcId = str.substring(3).toInt()
        if (!view.isChannelFavorite(srcId)) return

        val dstId = marker.dstChannelId
        val before = marker.before

        // Uses the same remove-then-insert reorder as the cell drop handler; a target absent from
        // the order gets the source appended.
        view.favoriteOrder.remove(srcId)

        val dstIdx = view.favoriteOrder.indexOf(dstId)
        if (dstIdx < 0)
        {
            view.favoriteOrder.add(srcId)
        }
        else
        {
            view.favoriteOrder.add(if (before) dstIdx else dstIdx + 1, srcId)
        }

        e.isDropCompleted = true
        view.hideInsertMarker()
        view.requestRebuild()
        view.saveFavoritesSafe()
        view.refresh()
        e.consume()
    }
}
