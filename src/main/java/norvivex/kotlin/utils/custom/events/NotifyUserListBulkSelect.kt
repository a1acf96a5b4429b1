/*
 * JavaFX event for bulk selection in the user list, carrying a visibility flag and channel id.
 */
package norvivex.kotlin.utils.custom.events

import javafx.event.Event
import javafx.event.EventType

class NotifyUserListBulkSelect(val allVisible: Boolean, val channelId: Int) : Event(EMPTY) {
    companion object {
        val EMPTY = EventType<NotifyUserListBulkSelect>(ANY, CustomEventType.MAIN_USER_LIST_BULK_SELECT)
    }
}
