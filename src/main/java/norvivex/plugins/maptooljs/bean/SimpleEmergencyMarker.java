/*
 * Flattens a GPS position and an emergency event into a marker that Gson serializes under the keys
 * named by SerializedName. Every value is computed once in the constructor and held in a final
 * field. The marker is a snapshot: later changes to the user or the event do not reach it.
 */
package norvivex.plugins.maptooljs.bean;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class SimpleEmergencyMarker {
    @SerializedName("lat")
    private final double lat;
    @SerializedName("lon")
    private final double lon;
    @SerializedName("messageDate")
    private final long messageDate;
    @SerializedName("messageSender")
    private final String messageSender;
    @SerializedName("messageText")
    private final String messageText;
    @SerializedName("subtypeLabel")
    private final String subtypeLabel;

    public SimpleEmergencyMarker(GpsPosition gpsPosition, EmergencyEvent emergencyEvent) {
        final User user = Globals.SERVICE.getUserManager().getUser(emergencyEvent.getUserId());

        this.lat = gpsPosition.getLatitude();
        this.lon = gpsPosition.getLongitude();
        // The event time is stored as a millisecond count rather than formatted text.
        this.messageDate = TimeUtils.getTimeMillis(emergencyEvent.getTime());
        this.messageSender = user != null ? user.getName() : "";
        // A null description becomes empty, and newlines become spaces so the text stays on one
        // line.
        this.messageText = StringUtils.defaultString(emergencyEvent.getDescription()).replace('\n', ' ');
        this.subtypeLabel = EmergencyEventType.getByValue(emergencyEvent.getType()).getLabel();
    }
}
