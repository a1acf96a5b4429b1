/*
 * Models one level of an indoor location, mapped to JSON keys by Gson and exposed through the
 * LocalMap interface with the location as its parent. A level is built either empty or from an
 * IndoorLocationLevelRequest, whose calibration metadata is parsed into GpsCalibrationMetadata.
 * Whether that parse yields an object decides isCalibrated. Several getters turn null fields into
 * defaults, while clone and the request constructor copy the raw fields.
 */
package norvivex.plugins_common.local_map.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.time.LocalDateTime;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.model.GpsCalibrationMetadata;

public class IndoorLocationLevel implements LocalMap {

    /**
     * One shared Gson with a LocalDateTime adapter, used in this class only by the request
     * constructor to parse calibration metadata.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();
    @SerializedName("id")
    private Long id;
    @SerializedName("server_id")
    private Long serverId;
    @SerializedName("location_id")
    private Long indoorLocationId;
    @SerializedName("floor")
    private Integer floor;
    @SerializedName("name")
    private String name;
    @SerializedName("map_image_file_id")
    private String fileInfoId;
    @SerializedName("instructions_file_id")
    private String instructionFileId;
    @SerializedName("width")
    private Long width;
    @SerializedName("height")
    private Long height;
    @SerializedName("updated_at")
    private String lastUpdateDateTime;
    @SerializedName("trained")
    private Boolean trained;
    @SerializedName("training")
    private Boolean training;
    @SerializedName("gps_calibration_metadata")
    private GpsCalibrationMetadata gpsCalibrationMetadata;
    /**
     * This key is camelCase, unlike the snake_case keys of the other fields.
     */
    @SerializedName("calibrationPoints")
    private CalibrationPoint[] calibrationPoints;

    /**
     * Leaves every field null; clone starts from this and fills the fields with setters.
     */
    public IndoorLocationLevel() {

    }

    public IndoorLocationLevel(IndoorLocationLevelRequest indoorLocationLevel) {
        this.id = indoorLocationLevel.getId();
        this.serverId = indoorLocationLevel.getServerId();
        this.indoorLocationId = indoorLocationLevel.getIndoorLocationId();
        this.floor = indoorLocationLevel.getFloor();
        this.name = indoorLocationLevel.getName();
        this.fileInfoId = indoorLocationLevel.getFileInfoId();
        this.instructionFileId = indoorLocationLevel.getInstructionFileId();
        this.width = indoorLocationLevel.getWidth();
        this.height = indoorLocationLevel.getHeight();
        this.lastUpdateDateTime = indoorLocationLevel.getLastUpdateDateTime();
        // training is not copied from the request, so it stays null and isTraining reports false.
        this.trained = indoorLocationLevel.isTrained();
        this.calibrationPoints = indoorLocationLevel.getCalibrationPoints();
        // The anonymous TypeToken subclass captures the target type for fromJson.
        Type dataTypeGps = new TypeToken<GpsCalibrationMetadata>() {
        }.getType();
        // A null result leaves gpsCalibrationMetadata null, which isCalibrated reports as
        // uncalibrated.
        gpsCalibrationMetadata = gson.fromJson(indoorLocationLevel.getGpsCalibrationMetadata(), dataTypeGps);
    }

    public GpsCalibrationMetadata getGpsCalibrationMetadata() {
        return gpsCalibrationMetadata;
    }

    public void setGpsCalibrationMetadata(GpsCalibrationMetadata gpsCalibrationMetadata) {
        this.gpsCalibrationMetadata = gpsCalibrationMetadata;
    }

    public CalibrationPoint[] getCalibrationPoints() {
        return calibrationPoints;
    }

    public void setCalibrationPoints(CalibrationPoint[] calibrationPoints) {
        this.calibrationPoints = calibrationPoints;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getIndoorLocationId() {
        return indoorLocationId;
    }

    public void setIndoorLocationId(Long indoorLocationId) {
        this.indoorLocationId = indoorLocationId;
    }

    public Integer getFloor() {
        // A level with no floor value reports floor 0.
        return floor == null ? 0 : floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    @Override
    public String getFileInfoId() {
        return fileInfoId;
    }

    public void setFileInfoId(String fileInfoId) {
        this.fileInfoId = fileInfoId;
    }

    public String getInstructionFileId() {
        return instructionFileId;
    }

    public void setInstructionFileId(String instructionFileId) {
        this.instructionFileId = instructionFileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getWidth() {
        return width;
    }

    public void setWidth(Long width) {
        this.width = width;
    }

    public Long getHeight() {
        return height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public String getLastUpdateDateTime() {
        return lastUpdateDateTime;
    }

    public void setLastUpdateDateTime(String lastUpdateDateTime) {
        this.lastUpdateDateTime = lastUpdateDateTime;
    }

    public boolean hasInstruction() {
        // False for both a null and an empty instruction file id.
        return StringUtils.isNotEmpty(instructionFileId);
    }

    /**
     * A null value reads as false.
     */
    public boolean isTrained() {
        return trained != null && trained;
    }

    @Override
    public void setTrained(Boolean trained) {
        this.trained = trained;
    }

    @Override
    public boolean hasParent() {
        return true;
    }

    /**
     * Delegates to getIndoorLocationId, so it is null for a level not yet tied to a location.
     */
    @Override
    public Long getParentId() {
        return getIndoorLocationId();
    }

    /**
     * Calibrated means only that metadata is present; the calibration points array plays no part.
     */
    public boolean isCalibrated() {
        return gpsCalibrationMetadata != null;
    }

    public Boolean isTraining() {
        return training != null && training;
    }

    public void setTraining(Boolean training) {
        this.training = training;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a plain level, unlike the
        // instanceof check in IndoorLocation.
        if (o == null || getClass() != o.getClass()) return false;

        IndoorLocationLevel that = (IndoorLocationLevel) o;

        // Equality and hash use only id, so two levels with null ids are equal and both hash to 0.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Builds a new level from the raw fields, so null trained or floor values stay null rather
     * than becoming false or 0. The metadata object is shared with the original, not copied.
     * calibrationPoints is not carried over, so the copy's array is null.
     */
    @Override
    public IndoorLocationLevel clone() {
        IndoorLocationLevel r = new IndoorLocationLevel();
        r.setId(this.id);
        r.setName(this.name);
        r.setTrained(this.trained);
        r.setFloor(this.floor);
        r.setFileInfoId(this.fileInfoId);
        r.setIndoorLocationId(this.indoorLocationId);
        r.setServerId(this.serverId);
        r.setHeight(this.height);
        r.setWidth(this.width);
        r.setInstructionFileId(this.instructionFileId);
        r.setLastUpdateDateTime(this.lastUpdateDateTime);
        r.setTraining(this.training);
        r.gpsCalibrationMetadata = this.gpsCalibrationMetadata;
        return r;
    }
}
