/*
 * Converts filter condition types to the same localized names the combo box cell uses, so the
 * selected value on the combo box button reads like the list entries.
 */
package norvivex.plugins.call_queue.view.restriction;

import javafx.util.StringConverter;

import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.restriction.condition.ConditionType;

public class ConditionTypeStringConverter extends StringConverter<ConditionType> {
    @Override
    public String toString(ConditionType conditionType) {
        String text = "";

        // Null converts to "", as does any type without a case below, such as COUNT.
        if (conditionType != null) {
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
        }
        return text;
    }

    /**
     * Text is never mapped back to a type, so every string yields null.
     */
    @Override
    public ConditionType fromString(String string) {
        return null;
    }
}
