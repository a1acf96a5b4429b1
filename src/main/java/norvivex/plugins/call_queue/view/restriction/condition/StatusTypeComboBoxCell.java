/*
 * List cell for the status drop-down that shows each type's label as its text.
 */
package norvivex.plugins.call_queue.view.restriction.condition;

import javafx.scene.control.ListCell;

import norvivex.plugins.call_queue.entry.CallQueueStatusType;

public class StatusTypeComboBoxCell extends ListCell<CallQueueStatusType> {

    @Override
    public void updateItem(CallQueueStatusType callQueueStatusType, boolean empty) {
        // Calling super first records the item and empty state; empty or null cells are cleared so
        // a reused cell does not keep an earlier label.
        super.updateItem(callQueueStatusType, empty);
        if (!empty && callQueueStatusType != null) {
            update(callQueueStatusType);
        } else {
            setGraphic(null);
            setText("");
        }
    }

    private void update(CallQueueStatusType callQueueStatusType) {
        setText(callQueueStatusType.getLabel());
    }
}
