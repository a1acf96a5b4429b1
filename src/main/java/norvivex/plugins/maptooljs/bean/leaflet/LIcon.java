package norvivex.plugins.maptooljs.bean.leaflet;

/**
 * Leaflet icon options (L.Icon) of a marker: the image and its [x, y] pixel size and anchor.
 */
public class LIcon {
    public String iconUrl;
    public double[] iconSize;
    public double[] iconAnchor;
}
