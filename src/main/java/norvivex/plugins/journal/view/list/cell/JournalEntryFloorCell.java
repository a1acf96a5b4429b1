/*
 * Displays an entry's floor number as plain text, or leaves the label empty when the entry has no
 * floor. The label and its box are created once and reused. updateItem clears the graphic for
 * empty rows and otherwise calls update to write the current entry's value.
 */
package norvivex.plugins.journal.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.journal.entry.JournalEntry;

public class JournalEntryFloorCell extends TableCell<JournalEntry, JournalEntry> {

    private final VBox box;
    private final Label floorLabel;

    public JournalEntryFloorCell() {

        this.floorLabel = new Label();
        this.floorLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        this.floorLabel.getStyleClass().add("cell-label");

        this.box = new VBox(this.floorLabel);
        this.box.getStyleClass().add("cell-box");
        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(JournalEntry journalEntry, boolean empty) {

        super.updateItem(journalEntry, empty);

        // Without clearing, a recycled cell would keep the floor of the entry it showed before.
        if (empty || journalEntry == null) {

            this.setGraphic(null);
            this.setText("");

        } else {

            this.update(journalEntry);
        }
    }

    private void update(JournalEntry journalEntry) {

        Integer floor = journalEntry.getAdapter().getFloor();

        // A null floor gives an empty string; otherwise the number is printed as is, for example 3
        // becomes "3" and -1 becomes "-1".
        String floorString = floor != null ? Integer.toString(floor) : "";

        this.floorLabel.setText(floorString);

        this.setGraphic(this.box);
    }
}
