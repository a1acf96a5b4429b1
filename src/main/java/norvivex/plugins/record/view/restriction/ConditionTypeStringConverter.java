/*
 * Gives the combo box's selected-value area the same localized labels the drop-down cells use,
 * with the same resource keys, so a chosen type reads the same as its list entry.
 */
package norvivex.plugins.record.view.restriction;

import javafx.util.StringConverter;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.restriction.ConditionType;

public class ConditionTypeStringConverter extends StringConverter<ConditionType> {

    @Override
    public String toString(ConditionType conditionType) {
        // A null type, or a type without a case, converts to this empty string. MESSAGE continues
        // into default, which does nothing more.
        String string = "";

        if (conditionType != null) {
            switch (conditionType) {

                case PARTICIPANT_USER_ID:
                    string = RecordPlugin.getResourceByName("user_name");
                    break;
                case CHANNEL_ID:
                    string = RecordPlugin.getResourceByName("channel_name");
                    break;
                case DATE_TIME:
                    string = RecordPlugin.getResourceByName("date_time");
                    break;
                case AUDIO_SAMPLE_TYPE:
                    string = RecordPlugin.getResourceByName("audio_sample_type");
                    break;
                case COUNT:
                    string = RecordPlugin.getResourceByName("count");
                    break;
                case MESSAGE:
                    string = RecordPlugin.getResourceByName("message");
                default:
                    break;
            }
        }
        
        return string;
    }

    @Override
    public ConditionType fromString(String string) {
        return null;
    }
}
