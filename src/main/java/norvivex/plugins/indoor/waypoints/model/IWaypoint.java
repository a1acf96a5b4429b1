package norvivex.plugins.indoor.waypoints.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import norvivex.plugins.indoor.position.GpsCoordinates;
import norvivex.plugins.indoor.position.HasAllCoordinates;
import norvivex.plugins.indoor.position.NormalizedCoordinates;
import norvivex.plugins.indoor.position.PixelCoordinates;

/**
 * Gson-mapped indoor waypoint: a named point on a level. A null id means it is not saved yet.
 */
public class IWaypoint implements HasAllCoordinates {

    @SerializedName("id")
    private Long id;

    @SerializedName("level_id")
    private Long levelId;

    @SerializedName("server_id")
    private Long serverId;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("pixel_coordinates")
    private PixelCoordinates pixelCoordinates;

    @SerializedName("gps_coordinates")
    private GpsCoordinates gpsCoordinates;

    @SerializedName("normalized_coordinates")
    private NormalizedCoordinates normalizedCoordinates;

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    /**
     * A new waypoint on the given level.
     */
    public IWaypoint(Long levelId, Long serverId) {
        this.levelId = levelId;
        this.serverId = serverId;
    }

    public IWaypoint(Long id, Long levelId, Long serverId) {
        this(levelId, serverId);
        this.id = id;
    }

    public IWaypoint(IWaypoint waypoint) {
        copy(waypoint);
    }

    /**
     * Takes over every field of the given waypoint, so this instance stays the one that lists and
     * tables hold. The coordinate objects are shared; they are never changed in place.
     */
    public void copy(IWaypoint waypoint) {
        this.id = waypoint.id;
        this.levelId = waypoint.levelId;
        this.serverId = waypoint.serverId;
        this.name = waypoint.name;
        this.description = waypoint.description;
        this.pixelCoordinates = waypoint.pixelCoordinates;
        this.gpsCoordinates = waypoint.gpsCoordinates;
        this.normalizedCoordinates = waypoint.normalizedCoordinates;
        this.createdAt = waypoint.createdAt;
        this.updatedAt = waypoint.updatedAt;
    }

    public Long getId() {
        return id;
    }

    public Long getLevelId() {
        return levelId;
    }

    public Long getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public PixelCoordinates getPixelCoordinates() {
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

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }
}
