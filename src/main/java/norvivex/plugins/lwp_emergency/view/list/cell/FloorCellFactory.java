/*
 * Shows an emergency event's floor number as plain text in a table cell. A null floor gives an
 * empty label. One label inside one box is created per cell and refilled for each non-empty row,
 * while empty rows get no graphic.
 */
package norvivex.plugins.lwp_emergency.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.lwp.event.EmergencyEvent;

public class FloorCellFactory extends TableCell<EmergencyEvent, EmergencyEvent> {

    private final VBox box;
    /**
     * Despite its name, this label holds the floor text of the current row.
     */
    private final Label coordinatesLabel;

    public FloorCellFactory() {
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
        // The floor is rendered through intValue and Integer.toString, so a floor of 3 shows as
        // "3". A null floor yields an empty string, which also clears text from an earlier row.
        final String floor = emergencyEvent.getFloor() != null
                ? Integer.toString(emergencyEvent.getFloor().intValue())
                : "";
        this.coordinatesLabel.setText(floor);

        // Clearing before adding keeps the label in the box exactly once across repeated updates
        // of a reused cell.
        this.box.getChildren().clear();
        this.box.getChildren().add(this.coordinatesLabel);
        this.setGraphic(this.box);
    }
}
