/*
 * Gson wrapper for a list of BuildingJSON objects. The alternate name lets the list be read from
 * either a "buildings" or a "buildingsUpdate" key, while writing always uses "buildings".
 */
package norvivex.plugins.maptooljs.buildingsservice.model.buildingJSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BuildingsJSON implements Serializable {
    @Expose
    @SerializedName(value = "buildings", alternate = {"buildingsUpdate"})
    private List<BuildingJSON> buildings;

    public List<BuildingJSON> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<BuildingJSON> buildings) {
        this.buildings = buildings;
    }
}
