package norvivex.plugins.maptooljs.repository.restful.waypoints;

import com.google.gson.annotations.SerializedName;

/**
 * A waypoint as the server stores it: its line and its points are kept as JSON text.
 */
public class ServerWaypoint {
    @SerializedName("id")
    private Integer id;
    @SerializedName("line")
    private String line;
    @SerializedName("points")
    private String points;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
