/*
 * Mirrors the arrow-pane handler for the color pane: it consumes every click and toggles collapse
 * only for a bound, non-empty item.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.EventHandler
import javafx.scene.input.MouseEvent

internal class ColorPaneMouseHandler(private val owner: ChannelItemForTreeView) : EventHandler<MouseEvent> {
    override fun handle(mE: MouseEvent) {
        owner.currentChannelItem?.let { ch ->
            mE.consume()
            // An empty item is consumed without toggling.
            if (ch.isEmpty) {
                return
            }
        }
        owner.currentChannelItem?.let { ch ->
            owner.onToggleCollapse.invoke(ch, mE)
        }
        mE.consume()
    }
}
