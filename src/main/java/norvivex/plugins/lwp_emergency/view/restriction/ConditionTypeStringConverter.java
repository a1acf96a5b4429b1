/*
 * Turns a ConditionType into the same localized text the chooser's list cells show. The combo box
 * uses it to show the selected value. A null value gives an empty string. Text is never turned
 * back into a constant.
 */
package norvivex.plugins.lwp_emergency.view.restriction;

import javafx.util.StringConverter;

import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;

public class ConditionTypeStringConverter extends StringConverter<ConditionType> {

    @Override
    public String toString(ConditionType conditionType) {

        // The empty default covers both a null value and any constant without a case.
        String string = "";

        if (conditionType != null) {
            switch (conditionType) {
                case USER_ID:
                    string = LwpEmergencyLogPlugin.getResourceByName("user_name");
                    break;
                case DESCRIPTION:
                    string = LwpEmergencyLogPlugin.getResourceByName("desc");
                    break;
                case DATE_TIME:
                    string = LwpEmergencyLogPlugin.getResourceByName("dateTime");
                    break;
                case COUNT:
                    string = LwpEmergencyLogPlugin.getResourceByName("count");
                    break;
                case LWP_EVENT_TYPE:
                    string = LwpEmergencyLogPlugin.getResourceByName("type");
                    break;
            }
        }

        return string;
    }

    @Override
    public ConditionType fromString(String string) {
        // Any string, including one typed by the user, gives null.
        return null;
    }
}
