/*
 * Runs the given hook on every scroll event, without consuming the event.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.EventHandler
import javafx.scene.input.ScrollEvent

class StickyScrollHandler(
    private val hook: Runnable
) : EventHandler<ScrollEvent>
{
    override fun handle(event: ScrollEvent)
    {
        hook.run()
    }
}
