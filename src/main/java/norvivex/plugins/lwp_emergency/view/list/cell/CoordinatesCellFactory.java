/*
 * Shows an event's GPS coordinates as one line of text in a table cell. When the event carries a
 * non-empty GPS value, its latitude, longitude, time and building and level names are turned into
 * a position object. The label then shows that position's text without the time part. A label and
 * box are created once per cell and refilled on each update.
 */
package norvivex.plugins.lwp_emergency.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;

public class CoordinatesCellFactory extends TableCell<EmergencyEvent, EmergencyEvent> {

    private final VBox box;
    /**
     * Reused across rows; update always sets its text, either to the position string or to an
     * empty string.
     */
    private final Label coordinatesLabel;

    public CoordinatesCellFactory() {
        this.box = new VBox();
        this.box.getStyleClass().add("cellBox");

        this.coordinatesLabel = new Label();
        this.coordinatesLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        this.coordinatesLabel.getStyleClass().add("lwpTableCellLabel");

        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        getStyleClass().add("lwpUserCell");
    }

    @Override
    public void updateItem(EmergencyEvent emergencyEvent, boolean empty) {
        super.updateItem(emergencyEvent, empty);

        if (!empty && emergencyEvent != null) {
            this.update(emergencyEvent);

        } else {
            this.setGraphic(null);
            this.setText("");
        }
    }

    private void update(EmergencyEvent emergencyEvent) {
        // Checked before reading latitude and longitude; a null or empty GPS value leaves the
        // label blank instead of keeping text from an earlier row.
        if (emergencyEvent.getGps() != null && !emergencyEvent.getGps().isEmpty()) {
            // The event time is converted to milliseconds for the builder even though the rendered
            // text below leaves the time out.
            final GpsPosition gpsPosition = GpsPositionBuilder.toPosition(
                    emergencyEvent.getGps().getLatitude(),
                    emergencyEvent.getGps().getLongitude(),
                    TimeUtils.getTimeMillis(emergencyEvent.getTime()),
                    0,
                    emergencyEvent.getBuildingName(),
                    emergencyEvent.getLevelName()
            );
            this.coordinatesLabel.setText(gpsPosition.toStringWithoutTime());
        } else {
            this.coordinatesLabel.setText("");
        }

        // Clearing before adding keeps the label in the box exactly once.
        this.box.getChildren().clear();
        this.box.getChildren().add(this.coordinatesLabel);
        this.setGraphic(this.box);
    }
}
