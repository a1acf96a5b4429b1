/*
 * Draws waypoints as filled circles with name labels on one Canvas and turns mouse input on it
 * into hover tooltips, dragging and click placement. update always runs its work through
 * Platform.runLater. It builds a new canvas and its handlers on the first call or when the size
 * changes, and otherwise just clears the canvas. The cursor also holds the mode: CROSSHAIR means
 * the next press places the item armed by setSelected, and CLOSED_HAND means a drag started by a
 * press on a waypoint. Drags move the waypoint within the canvas bounds, and the release reports
 * the final point through itemEdit.
 */
package norvivex.plugins.indoor.waypoints.view_layer;

import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

import org.reactfx.util.TriConsumer;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;

public class WaypointLayerView extends Region {

    private static final Color COLOR_CIRCLE_MAIN = Color.BLUE;

    private static final Color COLOR_CIRCLE_MOVED = Color.GRAY;

    private static final Color COLOR_TEXT = Color.BLACK;

    private Canvas canvas;
    private GraphicsContext gc;
    private Tooltip tooltip;
    private List<IWaypoint> items;

    private double scale;
    private boolean showItems;
    private final IndoorLocalizationPlugin plugin;

    /**
     * Set while a delayed tooltip thread is pending; it blocks further threads and is cleared when
     * the pointer leaves all waypoints.
     */
    private volatile Point2D hintPreparing = null;

    private final TriConsumer<IWaypoint, Double, Double> itemEdit;

    private volatile IWaypoint selectedItem = null;
    private Consumer<IWaypoint> onSelectCallback;



    public WaypointLayerView(TriConsumer<IWaypoint, Double, Double> itemEdit) {
        this.itemEdit = itemEdit;
        this.plugin = Globals.SERVICE
                .getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
    }


    public void add(List<IWaypoint> rules) {
        // Keeps the list reference itself, so entries changed elsewhere are drawn at the next
        // update.
        this.items = rules;
    }

    private void drawPoint(IWaypoint rule, Color circleColor, int radius) {
        if (!showItems || rule == null || rule.getPixelCoordinates() == null) return;
        PixelCoordinates px = rule.getPixelCoordinates();
        // Radius and size are divided by scale: radius 4 at scale 2 gives an oval 4 units wide
        // centred on the point, and at scale 0.5 one 16 units wide.
        gc.setFill(circleColor);
        /**
         * Circle
         */
        gc.fillOval(
                px.getX()-radius/scale,
                px.getY()-radius/scale,
                (radius*2)/scale,
                (radius*2)/scale
        );

        /**
         * Label
         */
        gc.setFill(COLOR_TEXT);
        double x = px.getX();
        // The label's left edge is at the point and its baseline is one font size below it, so the
        // text sits under the circle.
        double y = px.getY()+gc.getFont().getSize();

        gc.fillText(rule.getName(),x,y);
    }

    public void update(double locationWidth,double locationHeight,double scale,boolean showItems){
        // Scale and visibility are stored inside the runnable, so these fields change only on the
        // FX thread.
        Platform.runLater(()-> {
            this.scale = scale;
            this.showItems = showItems;
            // Handlers belong to a canvas, so a new canvas needs them attached again, and the old
            // canvas is removed from the children.
            if (canvas == null || //first initialization
                    (canvas != null && (locationWidth != canvas.getWidth() || locationHeight != canvas.getHeight())) //resizing
            ) {
                canvas = new Canvas(locationWidth, locationHeight);
                canvas.setOnMouseMoved(event -> onMouseMoved(event));
                canvas.setOnDragDetected(event -> onDragDetected(event));
                canvas.setOnMousePressed(event -> onMousePressed(event));
                canvas.setOnMouseReleased(event -> onMouseReleased(event));
                canvas.setOnMouseDragged(event -> onMouseDragged(event));
                gc = canvas.getGraphicsContext2D();
                getChildren().clear();
                getChildren().add(canvas);
            }
            else { // just repainting
                gc.clearRect(0, 0, locationWidth, locationHeight);
            }

            // With items hidden, the canvas stays cleared and nothing is drawn.
            if (!showItems) return;

            // Font size is 13/scale, with the factor never below 0.66: scale 1 gives 13, scale 0.5
            // gives 26, and scale 2 (factor 0.5) gives 13 × 0.66 = 8.58.
            Font font = new Font("Roboto-black", 13*(1.0/this.scale < 0.66 ? 0.66 : 1.0/this.scale));
            gc.setFont(font);
            gc.setStroke(Color.RED);
            // The tooltip is created on first use; each later redraw hides any tooltip that is
            // showing.
            if (tooltip == null) {
                tooltip = new Tooltip();
            } else {
                tooltip.hide();
            }

            items.forEach(b -> drawPoint(b, COLOR_CIRCLE_MAIN,4));
            // The selected item is drawn again with radius 6 in the same colour, so it looks
            // larger than the others.
            if (selectedItem != null) {
                drawPoint(selectedItem, COLOR_CIRCLE_MAIN,6);
            }
        });
    }

    /**
     * Returns the first waypoint within 8 canvas units of the point, and none while items are
     * hidden; the 8 is not divided by scale.
     */
    private IWaypoint getWaypointByCoordinates(double x, double y) {
        for (IWaypoint rule: items) {
            if (rule == null || rule.getPixelCoordinates() == null || !showItems) continue;
            PixelCoordinates px = rule.getPixelCoordinates();
            if (isInCircle(px.getX(), px.getY(), 8, x, y)) return rule;
        }
        return null;
    }

    private boolean isInCircle(double circleX, double circleY, int circleR, double x, double y) {
        // Compares squared distances: an offset of (5,6) gives 61 ≤ 64, a hit, while (6,6) gives
        // 72, a miss.
        return Math.pow((circleX-x),2)+Math.pow((circleY-y),2) <= Math.pow(circleR,2);
    }

    private void onMouseMoved(MouseEvent event) {
        IWaypoint waypoint = getWaypointByCoordinates(event.getX(), event.getY());
        if (waypoint != null) {
            if (hintPreparing == null) {
                new Thread(()-> {
                    try {
                        hintPreparing = new Point2D(event.getX(), event.getY());
                        // After 400 ms the tooltip is shown only if hintPreparing was not cleared
                        // in the meantime and lies within 8 units of the event that started the
                        // thread.
                        Thread.sleep(400);
                        if (hintPreparing != null &&
                                Math.abs(hintPreparing.getX() - event.getX()) < 8 &&
                                Math.abs(hintPreparing.getY() - event.getY()) < 8
                        ) {
                            Platform.runLater(() -> {
                                // Text comes from the plugin bundle key "waypoint", formatted with
                                // name and update time, and is shown 15 px right of and below the
                                // pointer in screen coordinates.
                                tooltip.setText(String.format(plugin.getBundle("waypoint"), waypoint.getName(), waypoint.getUpdatedAt()));
                                tooltip.show(this, event.getScreenX() + 15, event.getScreenY() + 15);
                            });
                            // Clearing the marker lets the next move over a waypoint start a new
                            // delay.
                            hintPreparing = null;
                        }
                    } catch (InterruptedException iex) {
                    }
                }).start();
            }
        } else {
            // Leaving the waypoints cancels a pending tooltip and hides a visible one.
            hintPreparing = null;
            if (tooltip != null)
                tooltip.hide();
        }
    }


    private void onMousePressed(MouseEvent evt) {
        // Placement mode works with any mouse button and needs the crosshair set by setSelected as
        // well as a callback.
        if (canvas.getCursor() == Cursor.CROSSHAIR && selectedItem != null && onSelectCallback != null) {
            // Keeps the existing maximum deviation, or 0 when the item has no coordinates yet.
            int dev = selectedItem.getPixelCoordinates() != null ? selectedItem.getPixelCoordinates().getMaxDeviation() : 0;
            selectedItem.setPixelCoordinates(new PixelCoordinates(evt.getX(), evt.getY(), dev));
            onSelectCallback.accept(selectedItem);
            this.update(canvas.getWidth(), canvas.getHeight(), scale, showItems);
            // Resetting the cursor ends placement mode; selectedItem stays set, so it is still
            // drawn enlarged.
            canvas.setCursor(Cursor.DEFAULT);
            evt.consume();
            return;
        }
        IWaypoint waypoint = getWaypointByCoordinates(evt.getX(), evt.getY());
        // Only a primary press on a waypoint starts a drag; itemEdit is first called with the
        // unchanged position.
        if (waypoint!=null && evt.getButton() == MouseButton.PRIMARY){
            selectedItem = waypoint;
            itemEdit.accept(selectedItem, waypoint.getPixelCoordinates().getX(), waypoint.getPixelCoordinates().getY());
            canvas.setCursor(Cursor.CLOSED_HAND);
            // The grey circle is painted straight onto the canvas and disappears at the next
            // redraw, which clears it.
            this.drawPoint(waypoint, COLOR_CIRCLE_MOVED, 4);
            evt.consume();
        }
    }

    private void onMouseReleased(MouseEvent evt) {
        // Runs only for a drag started in onMousePressed, marked by the CLOSED_HAND cursor.
        if (selectedItem != null && canvas.getCursor() == Cursor.CLOSED_HAND){
            // Update coordinates if a user moved and dropped the selected waypoint
            if (possibleCoords(evt.getX(), evt.getY())) {
                // A drop outside the canvas leaves the waypoint at its last in-bounds dragged
                // position.
                PixelCoordinates c = new PixelCoordinates(evt.getX(), evt.getY(), selectedItem.getPixelCoordinates().getMaxDeviation());
                selectedItem.setPixelCoordinates(c);
            }
            // itemEdit receives the raw release point even when it lies outside the canvas.
            itemEdit.accept(selectedItem, evt.getX(), evt.getY());
            this.selectedItem = null;
            canvas.setCursor(Cursor.DEFAULT);
            evt.consume();
        }
    }

    private boolean possibleCoords(double x, double y) {
        // The bounds are half-open: on a 200×100 canvas, x = 199.5 is accepted and x = 200 is
        // rejected.
        return x>=0 && y>=0 && x < canvas.getWidth() && y < canvas.getHeight();
    }

    private void onDragDetected(MouseEvent evt) {
        if (selectedItem != null){
            // Consuming the event while an item is selected keeps a drag gesture from starting on
            // the canvas.
            evt.consume();
        }
    }

    private void onMouseDragged(MouseEvent event) {
        if (selectedItem != null) {
            event.consume();
            event.setDragDetect(false);
            if (event.getButton() == MouseButton.PRIMARY) {
                if (possibleCoords(event.getX(), event.getY())) {
                    // Each in-bounds move replaces the coordinates, keeping the maximum deviation
                    // (0 when there are none), and redraws.
                    selectedItem.setPixelCoordinates(new PixelCoordinates(
                            event.getX(), event.getY(), selectedItem.getPixelCoordinates() != null ? selectedItem.getPixelCoordinates().getMaxDeviation() : 0));
                    this.update(canvas.getWidth(), canvas.getHeight(), scale, showItems);
                }
            }
        }
    }

    public void setSelected(IWaypoint waypoint, Consumer<IWaypoint> onSelect) {
        // Arms placement mode; the redraw shows the item enlarged until the press that places it.
        this.selectedItem = waypoint;
        this.onSelectCallback = onSelect;
        canvas.setCursor(Cursor.CROSSHAIR);
        this.update(canvas.getWidth(), canvas.getHeight(), this.scale, this.showItems);
        // the rest is done in onMousePressed
    }

    public void clearSelection() {
        // Does not redraw; the controller triggers the redraw after calling this.
        this.selectedItem = null;
    }
}
