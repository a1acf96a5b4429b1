/*
 * Holds one geometry and its free-form properties object, which FeatureCollection turns into a
 * single Feature. The shorter constructors leave properties, or both fields, null.
 */
package norvivex.plugins.maptooljs.bean.geojson;

import com.google.gson.annotations.SerializedName;

public class FeatureCollectionItem {
    @SerializedName("geometry")
    public GeoJSONGeometry geometry;
    @SerializedName("properties")
    public Object properties;

    public FeatureCollectionItem(){
        super();
    }

    public FeatureCollectionItem(GeoJSONGeometry geometry){
        super();
        this.geometry = geometry;
    }

    public FeatureCollectionItem(GeoJSONGeometry geometry, Object properties){
        super();
        this.geometry = geometry;
        this.properties = properties;
    }
}
