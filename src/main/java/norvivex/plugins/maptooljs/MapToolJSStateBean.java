/*
 * Holds a map view state, a zoom level and a GPS position, and converts it to and from the text
 * "zoom;latitude;longitude" using the integer coordinates from getIntLatitude and getIntLongitude.
 * As a Validator it accepts a string only when that text parses back into a state.
 */
package norvivex.plugins.maptooljs;

import java.util.StringTokenizer;

import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;
import norvivex.validation.Validator;

public class MapToolJSStateBean implements Validator
{
    private int zoom;
    private GpsPosition gpsPosition;

    public MapToolJSStateBean()
    {
        // Default state: zoom 7 centred at latitude 51.0, longitude 10.5.
        zoom = 7;
        this.gpsPosition = GpsPositionBuilder.toPosition(51.0d, 10.5d, 0, 0, null, null);
    }

    public MapToolJSStateBean(int zoom, GpsPosition gpsPosition)
    {
        this.zoom = zoom;
        this.gpsPosition = gpsPosition;
    }

    public static String serialize(MapToolJSStateBean bean)
    {
        return String.format("%d;%d;%d",
                bean.getZoom(),
                bean.getGpsPosition().getIntLatitude(),
                bean.getGpsPosition().getIntLongitude());
    }

    private static MapToolJSStateBean unserialize(String value)
    {
        // Only the first three tokens are read; extra ones are ignored and missing ones throw.
        StringTokenizer st = new StringTokenizer(value, ";");
        int zoom = Integer.parseInt(st.nextToken());
        int lat = Integer.parseInt(st.nextToken());
        int lon = Integer.parseInt(st.nextToken());

        GpsPosition gpsPosition = GpsPositionBuilder.toPosition(lat, lon, 0, 0, null, null);

        return new MapToolJSStateBean(zoom, gpsPosition);
    }

    public int getZoom()
    {
        return zoom;
    }

    public void setZoom(int zoom)
    {
        this.zoom = zoom;
    }

    public GpsPosition getGpsPosition()
    {
        return gpsPosition;
    }

    public void setGpsPosition(GpsPosition gpsPosition)
    {
        this.gpsPosition = gpsPosition;
    }

    @Override
    public boolean isValid(String value)
    {
        // Any parsing failure, such as null, too few tokens or a non-integer token like "7;a;1",
        // is caught and reported as invalid.
        try
        {
            unserialize(value);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
