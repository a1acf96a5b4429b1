package norvivex.plugins.indoor.position;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A GPS position in degrees.
 */
public class GpsCoordinates implements Serializable {
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;

    public GpsCoordinates(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
