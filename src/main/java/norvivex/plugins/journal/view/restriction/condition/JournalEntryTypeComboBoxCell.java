/*
 * Shows each journal entry type in the combo box list by its label.
 */
package norvivex.plugins.journal.view.restriction.condition;

import javafx.scene.control.ListCell;

import norvivex.plugins.journal.entry.JournalEntryType;

/**
 * Cell in the combo box view
 */
public class JournalEntryTypeComboBoxCell extends ListCell<JournalEntryType> {

    @Override
    public void updateItem(JournalEntryType journalEntryType, boolean empty) {
        super.updateItem(journalEntryType, empty);

        // Cells are reused, so empty ones must clear leftover text and graphic.
        if (empty || journalEntryType == null) {
            setGraphic(null);
            setText("");
        } else {
            update(journalEntryType);
        }
    }

    private void update(final JournalEntryType journalEntryType) {
        setText(journalEntryType.getLabel());
    }
}
