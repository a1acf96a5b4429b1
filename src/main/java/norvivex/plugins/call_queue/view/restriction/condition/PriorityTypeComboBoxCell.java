/*
 * List cell for the priority drop-down that shows each type's label as its text.
 */
package norvivex.plugins.call_queue.view.restriction.condition;

import javafx.scene.control.ListCell;

import norvivex.plugins.call_queue.entry.CallQueuePriorityType;

public class PriorityTypeComboBoxCell extends ListCell<CallQueuePriorityType> {

    @Override
    public void updateItem(CallQueuePriorityType callQueuePriorityType, boolean empty) {
        // Calling super first records the item and empty state; empty or null cells are cleared
        // because a reused cell would otherwise keep an earlier label.
        super.updateItem(callQueuePriorityType, empty);
        if (!empty && callQueuePriorityType != null) {
            update(callQueuePriorityType);
        } else {
            setGraphic(null);
            setText("");
        }
    }

    private void update(CallQueuePriorityType callQueuePriorityType) {
        setText(callQueuePriorityType.getLabel());
    }
}
