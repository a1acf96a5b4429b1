/*
 * Converts a ConditionType to the localized text shown in the combo box's button area. Conversion
 * works one way only.
 */
package norvivex.plugins.server_record.view.restriction;

import javafx.util.StringConverter;

import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.restriction.ConditionType;

public class ConditionTypeStringConverter extends StringConverter<ConditionType> {

    @Override
    public String toString(ConditionType conditionType) {

        String string = "";

        // A null value, such as no selection, gives "".
        if (conditionType != null) {

            // Four constants are mapped here; any other constant yields "".
            switch (conditionType) {

                case PARTICIPANT_USER_ID:
                    string = ServerRecordPlugin.getResourceByName("user_name");
                    break;
                case CHANNEL_ID:
                    string = ServerRecordPlugin.getResourceByName("channel_name");
                    break;
                case DATE_TIME:
                    string = ServerRecordPlugin.getResourceByName("date_time");
                    break;
                case SERVER_RECORD_TYPE:
                    string = ServerRecordPlugin.getResourceByName("server_record_type");
                    break;
            }
        }

        return string;
    }

    @Override
    public ConditionType fromString(String string) {

        // Text is never parsed back, since the combo box is not editable by typing.
        return null;
    }
}
