/*
 * GeoJSON LineString geometry: an ordered list of positions, each a two-element array that
 * UserHistory fills as longitude, latitude.
 */
package norvivex.plugins.maptooljs.bean.geojson;

import com.google.gson.annotations.SerializedName;

public class GeoJSONLineString extends GeoJSONGeometry {
    @SerializedName("coordinates")
    public double[][] coordinates;

    public GeoJSONLineString(double[][] coordinates) {
        super();
        this.type = GeoJSONType.LineString.getType();
        this.coordinates = coordinates;
    }
}
