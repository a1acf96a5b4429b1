package norvivex.plugins.maptooljs.buildingsservice.model.entity;

import java.io.Serializable;

import norvivex.plugins.maptooljs.buildingsservice.model.buildingJSON.BuildingJSON;

/**
 * Building record kept in the local configuration; its floor plans are kept apart, keyed by floor
 * plan id.
 */
public class BuildingEntity implements Serializable {

    private Integer buildingId;

    private String buildingName;

    public BuildingEntity(BuildingJSON buildingJSON) {
        this.buildingId = buildingJSON.getBuildingId();
        this.buildingName = buildingJSON.getBuildingName();
    }

    public Integer getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }
}
