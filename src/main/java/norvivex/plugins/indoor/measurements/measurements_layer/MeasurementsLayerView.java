/*
 * Draws measurement groups onto a Canvas that is rebuilt on every update. Each group is drawn as a
 * green dot at its first member's position, labelled with its coordinates and group size.
 * Highlighted measurements are then painted in yellow over those dots. Mouse movement over a dot
 * starts a background thread. After a 400 ms pause, that thread builds the tooltip text from
 * authors, coordinates, time and count, and shows it on the JavaFX thread. The fields scale and
 * showMeasurements are set by update, and both drawing and hit testing read them.
 */
package norvivex.plugins.indoor.measurements.measurements_layer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Point2D;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

import org.reactfx.util.TriConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;
import norvivex.plugins.indoor.position.PixelCoordinates;

public class MeasurementsLayerView extends Region {

    private static final Logger logger = LoggerFactory.getLogger(MeasurementsLayerView.class.getName());
    
    private static final Color COLOR_CIRCLE_MAIN = Color.GREEN;
    private static final Color COLOR_CIRCLE_HIGHLIGHTED = Color.YELLOW;
    
    private static final Color COLOR_TEXT = Color.BLACK;
    
    /**
     * A new canvas is created on every update, and the mouse handler is attached to each new
     * canvas.
     */
    private Canvas canvas;
    private GraphicsContext gc;
    private Tooltip tooltip;
    private ObservableList<List<IndoorMeasurement>> measurements = FXCollections.observableArrayList();
    /**
     * This holds the reciprocal of the map scale, so dots and text shrink as the map zooms in. For
     * example, a map scale of 2 stores 0.5.
     */
    private double scale;
    private boolean showMeasurements;
    private final IndoorLocalizationPlugin plugin;
    //position where a tooltip hint is currently being prepared
    private volatile Point2D hintPreparing = null;
    private final IndoorMeasurement onMenuMeasurement = null;
    private List<IndoorMeasurement> highlightedMeasurement;

    public MeasurementsLayerView(TriConsumer<IndoorMeasurement, Double, Double> measurementMove) {
        // The plugin supplies the localized strings, including the tooltip format pattern used in
        // onMouseMoved.
        plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        MenuItem mi = new MenuItem(plugin.getBundle("measurement_position_remove"));
        mi.setOnAction(e -> measurementMove.accept(onMenuMeasurement, 0.0, 0.0));
    }

    /**
     * Only stores the list and clears the highlight. The caller must call update to redraw.
     */
    public void set(ObservableList<List<IndoorMeasurement>> measurements) {
        this.measurements = measurements;
        highlightedMeasurement = null;
    }
    
    /*
     * Draws a measurement point.
     * @param measurement - the measurement to draw.
     * @param count - the number of measurements at this point.
     * @param circleColor - the color of the point.
     */
    private void drawPoint(IndoorMeasurement measurement, int count, Color circleColor) {
        // Nothing is drawn when measurements are hidden, when the measurement or its coordinates
        // are null, or when the point is exactly at (0, 0).
        if (!showMeasurements || measurement == null
                || measurement.getPixelCoordinates() == null
                || (measurement.getPixelCoordinates().getX() == 0
                && measurement.getPixelCoordinates().getY() == 0)) {
            return;
        }
        PixelCoordinates px = measurement.getPixelCoordinates();
        gc.setFill(circleColor);
        // The circle is centred on the point with radius 4 * scale. With a map scale of 2 (stored
        // scale 0.5), the oval starts 2 px up and left of the point and is 4 px wide.
        gc.fillOval(px.getX() - 4 * scale, px.getY() - 4 * scale, 8 * scale, 8 * scale);
        // Highlighted points get no label, so the green point's label drawn earlier stays readable
        // under the yellow dot. A label reads, for example, "(120, 45 (3))".
        if(circleColor != COLOR_CIRCLE_HIGHLIGHTED){
            gc.setFill(COLOR_TEXT);
            String text = String.format("(%.0f, %.0f (%d))", measurement.getPixelCoordinates().getX(), measurement.getPixelCoordinates().getY(), count);
            // The text baseline is one font height below the point's centre.
            gc.fillText(text, px.getX(), px.getY() + gc.getFont().getSize());
        }
    }

    /*
     * The method updates the content due to locationWidth, locationHeight, scale.
     * @param locationHeight - the height of the drawing area.
     * @param locationWidth - the width of the drawing area.
     * @param scale - the value of current scale.
     */
    public void update(double locationWidth, double locationHeight, double scale, boolean showMeasurements) {
        // Stores the reciprocal of the map scale. A map scale of 4 gives 0.25.
        this.scale = 1 / scale;
        this.showMeasurements = showMeasurements;
        canvas = new Canvas(locationWidth, locationHeight);
        
        // When hidden, the children are cleared later on the JavaFX thread and the method returns
        // before any drawing or tooltip work.
        if (!showMeasurements) {
            Platform.runLater(() -> getChildren().clear());
            return;
        }
        
        canvas = new Canvas(locationWidth, locationHeight);
        
        gc = canvas.getGraphicsContext2D();
        // The font is 13 times the stored scale, but never less than 13 * 0.66. A map scale of 2
        // gives 0.5, which is clamped to 0.66, giving 8.58 pt.
        Font font = new Font("Roboto-black", 13 * (this.scale < 0.66 ? 0.66 : this.scale));
        gc.setFont(font);
        gc.setStroke(Color.RED);
        
        // The tooltip is created once and hidden on each later redraw, because the points it
        // described may have moved.
        if (tooltip == null) {
            tooltip = new Tooltip();
        } else {
            tooltip.hide();
        }
        
        getChildren().clear();
        getChildren().add(canvas);
        // Each group is drawn once, using its first element and its size as the count. Groups
        // built by the controller always have at least one member.
        measurements.forEach(b -> drawPoint(b.get(0), b.size(), COLOR_CIRCLE_MAIN));

        canvas.setOnMouseMoved(event -> onMouseMoved(event));
        // The field is read once, so the loop works on a single list even if highlightMeasurement
        // replaces the field during the loop.
        List<IndoorMeasurement> highlightedMeasurementCopy = highlightedMeasurement;
        if (highlightedMeasurementCopy != null) {
            // Highlighted points are drawn after the green ones so that yellow covers green at the
            // same position.
            for (int i = 0; i < highlightedMeasurementCopy.size(); i++) {
                drawPoint(highlightedMeasurementCopy.get(i), highlightedMeasurementCopy.size(), COLOR_CIRCLE_HIGHLIGHTED);
            }
        }

    }
    
    public void highlightMeasurement(List<IndoorMeasurement> measurement){
        this.highlightedMeasurement = measurement;
    }
    
     /**
      * Returns the first group whose first member lies within 8 px of (x, y), or null. The hit
      * radius is a fixed 8 and does not scale with zoom, while the drawn radius is 4 * scale. No
      * group matches while measurements are hidden.
      */
     private List<IndoorMeasurement> getMeasurementByCoordinates(double x, double y) {
        for (List<IndoorMeasurement> measurement : measurements) {
            if (measurement == null || measurement.get(0).getPixelCoordinates() == null || !showMeasurements) {
                continue;
            }
            PixelCoordinates px = measurement.get(0).getPixelCoordinates();
            if (isInCircle(px.getX(), px.getY(), 8, x, y)) {
                return measurement;
            }
        }
        return null;
    }
     
     private boolean isInCircle(double circleX, double circleY, int circleR, double x, double y) {
        // Compares squared distance to the squared radius, and the boundary counts as inside.
        // Centre (10, 10) and point (14, 16) give 16 + 36 = 52, which is at most 64, so the point
        // is a hit.
        return (Math.pow((circleX - x), 2) + Math.pow((circleY - y), 2) <= Math.pow((circleR), 2));
    }
     
    private void onMouseMoved(MouseEvent event) {
        List<IndoorMeasurement> measurements = getMeasurementByCoordinates(event.getX(), event.getY());
        if (measurements != null) {
            // A new hint thread starts only while no hint position is pending.
            if (hintPreparing == null) {
                new Thread(() -> {
                    try {
                        // The position of this event is recorded before the 400 ms wait. A later
                        // move off all points resets it to null and so cancels the hint.
                        hintPreparing = new Point2D(event.getX(), event.getY());
                        Thread.sleep(400);

                        StringBuilder authors = new StringBuilder();
                        // A set drops duplicate author ids. The HashSet order decides the order in
                        // which names appear.
                        Set<Integer> authorsSet = new HashSet<>();
                        for(IndoorMeasurement measurement : measurements){
                            authorsSet.add(measurement.getAuthorId());
                        }
                        for (Integer id : authorsSet) {
                            User user = Globals.SERVICE.getUserManager().getUser(id);
                            if(user!=null){
                                authors.append(user.getName());
                            } else {
                                // Authors with no user record are shown by their id. Id 0 is shown
                                // as "none".
                                if(id != 0){
                                    authors.append(id);
                                } else {
                                    authors.append("none");
                                }
                                
                            }
                            authors.append(", ");
                        }
                        // Removes the trailing ", ". The group is never empty, so at least one
                        // author was appended.
                        authors.setLength(authors.length() - 2);
                        String coordinates = String.format(" (%.0f, %.0f)", measurements.get(0).getPixelCoordinates().getX(), measurements.get(0).getPixelCoordinates().getY());
                        String dateTime;
                        try {
                            // Parses the time string and formats it again with the same ISO-style
                            // pattern. If parsing fails, the error is logged and the raw string is
                            // shown.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                            Date formattedDate = sdf.parse(measurements.get(0).getTime());
                            dateTime = sdf.format(formattedDate);
                        } catch (ParseException e) {
                            logger.error(e.getMessage());
                            dateTime = measurements.get(0).getTime();
                        }
                        String time = dateTime;
                        String count = String.valueOf(measurements.size());

                        // The tooltip is shown only if hintPreparing is still set within 8 px of
                        // this event's position. A move off all points during the wait has nulled
                        // it.
                        if (hintPreparing != null
                                && Math.abs(hintPreparing.getX() - event.getX()) < 8
                                && Math.abs(hintPreparing.getY() - event.getY()) < 8) {
                            // Tooltip changes are posted to the JavaFX thread. The bundle pattern
                            // takes authors, count, coordinates and time, in that order.
                            Platform.runLater(() -> {
                                tooltip.setText(String.format(plugin.getBundle("measurement"), authors, count, coordinates, time));
                                tooltip.show(this, event.getScreenX() + 15, event.getScreenY() + 15);
                            });

                            hintPreparing = null;
                        }
                    } catch (InterruptedException e) {
                        logger.error(e.getMessage());
                    }
                }).start();
            }
        } else {
            // Moving off every point cancels any pending hint and hides the visible tooltip.
            hintPreparing = null;
            if (tooltip != null) {
                tooltip.hide();
            }
        }
    }
}
