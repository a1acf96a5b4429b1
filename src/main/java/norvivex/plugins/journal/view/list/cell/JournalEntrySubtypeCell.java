/*
 * Shows a journal entry's subtype text in a table column. The label shortens long text with an
 * ellipsis, and its tooltip carries the full text. updateItem fills the reused label and box for a
 * real entry, or clears the graphic and text for empty or null rows.
 */
package norvivex.plugins.journal.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.journal.entry.JournalEntry;

/**
 * Esemeny alkategoria a lista oszlopaban
 */
public class JournalEntrySubtypeCell extends TableCell<JournalEntry, JournalEntry> {

    private final Label subtypeLabel = new Label();
    private final VBox box;

    public JournalEntrySubtypeCell() {
        // Long subtypes are cut with "..." when the column is narrow; the tooltip set in update
        // still shows the whole text.
        subtypeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        subtypeLabel.getStyleClass().add("cell-label");
        box = new VBox(subtypeLabel);
        box.getStyleClass().add("cell-box");

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(final JournalEntry item, final boolean empty) {
        // Stores the new item and empty state before the content is chosen.
        super.updateItem(item, empty);
        if (!empty && item != null) {
            update(item);
        } else {
            // Removing the graphic hides the previous entry's label when the cell is recycled for
            // an empty row.
            setGraphic(null);
            setText(StringUtils.EMPTY);
        }
    }

    private void update(final JournalEntry item) {
        // defaultString turns a null subtype into an empty string, so the label and tooltip never
        // receive null.
        final String text = StringUtils.defaultString(item.getAdapter().getSubtypeText());
        subtypeLabel.setText(text);
        subtypeLabel.setTooltip(new Tooltip(text));
        setGraphic(box);
    }
}
