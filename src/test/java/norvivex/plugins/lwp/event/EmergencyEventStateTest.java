package norvivex.plugins.lwp.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * How a live emergency, its end and a battery warning change the cached events and what the
 * listeners hear.
 */
class EmergencyEventStateTest {

    private final LwpEventService service = new LwpEventService(null);

    private List<String> listen(boolean receivesNonAlertingEvents) {
        List<String> heard = new ArrayList<>();
        service.addListener(new LwpEventServiceListener() {
            @Override
            public void onLwpEventReceived(EmergencyEvent emergencyEvent) {
                heard.add("received " + emergencyEvent.getType() + " " + emergencyEvent.getServerEventId());
            }

            @Override
            public void onLwpEventUpdated(EmergencyEvent original, EmergencyEvent update) {
                heard.add("updated " + (original != null) + " active=" + update.isActive());
            }

            @Override
            public boolean receivesNonAlertingEvents() {
                return receivesNonAlertingEvents;
            }
        });
        return heard;
    }

    private static EmergencyEvent parse(String json) {
        return LwpEventService.gson.fromJson(json, EmergencyEvent.class);
    }

    @Test
    void liveEmergencyStaysActiveUntilItsEndReplacesTheCachedRow() {
        List<String> heard = listen(false);
        EmergencyEvent live = LwpEventService.parseLiveEvent(
                "{\"id\":42,\"userId\":7,\"type\":\"sos\",\"time\":\"2024-05-01T10:00:00Z\"}");
        assertEquals(Integer.MAX_VALUE, live.getId());
        assertEquals(42, live.getServerEventId());
        assertTrue(live.isActive());

        service.recordLiveEvent(live);
        assertSame(live, service.getLastLwpEvent(7));

        EmergencyEvent end = parse("{\"id\":42,\"userId\":7,\"type\":\"sos\","
                + "\"time\":\"2024-05-01T10:00:00Z\",\"endTime\":\"2024-05-01T10:05:00Z\"}");
        service.applyUpdate(end);

        // the update takes the cached row's place and id, and keeps the server id
        assertFalse(end.isActive());
        assertEquals(Integer.MAX_VALUE, end.getId());
        assertEquals(42, end.getServerEventId());
        assertEquals(List.of(end), service.getFilteredEmergencyEvents());
        assertEquals(List.of("received sos 42", "updated true active=false"), heard);
    }

    @Test
    void updateOfAnUnknownEventChangesNoRow() {
        List<String> heard = listen(false);
        service.applyFetchedEvents(List.of(parse("{\"id\":5,\"userId\":7,\"type\":\"sos\"}")));

        EmergencyEvent otherUser = parse("{\"id\":5,\"userId\":8,\"type\":\"sos\",\"endTime\":\"2024-05-01T10:05:00Z\"}");
        service.applyUpdate(otherUser);

        assertEquals(5, service.getFilteredEmergencyEvents().get(0).getId());
        assertTrue(service.getFilteredEmergencyEvents().get(0).isActive());
        assertEquals(List.of("updated false active=false"), heard);
    }

    @Test
    void batteryWarningReachesOnlyTheLogAndIsNoUsersLastEmergency() {
        List<String> alerting = listen(false);
        List<String> log = listen(true);
        EmergencyEvent warning = LwpEventService.parseLiveEvent("{\"id\":9,\"userId\":7,\"type\":\"battery_warning\"}");

        service.recordLiveEvent(warning);

        assertEquals(List.of(), alerting);
        assertEquals(List.of("received battery_warning 9"), log);
        assertNull(service.getLastLwpEvent(7));
        assertEquals(List.of(warning), service.getFilteredEmergencyEvents());
    }

    @Test
    void liveEventWithoutServerIdHasNone() {
        EmergencyEvent local = LwpEventService.parseLiveEvent("{\"userId\":7,\"type\":\"email\"}");
        assertEquals(0, local.getServerEventId());
        assertFalse(local.hasIndoorLocation());
    }
}
