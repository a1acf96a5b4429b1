package norvivex.plugins.maptooljs.bean.leaflet;

import com.google.gson.annotations.SerializedName;

/**
 * Leaflet div icon options (L.DivIcon): an icon drawn from HTML instead of an image.
 */
public class LDivIcon {
    @SerializedName("html")
    private String html;
    @SerializedName("className")
    private String className;
    @SerializedName("iconSize")
    private double[] iconSize;
    @SerializedName("iconAnchor")
    private double[] iconAnchor;
}
