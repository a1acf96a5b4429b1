package norvivex.plugins.lwp.event;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.Label;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;
import norvivex.StandIn;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.emergency_popup.view.EmergencyPopupWindowController;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.StandInLogin;

/**
 * Another console's SOS reaches this console's emergency events live over its event
 * stream (what opens the emergency popup and lists the user to acknowledge), and so does its end;
 * the popup opens at its width.
 */
class EmergencyAlertJobTest {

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
    void anotherConsolesSosAndItsEndArriveLive() throws Exception {
        ConnectionService connection = ConnectionPlugin.getConnectionService();
        LwpEventService events = new LwpEventService(connection);
        connection.addListener(events);
        BlockingQueue<EmergencyEvent> received = new LinkedBlockingQueue<>();
        BlockingQueue<EmergencyEvent> updated = new LinkedBlockingQueue<>();
        events.addListener(new LwpEventServiceListener() {
            @Override
            public void onLwpEventReceived(EmergencyEvent emergencyEvent) {
                received.add(emergencyEvent);
            }

            @Override
            public void onLwpEventUpdated(EmergencyEvent original, EmergencyEvent update) {
                updated.add(update);
            }
        });
        long end = System.currentTimeMillis() + 20_000;
        while (!connection.isStreamConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(connection.isStreamConnected(), "the event stream did not open");

        String bob = standIn.token(102, "bob");
        int id = ((Number) standIn.call("POST", "/actions/emergency/start", bob,
                "{\"event\":{\"userId\":102,\"type\":\"sos\",\"description\":\"man down\"}}").get("emergency_id")).intValue();
        EmergencyEvent sos = received.poll(20, TimeUnit.SECONDS);
        assertNotNull(sos, "the SOS did not arrive");
        assertEquals(102, sos.getUserId());
        assertEquals(EmergencyEventType.SOS, EmergencyEventType.getByValue(sos.getType()));
        assertEquals(id, sos.getServerEventId());
        assertTrue(sos.isActive());
        // its popup (as EmergencyPopupPlugin opens it) at the width it asks for, its buttons whole
        Stage popup = fx(() -> EmergencyPopupWindowController.show(sos, alert -> { }).getWindow());
        waitUntil("the popup at its width", () -> fx(() -> popup.isShowing() && popup.getWidth() >= 288), 10_000);
        assertEquals("Emergency event occurred", fx(() -> ((Label) popup.getScene().lookup(".title-label")).getText()));
        fx(popup::close);

        standIn.call("POST", "/actions/emergency/stop", bob, "{\"event\":{\"id\":" + id + "}}");
        EmergencyEvent ended = updated.poll(20, TimeUnit.SECONDS);
        assertNotNull(ended, "the end did not arrive");
        assertEquals(id, ended.getServerEventId());
        assertFalse(ended.isActive());
    }
}
