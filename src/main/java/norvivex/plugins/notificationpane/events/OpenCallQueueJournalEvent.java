/*
 * Defines a JavaFX event with no data; handlers select it by the static EMPTY type, a child of
 * Event.ANY.
 */
package norvivex.plugins.notificationpane.events;

import javafx.event.Event;
import javafx.event.EventType;

public class OpenCallQueueJournalEvent extends Event {

    public static EventType<OpenCallQueueJournalEvent> EMPTY = new EventType<OpenCallQueueJournalEvent>(ANY, "CALL_QUEUE_PANE_CLICK");

    public OpenCallQueueJournalEvent() {
        super(EMPTY);
    }
}
