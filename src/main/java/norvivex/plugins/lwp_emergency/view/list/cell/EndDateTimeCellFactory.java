/*
 * Shows the end time of an emergency event in a table cell as formatted date and time text. A dash
 * stands in when no formatted end time is produced. One label inside one box is created per cell
 * and refilled for each non-empty row, with a tooltip built from the formatted value. Empty rows
 * get no graphic.
 */
package norvivex.plugins.lwp_emergency.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.lwp.event.EmergencyEvent;

public class EndDateTimeCellFactory extends TableCell<EmergencyEvent, EmergencyEvent> {

    private final VBox box;
    private final Label dateLabel;

    public EndDateTimeCellFactory() {
        this.box = new VBox();
        this.box.getStyleClass().add("cellBox");

        this.dateLabel = new Label();
        this.dateLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        this.dateLabel.getStyleClass().add("lwpTableCellLabel");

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
        // The end time, not the start time, is formatted here; getFormattedDateTime may return
        // null, which the next step handles.
        final String dateTime = TimeUtils.getFormattedDateTime(emergencyEvent.getEndTime());
        // A null formatted value shows as "-" so the column never displays an empty cell for a
        // non-empty row.
        this.dateLabel.setText(dateTime == null
                ? "-"
                : dateTime
        );
        this.dateLabel.setTooltip(
                new Tooltip(dateTime)
        );

        // Clearing before adding keeps the label in the box exactly once across repeated updates
        // of a reused cell.
        this.box.getChildren().clear();
        this.box.getChildren().add(this.dateLabel);
        this.setGraphic(this.box);
    }
}
