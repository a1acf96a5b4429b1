/*
 * Converts a JavaFX color into a serializable line style: weight 2, the color's opacity, and its
 * RGB as a hex string.
 */
package norvivex.plugins.maptooljs.bean.history;

import javafx.scene.paint.Color;

import norvivex.plugins.maptooljs.bean.geojson.GeoJSONBean;

public class LineModel {
    public GeoJSONBean.GeoJSONLineStyle style;

    public LineModel(Color color){
        super();
        if (style == null) {
            style = new GeoJSONBean.GeoJSONLineStyle();
        }
        style.weight = 2;
        style.opacity = color.getOpacity();
        // Each 0.0–1.0 channel is scaled by 255 and truncated. For example, red 0.5 gives
        // (int)127.5 = 127, written as 7F.
        style.color = String.format("#%02X%02X%02X",
                (int)(color.getRed() * 255),
                (int)(color.getGreen() * 255),
                (int)(color.getBlue() * 255));
    }
}
