/*
 * Turns a priority type into the text the combo box shows for its chosen value: the type's label,
 * or an empty string for null. fromString always returns null, so text is never parsed back.
 */
package norvivex.plugins.call_queue.view.restriction.condition;

import javafx.util.StringConverter;

import norvivex.plugins.call_queue.entry.CallQueuePriorityType;

public class PriorityTypeStringConverter extends StringConverter<CallQueuePriorityType> {

    @Override
    public String toString(CallQueuePriorityType callQueuePriorityType) {
        String string = "";
        if (callQueuePriorityType != null) {
            string = callQueuePriorityType.getLabel();
        }
        return string;
    }

    @Override
    public CallQueuePriorityType fromString(String string) {
        return null;
    }
}
