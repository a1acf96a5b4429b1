package norvivex.plugins.emergency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.lwp.event.LwpEventService;

/**
 * The own SOS emergencies: which server events count as still open, and how a stop is claimed.
 */
class OwnEmergencyEventsTest {

    private static EmergencyEvent event(String json) {
        return LwpEventService.gson.fromJson(json, EmergencyEvent.class);
    }

    @Test
    void onlyTheUsersActiveSosEventsAreOpen() {
        List<EmergencyEvent> fromServer = List.of(
                event("{\"id\":11,\"userId\":7,\"type\":\"sos\"}"),
                event("{\"id\":12,\"userId\":7,\"type\":\"sos\",\"endTime\":\"2024-05-01T10:05:00Z\"}"),
                event("{\"id\":13,\"userId\":7,\"type\":\"mandown\"}"),
                event("{\"id\":14,\"userId\":8,\"type\":\"sos\"}"),
                event("{\"id\":11,\"userId\":7,\"type\":\"sos\"}"),
                // a live row whose payload carried no server id
                event("{\"id\":2147483647,\"userId\":7,\"type\":\"sos\"}"));

        assertEquals(List.of(11), OwnEmergencyEvents.selectOwnOpenSos(fromServer, 7));
    }

    @Test
    void aStopIsClaimedOnceAndReopenedWhenItFails() {
        OwnEmergencyEvents events = new OwnEmergencyEvents();
        events.onStartAnswered(EmergencyEventType.SOS, 21);
        events.onStartAnswered(EmergencyEventType.EMAIL, 22);
        assertEquals(List.of(21), events.knownIds());

        assertTrue(events.claim(21));
        assertFalse(events.claim(21));
        events.onStopFailed(21);
        assertTrue(events.claim(21));

        events.onEnded(21);
        assertFalse(events.hasOpen());
        assertNull(events.getTrackedSosId());
    }

    @Test
    void theServersListReplacesTheOpenEvents() {
        OwnEmergencyEvents events = new OwnEmergencyEvents();
        events.onStartAnswered(EmergencyEventType.SOS, 21);

        events.replaceOpen(List.of(30));

        assertNull(events.getTrackedSosId());
        assertEquals(List.of(30), events.knownIds());
    }
}
