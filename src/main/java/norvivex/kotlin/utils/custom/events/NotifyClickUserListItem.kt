/*
 * JavaFX event reporting a clicked User together with a boolean state, registered directly under
 * Event.ANY.
 */
package norvivex.kotlin.utils.custom.events

import javafx.event.Event
import javafx.event.EventType
import norvivex.model.User

class NotifyClickUserListItem(val us: User, val state: Boolean) : Event(EMPTY) {
    companion object {
        val EMPTY = EventType<NotifyClickUserListItem>(ANY, CustomEventType.MAIN_USER_LIST_CLICK)
    }
}
