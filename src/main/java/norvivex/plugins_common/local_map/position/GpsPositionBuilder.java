/*
 * Builds GpsPosition objects from raw coordinates, formatting the time through
 * TimeUtils.toRfcString.
 */
package norvivex.plugins_common.local_map.position;

import norvivex.dc.common.TimeUtils;

public class GpsPositionBuilder {

    public static GpsPosition toPosition(int latitude, int longitude, long time, int userId, String building, String level) {
        return toPosition(parseCoordinate(latitude), parseCoordinate(longitude), time, userId, building, level);
    }

    public static GpsPosition toPosition(double latitude, double longitude, long time, int userId, String building, String level) {
        GpsPosition gpsPosition = new GpsPosition();
        gpsPosition.setUserId(userId);
        gpsPosition.setLatitude(latitude);
        gpsPosition.setLongitude(longitude);
        gpsPosition.setTimestamp(TimeUtils.toRfcString(time));
        gpsPosition.setBuildingName(building);
        gpsPosition.setLevelName(level);
        return gpsPosition;
    }

    /**
     * Scales by one millionth, then truncates toward zero at five decimals: 55751244 gives
     * 55.751244, then 5575124.4, cast to 5575124, so 55.75124; -37123456 gives -37.12345.
     */
    private static Double parseCoordinate(int coordinate) {
        double value = coordinate * 1e-6;
        return ((int) (value * 100000)) / 100000.0;
    }
}
