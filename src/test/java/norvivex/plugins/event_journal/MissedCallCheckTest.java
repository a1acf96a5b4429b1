package norvivex.plugins.event_journal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import norvivex.StandIn;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.idividualcall.IndividualCallManager;

/**
 * Alice's unanswered call to bob is posted to the user journal as the call manager posts
 * it; at bob's next login the check finds it among his unacknowledged events and acknowledges
 * them, after which it is no longer unacknowledged but stays in his journal. Only the receiver
 * acknowledges an event.
 */
class MissedCallCheckTest {

    private static final int ALICE = 101;
    private static final int BOB = 102;
    private static final Gson GSON = new Gson();

    @TempDir
    static Path tlsDir;

    private static StandIn standIn;

    @BeforeAll
    static void start() throws Exception {
        standIn = StandIn.start(tlsDir);
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    @Test
    void aMissedCallIsFoundAndAcknowledgedAtTheNextLogin() throws Exception {
        String alice = standIn.token(ALICE, "alice");
        UserJournal missed = new UserJournal();
        missed.setFromUser(ALICE);
        missed.setToUser(BOB);
        missed.setType(IndividualCallManager.INDIVIDUAL_CALL_MISSED);
        StandIn.Answer posted = standIn.http("POST", "/api/userjournal", alice,
                GSON.toJson(Map.of("user_journal", missed)));
        assertEquals(201, posted.status());
        UserJournal stored = GSON.fromJson(GSON.fromJson(posted.text(), JsonObject.class).get("user_journal"), UserJournal.class);

        String bob = standIn.token(BOB, "bob");
        UserJournal[] notAcknowledged = journals(standIn.http("GET", "/api/userjournal/not_ack", bob, null));
        assertEquals(1, notAcknowledged.length);
        assertEquals(stored.getId(), notAcknowledged[0].getId());
        assertEquals(BOB, notAcknowledged[0].getToUser());
        assertEquals(IndividualCallManager.INDIVIDUAL_CALL_MISSED, notAcknowledged[0].getType());
        assertNull(notAcknowledged[0].getReadAt());

        // the caller cannot acknowledge it for bob
        assertEquals(404, standIn.http("POST", "/actions/userjournal/" + stored.getId() + "/ack", alice, null).status());

        String filters = URLEncoder.encode(String.format("[{\"field\":\"to_user\", \"eq\":%s}]", BOB), StandardCharsets.UTF_8);
        StandIn.Answer acknowledged = standIn.http("POST", "/actions/userjournal/ack?filters=" + filters, bob, null);
        assertTrue(GSON.fromJson(acknowledged.text(), JsonObject.class).get("success").getAsBoolean());

        assertEquals(0, journals(standIn.http("GET", "/api/userjournal/not_ack", bob, null)).length);
        UserJournal[] all = journals(standIn.http("GET", "/api/userjournal", bob, null));
        assertEquals(1, all.length);
        assertNotNull(all[0].getReadAt());
    }

    private static UserJournal[] journals(StandIn.Answer answer) {
        assertEquals(200, answer.status(), answer.text());
        return GSON.fromJson(GSON.fromJson(answer.text(), JsonObject.class).get("user_journals"), UserJournal[].class);
    }
}
