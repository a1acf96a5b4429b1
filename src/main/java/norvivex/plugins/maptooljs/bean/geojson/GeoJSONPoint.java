/*
 * GeoJSON Point geometry holding one position; with no SerializedName, Gson uses the field name as
 * the key.
 */
package norvivex.plugins.maptooljs.bean.geojson;

public class GeoJSONPoint extends GeoJSONGeometry {
    public double[] coordinates;

    public GeoJSONPoint(double[] coordinates) {
        super();
        this.type = GeoJSONType.Point.getType();
        this.coordinates = coordinates;
    }
}
