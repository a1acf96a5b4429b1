/*
 * List cell that renders each ConditionType in the restriction combo box's drop-down as a
 * localized name from the server-record plugin's resources.
 */
package norvivex.plugins.server_record.view.restriction;

import javafx.scene.control.ListCell;

import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.restriction.ConditionType;

public class ConditionTypeComboBoxCell extends ListCell<ConditionType> {

    @Override
    public void updateItem(ConditionType conditionType, boolean empty) {

        super.updateItem(conditionType, empty);

        // Empty or null items clear the cell so a reused cell does not keep an earlier label.
        if (empty || conditionType == null) {

            setGraphic(null);
            setText("");
        } else {

            update(conditionType);
        }
    }

    private void update(final ConditionType conditionType) {

        String text = "";

        // Five constants have resource keys here. Any other constant leaves the text "".
        switch (conditionType) {

            case PARTICIPANT_USER_ID:
                text = ServerRecordPlugin.getResourceByName("user_name");
                break;
            case CHANNEL_ID:
                text = ServerRecordPlugin.getResourceByName("channel_name");
                break;
            case DATE_TIME:
                text = ServerRecordPlugin.getResourceByName("date_time");
                break;
            case DURATION:
                text = ServerRecordPlugin.getResourceByName("duration");
                break;
            case SERVER_RECORD_TYPE:
                text = ServerRecordPlugin.getResourceByName("server_record_type");
                break;
        }

        setText(text);
    }
}
