/*
 * Gson model of one floor plan: id, floor number, name, file id and coordinates, plus fields used
 * only on one side. With a Gson built with excludeFieldsWithoutExposeAnnotation, the first five
 * fields are read and written. imageBase64, reset and buildingId are read from JSON but never
 * written out. downloadState is neither read nor written, so it holds only what code sets.
 * assignFromFloorPlans fills the shared fields from a FloorPlanEntity.
 */
package norvivex.plugins.maptooljs.buildingsservice.model.buildingJSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import norvivex.plugins.maptooljs.buildingsservice.model.entity.FloorPlanEntity;

public class FloorPlansJSON implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("floor")
    private int floor;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("file_id")
    private String fileId;
    @Expose
    @SerializedName("coordinates")
    private List<ArrayList<Double>> coordinates;
    /**
     * Both Expose flags are false, so under Expose filtering this value never appears in JSON and
     * exists only in memory.
     */
    @Expose(serialize = false, deserialize = false)
    @SerializedName("downloadState")
    private String downloadState;
    @Expose(serialize = false, deserialize = true)
    @SerializedName("imageBase64")
    private String imageBase64;
    /**
     * A Boolean rather than a boolean, so a payload without "reset" leaves it null instead of
     * false.
     */
    @Expose(serialize = false, deserialize = true)
    @SerializedName("reset")
    private Boolean reset;
    @Expose(serialize = false, deserialize = true)
    @SerializedName("buildingId")
    private Integer buildingId;


    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the same imageBase64 field as getImageBase64.
     */
    public String getFilePath() {
        return imageBase64;
    }

    /**
     * Writes the same imageBase64 field as setImageBase64, so a value stored here replaces the
     * image text.
     */
    public void setFilePath(String filePath) {
        this.imageBase64 = filePath;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public Boolean getReset() {
        return reset;
    }

    public void setReset(Boolean reset) {
        this.reset = reset;
    }

    public Integer getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Integer buildingId) {
        this.buildingId = buildingId;
    }

    /**
     * Copies id, floor, name, fileId, coordinates and buildingId from the entity. downloadState,
     * imageBase64 and reset are left untouched, so values set earlier on this object survive the
     * copy.
     */
    public void assignFromFloorPlans(FloorPlanEntity floorPlan) {
        id = floorPlan.getFloorPlanId();
        floor = floorPlan.getFloor();
        name = floorPlan.getName();
        fileId = floorPlan.getFileId();
        coordinates = floorPlan.getCoordinates();
        buildingId=floorPlan.getBuildingId();
    }
}
