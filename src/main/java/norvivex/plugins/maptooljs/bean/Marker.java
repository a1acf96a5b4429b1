package norvivex.plugins.maptooljs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of a marker pinned on the map for a while; floor, location and level names are set
 * only for indoor positions.
 */
public class Marker {
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("floor")
    private Integer floor;
    @SerializedName("location_name")
    private String locationName;
    @SerializedName("level_name")
    private String levelName;
    @SerializedName("timeout")
    private int timeout;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("icon_name")
    private String iconName;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
