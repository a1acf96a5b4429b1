/*
 * Drop-down cell that shows each filter condition type by its localized name, looked up through
 * CallQueuePlugin by a fixed resource key per type.
 */
package norvivex.plugins.call_queue.view.restriction;

import javafx.scene.control.ListCell;

import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.restriction.condition.ConditionType;

public class ConditionTypeComboBoxCell extends ListCell<ConditionType> {
    @Override
    public void updateItem(ConditionType conditionType, boolean empty) {
        super.updateItem(conditionType, empty);

        // Reused cells must drop text from an earlier item when they become empty.
        if (empty || conditionType == null) {
            setGraphic(null);
            setText("");
        } else {
            update(conditionType);
        }
    }

    /**
     * Types without a case here, COUNT among them, keep the initial "" and show as blank.
     */
    private void update(ConditionType conditionType) {
        String text = "";
        switch (conditionType) {
            case GROUP:
                text = CallQueuePlugin.getResourceByName("group");
                break;
            case USER:
                text = CallQueuePlugin.getResourceByName("user");
                break;
            case CREATED_TIME:
                text = CallQueuePlugin.getResourceByName("created_time");
                break;
            case ACCEPTED_TIME:
                text = CallQueuePlugin.getResourceByName("accepted_time");
                break;
            case CLOSED_TIME:
                text = CallQueuePlugin.getResourceByName("closed_time");
                break;
            case PRIORITY:
                text = CallQueuePlugin.getResourceByName("priority");
                break;
            case STATUS:
                text = CallQueuePlugin.getResourceByName("status");
                break;
        }
        setText(text);
    }
}
