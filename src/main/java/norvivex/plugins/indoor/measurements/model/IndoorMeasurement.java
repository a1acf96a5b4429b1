package norvivex.plugins.indoor.measurements.model;

import com.google.gson.annotations.SerializedName;

import norvivex.plugins.indoor.position.GpsCoordinates;
import norvivex.plugins.indoor.position.HasAllCoordinates;
import norvivex.plugins.indoor.position.NormalizedCoordinates;
import norvivex.plugins.indoor.position.PixelCoordinates;

/**
 * Gson-mapped beacon measurement taken at one spot of a level: who took it, when (server time
 * text), and where, in pixel, normalized and GPS coordinates.
 */
public class IndoorMeasurement implements HasAllCoordinates {

    @SerializedName("id")
    private Integer id;

    @SerializedName("level_id")
    private Long levelId;

    @SerializedName("author_id")
    private Integer authorId;

    @SerializedName("time")
    private String time;

    @SerializedName("pixel_coordinates")
    private PixelCoordinates pixelCoordinates;

    @SerializedName("gps_coordinates")
    private GpsCoordinates gpsCoordinates;

    @SerializedName("normalized_coordinates")
    private NormalizedCoordinates normalizedCoordinates;

    public Integer getId() {
        return id;
    }

    public Long getLevelId() {
        return levelId;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public String getTime() {
        return time;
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
}
