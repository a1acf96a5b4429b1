/*
 * Shows each condition type in a combo box's drop-down list as its localized name from the
 * plugin's resources, and clears empty or null cells so a reused cell does not keep an old label.
 */
package norvivex.plugins.journal.view.restriction;

import javafx.scene.control.ListCell;

import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.restriction.condition.ConditionType;

public class ConditionTypeComboBoxCell extends ListCell<ConditionType> {

    @Override
    public void updateItem(final ConditionType conditionType, final boolean empty) {
        // The super call must run first so the cell's item and empty state are current before the
        // text is set.
        super.updateItem(conditionType, empty);

        if (empty || conditionType == null) {
            setGraphic(null);
            setText("");
        } else {
            update(conditionType);
        }
    }

    private void update(final ConditionType conditionType) {
        String text = "";

        // Uses the same resource keys as ConditionTypeStringConverter, so the list and the
        // selected value show the same names. A type with no case here keeps the empty text.
        switch (conditionType) {
            case USER_ID:
                text = JournalPlugin.getResourceByName("user_name");
                break;
            case DATE_TIME:
                text = JournalPlugin.getResourceByName("date_time");
                break;
            case TYPE:
                text = JournalPlugin.getResourceByName("type");
                break;
            case SUBTYPE:
                text = JournalPlugin.getResourceByName("subtype");
                break;
            case COUNT:
                text = JournalPlugin.getResourceByName("count");
                break;
        }

        setText(text);
    }
}
