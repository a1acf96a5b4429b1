/*
 * Draws fixed beacons as dots on a canvas the size of the location and lets the user move or clear
 * a beacon's position with the mouse. Each update rebuilds the canvas on the JavaFX thread, paints
 * every beacon blue and attaches the mouse handlers again. A primary press on a dot arms a move, a
 * green overlay circle follows the drag, and the release reports the new canvas point through
 * ruleMove. A secondary click opens BeaconInfoWindow, whose Move arms the same state and whose
 * Reset reports 0,0. Selection events recolor the beacon whose code matches.
 */
package norvivex.plugins.fplns_indoor.controller.beacon_layer;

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
import javafx.scene.shape.Circle;
import javafx.scene.text.Font;

import org.reactfx.util.TriConsumer;

import norvivex.Globals;
import norvivex.plugins.fplns_indoor.view.beacon_management_window.SelectFixedBeaconEvent;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;
import norvivex.plugins.indoor.position.PixelCoordinates;

public class FplnsBeaconLayerView extends Region {

    /**
     * Blue marks beacons at rest, green a beacon being moved and its drop point, and light green
     * the selected beacon.
     */
    private static final Color COLOR_CIRCLE_MAIN = Color.BLUE;
    private static final Color COLOR_CIRCLE_MOVED = Color.GREEN;
    private static final Color COLOR_CIRCLE_SELECTED = Color.valueOf("#62f52c");

    private Canvas canvas;
    private GraphicsContext gc;
    private Tooltip tooltip;
    private List<FixedBeaconDto> rules;
    /**
     * Holds the inverse of the map scale passed to update, so dots shrink as the map zooms in: a
     * map scale of 2 gives 0.5 and a dot radius of 5 * 0.5 = 2.5 pixels.
     */
    private double scale;
    private boolean showRules;

    private final IndoorLocalizationPlugin plugin;

    @SuppressWarnings("FieldCanBeLocal")
    private volatile Point2D hintPreparing = null;

    private final TriConsumer<FixedBeaconDto, Double, Double> ruleMove;
    private final ContextMenu contextMenu;

    /**
     * Beacon being moved; set by a primary press on its dot or by Move in the info popup, and
     * cleared on the next mouse release.
     */
    private volatile FixedBeaconDto movedRule = null;

    private volatile FixedBeaconDto onMenuRule = null;

    /**
     * True once a selection event has painted a beacon light green, so that clearing repaints only
     * when something is marked.
     */
    private boolean containsSelected = false;

    private Circle cir = new Circle(0, 0, 5, COLOR_CIRCLE_MOVED);


    public FplnsBeaconLayerView(TriConsumer<FixedBeaconDto, Double, Double> ruleMove) {
        this.ruleMove = ruleMove;
        plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        MenuItem mi = new MenuItem(plugin.getBundle("beacon_position_remove"));
        mi.setOnAction((event) -> ruleMove.accept(onMenuRule, 0d, 0d));

        contextMenu = new ContextMenu(mi);
        // Unmanaged so the Region does not lay it out, and mouse-transparent so press, drag and
        // release events keep reaching the canvas beneath it.
        cir.setManaged(false);
        cir.setMouseTransparent(true);


        cir.setVisible(false);

    }

    /**
     * Only the reference is kept; the dots appear on the next update, which draws from this list.
     */
    public void add(List<FixedBeaconDto> rules) {
        this.rules = rules;
    }

    private void drawPoint(FixedBeaconDto rule, Color circleColor) {
        drawPoint(rule, circleColor, false);
    }

    /**
     * Beacons without pixel coordinates are skipped without drawing.
     */
    private void drawPoint(FixedBeaconDto rule, Color circleColor, boolean select) {
        if (rule == null) return;
        if (rule.getPixelCoordinates() != null) {
            drawPoint(circleColor, select, rule.getPixelCoordinates().getX(), rule.getPixelCoordinates().getY());
        }
    }

    private void drawPoint(Color circleColor, boolean select, double x, double y) {
        // Because && binds tighter than ||, the test reads !showRules || (x == 0 && y == 0).
        if (!showRules || x == 0 && y == 0) return; // point (0;0) is not drawn
        gc.setFill(circleColor);
        int radius = 5;
        // The selected dot uses radius 4 instead of 5 and is painted over the existing dot without
        // clearing, so a beacon drawn blue before shows as a light-green dot inside a blue ring.
        if (select) {
            radius = 4;
        }
        gc.fillOval(x - (radius * scale), y - (radius * scale), radius * 2 * (scale), radius * 2 * (scale));
    }

    public void update(double locationWidth, double locationHeight, double scale, boolean showRules) {
        // All work is posted to the JavaFX thread, so callers may invoke this from any thread; the
        // canvas is replaced each time, which discards earlier move and selection colors.
        Platform.runLater(() -> {
            this.scale = 1 / scale;
            this.showRules = showRules;
            if (!showRules) {
                getChildren().clear();
                canvas = null;
                return;
            }
            canvas = new Canvas(locationWidth, locationHeight);
            gc = canvas.getGraphicsContext2D();
            // The font size is 13 times the inverse scale, with the factor kept at 0.66 or more:
            // map scale 4 gives 0.25, raised to 0.66, so 8.58 points.
            Font font = new Font("Roboto-black", 13 * (this.scale < 0.66 ? 0.66 : this.scale));
            gc.setFont(font);
            gc.setStroke(Color.RED);
            if (tooltip == null) {
                tooltip = new Tooltip();
            } else {
                tooltip.hide();
            }

            getChildren().clear();
            // The overlay circle is added after the canvas so it is painted on top of it.
            getChildren().addAll(canvas, cir);

            if (rules != null) {
                rules.forEach(b -> drawPoint(b, COLOR_CIRCLE_MAIN));
            }

            // Handlers are set on every new canvas, because the old canvas and its handlers are
            // dropped.
            canvas.setOnMouseClicked(event -> onMouseClicked(event));

            canvas.setOnDragDetected(event -> onDragDetected(event));
            canvas.setOnMousePressed(event -> onMousePressed(event));
            canvas.setOnMouseReleased(event -> onMouseReleased(event));
            canvas.setOnMouseDragged(event -> onMouseDragged(event));


        });
    }

    /**
     * Hit testing uses a fixed 8-pixel radius whatever the scale, so the clickable area does not
     * shrink with the drawn dot; when dots overlap, the first beacon in list order wins. Returns
     * null while the layer is hidden.
     */
    private FixedBeaconDto getRuleByCoordinates(double x, double y) {
        for (FixedBeaconDto rule : rules) {
            if (rule == null || rule.getPixelCoordinates() == null || !showRules) continue;
            PixelCoordinates px = rule.getPixelCoordinates();

            if (isInCircle(px.getX(), px.getY(), 8, x, y)) {
                return rule;
            }
        }
        return null;
    }

    /**
     * Compares squared distances, avoiding a square root: a point at (3,4) from a center at (0,0)
     * gives 25, inside radius 8's limit of 64.
     */
    private boolean isInCircle(double circleX, double circleY, int circleR, double x, double y) {
        double d = Math.pow(circleX - x, 2) + Math.pow(circleY - y, 2);
        return d <= Math.pow(circleR, 2);
    }

    private void onMousePressed(MouseEvent evt) {
        // The second press of a double click is ignored, so it does not arm a move again.
        if (evt.getClickCount() > 1) return;

        FixedBeaconDto rule = getRuleByCoordinates(evt.getX(), evt.getY());
        if (rule != null) {
            if (evt.getButton() == MouseButton.PRIMARY) {
                movedRule = rule;
                canvas.setCursor(Cursor.CROSSHAIR);
                drawPoint(rule, COLOR_CIRCLE_MOVED);
                evt.consume();
                // The overlay radius uses the same inverse scale as the drawn dots, so it matches
                // their size.
                cir.setRadius(5d * scale);
                cir.setCenterX(evt.getX());
                cir.setCenterY(evt.getY());
                cir.setVisible(true);
            }
        }
    }

    private void onMouseClicked(MouseEvent evt) {
        FixedBeaconDto rule = getRuleByCoordinates(evt.getX(), evt.getY());
        if (rule != null) {
            if (evt.getButton() == MouseButton.SECONDARY) {
                // Move here only arms movedRule; no overlay circle is shown, and the beacon is
                // placed by the next mouse release on the canvas. Reset sends 0,0 straight to
                // ruleMove.
                BeaconInfoWindow info = new BeaconInfoWindow(rule, beaconDto -> {
                    movedRule = beaconDto;
                    canvas.setCursor(Cursor.CROSSHAIR);
                    drawPoint(beaconDto, COLOR_CIRCLE_MOVED);
                }, beacon -> ruleMove.accept(beacon, 0d, 0d));

                // The 5-pixel offset opens the popup beside the pointer rather than directly under
                // it.
                info.showInCoordinates(getScene().getWindow(), evt.getScreenX() + 5d, evt.getScreenY() + 5d);
                evt.consume();
            }

        }
    }

    private void onMouseReleased(MouseEvent evt) {
        if (movedRule != null) {
            canvas.setCursor(Cursor.DEFAULT);

            // movedRule always has pixel coordinates here, since both ways of setting it go
            // through getRuleByCoordinates, which skips beacons without them; the square cleared
            // has side 10 times the inverse scale, so it covers the old dot, normal or selected.
            gc.clearRect(movedRule.getPixelCoordinates().getX() - (5d * scale), movedRule.getPixelCoordinates().getY() - (5d * scale), 10d * scale, 10d * scale);
            drawPoint(COLOR_CIRCLE_MOVED, false, evt.getX(), evt.getY());
            cir.setVisible(false);
            // The drop point is reported in canvas pixels, and the moving state is then cleared so
            // later releases do nothing.
            ruleMove.accept(movedRule, evt.getX(), evt.getY());
            movedRule = null;
            evt.consume();
        }
    }

    private void onDragDetected(MouseEvent evt) {
        // While a beacon is being moved, the drag-detected event is consumed so that parent nodes
        // do not react to it.
        if (movedRule != null) {
            evt.consume();
        }
    }

    private void onMouseDragged(MouseEvent evt) {
        if (movedRule != null) {
            evt.consume();
            // Turning off drag detection on each drag event keeps DRAG_DETECTED from being fired
            // for this movement while the overlay follows the pointer.
            evt.setDragDetect(false);
            cir.setCenterX(evt.getX());
            cir.setCenterY(evt.getY());

        }
    }

    /**
     * A null event and an event without a beacon both clear the selection, and repaint every
     * beacon blue only when one was marked. Otherwise beacons are matched by code. When nothing
     * was selected before, beacons listed ahead of the match are left as they are and the later
     * ones are repainted blue, since the flag turns true at the match.
     */
    public void onSelectBeaconEvent(SelectFixedBeaconEvent event) {
        if (event == null) {
            if (containsSelected) {
                rules.forEach(e -> drawPoint(e, COLOR_CIRCLE_MAIN));
                containsSelected = false;
            }
            return;
        }

        if (event.getBeacon() == null) {
            if (containsSelected) {
                rules.forEach(e -> drawPoint(e, COLOR_CIRCLE_MAIN));
                containsSelected = false;
            }
        } else {
            rules.forEach(e -> {
                // Each listed beacon must have a non-null code, since equals is called on it.
                if (e.getBeaconCode().equals(event.getBeacon().getBeaconCode())) {
                    drawPoint(e, COLOR_CIRCLE_SELECTED, true);
                    containsSelected = true;
                } else if (containsSelected) {
                    drawPoint(e, COLOR_CIRCLE_MAIN);
                }
            });
        }
    }
}
