/*
 * Keeps a stage's window inside the rectangle that encloses all screens by listening to its
 * position and size. After setTargetStage, start registers this object on the stage's x, y, width
 * and height properties, and each change moves the stage back whenever an edge is past that
 * rectangle. The rectangle is computed once, when the listener is constructed, so screens added or
 * moved later are not taken into account.
 */
package norvivex.dc.view;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class BoundsKeepingListener implements ChangeListener<Number> {

    /**
     * Union of every screen's full bounds; with screens at 0..1920 and 1920..3840 on the x axis
     * this is minX 0, width 3840. It can include areas no screen covers, such as the corner below
     * a shorter monitor.
     */
    private final Bounds allScreenBounds = computeAllScreenBounds();

    private Stage targetStage;

    /**
     * setTargetStage must be called first, or targetStage is null here and in stop.
     */
    public void start() {
        targetStage.xProperty().addListener(this);
        targetStage.yProperty().addListener(this);
        targetStage.widthProperty().addListener(this);
        targetStage.heightProperty().addListener(this);
    }

    public void stop() {
        targetStage.xProperty().removeListener(this);
        targetStage.yProperty().removeListener(this);
        targetStage.widthProperty().removeListener(this);
        targetStage.heightProperty().removeListener(this);
    }

    @Override
    public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
        double x = targetStage.getX();
        double y = targetStage.getY();
        double width = targetStage.getWidth();
        double height = targetStage.getHeight();

        // The right edge is checked first; if the stage is wider than the whole rectangle, x is
        // set to maxX minus width even though that lies left of minX.
        if (x + width > allScreenBounds.getMaxX()) {
            targetStage.setX(allScreenBounds.getMaxX() - width);
        } else if (x < allScreenBounds.getMinX()) {
            targetStage.setX(allScreenBounds.getMinX());
        }

        if (y + height > allScreenBounds.getMaxY()) {
            targetStage.setY(allScreenBounds.getMaxY() - height);
        } else if (y < allScreenBounds.getMinY()) {
            targetStage.setY(allScreenBounds.getMinY());
        }
    }

    public void setTargetStage(Stage targetStage) {
        this.targetStage = targetStage;
    }

    private final Bounds computeAllScreenBounds() {
        double minX = Double.POSITIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY;
        double maxY = Double.NEGATIVE_INFINITY;

        // If there are no screens, the four limits keep their infinite starting values.
        for (Screen screen : Screen.getScreens()) {
            Rectangle2D screenBounds = screen.getBounds();

            if (screenBounds.getMinX() < minX) {
                minX = screenBounds.getMinX();
            }
            if (screenBounds.getMinY() < minY) {
                minY = screenBounds.getMinY();
            }
            if (screenBounds.getMaxX() > maxX) {
                maxX = screenBounds.getMaxX();
            }
            if (screenBounds.getMaxY() > maxY) {
                maxY = screenBounds.getMaxY();
            }
        }

        return new BoundingBox(minX, minY, maxX - minX, maxY - minY);
    }
}
