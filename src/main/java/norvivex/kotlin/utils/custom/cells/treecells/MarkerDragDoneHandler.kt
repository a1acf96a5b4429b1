package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.Event
import javafx.event.EventHandler
import javafx.scene.input.DragEvent

/**
 * Clears the marker when a drag started on the marker node ends.
 */
class MarkerDragDoneHandler(
    private val view: ChannelUserListView
) : EventHandler<DragEvent>
{
    override fun handle(event: DragEvent)
    {
        view.hideInsertMarker()
        view.refresh() // принудительно перерисовать cell
    }
}
