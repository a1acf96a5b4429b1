/*
 * JavaFX event carrying the Channel clicked in the main tree, registered directly under Event.ANY.
 */
package norvivex.kotlin.utils.custom.events

import javafx.event.Event
import javafx.event.EventType
import norvivex.model.Channel

class NotifyClickTreeChannelItem(val ch: Channel) : Event(EMPTY) {
    companion object {
        val EMPTY = EventType<NotifyClickTreeChannelItem>(ANY, CustomEventType.MAIN_TREE_CHANNEL_CLICK)
    }
}
