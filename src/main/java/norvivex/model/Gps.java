package norvivex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped GPS point of an emergency event or a beacon, in degrees. The point 0/0 counts as no
 * position.
 */
public class Gps {

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lon")
    private double longitude;

    public Gps(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** True for the point 0/0, which the server sends when the device had no fix. */
    public boolean isEmpty() {
        return latitude == 0 && longitude == 0;
    }
}
