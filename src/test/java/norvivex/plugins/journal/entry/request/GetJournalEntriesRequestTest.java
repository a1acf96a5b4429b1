package norvivex.plugins.journal.entry.request;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;

/**
 * Reading the journal entries from the server.
 */
class GetJournalEntriesRequestTest {

    @Test
    void aRequestThatGetsNoAnswerStillReportsToItsCaller() throws Exception {
        GetJournalEntriesRequest request = new GetJournalEntriesRequest("https://127.0.0.1", 4000, "token",
                new DefaultRestriction<>(List.of(), LogicType.AND));
        List<String> reported = new ArrayList<>();
        request.setResultCallback((status, entries) -> reported.add(status + " " + entries));
        // what the request does when the server cannot be reached
        request.onError("Connection refused");
        assertEquals(List.of("-1 null"), reported);
    }
}
