/*
 * Displays an entry's date and time as formatted text in a single label that is created once. The
 * label truncates with an ellipsis, and a tooltip holds the same full text so a cut-off value can
 * still be read. Empty rows clear the graphic so a reused cell shows nothing.
 */
package norvivex.plugins.journal.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.journal.entry.JournalEntry;

public class JournalEntryDateTimeCell extends TableCell<JournalEntry, JournalEntry> {

    private final VBox box;
    private final Label dateTimeLabel;

    public JournalEntryDateTimeCell() {

        this.dateTimeLabel = new Label();
        this.dateTimeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        this.dateTimeLabel.getStyleClass().add("cell-label");

        this.box = new VBox(this.dateTimeLabel);
        this.box.getStyleClass().add("cell-box");
        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(JournalEntry journalEntry, boolean empty) {

        super.updateItem(journalEntry, empty);

        // Reused cells would otherwise keep showing the previous row's date.
        if (empty || journalEntry == null) {

            this.setGraphic(null);
            this.setText("");

        } else {

            this.update(journalEntry);
        }
    }

    private void update(JournalEntry journalEntry) {

        // The value is formatted once and shared by the label and the tooltip, so the two always
        // match.
        String dateTime = TimeUtils.getFormattedDateTime(journalEntry.getAdapter().getDateTime());

        this.dateTimeLabel.setText(dateTime);
        // A new tooltip is created on each update, replacing the one from the previous entry.
        this.dateTimeLabel.setTooltip(new Tooltip(dateTime));

        this.setGraphic(this.box);
    }
}
