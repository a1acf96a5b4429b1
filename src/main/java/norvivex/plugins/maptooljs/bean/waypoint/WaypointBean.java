/*
 * Gson-mapped waypoint set: one WPBLine, an array of WPBPoint markers, the index of the active
 * point and a nullable id; toString picks a display name from the line.
 */
package norvivex.plugins.maptooljs.bean.waypoint;

import com.google.gson.annotations.SerializedName;

public class WaypointBean {

    @SerializedName(value = "id")
    private Integer id;

    @SerializedName(value = "line")
    private WPBLine line;

    @SerializedName(value = "points")
    private WPBPoint[] points;

    /**
     * Primitive, so it defaults to 0 when the JSON omits it.
     */
    @SerializedName(value = "activePointIndex")
    private int activePointIndex;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public WPBLine getLine() {
        return line;
    }

    public void setLine(WPBLine line) {
        this.line = line;
    }

    public WPBPoint[] getPoints() {
        return points;
    }

    public void setPoints(WPBPoint[] waypoints) {
        this.points = waypoints;
    }

    public int getActivePointIndex() {
        return activePointIndex;
    }

    public void setActivePointIndex(int activePointIndex) {
        this.activePointIndex = activePointIndex;
    }

    @Override
    public String toString() {
        // Needs a non-null line. A non-null name wins even when blank, where "  " yields "No
        // name"; otherwise the style class name is used. Only then does the fallback read
        // points.length, so points must be non-null in that branch.
        if (getLine().getName() != null) {
            return getLine().getName().trim().length() > 0 ? getLine().getName() : "No name";
        } else if (getLine().getStyle() != null && getLine().getStyle().getClassName() != null) {
            return getLine().getStyle().getClassName();
        } else {
            return "Bad waypoint name with " + this.points.length + " points.";
        }
    }

}
