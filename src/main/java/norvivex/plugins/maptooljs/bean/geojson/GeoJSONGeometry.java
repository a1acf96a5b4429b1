/*
 * Base for geometries; each subclass sets type in its constructor.
 */
package norvivex.plugins.maptooljs.bean.geojson;

public class GeoJSONGeometry {
    public String type;
}
