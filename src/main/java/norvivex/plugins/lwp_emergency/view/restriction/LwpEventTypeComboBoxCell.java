/*
 * List cell that shows an EmergencyEventType by its label and clears its text for empty or null
 * items.
 */
package norvivex.plugins.lwp_emergency.view.restriction;

import javafx.scene.control.ListCell;

import norvivex.plugins.lwp.event.EmergencyEventType;

public class LwpEventTypeComboBoxCell extends ListCell<EmergencyEventType> {

    public LwpEventTypeComboBoxCell() {
    }

    @Override
    public void updateItem(EmergencyEventType emergencyEventType, boolean empty) {

        // This runs first so the cell's empty and item state are current before its text is set.
        super.updateItem(emergencyEventType, empty);

        if (empty || emergencyEventType == null) {
            setGraphic(null);
            setText("");
        } else {
            update(emergencyEventType);
        }
    }

    private void update(EmergencyEventType emergencyEventType) {
        setText(emergencyEventType.getLabel());
    }
}
