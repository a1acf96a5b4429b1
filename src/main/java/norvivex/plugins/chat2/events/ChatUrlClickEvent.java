/*
 * JavaFX event that carries a clicked link string. Every instance has the type EMPTY, named
 * CHAT_OPEN_LINK under Event.ANY, so handlers register for EMPTY to receive it.
 */
package norvivex.plugins.chat2.events;

import javafx.event.Event;
import javafx.event.EventType;

import org.jetbrains.annotations.NotNull;

public final class ChatUrlClickEvent extends Event {

    public static EventType<Event> EMPTY = new EventType(ANY, "CHAT_OPEN_LINK");

    private final String link;

    public String getLink() {
        return link;
    }

    public ChatUrlClickEvent(@NotNull String link) {
        super(EMPTY);
        this.link = link;
    }
}
