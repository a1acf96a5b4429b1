/*
 * Defines a JavaFX event that hands one TextMessageEntity to handlers registered for its EMPTY
 * type, a child of Event.ANY.
 */
package norvivex.plugins.notificationpane.events;

import javafx.event.Event;
import javafx.event.EventType;

import norvivex.plugins.notificationpane.entityes.TextMessageEntity;

public class TextMessageClickEvent extends Event {

    public static EventType<TextMessageClickEvent> EMPTY = new EventType<TextMessageClickEvent>(ANY, "TEXT_MESSAGE_CLICK");

    /**
     * Stored as passed to the constructor, with no null check; the getter returns this same
     * reference unchanged.
     */
    private final TextMessageEntity entity;

    public TextMessageEntity getEntity() {
        return entity;
    }

    public TextMessageClickEvent(TextMessageEntity entity) {
        super(EMPTY);
        this.entity = entity;
    }
}
