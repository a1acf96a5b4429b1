/*
 * Holds a map zoom level and center position and converts them to and from a "zoom;lat;lng" string
 * of integers kept as a setting. It also validates that setting by trying to parse a candidate
 * value.
 */
package norvivex.plugins.osm;

import java.util.StringTokenizer;

import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;
import norvivex.validation.Validator;

public class MapState implements Validator {

    private int zoom;

    private GpsPosition gpsPosition;


    /**
     * The default is zoom 7 over latitude 51.0 and longitude 10.5.
     */
    public MapState() {
        this.zoom = 7;
        double lat = 51.0; // center of
        double lng = 10.5; // Germany
        this.gpsPosition = GpsPositionBuilder.toPosition(lat, lng, 0L, 0, null, null);
    }

    public MapState(int zoom, GpsPosition gpsPosition) {
        this.zoom = zoom;
        this.gpsPosition = gpsPosition;
    }

    public int getZoom() {
        return this.zoom;
    }

    public GpsPosition getGpsPosition() {
        return this.gpsPosition;
    }

    @Override
    public boolean isValid(String value) {
        boolean isValid = false;
        // A successful check overwrites this object's zoom and position. Any exception from
        // parsing, such as a missing token or a non-number, marks the value invalid.
        try {
            this.unserialize(value);
            isValid = true;
        } catch (Exception ex) {
            // isValid = false
        }
        return isValid;
    }

    public String serialize() {
        // Coordinates are written in their integer form, so the text can be read back by
        // unserialize's int parsing.
        return String.format("%d;%d;%d", zoom, gpsPosition.getIntLatitude(), gpsPosition.getIntLongitude());
    }

    public void unserialize(String s) {
        StringTokenizer st = new StringTokenizer(s, ";");
        // Fewer than three tokens throw from nextToken, and tokens after the third are ignored.
        this.zoom = Integer.parseInt(st.nextToken());
        int lat = Integer.parseInt(st.nextToken());
        int lng = Integer.parseInt(st.nextToken());
        this.gpsPosition = GpsPositionBuilder.toPosition(lat, lng, 0L, 0, null, null);
    }
}
