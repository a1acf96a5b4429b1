/*
 * Displays an entry's GPS position as text without its time component. The label stays empty when
 * the position is missing or empty. The label and box are created once and reused across rows, and
 * update refreshes the text for each entry.
 */
package norvivex.plugins.journal.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class JournalEntryGpsCell extends TableCell<JournalEntry, JournalEntry> {

    private final VBox box;
    private final Label gpsLabel;

    public JournalEntryGpsCell() {

        this.gpsLabel = new Label();
        this.gpsLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        this.gpsLabel.getStyleClass().add("cell-label");

        this.box = new VBox(this.gpsLabel);
        this.box.getStyleClass().add("cell-box");
        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(JournalEntry journalEntry, boolean empty) {

        super.updateItem(journalEntry, empty);

        // Empty or null rows drop the graphic so a reused cell does not show another entry's
        // coordinates.
        if (empty || journalEntry == null) {

            this.setGraphic(null);
            this.setText("");

        } else {

            this.update(journalEntry);
        }
    }

    private void update(JournalEntry journalEntry) {

        GpsPosition gpsPosition = journalEntry.getAdapter().getPosition();

        // The null check runs before isEmpty so a missing position cannot fail here; both a null
        // and an empty position show an empty label.
        String gpsString = gpsPosition != null && !gpsPosition.isEmpty() ? gpsPosition.toStringWithoutTime() : "";

        this.gpsLabel.setText(gpsString);

        this.setGraphic(this.box);
    }
}
