/*
 * Immutable value object holding a GPS position, a user name, a description, three flags and an
 * optional floor, all set once in the constructor.
 */
package norvivex.plugins.maptooljs.externalcontrollers.events;

import norvivex.plugins_common.local_map.position.GpsPosition;

public class AddMarkerEvent {
    private final GpsPosition gpsPosition;
    private final String userName;
    private final String description;
    private final boolean emergency;
    private final boolean isCurrentUser;
    private final boolean isRadio;
    /**
     * This is a boxed Integer, so unlike the other fields it may be null, and readers must check
     * before unboxing.
     */
    private final Integer floor;

    public AddMarkerEvent(GpsPosition gpsPosition, String userName, String description, boolean emergency, boolean isCurrentUser, boolean isRadio, Integer floor) {
        this.gpsPosition = gpsPosition;
        this.userName = userName;
        this.description = description;
        this.emergency = emergency;
        this.isCurrentUser = isCurrentUser;
        this.isRadio = isRadio;
        this.floor = floor;
    }

    public Integer getFloor() {
        return floor;
    }

    public GpsPosition getGpsPosition() {
        return gpsPosition;
    }

    public String getUserName() {
        return userName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEmergency() {
        return emergency;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public boolean isRadio() {
        return isRadio;
    }
}
