package norvivex.plugins.maptooljs.buildingsservice.model.buildingJSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Describes one building and its floor plans.
 */
public class BuildingJSON implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer buildingId;
    @Expose
    @SerializedName("name")
    private String buildingName;
    @Expose
    @SerializedName("floorPlans")
    private List<FloorPlansJSON> floorPlans;

    public Integer getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Integer buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public List<FloorPlansJSON> getFloorPlans() {
        return floorPlans;
    }

    public void setFloorPlans(List<FloorPlansJSON> floorPlans) {
        this.floorPlans = floorPlans;
    }
}
