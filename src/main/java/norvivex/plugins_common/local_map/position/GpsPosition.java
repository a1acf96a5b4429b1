package norvivex.plugins_common.local_map.position;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped GPS position of a user, as the server sends it in "pos_post" events and the
 * /api/positions answers. Latitude and longitude are in degrees; 0/0 counts as no position.
 */
public class GpsPosition {

    @SerializedName("id")
    private long id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("server_id")
    private int serverId;

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lon")
    private double longitude;

    @SerializedName("sat_count")
    private int satCount;

    @SerializedName("accuracy")
    private double accuracy;

    /** Speed in m/s, null when unknown. */
    @SerializedName("speed")
    private Double speed;

    @SerializedName("altitude")
    private double altitude;

    /** Heading in degrees, null when unknown. */
    @SerializedName("heading")
    private Double heading;

    @SerializedName("floor")
    private Integer floor;

    /** When the server stored the position, RFC 3339. */
    @SerializedName("created_at")
    private String createdAt;

    /** When the device took the position, RFC 3339. */
    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("time_passed")
    private long timePassed;

    @SerializedName("building_name")
    private String buildingName;

    @SerializedName("level_name")
    private String levelName;

    public long getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getServerId() {
        return serverId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Latitude in millionths of a degree, the form GpsPositionBuilder reads. */
    public int getIntLatitude() {
        return (int) Math.round(latitude * 1e6);
    }

    /** Longitude in millionths of a degree, the form GpsPositionBuilder reads. */
    public int getIntLongitude() {
        return (int) Math.round(longitude * 1e6);
    }

    public int getSatCount() {
        return satCount;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public Double getSpeed() {
        return speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public Double getHeading() {
        return heading;
    }

    public Integer getFloor() {
        return floor;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimePassed() {
        return timePassed;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /** No coordinates: latitude and longitude are both 0. */
    public boolean isEmpty() {
        return latitude == 0 && longitude == 0;
    }

    /** "lat,lon" with a dot as decimal separator, as the map scripts take it. */
    public String getFormattedCoordinates() {
        return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
    }

    /** The coordinates for the screen, such as "55.123450, 37.654321". */
    public String toStringWithoutTime() {
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }
}
