/*
 * Draws beacon rules as labelled circles on a canvas sized to the location, and lets the user move
 * them with the mouse. Dragging a rule with the primary button and releasing it passes the rule
 * and the release point to the ruleMove callback. The context menu passes (0, 0) instead, which
 * drawPoint then treats as "no position". Hovering over a rule for 0.4 seconds shows a tooltip.
 * add() must be called before update() shows the layer, because drawing and hit-testing both
 * iterate the stored rules list. Each update with showRules set discards the old canvas and builds
 * a new one, then attaches the mouse handlers to it.
 */
package norvivex.plugins.indoor.beacon.beacon_layer;

import java.util.List;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

import org.reactfx.util.TriConsumer;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.model.BeaconRule;
import norvivex.plugins.indoor.position.PixelCoordinates;

public class BeaconLayerView extends Region {

    /**
     * Normal marker colour; a rule pressed for moving is redrawn in COLOR_CIRCLE_MOVED.
     */
    private static final Color COLOR_CIRCLE_MAIN = Color.BLUE;
    private static final Color COLOR_CIRCLE_MOVED = Color.GRAY;
    private static final Color COLOR_TEXT = Color.BLACK;

    /**
     * Replaced on every visible update, and null while the layer is hidden.
     */
    private Canvas canvas;
    private GraphicsContext gc;
    private Tooltip tooltip;

    /**
     * Kept by reference, so coordinate changes made to these same objects appear on the next
     * redraw.
     */
    private List<BeaconRule> rules;
    /**
     * Inverse of the zoom passed to update(): a zoom of 2 gives 0.5 here, halving marker size in
     * canvas units.
     */
    private double scale;
    private boolean showRules;
    private final IndoorLocalizationPlugin plugin;

    /**
     * Pointer position where a pending tooltip started, or null when none is pending. It is
     * volatile because the timer thread and the FX thread both read and write it.
     */
    private volatile Point2D hintPreparing = null;
    private final TriConsumer<BeaconRule, Double, Double> ruleMove;
    private final ContextMenu contextMenu;

    /**
     * Rule pressed with the primary button, waiting to be placed on release.
     */
    private volatile BeaconRule movedRule = null;
    /**
     * Rule whose context menu was opened last, read when the menu item fires.
     */
    private volatile BeaconRule onMenuRule = null;

    public BeaconLayerView(TriConsumer<BeaconRule, Double, Double> ruleMove) {
        super();

        this.ruleMove = ruleMove;

        plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        // Moving a rule to (0, 0) removes its position
        MenuItem mi = new MenuItem(plugin.getBundle("beacon_position_remove"));
        // onMenuRule is read when the item fires, not when the menu is built.
        mi.setOnAction(e -> ruleMove.accept(onMenuRule, 0.0, 0.0));

        this.contextMenu = new ContextMenu(mi);
    }
    /**
     * Add rules
     *
     * @param rules rule
     */
    public void add(List<BeaconRule> rules) {
        this.rules = rules;
    }

    /**
     * Draw circle for rule
     *
     * @param rule rule
     */
    private void drawPoint(BeaconRule rule, Color circleColor) {
        // && binds tighter than ||, so a rule is skipped only when both x and y are 0, not when
        // just one of them is.
        if (!showRules || rule == null || rule.getPixelCoordinates() == null || rule.getPixelCoordinates().getX() == 0 && rule.getPixelCoordinates().getY() == 0) return;
        PixelCoordinates px = rule.getPixelCoordinates();

        gc.setFill(circleColor);
        // The oval's bounding box is offset by the radius 4*scale, which centres it on the rule.
        // At a scale of 0.5 it is a 4×4 box starting 2 units up and to the left.
        gc.fillOval(px.getX() - (4 * scale), px.getY() - (4 * scale), 8 * scale, 8 * scale);
        gc.setFill(COLOR_TEXT);
        double x = px.getX();
        // The label baseline sits one font size below the centre, so the text appears under the
        // marker.
        double y = px.getY() + gc.getFont().getSize();
        gc.fillText(rule.getBeaconCode(), x, y);
    }

    /**
     * Update list of beacons on map
     *
     * @param locationWidth  map width
     * @param locationHeight map height
     * @param scale          scale factor
     */
    public void update(double locationWidth, double locationHeight, double scale, boolean showRules) {

        // All state changes and drawing run on the FX thread, so update() may be called from any
        // thread.
        Platform.runLater(() -> {
            this.scale = (1 / scale);
            this.showRules = showRules;
            // Hiding clears showRules as well, so getRuleByCoordinates then finds nothing and the
            // mouse handlers do nothing.
            if (!showRules) {
                getChildren().clear();
                canvas = null;
                return;
            } else {
                // Create canvas
                canvas = new Canvas(locationWidth, locationHeight);
                gc = canvas.getGraphicsContext2D();
                // The font size is 13 × scale, with the scale floored at 0.66: a scale of 0.5
                // gives 13 × 0.66 = 8.58.
                Font font = new Font("Roboto-black", 13 * (this.scale < 0.66 ? 0.66 : this.scale));
                gc.setFont(font);
                gc.setStroke(Color.RED);

                // The existing tooltip is hidden and reused so that none stays open across
                // redraws.
                if (this.tooltip != null) {
                    tooltip.hide();
                } else {
                    tooltip = new Tooltip();
                }

                this.getChildren().clear();
                this.getChildren().add(canvas);

                // Fails if add() has not supplied the rules list yet.
                rules.forEach(b -> drawPoint(b, COLOR_CIRCLE_MAIN));

                // Mouse events
                canvas.setOnMouseMoved(event -> onMouseMoved(event));
                // The handlers must be attached again because the canvas is new on each update.
                canvas.setOnMouseClicked(event -> onMouseClicked(event));
                canvas.setOnDragDetected(event -> onDragDetected(event));
                canvas.setOnMousePressed(event -> onMousePressed(event));
                canvas.setOnMouseReleased(event -> onMouseReleased(event));
                canvas.setOnMouseDragged(event -> onMouseDragged(event));
            }
        });
    }

    /**
     * Get rule by coordinates
     *
     * @param x x
     * @param y y
     * @return
     */
    private BeaconRule getRuleByCoordinates(double x, double y) {
        // The first matching rule in list order wins when several overlap.
        for (BeaconRule rule : rules) {
            if (rule != null && rule.getPixelCoordinates() != null && showRules) {
                PixelCoordinates px = rule.getPixelCoordinates();
                // The hit radius is a fixed 8, while the drawn radius is 4*scale. At a scale of 1,
                // points up to 8 units from the centre still count.
                if (isInCircle(px.getX(), px.getY(), 8, x, y)) return rule;
            }
        }
        return null;
    }

    /**
     * Check if point x,y is in circle
     *
     * @param circleX circle x
     * @param circleY circle y
     * @param circleR circle r
     * @param x       x
     * @param y       y
     * @return
     */
    private boolean isInCircle(double circleX, double circleY, int circleR, double x, double y) {
        // Compares squared distances to avoid a square root. For a centre (10, 10), radius 8 and
        // point (15, 14): 25 + 16 = 41 ≤ 64, so the point is inside.
        return Math.pow((circleX - x), 2) + Math.pow((circleY - y), 2) <= Math.pow(circleR, 2);
    }

    /**
     * Perform on mouse moved
     *
     * @param event Mouse event
     */
    private void onMouseMoved(MouseEvent event) {
        // A timer thread starts only when none is pending. If the pointer leaves every rule during
        // the 400 ms, the else branch clears hintPreparing and the tooltip is not shown.
        BeaconRule rule = getRuleByCoordinates(event.getX(), event.getY());
        if (rule != null) {
            // We show tooltip after 0.4 seconds
            if (hintPreparing == null)
                new Thread(() -> {
                    try {
                        hintPreparing = new Point2D(event.getX(), event.getY());
                        Thread.sleep(400);
                        if (hintPreparing != null && Math.abs(hintPreparing.getX() - event.getX()) < 8 && Math.abs(hintPreparing.getY() - event.getY()) < 8) {
                            Platform.runLater(() -> {
                                // Tooltip text comes from the bundle's "beacon" pattern filled
                                // with the code and the update time.
                                tooltip.setText(String.format(plugin.getBundle("beacon"), rule.getBeaconCode(), rule.getUpdatedAt()));
                                tooltip.show(this, event.getScreenX() + 15, event.getScreenY() + 15);
                            });
                            // Cleared so that a later hover can start another timer.
                            hintPreparing = null;
                        }
                    } catch (InterruptedException ignored) {
                    }
                }).start();
        } else {
            hintPreparing = null;
            if (tooltip != null) tooltip.hide();
        }
    }

    /**
     * Event on mouse pressed
     * -
     *
     * @param evt
     */
    private void onMousePressed(MouseEvent evt) {
        // The second press of a double-click does not start a move.
        if (evt.getClickCount() > 1) return;

        BeaconRule rule = getRuleByCoordinates(evt.getX(), evt.getY());
        if (rule != null && evt.getButton() == MouseButton.PRIMARY) {
            movedRule = rule;
            canvas.setCursor(Cursor.CLOSED_HAND);

            // The grey marker is painted over the blue one to mark the rule as being moved.
            drawPoint(rule, COLOR_CIRCLE_MOVED);

            evt.consume();
        }
    }

    /**
     * Event on mouse clicked
     * -
     *
     * @param evt
     */
    private void onMouseClicked(MouseEvent evt) {
        BeaconRule rule = getRuleByCoordinates(evt.getX(), evt.getY());
        if (rule != null && evt.getButton() == MouseButton.SECONDARY) {
            onMenuRule = rule;
            if (tooltip != null) tooltip.hide();
            contextMenu.show(this, evt.getScreenX(), evt.getScreenY());
            evt.consume();
        }
    }

    /**
     * Event on mouse released
     * -
     *
     * @param evt
     */
    private void onMouseReleased(MouseEvent evt) {
        if (movedRule != null) {
            // The release point is in canvas coordinates and goes to the callback unchanged; the
            // marker is not redrawn here.
            ruleMove.accept(movedRule, evt.getX(), evt.getY());
            movedRule = null;
            setCursor(Cursor.DEFAULT);
            evt.consume();
        }
        // Any release on the canvas closes an open context menu.
        if (contextMenu != null && contextMenu.isShowing()) {
            contextMenu.hide();
        }
    }

    /**
     * Drag-n-Drop support event
     *
     * @param evt
     */
    private void onDragDetected(MouseEvent evt) {
        // While a rule is being moved, drag detection is consumed so no drag-and-drop gesture
        // starts from the canvas.
        if (movedRule != null) {
            evt.consume();
        }
    }

    /**
     * Drag-n-drop event
     *
     * @param evt
     */
    private void onMouseDragged(MouseEvent evt) {
        if (movedRule != null) {
            evt.consume();
            // Turning off drag detection for this gesture keeps the press-drag-release sequence as
            // plain mouse events ending in onMouseReleased.
            evt.setDragDetect(false);
        }
    }
}
