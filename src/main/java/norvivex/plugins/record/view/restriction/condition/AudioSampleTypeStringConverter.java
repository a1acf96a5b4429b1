/*
 * Converts audio sample types to the localised labels shown as a combo box's selected value, using
 * the same resource keys as AudioSampleTypeComboBoxCell. Only the to-string direction maps values;
 * fromString always returns null.
 */
package norvivex.plugins.record.view.restriction.condition;

import javafx.util.StringConverter;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleType;

public class AudioSampleTypeStringConverter extends StringConverter<AudioSampleType> {

    @Override
    public String toString(AudioSampleType recordType) {
        // Starts empty, so a null value (no selection) or an unlisted type yields an empty label
        // rather than null.
        String string = "";
        if (recordType != null) {
            switch (recordType) {
                case STATIC_GROUP_CALL_VOICE: {
                    string = RecordPlugin.getResourceByName("group_calls");
                    break;
                }
                case EMERGENCY_GROUP_CALL_VOICE: {
                    string = RecordPlugin.getResourceByName("emergency_group_calls");
                    break;
                }
                case TEMPORARY_GROUP_CALL_VOICE: {
                    string = RecordPlugin.getResourceByName("temporary_group_calls");
                    break;
                }
                case TEMPORARY_GROUP_CALL_VIDEO: {
                    string = RecordPlugin.getResourceByName("temporary_video_calls");
                    break;
                }
                case TEMPORARY_GROUP_CALL_PTV: {
                    string = RecordPlugin.getResourceByName("temporary_ptv_calls");
                    break;
                }
                case INDIVIDUAL_CALL_VOICE: {
                    string = RecordPlugin.getResourceByName("individual_calls");
                    break;
                }
                case REMOTE_LISTENING_VOICE: {
                    string = RecordPlugin.getResourceByName("remote_listening");
                    break;
                }
            }
        }
        return string;
    }

    @Override
    public AudioSampleType fromString(String string) {
        return null;
    }
}
