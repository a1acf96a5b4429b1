/*
 * Defines a JavaFX event with no data, typed "GUARD_TOUR_PANE_CLICK" as a child of Event.ANY.
 */
package norvivex.plugins.notificationpane.events;

import javafx.event.Event;
import javafx.event.EventType;

public class OpenEventsJournalEvent extends Event {

    public static EventType<OpenEventsJournalEvent> EMPTY = new EventType<OpenEventsJournalEvent>(ANY, "GUARD_TOUR_PANE_CLICK");

    public OpenEventsJournalEvent() {
        super(EMPTY);
    }
}
