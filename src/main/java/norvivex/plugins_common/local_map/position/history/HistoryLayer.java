/*
 * Draws a trail of past positions as dots on a canvas, optionally joined by red lines, and shows a
 * tooltip with a position's time when the mouse hovers over its dot. reset must run before add,
 * because add draws with the canvas, graphics context and tooltip that reset creates. Positions
 * are kept in a list for hover hit tests, and the last drawn point carries over between add calls
 * so that lines connect consecutive batches. update only changes the line flag, so it affects
 * points drawn afterwards and never redraws the canvas.
 */
package norvivex.plugins_common.local_map.position.history;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins_common.local_map.position.LocalMapPosition;

public class HistoryLayer extends Region {

    private Canvas canvas;
    private GraphicsContext gc;
    private Tooltip tooltip;
    /**
     * Every position added since the last reset, searched on each mouse move; cleared by reset
     * along with the canvas.
     */
    private final List<LocalMapPosition> localMapPositions = new ArrayList<>();
    /**
     * Start of the next line segment; null after reset, so the first point drawn gets no line.
     */
    private LocalMapPosition previousLocalMapPosition;
    private boolean showLines;
    /**
     * Point the tooltip is currently showing; null whenever the tooltip is hidden.
     */
    private LocalMapPosition currentTargetPosition;

    public void add(List<LocalMapPosition> localMapPositions) {
        this.localMapPositions.addAll(localMapPositions);
        // Drawn in list order, so each line joins one position to the next one in the list.
        localMapPositions.forEach(this::drawPoint);

        // add tooltips
        canvas.setOnMouseMoved((MouseEvent event) -> {
            // Hit test covers every stored position, including earlier batches.
            LocalMapPosition localMapPosition = getIndoorPositionByCoordinates(event.getX(), event.getY());
            if (localMapPosition != null) {
                // do not flick tooltip when moving mouse inside targeted point
                if (currentTargetPosition == null || !currentTargetPosition.equals(localMapPosition)) {
                    currentTargetPosition = localMapPosition;
                    tooltip.setText(TimeUtils.getFormattedDateTimeWithoutZone(localMapPosition.getDateTime()));
                    // show tooltip at mouse position
                    tooltip.show(canvas, event.getScreenX() + 15, event.getScreenY() + 15);
                }
            } else {
                tooltipHide();
            }
        });
        canvas.setOnMouseExited(event -> {
            if (tooltip != null) {
                tooltipHide();
            }
        });
    }

    private void tooltipHide() {
        currentTargetPosition = null;
        tooltip.hide();
    }

    /**
     * The line is stroked before the dots so each dot covers the segment ends. For a point at
     * (100,50), a black disc of diameter 8 is filled at (96,46), then an orange disc of diameter 6
     * at (97,47), leaving a 1-pixel black rim.
     */
    private void drawPoint(LocalMapPosition localMapPosition) {
        if (showLines && previousLocalMapPosition != null) {
            gc.setLineWidth(2);
            gc.strokeLine(previousLocalMapPosition.getX(), previousLocalMapPosition.getY(),
                    localMapPosition.getX(), localMapPosition.getY());
        }

        gc.setFill(Color.BLACK);
        gc.fillOval(localMapPosition.getX() - 4, localMapPosition.getY() - 4, 8, 8);

        gc.setFill(Color.ORANGE);
        gc.fillOval(localMapPosition.getX() - 3, localMapPosition.getY() - 3, 6, 6);

        previousLocalMapPosition = localMapPosition;
    }

    /**
     * A new canvas replaces the old one, which discards everything drawn before; the tooltip is
     * hidden first so that a popup tied to the old canvas does not stay open. Mouse handlers are
     * attached to the new canvas by the next add.
     */
    public void reset(double locationWidth, double locationHeight, double scale, boolean showLines) {
        if (tooltip != null) {
            tooltipHide();
        }
        canvas = new Canvas(locationWidth, locationHeight);
        gc = canvas.getGraphicsContext2D();
        gc.setStroke(Color.RED);
        tooltip = new Tooltip();
        previousLocalMapPosition = null;
        getChildren().clear();
        getChildren().add(canvas);
        localMapPositions.clear();
        this.showLines = showLines;
    }

    public void update(boolean showLines) {
        this.showLines = showLines;
    }

    /**
     * Radius 4 matches the black outer disc. findAny means any one of several overlapping dots may
     * be returned.
     */
    private LocalMapPosition getIndoorPositionByCoordinates(double x, double y) {
        return localMapPositions.stream()
                .filter(position -> isInCircle(position.getX(), position.getY(), 4, x, y))
                .findAny()
                .orElse(null);
    }

    /**
     * Compares squared distances. For a circle at (10,10) with radius 4, the point (13,12) gives 9
     * + 4 = 13 <= 16, so it is inside.
     */
    private boolean isInCircle(double circleX, double circleY, int circleR, double x, double y) {
        return (Math.pow(circleX - x, 2) + Math.pow(circleY - y, 2)) <= Math.pow(circleR, 2);
    }

}
