/*
 * Shared style fields. They use boxed types, so unset values stay null, and Gson leaves nulls out
 * by default.
 */
package norvivex.plugins.maptooljs.bean.geojson;

public abstract class GeoJSONStyle {
    public Integer weight;
    public Double opacity;
    public String color;
}
