/*
 * Draws the pin icon for one calibration point and positions it so the icon's center sits on the
 * point's coordinates. The view is mouse transparent so clicks reach the plan image beneath, which
 * is what lets a click on the map reposition the selected point. Selection swaps between two icon
 * images.
 */
package norvivex.plugins_common.local_map.calibration.view;

import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

public class CalibrationPointMark {

    private static final String NON_SELECTED_ICON = "img/pinCalibration.png";
    private static final String SELECTED_ICON = "img/pinCalibrationSelected.png";
    private final ImageView imageView;
    private final CalibrationPoint point;
    private final VBox view;

    public CalibrationPointMark(CalibrationPoint point) {
        this.point = point;
        imageView = new ImageView(NON_SELECTED_ICON);
        view = new VBox();
        view.getChildren().add(imageView);
        view.setMouseTransparent(true);
        setTo(0, 0);
    }

    public void setTo(double iconX, double iconY) {
        // Offsets by half the icon size: a 20x30 icon gives a center of (10, 15), so setTo(100,
        // 200) places the view at (90, 185).
        getView().setLayoutX(iconX - getCenterX());
        getView().setLayoutY(iconY - getCenterY());
    }

    public CalibrationPoint getPoint() {
        return point;
    }

    public Node getView() {
        return view;
    }

    private double getCenterX() {
        return imageView.getLayoutX() + imageView.getLayoutBounds().getWidth() / 2;
    }

    private double getCenterY() {
        return imageView.getLayoutY() + imageView.getLayoutBounds().getHeight() / 2;
    }

    public void setSelected(boolean isSelected) {
        // A new Image is loaded on each change of selection state.
        imageView.setImage(new Image(isSelected ? SELECTED_ICON : NON_SELECTED_ICON));
    }
}
