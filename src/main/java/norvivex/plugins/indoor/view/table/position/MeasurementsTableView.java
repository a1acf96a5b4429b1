package norvivex.plugins.indoor.view.table.position;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins_common.local_map.view.ProxyTableCell;

/**
 * Represents the table of indoor measurements.
 *
 * @see TableView
 */
public class MeasurementsTableView extends TableView<List<IndoorMeasurement>> {

    private static final Logger logger = LoggerFactory.getLogger(MeasurementsTableView.class.getName());

    /**
     * Creates indoor measurements table view representation with column definitions.
     */
    public MeasurementsTableView() {

        //Set resize policy
        setColumnResizePolicy(CONSTRAINED_RESIZE_POLICY);

        // Set table placeholder
        setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));

        // Create measurements count column
        final TableColumn<List<IndoorMeasurement>, Integer> countColumn = new TableColumn<>(IndoorLocalizationPlugin.BUNDLE.getString("count"));
        // Every row is a non-empty group of measurements; the count column shows the group size.
        countColumn.setCellValueFactory(cellData -> new SimpleIntegerProperty(cellData.getValue().size()).asObject());

        // Create author id column
        final TableColumn<List<IndoorMeasurement>, List<IndoorMeasurement>> authorIdColumn = new TableColumn<>(IndoorLocalizationPlugin.BUNDLE.getString("author"));
        // The whole group is passed to the cell, which reads only the first measurement.
        authorIdColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        authorIdColumn.setCellFactory(column -> new AuthorIdTableCell());

        // Create time column
        final TableColumn<List<IndoorMeasurement>, List<IndoorMeasurement>> timeColumn = new TableColumn<>(IndoorLocalizationPlugin.BUNDLE.getString("time"));
        timeColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        timeColumn.setCellFactory(column -> new CreatedTimeTableCell());

        // Create coordinates column
        final TableColumn<List<IndoorMeasurement>, PixelCoordinates> coordinatesColumn = new TableColumn<>(IndoorLocalizationPlugin.BUNDLE.getString("coordinates"));
        // Only the first measurement's coordinates are shown, and an empty group would make get(0)
        // throw.
        coordinatesColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().get(0).getPixelCoordinates()));
        coordinatesColumn.setCellFactory(column -> new CoordinatesTableCell());

        // Set cols width
        countColumn.prefWidthProperty().bind(widthProperty().multiply(0.10));
        countColumn.setResizable(false);

        authorIdColumn.prefWidthProperty().bind(widthProperty().multiply(0.15));
        authorIdColumn.setResizable(false);

        timeColumn.prefWidthProperty().bind(widthProperty().multiply(0.47));
        timeColumn.setResizable(false);

        coordinatesColumn.prefWidthProperty().bind(widthProperty().multiply(0.28));
        coordinatesColumn.setResizable(false);

        // Add cols to table
        getColumns().addAll(countColumn, authorIdColumn, timeColumn, coordinatesColumn);

        // Grow on resize vertically
        VBox.setVgrow(this, Priority.ALWAYS);
    }

    /**
     * Constructs indoor measurements author table cell implementation.
     */
    private static class AuthorIdTableCell extends ProxyTableCell<List<IndoorMeasurement>, List<IndoorMeasurement>> {

        /**
         * Gets the author name of the first measurement in the list.
         *
         * @param measurements List value
         * @return Author name, author id if the user is unknown, or "none" if there is no author
         */
        @Override
        protected String getTextValue(final List<IndoorMeasurement> measurements) {

            // Find user in context
            final User user = Globals.SERVICE.getUserManager().getUser(measurements.get(0).getAuthorId());

            // If user was deleted show user id
            if(user != null) {

                // Return user name from context
                return user.getName();
            }
            else if(measurements.get(0).getAuthorId() != 0) {

                // Return id
                return String.valueOf(measurements.get(0).getAuthorId());
            }
            else {
                // An author id of 0 with no matching user is shown as having no author.
                return "none";
            }
        }
    }

    /**
     * Constructs indoor measurements time table cell implementation.
     */
    private static class CreatedTimeTableCell extends ProxyTableCell<List<IndoorMeasurement>, List<IndoorMeasurement>> {

        /**
         * @see ProxyTableCell
         */
        @Override
        protected String getTextValue(final List<IndoorMeasurement> measurements) {

            // Create new date format
            final SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");

            // Try to parse measurement time string
            try {
                // Parsing and then formatting with the same pattern rewrites the zone offset in
                // the local time zone while keeping the same instant. If the string does not
                // match, the raw string is shown instead. A new formatter is made per call because
                // SimpleDateFormat is not thread-safe.
                return outputDateFormat.format(outputDateFormat.parse(measurements.get(0).getTime()));
            } catch (ParseException e) {

                // Log error
                logger.error(e.getMessage());
            }

            // Return default, unformatted date
            return measurements.get(0).getTime();
        }
    }

    /**
     * Constructs indoor measurements association coordinate table cell implementation.
     */
    private static class CoordinatesTableCell extends ProxyTableCell<List<IndoorMeasurement>, PixelCoordinates> {

        /**
         * Gets the string representation of the pixel coordinates.
         *
         * @param pixelCoordinates Pixel coordinates value
         * @return {@link String} value of the coordinates as "(x, y)"
         */
        @Override
        protected String getTextValue(final PixelCoordinates pixelCoordinates) {

            // Return formatted coordinates
            return String.format("(%.0f, %.0f)", pixelCoordinates.getX(), pixelCoordinates.getY());
        }
    }
}
