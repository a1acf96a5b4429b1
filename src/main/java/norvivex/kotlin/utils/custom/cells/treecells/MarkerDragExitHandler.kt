package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.Event
import javafx.event.EventHandler
import javafx.scene.input.DragEvent

/**
 * Clears the marker when the drag leaves the marker node.
 */
class MarkerDragExitHandler<T : Event>(
    private val view: ChannelUserListView
) : EventHandler<DragEvent>
{
    override fun handle(event: DragEvent)
    {
        view.hideInsertMarker()
        view.refresh() // принудительно перерисовать cell
    }
}
