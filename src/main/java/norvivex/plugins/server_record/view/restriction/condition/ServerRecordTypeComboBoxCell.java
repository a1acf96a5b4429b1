/*
 * Renders each ServerRecordType in the combo box's drop-down list as a localized label. The text
 * is looked up by one resource key per type, and the cell is cleared when it is empty.
 */
package norvivex.plugins.server_record.view.restriction.condition;

import javafx.scene.control.ListCell;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.ServerRecordType;

public class ServerRecordTypeComboBoxCell extends ListCell<ServerRecordType>
{

    @Override
    public void updateItem(ServerRecordType recordType, boolean empty)
    {
        // The superclass update runs first so the cell's item and empty flag are current before
        // the text is set.
        super.updateItem(recordType, empty);
        if(!empty && recordType != null)
        {
            update(recordType);
        }
        else
        {
            // Cells are reused, so an empty or null cell clears its graphic and text instead of
            // keeping an older label.
            setGraphic(null);
            setText("");
        }
    }

    private void update(ServerRecordType recordType)
    {
        // A type with no case below keeps this empty text.
        String text = "";
        switch(recordType)
        {

            case STATIC_GROUP_CALL_VOICE:
            {
                text = ServerRecordPlugin.getResourceByName("group_calls");

                break;
            }
            case EMERGENCY_GROUP_CALL_VOICE:
            {
                text = ServerRecordPlugin.getResourceByName("emergency_group_calls");

                break;
            }
            case TEMPORARY_GROUP_CALL_VOICE:
            {
                // The temporary call keys are read from RecordPlugin's resources, the others from
                // ServerRecordPlugin's.
                text = RecordPlugin.getResourceByName("temporary_group_calls");

                break;
            }
            case TEMPORARY_GROUP_CALL_VIDEO:
            {
                text = RecordPlugin.getResourceByName("temporary_video_calls");

                break;
            }
            case TEMPORARY_GROUP_CALL_PTV:
            {
                text = RecordPlugin.getResourceByName("temporary_ptv_calls");

                break;
            }
            case INDIVIDUAL_CALL_VOICE:
            {
                text = ServerRecordPlugin.getResourceByName("individual_calls");

                break;
            }
        }
        setText(text);
    }
}
