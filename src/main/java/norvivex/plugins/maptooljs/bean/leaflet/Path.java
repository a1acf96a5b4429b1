package norvivex.plugins.maptooljs.bean.leaflet;

import com.google.gson.annotations.SerializedName;

/**
 * Leaflet path options (L.Path) of a zone or waypoint: stroke and fill, under Leaflet's option names
 * and with Leaflet's defaults for options the JSON leaves out.
 */
public class Path {
    @SerializedName("stroke")
    private boolean stroke = true;
    @SerializedName("color")
    private String color = "#3388ff";
    @SerializedName("weight")
    private double weight = 3;
    @SerializedName("opacity")
    private double opacity = 1.0;
    @SerializedName("dashArray")
    private String dashArray;
    @SerializedName("fill")
    private boolean fill;
    /**
     * Null fills with the stroke color.
     */
    @SerializedName("fillColor")
    private String fillColor;
    @SerializedName("fillOpacity")
    private double fillOpacity = 0.2;
    /**
     * The map tool keeps the name of a zone or waypoint here.
     */
    @SerializedName("className")
    private String className;

    public boolean getStroke() {
        return stroke;
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getOpacity() {
        return opacity;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    public String getDashArray() {
        return dashArray;
    }

    public void setDashArray(String dashArray) {
        this.dashArray = dashArray;
    }

    public boolean hasFill() {
        return fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public double getFillOpacity() {
        return fillOpacity;
    }

    public void setFillOpacity(double fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    public String getClassName() {
        return className;
    }
}
