package norvivex.plugins.call_queue.entry;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;
import norvivex.StandIn;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.plugins.call_queue.entry.request.AcceptCallQueueEntryRequest;
import norvivex.plugins.call_queue.entry.request.CloseCallQueueEntryRequest;
import norvivex.plugins.call_queue.entry.request.GetCallQueueEntriesRequest;
import norvivex.plugins.call_queue.entry.request.GetCallQueueEntryUnreadCountRequest;
import norvivex.plugins.call_queue.restriction.condition.CountConditionQ;
import norvivex.service.connection.StandInLogin;

/** A radio's call request is listed, accepted by the dispatcher and closed. */
class CallQueueAcceptCloseTest {

    @TempDir
    static Path tls;
    private static StandIn standIn;
    private static String token;

    @BeforeAll
    static void logIn() throws Exception {
        FxToolkit.start();
        standIn = StandIn.start(tls);
        token = StandInLogin.logIn(standIn, 101, "alice");
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    @Test
    void aRequestIsAcceptedThenClosed() throws Exception {
        standIn.farParty("call-request?user=radio-1001&priority=1");

        List<CallQueueEntry> listed = answer(new GetCallQueueEntriesRequest(host(), StandIn.HTTP_PORT, token,
                new DefaultRestriction<>(Collections.singletonList(new CountConditionQ(CallQueueEntryService.DEFAULT_COUNT)), LogicType.AND)));
        assertEquals(1, listed.size());
        CallQueueEntry entry = listed.getFirst();
        assertEquals("new", entry.getStatus());
        assertEquals(211, entry.getReqParty());
        assertEquals(1L, unacknowledged());

        CallQueueEntry accepted = answer(new AcceptCallQueueEntryRequest(host(), StandIn.HTTP_PORT, token, entry)).getFirst();
        assertEquals("in_progress", accepted.getStatus());
        assertEquals(101, accepted.getAcceptedBy());

        CallQueueEntry closed = answer(new CloseCallQueueEntryRequest(host(), StandIn.HTTP_PORT, token, entry)).getFirst();
        assertEquals("closed", closed.getStatus());
        assertEquals(0L, unacknowledged());
    }

    @Test
    void aDirectCallToARequesterNotKnownHereDoesNothing() {
        CallQueueEntry entry = new CallQueueEntry();
        entry.setReqParty(987654);
        assertDoesNotThrow(() -> new CallQueueEntryService(null).directCallRequest(entry));
    }

    private static String host() {
        return "https://" + standIn.host;
    }

    private static List<CallQueueEntry> answer(GetCallQueueEntriesRequest request) throws Exception {
        CompletableFuture<List<CallQueueEntry>> answer = new CompletableFuture<>();
        request.setResultCallback((code, entries) -> answer.complete(code == 200 ? entries : null));
        request.execute();
        return answer.get(30, TimeUnit.SECONDS);
    }

    private static List<CallQueueEntry> answer(AcceptCallQueueEntryRequest request) throws Exception {
        CompletableFuture<List<CallQueueEntry>> answer = new CompletableFuture<>();
        request.setResultCallback((code, entries) -> answer.complete(code == 200 ? entries : null));
        request.execute();
        return answer.get(30, TimeUnit.SECONDS);
    }

    private static List<CallQueueEntry> answer(CloseCallQueueEntryRequest request) throws Exception {
        CompletableFuture<List<CallQueueEntry>> answer = new CompletableFuture<>();
        request.setResultCallback((code, entries) -> answer.complete(code == 200 ? entries : null));
        request.execute();
        return answer.get(30, TimeUnit.SECONDS);
    }

    private static long unacknowledged() throws Exception {
        CompletableFuture<Long> count = new CompletableFuture<>();
        GetCallQueueEntryUnreadCountRequest request = new GetCallQueueEntryUnreadCountRequest(host(), StandIn.HTTP_PORT, token);
        request.setSuccessCallback(count::complete);
        request.setFailureCallback(code -> count.completeExceptionally(new AssertionError("count: " + code)));
        request.execute();
        return count.get(30, TimeUnit.SECONDS);
    }
}
