/*
 * Holds a radius, a center point and a GeoJSON polygon, exposed only through getters, with no
 * setters or constructor arguments.
 */
package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import norvivex.plugins.maptooljs.bean.geojson.GeoJSONPolygon;
import norvivex.plugins.maptooljs.bean.leaflet.LatLng;

public class CirclePolygon {
    private double radius;
    private LatLng center;
    private GeoJSONPolygon polygon;

    public double getRadius() {
        return radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public GeoJSONPolygon getPolygon() {
        return polygon;
    }
}
