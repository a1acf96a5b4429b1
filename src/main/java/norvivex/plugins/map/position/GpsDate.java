/*
 * An immutable pair of a GPS position and a time, both fixed at construction and read through
 * getters.
 */
package norvivex.plugins.map.position;

import java.util.Date;

import norvivex.plugins_common.local_map.position.GpsPosition;

public class GpsDate {
    private final GpsPosition gpsPosition;
    private final Date time;

    public GpsDate(GpsPosition gpsPosition, Date time) {
        this.gpsPosition = gpsPosition;
        this.time = time;
    }

    public GpsPosition getGpsPosition() {
        return gpsPosition;
    }

    public Date getTime() {
        return time;
    }
}
