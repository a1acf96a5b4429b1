/*
 * Renders each AudioSampleType in a combo box drop-down list as a localised label read from the
 * record plugin's resources. updateItem clears the cell for empty or null items and otherwise
 * delegates to update, which maps the seven listed types to resource keys. The keys are the same
 * ones AudioSampleTypeStringConverter uses, so list entries and the selected value read alike.
 */
package norvivex.plugins.record.view.restriction.condition;

import javafx.scene.control.ListCell;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleType;

public class AudioSampleTypeComboBoxCell extends ListCell<AudioSampleType> {

    @Override
    public void updateItem(AudioSampleType recordType, boolean empty) {
        super.updateItem(recordType, empty);
        // Cells are reused across items, so empty or null items must reset both text and graphic
        // or the previous item's label would remain.
        if (empty || recordType == null) {
            setGraphic(null);
            setText("");
        } else {
            update(recordType);
        }
    }

    private void update(AudioSampleType recordType) {
        // A type not listed in the switch leaves the text empty.
        String text = "";
        switch (recordType) {
            case STATIC_GROUP_CALL_VOICE: {
                text = RecordPlugin.getResourceByName("group_calls");
                break;
            }
            case EMERGENCY_GROUP_CALL_VOICE: {
                text = RecordPlugin.getResourceByName("emergency_group_calls");
                break;
            }
            case TEMPORARY_GROUP_CALL_VOICE: {
                text = RecordPlugin.getResourceByName("temporary_group_calls");
                break;
            }
            case TEMPORARY_GROUP_CALL_VIDEO: {
                text = RecordPlugin.getResourceByName("temporary_video_calls");
                break;
            }
            case TEMPORARY_GROUP_CALL_PTV: {
                text = RecordPlugin.getResourceByName("temporary_ptv_calls");
                break;
            }
            case INDIVIDUAL_CALL_VOICE: {
                text = RecordPlugin.getResourceByName("individual_calls");
                break;
            }
            case REMOTE_LISTENING_VOICE: {
                text = RecordPlugin.getResourceByName("remote_listening");
                break;
            }
        }
        setText(text);
    }
}
