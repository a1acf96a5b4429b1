/*
 * Pairs a GPS position with an emergency event so both travel together as one message; the two
 * final fields are set once in the constructor and only read back through getters.
 */
package norvivex.global_events;

import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class EmergentStateMessageEvent {
    private final GpsPosition gpsPosition;
    private final EmergencyEvent emergencyEvent;

    /**
     * Both references are stored exactly as passed, with no null check.
     */
    public EmergentStateMessageEvent(GpsPosition gpsPosition, EmergencyEvent emergencyEvent) {
        this.gpsPosition = gpsPosition;
        this.emergencyEvent = emergencyEvent;
    }

    public GpsPosition getGpsPosition() {
        return gpsPosition;
    }

    public EmergencyEvent getEmergencyEvent() {
        return emergencyEvent;
    }
}
