/*
 * A callback contract for being told of a newly received GPS position.
 */
package norvivex.plugins.map.position;

import norvivex.plugins_common.local_map.position.GpsPosition;

public interface PositionServiceListener {
    void onPositionReceived(GpsPosition gpsPosition);
}
