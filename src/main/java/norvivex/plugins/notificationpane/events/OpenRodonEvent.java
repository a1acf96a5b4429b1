/*
 * Defines a JavaFX event with no data, selected by its EMPTY type under Event.ANY.
 */
package norvivex.plugins.notificationpane.events;

import javafx.event.Event;
import javafx.event.EventType;

public class OpenRodonEvent extends Event {

    public static EventType<OpenRodonEvent> EMPTY = new EventType<OpenRodonEvent>(ANY, "OPEN_RODON_FROM_NOTIFY");

    public OpenRodonEvent() {
        super(EMPTY);
    }
}
