/*
 * Pairs a GPS position with an emergency event and turns them into a two-line text label: the
 * event time, then the reporting user's name and the coordinates. Both values are fixed at
 * construction and returned unchanged by the getters. toString looks the user up by id in the
 * global user manager on every call.
 */
package norvivex.plugins.maptooljs.bean;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class EmergencyUserBean {
    private final GpsPosition gpsPosition;
    private final EmergencyEvent emergencyEvent;

    public EmergencyUserBean(GpsPosition gpsPosition, EmergencyEvent emergencyEvent) {
        this.gpsPosition = gpsPosition;
        this.emergencyEvent = emergencyEvent;
    }

    public GpsPosition getGpsPosition() {
        return gpsPosition;
    }

    public EmergencyEvent getEmergencyEvent() {
        return emergencyEvent;
    }

    @Override
    public String toString() {
        final String formattedDate = TimeUtils.getFormattedDateTime(emergencyEvent.getTime());
        final User user = Globals.SERVICE.getUserManager().getUser(emergencyEvent.getUserId());

        // An unknown user or a null name gives an empty name, so latitude 52.1 and longitude 4.3
        // end the label with " (52.1, 4.3)".
        return formattedDate.concat("\n").concat(user != null ? StringUtils.defaultString(user.getName()) : "")
                .concat(" (").concat(Double.toString(gpsPosition.getLatitude())).concat(", ")
                .concat(Double.toString(gpsPosition.getLongitude())).concat(")");
    }
}
