package norvivex.plugins_common.local_map.model;

import com.google.gson.annotations.SerializedName;

/**
 * A GPS point of a detailed map (a corner, the top-left origin, or the degrees per pixel as scale),
 * in degrees.
 */
public class DetailedMapGps {
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lon")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
