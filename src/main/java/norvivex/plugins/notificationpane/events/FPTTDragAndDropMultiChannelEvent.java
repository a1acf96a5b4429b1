/*
 * Defines a JavaFX event that carries one multi-channel id to handlers registered for its EMPTY
 * type, a child of Event.ANY.
 */
package norvivex.plugins.notificationpane.events;

import javafx.event.Event;
import javafx.event.EventType;

public class FPTTDragAndDropMultiChannelEvent extends Event {

    public static EventType<FPTTDragAndDropMultiChannelEvent> EMPTY = new EventType<FPTTDragAndDropMultiChannelEvent>(ANY, "FPTT_DND_NOTIFY_CLICK");

    /**
     * Boxed Integer taken from the constructor without checks, so it may be null; final, so it
     * never changes after construction.
     */
    private final Integer multiChannelId;

    public Integer getMultiChannelId() {
        return multiChannelId;
    }

    public FPTTDragAndDropMultiChannelEvent(Integer multiChannelId) {
        super(EMPTY);
        this.multiChannelId = multiChannelId;
    }
}
