/*
 * Holds one level of an indoor location in the shape Gson reads and writes, with snake_case JSON
 * keys set by the annotations. The copying constructor fills it from an IndoorLocationLevel and
 * turns that level's GPS calibration metadata into a JSON string, which isCalibrated then tests
 * for null. A null floor reads back as 0 and a null trained as false. Equality and hashing rest on
 * id alone. To meet the LocalMap contract, the class reports its indoor location as its parent.
 */
package norvivex.plugins_common.local_map.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.time.LocalDateTime;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

public class IndoorLocationLevelRequest implements LocalMap {
    /**
     * One Gson is shared by all instances and used only by the copying constructor; the registered
     * adapter writes any LocalDateTime values found inside the metadata object.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();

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

    /**
     * Kept as the raw string from the updated_at key; nothing here parses it.
     */
    @SerializedName("updated_at")
    private String lastUpdateDateTime;

    /**
     * With no annotation, Gson uses the field name itself, trained, as the JSON key; the same
     * holds for calibrationPoints.
     */
    private Boolean trained;

    /**
     * Holds JSON that is already serialised, so a Gson round trip carries it as a string value,
     * not as a nested object; any non-null value marks the level as calibrated.
     */
    @SerializedName("gps_calibration_metadata")
    private String gpsCalibrationMetadata;

    private CalibrationPoint[] calibrationPoints;

    public IndoorLocationLevelRequest() {
    }

    /**
     * The argument must not be null. The calibration points array is shared, not copied, so
     * changes to its elements show in both objects.
     */
    public IndoorLocationLevelRequest(IndoorLocationLevel indoorLocationLevel) {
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
        this.trained = indoorLocationLevel.isTrained();
        this.calibrationPoints = indoorLocationLevel.getCalibrationPoints();
        // The metadata object is turned into JSON here; a null metadata stays null.
        this.gpsCalibrationMetadata = indoorLocationLevel.getGpsCalibrationMetadata() == null ? null : gson.toJson(indoorLocationLevel.getGpsCalibrationMetadata());
    }

    public String getGpsCalibrationMetadata() {
        return gpsCalibrationMetadata;
    }

    public void setGpsCalibrationMetadata(String gpsCalibrationMetadata) {
        this.gpsCalibrationMetadata = gpsCalibrationMetadata;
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
        // A missing floor reads as 0, so callers can't tell floor 0 from unset; the field itself
        // stays null, and clone copies the null.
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
        // True for any non-null, non-empty id; an id of spaces alone still counts as present.
        return StringUtils.isNotEmpty(instructionFileId);
    }

    public boolean isTrained() {
        // Null reads as false; unboxing happens only after the null check.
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

    @Override
    public Long getParentId() {
        return getIndoorLocationId();
    }

    public boolean isCalibrated() {
        // Only presence is checked, so an empty metadata string still counts as calibrated.
        return gpsCalibrationMetadata != null;
    }

    public CalibrationPoint[] getCalibrationPoints() {
        return calibrationPoints;
    }

    public void setCalibrationPoints(CalibrationPoint[] calibrationPoints) {
        this.calibrationPoints = calibrationPoints;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        IndoorLocationLevelRequest that = (IndoorLocationLevelRequest) o;
        // Only id is compared, so two levels with null ids are equal and both hash to 0; for
        // example, two unsaved levels put into a HashSet collapse to one.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public IndoorLocationLevelRequest clone() {
        // Builds a new instance from the raw fields, not the getters, so a null floor or trained
        // stays null in the copy.
        IndoorLocationLevelRequest r = new IndoorLocationLevelRequest();

        r.setId(id);
        r.setName(name);
        r.setTrained(trained);
        r.setFloor(floor);
        r.setFileInfoId(fileInfoId);
        r.setIndoorLocationId(indoorLocationId);
        r.setServerId(serverId);
        r.setHeight(height);
        r.setWidth(width);
        r.setInstructionFileId(instructionFileId);
        r.setLastUpdateDateTime(lastUpdateDateTime);
        r.gpsCalibrationMetadata = gpsCalibrationMetadata;

        return r;
    }

}
