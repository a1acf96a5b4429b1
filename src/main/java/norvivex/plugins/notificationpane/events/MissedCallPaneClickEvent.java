/*
 * Defines a JavaFX event with no data; handlers select it by the static EMPTY type, a child of
 * Event.ANY.
 */
package norvivex.plugins.notificationpane.events;

import javafx.event.Event;
import javafx.event.EventType;

public class MissedCallPaneClickEvent extends Event {

    public static EventType<MissedCallPaneClickEvent> EMPTY = new EventType<MissedCallPaneClickEvent>(ANY, "MISSED_CALL_PANE_CLICK");

    public MissedCallPaneClickEvent() {
        super(EMPTY);
    }
}
