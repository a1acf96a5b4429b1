/*
 * Serializable holder for a local configuration: a config file id, building entities keyed by
 * Integer, and floor plan entities keyed by String. Both maps are ConcurrentHashMap, so several
 * threads can read and update them without external locking. These maps reject null keys and null
 * values. Every field stays null until its setter is called.
 */
package norvivex.plugins.maptooljs.buildingsservice.model.entity;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public class LocalConfigEntity implements Serializable {

    private String configFileId;

    private ConcurrentHashMap<Integer, BuildingEntity> buildingList;

    private ConcurrentHashMap<String, FloorPlanEntity> floorPlanList;

    public ConcurrentHashMap<Integer, BuildingEntity> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(ConcurrentHashMap<Integer, BuildingEntity> buildingList) {
        this.buildingList = buildingList;
    }

    public ConcurrentHashMap<String, FloorPlanEntity> getFloorPlanList() {
        return floorPlanList;
    }

    public void setFloorPlanList(ConcurrentHashMap<String, FloorPlanEntity> floorPlanList) {
        this.floorPlanList = floorPlanList;
    }

    public String getConfigFileId() {
        return configFileId;
    }

    public void setConfigFileId(String configFileId) {
        this.configFileId = configFileId;
    }

}
