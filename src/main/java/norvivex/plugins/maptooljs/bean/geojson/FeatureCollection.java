/*
 * Builds a GeoJSON FeatureCollection. Each item's geometry and properties are wrapped, in argument
 * order, into a Feature-typed GeoJSONBean, and the results are stored as an array for Gson.
 */
package norvivex.plugins.maptooljs.bean.geojson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeatureCollection {
    @SerializedName("type")
    public String type;
    @SerializedName("features")
    public GeoJSONBean[] features;

    public FeatureCollection(FeatureCollectionItem... itemList){
        super();
        type = "FeatureCollection";
        List<GeoJSONBean> list = new ArrayList<GeoJSONBean>();
        for (FeatureCollectionItem item : itemList) {
            GeoJSONBean geo = new GeoJSONBean(GeoJSONType.Feature, item.properties, item.geometry);
            list.add(geo);
        }
        // With no items the features array is empty, not null.
        features = list.toArray(new GeoJSONBean[list.size()]);
    }
}
