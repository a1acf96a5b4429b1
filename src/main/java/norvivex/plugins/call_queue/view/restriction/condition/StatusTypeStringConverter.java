/*
 * Turns a status type into the text shown for the combo box's chosen value: its label, or an empty
 * string for null. fromString always returns null, so text is never parsed back.
 */
package norvivex.plugins.call_queue.view.restriction.condition;

import javafx.util.StringConverter;

import norvivex.plugins.call_queue.entry.CallQueueStatusType;

public class StatusTypeStringConverter extends StringConverter<CallQueueStatusType> {

    @Override
    public String toString(CallQueueStatusType callQueueStatusType) {
        String string = "";
        if (callQueueStatusType != null) {
            string = callQueueStatusType.getLabel();
        }
        return string;
    }

    @Override
    public CallQueueStatusType fromString(String string) {
        return null;
    }
}
