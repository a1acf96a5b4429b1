/*
 * Renders condition types in a combo box drop-down as localized labels looked up by resource key
 * from the record plugin.
 */
package norvivex.plugins.record.view.restriction;

import javafx.scene.control.ListCell;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.restriction.ConditionType;

public class ConditionTypeComboBoxCell extends ListCell<ConditionType> {

    @Override
    public void updateItem(ConditionType conditionType, boolean empty) {
        // super.updateItem must run first so the cell's item and empty state are current. Empty or
        // reused cells are cleared so they don't keep an earlier label or graphic.
        super.updateItem(conditionType, empty);

        if (empty || conditionType == null) {
            this.setGraphic(null);
            this.setText("");
        } else {
            this.update(conditionType);
        }
    }

    private void update(ConditionType conditionType) {

        // A type without a case keeps this empty text. MESSAGE continues into default, which does
        // nothing more.
        String text = "";
        switch (conditionType) {

            case PARTICIPANT_USER_ID:
                text = RecordPlugin.getResourceByName("user_name");
                break;
            case CHANNEL_ID:
                text = RecordPlugin.getResourceByName("channel_name");
                break;
            case DATE_TIME:
                text = RecordPlugin.getResourceByName("date_time");
                break;
            case AUDIO_SAMPLE_TYPE:
                text = RecordPlugin.getResourceByName("audio_sample_type");
                break;
            case COUNT:
                text = RecordPlugin.getResourceByName("count");
                break;
            case MESSAGE:
                text = RecordPlugin.getResourceByName("message");
            default:
                break;
        }
        this.setText(text);
    }
}
