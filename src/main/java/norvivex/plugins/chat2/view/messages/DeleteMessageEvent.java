/*
 * Carries one chat message as a JavaFX event of type EMPTY, so a cell can fire it and the messages
 * list can react to that message.
 */
package norvivex.plugins.chat2.view.messages;

import javafx.event.Event;
import javafx.event.EventType;

import norvivex.plugins.chat2.message.Message;

/**
 * 删除消息事件
 */
public class DeleteMessageEvent extends Event
{
    public DeleteMessageEvent(Message message) {
        super(DeleteMessageEvent.EMPTY);
        this.message = message;
    }

    /**
     * Subtype of Event.ANY; a handler registered for this type receives the event.
     */
    public static EventType<DeleteMessageEvent> EMPTY =
            new EventType<>(Event.ANY, "CHAT_MESSAGE_DELETE_MESSAGE");

    private Message message;

    public Message getMessage() {
        return message;
    }
}
