/*
 * GeoJSON MultiPoint geometry: a list of unconnected positions. The array is stored as given,
 * without copying.
 */
package norvivex.plugins.maptooljs.bean.geojson;

import com.google.gson.annotations.SerializedName;

public class GeoJSONMultiPoint extends GeoJSONGeometry {
    @SerializedName("coordinates")
    public double[][] coordinates;

    public GeoJSONMultiPoint(double[][] coordinates) {
        super();
        this.type = GeoJSONType.MultiPoint.getType();
        this.coordinates = coordinates;
    }
}
