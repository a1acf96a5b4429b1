/*
 * Renders subtype items in the combo box list by the label of emergency or zone event types, with
 * blank text for empty cells, null items or any other object.
 */
package norvivex.plugins.journal.view.restriction.condition;

import javafx.scene.control.ListCell;

import norvivex.plugins.journal.entry.adapter.zone.ZoneEventType;
import norvivex.plugins.lwp.event.EmergencyEventType;

/**
 * Cell in the journal entry subtypes combo box
 */
public class JournalEntrySubtypeComboBoxCell extends ListCell<Object> {

    @Override
    public void updateItem(final Object item, final boolean empty) {

        super.updateItem(item, empty);

        if (empty || item == null) {
            setGraphic(null);
            setText("");
        } else {
            update(item);
        }
    }

    private void update(final Object item) {
        String text = "";

        // Only these two subtype kinds carry a label here; anything else falls through to the
        // empty string.
        if (item instanceof EmergencyEventType) {
            text = ((EmergencyEventType) item).getLabel();
        } else if (item instanceof ZoneEventType) {
            text = ((ZoneEventType) item).getLabel();
        }

        setText(text);
    }
}
