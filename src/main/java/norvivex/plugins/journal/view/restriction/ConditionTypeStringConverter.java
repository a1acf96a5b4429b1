/*
 * Turns a condition type into its localized name. The combo box uses it for the text of the
 * selected value, while ConditionTypeComboBoxCell draws the drop-down entries.
 */
package norvivex.plugins.journal.view.restriction;

import javafx.util.StringConverter;

import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.restriction.condition.ConditionType;

public class ConditionTypeStringConverter extends StringConverter<ConditionType> {

    @Override
    public String toString(final ConditionType conditionType) {
        // Null, which is what the combo box passes when nothing is selected, gives the empty
        // string. So does any type without a case below.
        String string = "";

        if (conditionType != null) {
            switch (conditionType) {
                case USER_ID:
                    string = JournalPlugin.getResourceByName("user_name");
                    break;
                case DATE_TIME:
                    string = JournalPlugin.getResourceByName("date_time");
                    break;
                case TYPE:
                    string = JournalPlugin.getResourceByName("type");
                    break;
                case SUBTYPE:
                    string = JournalPlugin.getResourceByName("subtype");
                    break;
                case COUNT:
                    string = JournalPlugin.getResourceByName("count");
                    break;
            }
        }

        return string;
    }

    @Override
    public ConditionType fromString(final String string) {
        // Text is never parsed back: every string maps to null.
        return null;
    }
}
