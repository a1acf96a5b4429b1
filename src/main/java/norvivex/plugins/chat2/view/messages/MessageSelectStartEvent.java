/*
 * A JavaFX event with no payload, typed EMPTY under Event.ANY, that asks the messages list to
 * enter message selection mode.
 */
package norvivex.plugins.chat2.view.messages;

import javafx.event.Event;
import javafx.event.EventType;

/**
 * 指定事件用于消息选择
 */
public class MessageSelectStartEvent extends Event
{
    public MessageSelectStartEvent() {
        super(MessageSelectStartEvent.EMPTY);
    }

    public static EventType<MessageSelectStartEvent> EMPTY =
            new EventType<>(Event.ANY, "CHAT_MESSAGE_START_SELECTED");


}
