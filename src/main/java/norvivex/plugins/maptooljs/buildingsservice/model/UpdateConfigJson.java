/*
 * Gson model of an update payload made of four optional lists: buildings to update, floor plans to
 * update, building ids to delete and floor plan ids to delete. Two JSON keys differ from their
 * field names; floorPlansUpdate fills floorsUpdate and floorPlansDelete fills floorPlansDeleting.
 * The fields have getters only, and the need methods let a caller skip a step whose list is absent
 * or empty.
 */
package norvivex.plugins.maptooljs.buildingsservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import norvivex.plugins.maptooljs.buildingsservice.model.buildingJSON.BuildingJSON;
import norvivex.plugins.maptooljs.buildingsservice.model.buildingJSON.FloorPlansJSON;

public class UpdateConfigJson {
    /**
     * Each field carries Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation still
     * reads and writes it.
     */
    @Expose
    @SerializedName("buildingsUpdate")
    ArrayList<BuildingJSON> buildingsUpdate;
    @Expose
    @SerializedName("floorPlansUpdate")
    ArrayList<FloorPlansJSON> floorsUpdate;
    @Expose
    @SerializedName("buildingsDelete")
    ArrayList<Integer> buildingsDeleting;
    @Expose
    @SerializedName("floorPlansDelete")
    ArrayList<String> floorPlansDeleting;

    public ArrayList<BuildingJSON> getBuildingsUpdate() {
        return buildingsUpdate;
    }

    public ArrayList<FloorPlansJSON> getFloorsUpdate() {
        return floorsUpdate;
    }

    public ArrayList<Integer> getBuildingsDeleting() {
        return buildingsDeleting;
    }

    public ArrayList<String> getFloorPlansDeleting() {
        return floorPlansDeleting;
    }

    /**
     * Returns false both when the key was missing, leaving null, and when it held an empty array.
     * For example, "buildingsDelete": [] gives false and [3] gives true.
     */
    public boolean needDeletingBuildings(){
        return buildingsDeleting != null && buildingsDeleting.size() > 0;
    }

    public boolean needDeletingFloorPlans(){
        return floorPlansDeleting != null && floorPlansDeleting.size() > 0;
    }

    public boolean needUpdateFloorPlans(){
        return floorsUpdate != null && floorsUpdate.size() > 0;
    }

    public boolean needUpdateBuildings(){
        return buildingsUpdate != null && buildingsUpdate.size() > 0;
    }
}
