package norvivex.plugins.maptooljs.bean.leaflet;

import com.google.gson.annotations.SerializedName;

/**
 * Leaflet position in degrees, written as {"lat": .., "lng": ..}.
 */
public class LatLng {
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
