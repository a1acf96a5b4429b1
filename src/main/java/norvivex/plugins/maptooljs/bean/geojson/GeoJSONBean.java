package norvivex.plugins.maptooljs.bean.geojson;

import com.google.gson.annotations.SerializedName;

/**
 * One GeoJSON object of a FeatureCollection: its type, free properties and geometry.
 */
public class GeoJSONBean {
    @SerializedName("type")
    public String type;
    @SerializedName("properties")
    public Object properties;
    @SerializedName("geometry")
    public GeoJSONGeometry geometry;

    public GeoJSONBean(GeoJSONType type, Object properties, GeoJSONGeometry geometry) {
        super();
        this.type = type.getType();
        this.properties = properties;
        this.geometry = geometry;
    }

    /**
     * Style of a drawn line.
     */
    public static class GeoJSONLineStyle extends GeoJSONStyle {
    }
}
