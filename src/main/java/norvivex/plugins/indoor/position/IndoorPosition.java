/*
 * Indoor position record mapped to JSON by Gson through SerializedName keys, also exposed as a
 * local map position and carrying pixel, GPS and normalized coordinates. Several getters replace
 * missing values with fixed defaults, so callers see numbers where the JSON left fields out. Only
 * the emergency marker flag has no SerializedName.
 */
package norvivex.plugins.indoor.position;

import com.google.gson.annotations.SerializedName;

import norvivex.plugins_common.local_map.position.LocalMapPosition;

public class IndoorPosition implements LocalMapPosition, HasAllCoordinates {

  @SerializedName("id")
  private Long id;

  @SerializedName("location_id")
  private Long indoorLocationId;

  @SerializedName("level_id")
  private Long indoorLevelId;

  @SerializedName("floor")
  private Integer floor;

  /**
   * Kept as the string received; no parsing happens in this class.
   */
  @SerializedName("time")
  private String dateTime;

  @SerializedName("user_id")
  private Long userId;

  @SerializedName("pixel_coordinates")
  private PixelCoordinates pixelCoordinates;

  @SerializedName("gps_coordinates")
  private GpsCoordinates gpsCoordinates;

  @SerializedName("normalized_coordinates")
  private NormalizedCoordinates normalizedCoordinates;

  @SerializedName("building_name")
  private String buildingName;

  @SerializedName("level_name")
  private String levelName;

  private boolean isEmergencyEventMarker;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Long getIndoorLocationId() {
    // A missing location id reads as -1, and so does a missing level id below.
    return indoorLocationId != null ? indoorLocationId : -1;
  }

  public void setIndoorLocationId(Long indoorLocationId) {
    this.indoorLocationId = indoorLocationId;
  }

  public Long getIndoorLevelId() {
    return indoorLevelId != null ? indoorLevelId : -1;
  }

  public void setIndoorLevelId(Long indoorLevelId) {
    this.indoorLevelId = indoorLevelId;
  }

  public Integer getFloor() {
    // Null when no floor was set, even though setFloor only takes a primitive int.
    return floor;
  }

  public void setFloor(int floor) {
    this.floor = floor;
  }

  @Override
  public Double getX() {
    // X and Y come from the pixel coordinates and read as 0 when there are none.
    return pixelCoordinates != null ? pixelCoordinates.getX() : 0d;
  }

  @Override
  public Double getY() {
    return pixelCoordinates != null ? pixelCoordinates.getY() : 0d;
  }

  @Override
  public String getDateTime() {
    return dateTime;
  }

  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  @Override
  public Long getUserId() {
    // A missing user id reads as 0.
    return userId != null ? userId : 0;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  @Override
  public boolean isEmergencyEventMarker() {
    return isEmergencyEventMarker;
  }

  public void setEmergencyEventMarker(boolean emergencyEventMarker) {
    isEmergencyEventMarker = emergencyEventMarker;
  }

  @Override
  public PixelCoordinates getPixelCoordinates() {
    // Returns the stored object itself, which may be null, unlike getX and getY.
    return pixelCoordinates;
  }

  @Override
  public void setPixelCoordinates(PixelCoordinates pixelCoordinates) {
    this.pixelCoordinates = pixelCoordinates;
  }

  @Override
  public GpsCoordinates getGpsCoordinates() {
    return gpsCoordinates;
  }

  @Override
  public void setGpsCoordinates(GpsCoordinates gpsCoordinates) {
    this.gpsCoordinates = gpsCoordinates;
  }

  @Override
  public NormalizedCoordinates getNormalizedCoordinates() {
    return normalizedCoordinates;
  }

  @Override
  public void setNormalizedCoordinates(NormalizedCoordinates normalizedCoordinates) {
    this.normalizedCoordinates = normalizedCoordinates;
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

  @Override
  public String toString() {
    // Prints the raw user id field, so a missing one shows as null here rather than the 0 the
    // getter returns.
    return String.format("%s %s %s %s %s %s", getClass(), userId, isEmergencyEventMarker, gpsCoordinates,
        normalizedCoordinates, pixelCoordinates);
  }
}
