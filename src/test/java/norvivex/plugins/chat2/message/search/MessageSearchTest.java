package norvivex.plugins.chat2.message.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import norvivex.plugins.chat2.message.Message;

class MessageSearchTest {

    private final Message first = message(1, "Alpha bravo");
    private final Message empty = message(2, "");
    private final Message last = message(3, "bravo charlie BRAVO");
    // The header searches a copy of the shown messages, as here.
    private final List<Message> messages = new ArrayList<>(List.of(first, empty, last));

    private final SearchHandler<Message> searchHandler = new SearchHandler<>();

    @Test
    void forwardSearchIgnoresCaseFindsEachMatchInTurnAndWrapsAround() {
        assertFound(search("BRAVO", true, true), first, 6);
        assertFound(search("bravo", false, true), last, 0);
        assertFound(search("bravo", false, true), last, 14);
        assertFound(search("bravo", false, true), first, 6);
    }

    @Test
    void backwardSearchStartsAtTheEndAndGoesBack() {
        assertFound(search("bravo", true, false), last, 14);
        assertFound(search("bravo", false, false), last, 0);
        assertFound(search("bravo", false, false), first, 6);
    }

    @Test
    void aTextFoundNowhereLeavesNoResult() {
        search("bravo", true, true);

        assertNull(search("delta", false, true).getItem());
    }

    private SearchPosition<Message> search(String text, boolean includeCurrent, boolean forward) {
        searchHandler.search(text, messages, includeCurrent, forward);
        return searchHandler.getResult();
    }

    private static void assertFound(SearchPosition<Message> result, Message message, int index) {
        assertSame(message, result.getItem());
        assertEquals(index, result.getIndex());
    }

    private static Message message(int id, String text) {
        Message message = new Message();
        message.setId(id);
        message.setText(text);
        return message;
    }
}
