/*
 * Table cell that shows an emergency event's time as one label that truncates with an ellipsis.
 * The column's item is the whole event. updateItem clears the cell for empty rows and otherwise
 * formats the event time through TimeUtils and sets the box as the graphic. The box and label are
 * made once per cell and reused as the table recycles the cell across rows.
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

public class TimeCellFactory extends TableCell<EmergencyEvent, EmergencyEvent> {

    private final VBox box = new VBox();

    private final Label timeLabel;

    public TimeCellFactory() {

        box.getStyleClass().add("cellBox");

        timeLabel = new Label();
        timeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        timeLabel.getStyleClass().add("lwpTableCellLabel");

        // The grow priorities let both the box and the cell stretch to fill their parent.
        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        getStyleClass().add("lwpUserCell");
    }

    @Override
    public void updateItem(EmergencyEvent emergencyEvent, boolean empty) {

        // super.updateItem must run first so the cell's empty and item state are current before
        // its graphic changes.
        super.updateItem(emergencyEvent, empty);

        // A recycled cell would keep the previous row's graphic, so it is cleared on either flag.
        if (empty || emergencyEvent == null) {
            setGraphic(null);
            setText("");
        } else {
            update(emergencyEvent);
        }
    }

    private void update(EmergencyEvent emergencyEvent) {

        timeLabel.setText(TimeUtils.getTime(emergencyEvent.getTime()));

        // Clearing before adding keeps exactly one child in the box when update runs again on the
        // same cell.
        box.getChildren().clear();
        box.getChildren().add(timeLabel);

        setGraphic(box);
    }
}
