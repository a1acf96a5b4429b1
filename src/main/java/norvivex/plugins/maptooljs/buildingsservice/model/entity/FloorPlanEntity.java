/*
 * Holds one floor plan of a building as a serializable record: its ids, floor number, name, file
 * id, outline coordinates, download state, image bytes and calibration metadata. The constructor
 * and assignFromFloorPlansJSON copy the values that come from a FloorPlansJSON. The building id,
 * download state, image and calibration are set separately. Equality and the hash code use the
 * same seven fields and leave out the image bytes and calibration metadata, so two entities that
 * differ only in those compare equal.
 */
package norvivex.plugins.maptooljs.buildingsservice.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import norvivex.plugins.maptooljs.buildingsservice.model.buildingJSON.FloorPlansJSON;
import norvivex.plugins_common.local_map.calibration.model.GpsCalibrationMetaDataFixedB;

public class FloorPlanEntity implements Serializable {

    private Integer buildingId;

    private String floorPlanId;

    private Integer floor;

    private String name;

    private String fileId;

    /**
     * A list of numeric lists. Equality compares it element by element through List.equals, so
     * order and every value count.
     */
    private List<ArrayList<Double>> coordinates;

    /**
     * Free-form state string that takes part in equals and hashCode, so changing it changes the
     * entity's hash.
     */
    private String downloadState;

    /**
     * Not part of equals or hashCode. Replacing the image does not change how the entity compares
     * or hashes.
     */
    private byte[] imageBytes;

    private GpsCalibrationMetaDataFixedB calibrationMetadata;

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public List<ArrayList<Double>> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<ArrayList<Double>> coordinates) {
        this.coordinates = coordinates;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public String getFloorPlanId() {
        return floorPlanId;
    }

    public void setFloorPlanId(String floorPlanId) {
        this.floorPlanId = floorPlanId;
    }

    public GpsCalibrationMetaDataFixedB getCalibrationMetadata() {
        return calibrationMetadata;
    }

    public void setCalibrationMetadata(GpsCalibrationMetaDataFixedB calibrationMetadata) {
        this.calibrationMetadata = calibrationMetadata;
    }

    public Integer getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Integer buildingId) {
        this.buildingId = buildingId;
    }

    /**
     * Overwrites only the five JSON-backed fields and leaves buildingId, downloadState, imageBytes
     * and calibrationMetadata as they were. The argument must not be null. The coordinates
     * reference is stored directly.
     */
    public void assignFromFloorPlansJSON(FloorPlansJSON floorPlansJSON) {
        this.floorPlanId = floorPlansJSON.getId();
        this.floor = floorPlansJSON.getFloor();
        this.name = floorPlansJSON.getName();
        this.fileId = floorPlansJSON.getFileId();
        this.coordinates = floorPlansJSON.getCoordinates();
    }

    /**
     * The only constructor, so every instance starts from a FloorPlansJSON. downloadState,
     * imageBytes and calibrationMetadata begin as null.
     */
    public FloorPlanEntity(FloorPlansJSON floorPlanJSON, Integer buildingId){
        this.floorPlanId = floorPlanJSON.getId();
        this.floor = floorPlanJSON.getFloor();
        this.name = floorPlanJSON.getName();
        this.fileId = floorPlanJSON.getFileId();
        this.coordinates = floorPlanJSON.getCoordinates();
        this.buildingId = buildingId;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null, so an entity with all seven fields null hashes to 0.
        int result = Objects.hashCode(buildingId);
        result = 31 * result + Objects.hashCode(floorPlanId);
        result = 31 * result + Objects.hashCode(floor);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(fileId);
        result = 31 * result + Objects.hashCode(downloadState);
        result = 31 * result + Objects.hashCode(coordinates);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain FloorPlanEntity.
        if (o == null || getClass() != o.getClass()) return false;
        FloorPlanEntity other = (FloorPlanEntity) o;
        if (!Objects.equals(buildingId, other.buildingId)) return false;
        if (!Objects.equals(floor, other.floor)) return false;
        if (!Objects.equals(name, other.name)) return false;
        if (!Objects.equals(fileId, other.fileId)) return false;
        if (!Objects.equals(floorPlanId, other.floorPlanId)) return false;
        if (!Objects.equals(downloadState, other.downloadState)) return false;
        return Objects.equals(coordinates, other.coordinates);
    }
}
