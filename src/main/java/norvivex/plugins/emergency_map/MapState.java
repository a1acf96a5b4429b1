/*
 * Holds a map zoom and centre and converts them to and from the text zoom;lat;lon kept in
 * settings, writing both coordinates from the position's integer form. isValid reuses the parser,
 * so a value is valid exactly when unserialize accepts it.
 */
package norvivex.plugins.emergency_map;

import java.util.StringTokenizer;

import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;
import norvivex.validation.Validator;

public class MapState implements Validator {

    private int zoom;

    private GpsPosition gpsPosition;

    /**
     * The default view is zoom 7 centred at 51.0, 10.5.
     */
    public MapState() {
        this.zoom = 7;
        this.gpsPosition = GpsPositionBuilder.toPosition(51.0, 10.5, 0L, 0, null, null);
    }

    public MapState(int zoom, GpsPosition gpsPosition) {
        this.zoom = zoom;
        this.gpsPosition = gpsPosition;
    }

    public int getZoom() {
        return zoom;
    }

    public GpsPosition getGpsPosition() {
        return gpsPosition;
    }

    @Override
    public boolean isValid(String value) {
        try {
            unserialize(value);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public String serialize() {
        return String.format("%d;%d;%d", zoom, gpsPosition.getIntLatitude(), gpsPosition.getIntLongitude());
    }

    /**
     * StringTokenizer skips empty tokens, so 7;;1;2 parses as zoom 7 with coordinates 1 and 2. The
     * zoom is assigned before the coordinates are parsed, so a bad coordinate leaves the new zoom
     * with the old position.
     */
    public void unserialize(String value) {

        StringTokenizer st = new StringTokenizer(value, ";");
        int i = 0;
        zoom = Integer.parseInt(st.nextToken());
        int lat = Integer.parseInt(st.nextToken());
        int lon = Integer.parseInt(st.nextToken());
        this.gpsPosition = GpsPositionBuilder.toPosition(lat, lon, 0L, 0, null, null);
    }
}
