/*
 * Builds a JavaFX SVGPath node from an SVG path string, filled black and scaled equally on both
 * axes, for use as a button graphic.
 */
package norvivex.modules.player_video.tools;

import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

public class Utils {

    public static SVGPath createSVGPath(String iconSVGPath, float scale) {
        SVGPath svgPath = new SVGPath();
        svgPath.setContent(iconSVGPath);
        svgPath.setFill(Color.web("#000000"));
        svgPath.setScaleX(scale);
        svgPath.setScaleY(scale);
        return svgPath;
    }
}
