/*
 * GeoJSON Polygon geometry: a list of rings, each a list of positions. The getter returns the
 * stored array itself, so changes made through it alter this object.
 */
package norvivex.plugins.maptooljs.bean.geojson;

import com.google.gson.annotations.SerializedName;

public class GeoJSONPolygon extends GeoJSONGeometry {
    @SerializedName("coordinates")
    public double[][][] coordinates;

    public GeoJSONPolygon(double[][][] coordinates) {
        super();
        this.type = GeoJSONType.Polygon.getType();
        this.coordinates = coordinates;
    }

    public double[][][] getCoordinates() {
        return coordinates;
    }
}
