/*
 * JavaFX event naming a picked User and a shift flag, registered directly under Event.ANY.
 */
package norvivex.kotlin.utils.custom.events

import javafx.event.Event
import javafx.event.EventType
import norvivex.model.User

class NotifyUserListPick(val user: User, val shift: Boolean) : Event(EMPTY) {
    companion object {
        val EMPTY = EventType<NotifyUserListPick>(ANY, CustomEventType.MAIN_USER_LIST_PICK)
    }
}
