/*
 * Defines a JavaFX event with no data; handlers pick it out through the static EMPTY type, created
 * as a child of Event.ANY.
 */
package norvivex.plugins.notificationpane.events;

import javafx.event.Event;
import javafx.event.EventType;

public class EmergencyPaneClickEvent extends Event {

    public static EventType<EmergencyPaneClickEvent> EMPTY = new EventType<EmergencyPaneClickEvent>(ANY, "EMERGENCY_PANE_CLICK");

    public EmergencyPaneClickEvent() {
        super(EMPTY);
    }
}
