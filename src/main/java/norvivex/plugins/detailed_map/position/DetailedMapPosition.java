/*
 * Holds one user's position on a detailed map as plain mutable fields behind the LocalMapPosition
 * interface. x and y read as zero until they are set.
 */
package norvivex.plugins.detailed_map.position;

import norvivex.plugins.indoor.position.NormalizedCoordinates;
import norvivex.plugins_common.local_map.position.LocalMapPosition;

public class DetailedMapPosition implements LocalMapPosition {

    private Double x;
    private Double y;
    private String dateTime;
    private Long userId;
    private boolean isEmergencyMarker;

    @Override
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public boolean isEmergencyEventMarker() {
        return isEmergencyMarker;
    }

    @Override
    public Double getX() {
        // An unset x reads as 0.0 rather than null. The int literal is promoted to double, so the
        // result is a Double in both branches.
        return x != null ? x : 0;
    }

    public void setX(Double x) {
        this.x = x;
    }

    @Override
    public Double getY() {
        // Same zero default as getX.
        return y != null ? y : 0;
    }

    public void setY(Double y) {
        this.y = y;
    }

    @Override
    public String getDateTime() {
        return dateTime;
    }

    @Override
    public NormalizedCoordinates getNormalizedCoordinates() {
        return null;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isEmergencyMarker() {
        return isEmergencyMarker;
    }

    public void setEmergencyMarker(boolean emergencyMarker) {
        isEmergencyMarker = emergencyMarker;
    }
}
