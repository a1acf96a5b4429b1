/*
 * Gson-mapped polyline record with a name, an ordered LatLng vertex array and a Path style; style
 * has no setter, so it only arrives through deserialization.
 */
package norvivex.plugins.maptooljs.bean.waypoint;

import com.google.gson.annotations.SerializedName;

import norvivex.plugins.maptooljs.bean.leaflet.LatLng;
import norvivex.plugins.maptooljs.bean.leaflet.Path;

public class WPBLine {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "latlngs")
    private LatLng[] latlngs;

    @SerializedName(value = "style")
    private Path style;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the array itself, so edits to its elements change this line.
     */
    public LatLng[] getLatlngs() {
        return latlngs;
    }

    public void setLatlngs(LatLng[] latlngs) {
        this.latlngs = latlngs;
    }

    public Path getStyle() {
        return style;
    }

}
