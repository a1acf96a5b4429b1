/*
 * Shows a journal entry's type text in a table column, in a label that shortens with an ellipsis
 * and has a tooltip holding the full text. updateItem either fills the reused label and box or
 * clears the graphic and text for empty or null rows.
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
 * Esemeny tipus a lista oszlopaban
 */
public class JournalEntryTypeCell extends TableCell<JournalEntry, JournalEntry> {

    private final Label typeLabel = new Label();
    private final VBox box;

    public JournalEntryTypeCell() {
        // The ellipsis keeps narrow columns readable, and the tooltip restores the full type text.
        typeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        typeLabel.getStyleClass().add("cell-label");
        box = new VBox(typeLabel);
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
            // Clearing the graphic stops a recycled cell from showing the previous entry's type.
            setGraphic(null);
            setText(StringUtils.EMPTY);
        }
    }

    private void update(final JournalEntry item) {
        // The adapter's text is passed to the label and tooltip as returned, with no default
        // applied.
        final String text = item.getAdapter().getTypeText();
        typeLabel.setText(text);
        typeLabel.setTooltip(new Tooltip(text));
        setGraphic(box);
    }
}
