package norvivex.plugins.maptooljs.bean.geojson;

/**
 * GeoJSON object types; the constant names are the GeoJSON "type" values, as Gson writes them.
 */
public enum GeoJSONType {
    Feature,
    Point,
    MultiPoint,
    LineString,
    Polygon;

    public String getType() {
        return name();
    }
}
