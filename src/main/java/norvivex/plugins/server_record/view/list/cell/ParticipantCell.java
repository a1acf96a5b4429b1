/*
 * Shows a record's participant string in a wrapping label inside a StackPane. The same text also
 * goes into a tooltip, so it stays readable when the cell is too small. updateItem calls the
 * superclass first, then fills the label and shows the box, or clears the graphic and text for
 * empty rows.
 */
package norvivex.plugins.server_record.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import norvivex.plugins.server_record.record.IServerRecord;

public class ParticipantCell extends TableCell<IServerRecord, IServerRecord> {

    private final StackPane box;
    private final Label participantLabel = new Label();

    public ParticipantCell() {
        participantLabel.getStyleClass().add("cell-label");
        // Wrapping lets long participant lists continue on further lines rather than run past the
        // column edge.
        participantLabel.setWrapText(true);

        box = new StackPane(participantLabel);
        box.getStyleClass().add("cell-box");
        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(IServerRecord serverRecord, boolean empty) {
        // The superclass call must come first so the cell's item and empty state are current
        // before the graphic changes.
        super.updateItem(serverRecord, empty);
        if (!empty && serverRecord != null) {
            update(serverRecord);
        } else {
            // Recycled cells keep their old graphic, so an empty row clears it to avoid showing
            // stale participants.
            setGraphic(null);
            setText("");
        }
    }

    private void update(IServerRecord serverRecord) {
        String participantString = serverRecord.getParticipantString();
        participantLabel.setText(participantString);
        // A new tooltip is built on each update so it always carries the full string of the
        // current row.
        participantLabel.setTooltip(new Tooltip(participantString));
        setGraphic(box);
    }

}
