package norvivex.plugins.lwp.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;
import norvivex.StandIn;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.lwp.event.GetLwpEmergencyRequest;
import norvivex.plugins.lwp.event.restriction.CountCondition;
import norvivex.plugins.lwp.event.restriction.LwpEventTypeCondition;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.StandInLogin;

/**
 * A lone worker is added, one that is no user of the server is refused, an edit reaches
 * the roster through the pushed update, and the emergency log lists the events of the type asked.
 */
class LoneWorkerJobTest {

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
    void aLoneWorkerIsAddedAndEditedAndTheLogIsFiltered() throws Exception {
        assertEquals(200, create(103));
        assertEquals(400, create(999));

        ConnectionService connection = ConnectionPlugin.getConnectionService();
        LwpUserService roster = new LwpUserService(connection);
        roster.init();
        BlockingQueue<List<LwpUser>> added = new LinkedBlockingQueue<>();
        BlockingQueue<List<LwpUser>> updated = new LinkedBlockingQueue<>();
        roster.addListener(new LwpUserServiceListener() {
            @Override
            public void onLwpUsersAdded(List<LwpUser> lwpUsers) {
                added.add(lwpUsers);
            }

            @Override
            public void onLwpUsersUpdated(List<LwpUser> lwpUsers) {
                updated.add(lwpUsers);
            }

            @Override
            public void onLwpUsersRemoved(List<LwpUser> lwpUsers) {
            }
        });
        roster.requestLwpUsers(1, 100, new ArrayList<>());
        List<LwpUser> listed = added.poll(20, TimeUnit.SECONDS);
        assertEquals(1, listed.size());
        assertEquals(103, listed.get(0).getUserId());
        assertEquals(30, listed.get(0).getWarningTimer());

        long end = System.currentTimeMillis() + 20_000;
        while (!connection.isStreamConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        ServerLwpUser edited = new ServerLwpUser();
        edited.fillFrom(roster.getByUserId(103));
        edited.setWarningTimer(45);
        CompletableFuture<Boolean> saved = new CompletableFuture<>();
        roster.updateLwpUsers(List.of(edited), saved::complete);
        assertTrue(saved.get(20, TimeUnit.SECONDS));
        assertEquals(45, updated.poll(20, TimeUnit.SECONDS).get(0).getWarningTimer());
        assertEquals(45, roster.getByUserId(103).getWarningTimer());

        String bob = standIn.token(102, "bob");
        standIn.call("POST", "/actions/emergency/start", bob, "{\"event\":{\"userId\":102,\"type\":\"sos\"}}");
        standIn.call("POST", "/actions/emergency/start", bob, "{\"event\":{\"userId\":102,\"type\":\"email\",\"description\":\"ALARM pump\"}}");
        CompletableFuture<List<EmergencyEvent>> log = new CompletableFuture<>();
        GetLwpEmergencyRequest request = new GetLwpEmergencyRequest("https://" + standIn.host, StandIn.HTTP_PORT, token, new DefaultRestriction<>(
                List.of(new CountCondition(100), new LwpEventTypeCondition(EmergencyEventType.EMAIL)), LogicType.AND));
        request.setResultCallback((status, events) -> log.complete(events));
        request.execute();
        List<EmergencyEvent> emails = log.get(20, TimeUnit.SECONDS);
        assertEquals(1, emails.size());
        assertEquals("ALARM pump", emails.get(0).getDescription());
    }

    /** What "Initialize users" sends for a user without a lone-worker record. */
    private static int create(int userId) throws Exception {
        ServerLwpUser worker = new ServerLwpUser();
        worker.setUserId(userId);
        worker.setEnabled(true);
        worker.setWarningTimer(30);
        CompletableFuture<Integer> status = new CompletableFuture<>();
        CreateLwpUsersRequest request = new CreateLwpUsersRequest("https://" + standIn.host, StandIn.HTTP_PORT, token);
        request.setLwpUsers(List.of(worker));
        request.setResultCallback(status::complete);
        request.execute();
        return status.get(20, TimeUnit.SECONDS);
    }
}
