/*
 * Gson-mapped waypoint marker holding a number, name, position, label, detail and fill text, a div
 * icon, a Path style, and a circle with its own radius and Path style. Setters cover most fields.
 * The number and position come only from JSON, and the style is written through setPointColor.
 * toString joins the number, label and detail.
 */
package norvivex.plugins.maptooljs.bean.waypoint;

import com.google.gson.annotations.SerializedName;

import norvivex.plugins.maptooljs.bean.leaflet.LDivIcon;
import norvivex.plugins.maptooljs.bean.leaflet.LatLng;
import norvivex.plugins.maptooljs.bean.leaflet.Path;

public class WPBPoint {

    /**
     * No setter exists, so this stays 0 unless the JSON supplies pointNum.
     */
    @SerializedName(value = "pointNum")
    private long pointNum;

    @SerializedName(value = "pointName")
    private String pointName;

    @SerializedName(value = "pointLatLng")
    private LatLng pointLatLng;

    @SerializedName(value = "pointLabel")
    private String pointLabel;

    @SerializedName(value = "pointDetail")
    private String pointDetail;

    @SerializedName(value = "pointFill")
    private String pointFill;

    @SerializedName(value = "pointIcon")
    private LDivIcon pointIcon;

    @SerializedName(value = "pointStyle")
    private Path pointStyle;

    /**
     * A primitive float, so an absent pointCircleRadius key reads as 0.0 rather than null.
     */
    @SerializedName(value = "pointCircleRadius")
    private float pointCircleRadius;

    @SerializedName(value = "pointCircleStyle")
    private Path pointCircleStyle;

    public long getPointNum() {
        return pointNum;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public LatLng getPointLatLng() {
        return pointLatLng;
    }

    public String getPointLabel() {
        return pointLabel;
    }

    /**
     * Writes the label field, whatever the parameter is called.
     */
    public void setPointLabel(String pointNum) {
        this.pointLabel = pointNum;
    }

    public String getPointDetail() {
        return pointDetail;
    }

    public void setPointDetail(String pointDetail) {
        this.pointDetail = pointDetail;
    }

    public String getPointFill() {
        return pointFill;
    }

    public void setPointFill(String pointFill) {
        this.pointFill = pointFill;
    }

    public LDivIcon getPointIcon() {
        return pointIcon;
    }

    public void setPointIcon(LDivIcon pointIcon) {
        this.pointIcon = pointIcon;
    }

    /**
     * The only way to set pointStyle in code; it replaces the whole Path object rather than a
     * single colour value.
     */
    public void setPointColor(Path pointColor) {
        this.pointStyle = pointColor;
    }

    public Path getPointStyle() {
        return pointStyle;
    }

    public float getPointCircleRadius() {
        return pointCircleRadius;
    }

    public void setPointCircleRadius(float pointCircleRadius) {
        this.pointCircleRadius = pointCircleRadius;
    }

    public Path getPointCircleStyle() {
        return pointCircleStyle;
    }

    public void setPointCircleStyle(Path pointCircleStyle) {
        this.pointCircleStyle = pointCircleStyle;
    }

    @Override
    public String toString() {
        // Joins with vertical bars, e.g. number 3, label "A" and detail "gate" give "3|A|gate";
        // String.concat throws NullPointerException if the label or detail is null.
        return String.valueOf(getPointNum()).concat("|").concat(getPointLabel()).concat("|").concat(getPointDetail());
    }
}
