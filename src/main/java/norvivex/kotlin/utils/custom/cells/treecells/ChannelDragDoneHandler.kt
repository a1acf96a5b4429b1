package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.Event
import javafx.event.EventHandler
import javafx.scene.input.DragEvent

/**
 * Clears the marker when a drag started on a channel cell ends.
 */
class ChannelDragDoneHandler(
    private val view: ChannelUserListView
) : EventHandler<DragEvent> {
    override fun handle(event: DragEvent) {
        view.hideInsertMarker()
        view.refresh() // ← обязаталельно, чтобы обновился cell
    }
}
