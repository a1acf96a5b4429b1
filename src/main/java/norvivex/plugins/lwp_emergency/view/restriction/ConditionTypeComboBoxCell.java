/*
 * List cell for the condition chooser. It shows each ConditionType as a localized resource text
 * rather than the enum constant's name. Empty or null items clear the text. Otherwise update picks
 * the resource key for the constant. The keys match ConditionTypeStringConverter, so the open list
 * and the selected value read the same.
 */
package norvivex.plugins.lwp_emergency.view.restriction;

import javafx.scene.control.ListCell;

import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;

public class ConditionTypeComboBoxCell extends ListCell<ConditionType> {

    public ConditionTypeComboBoxCell() {
    }

    @Override
    public void updateItem(ConditionType conditionType, boolean empty) {

        // This runs first so the cell's empty and item state are current before its text is set.
        super.updateItem(conditionType, empty);

        if (empty || conditionType == null) {
            setGraphic(null);
            setText("");
        } else {
            update(conditionType);
        }
    }

    private void update(ConditionType conditionType) {

        // The text starts empty, so a constant with no case shows blank text.
        String text = "";
        // If a constant is added here, add it to ConditionTypeStringConverter too, or the list and
        // the selected value will show different text.
        switch (conditionType) {
            case USER_ID:
                text = LwpEmergencyLogPlugin.getResourceByName("user_name");
                break;
            case DESCRIPTION:
                text = LwpEmergencyLogPlugin.getResourceByName("desc");
                break;
            case DATE_TIME:
                text = LwpEmergencyLogPlugin.getResourceByName("dateTime");
                break;
            case COUNT:
                text = LwpEmergencyLogPlugin.getResourceByName("count");
                break;
            case LWP_EVENT_TYPE:
                text = LwpEmergencyLogPlugin.getResourceByName("type");
                break;
        }
        setText(text);
    }
}
