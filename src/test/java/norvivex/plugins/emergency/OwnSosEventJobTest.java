package norvivex.plugins.emergency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;
import norvivex.Globals;
import norvivex.StandIn;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.service.connection.StandInLogin;

/**
 * The console's own SOS is opened on the server, its release ends it there, and then the
 * console finds no open SOS of its own; ending an event the server does not know fails.
 */
class OwnSosEventJobTest {

    @TempDir
    static Path tls;
    private static StandIn standIn;

    @BeforeAll
    static void logIn() throws Exception {
        FxToolkit.start();
        standIn = StandIn.start(tls);
        StandInLogin.logIn(standIn, 101, "alice");
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    @Test
    void theOwnSosIsOpenedAndReleased() throws Exception {
        LwpPlugin lwp = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        CompletableFuture<Integer> started = new CompletableFuture<>();
        lwp.createEmergencyStartEvent(101, EmergencyEventType.SOS, "", null, started::complete);
        Integer id = started.get(20, TimeUnit.SECONDS);
        assertNotNull(id);
        assertEquals(List.of(id), OwnEmergencyEvents.selectOwnOpenSos(recent(lwp), 101));

        assertEquals(200, stop(lwp, id));
        assertEquals(List.of(), OwnEmergencyEvents.selectOwnOpenSos(recent(lwp), 101));
        assertEquals(404, stop(lwp, id + 1000));
    }

    @Test
    void anSosReleasedBeforeItsAnswerIsStoppedEvenAfterANewStart() {
        SosEventIdTracker tracker = new SosEventIdTracker();
        SosEventIdTracker.Token first = tracker.starting("ptt1");
        assertNull(tracker.stopRequested());
        SosEventIdTracker.Token second = tracker.starting("ptt1");
        assertEquals(Integer.valueOf(7), tracker.started(first, 7));
        assertNull(tracker.started(second, 8));
        assertEquals(Integer.valueOf(8), tracker.heldId());
    }

    private static List<EmergencyEvent> recent(LwpPlugin lwp) throws Exception {
        CompletableFuture<List<EmergencyEvent>> events = new CompletableFuture<>();
        lwp.requestRecentEmergencyEvents(events::complete);
        return events.get(20, TimeUnit.SECONDS);
    }

    private static int stop(LwpPlugin lwp, int id) throws Exception {
        CompletableFuture<Integer> status = new CompletableFuture<>();
        lwp.stopEmergencyEvent(id, 101, status::complete);
        return status.get(20, TimeUnit.SECONDS);
    }
}
