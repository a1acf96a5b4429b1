/*
 * Converts a ServerRecordType to its localized label for display, using the same resource keys as
 * the list cells. Conversion back from text is not provided.
 */
package norvivex.plugins.server_record.view.restriction.condition;

import javafx.util.StringConverter;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.ServerRecordType;

public class ServerRecordTypeStringConverter extends StringConverter<ServerRecordType>
{

    @Override
    public String toString(ServerRecordType recordType)
    {
        // A null type, or one with no case below, converts to the empty string.
        String string = "";

        if(recordType != null)
        {
            switch(recordType)
            {
                case STATIC_GROUP_CALL_VOICE:
                {
                    string = ServerRecordPlugin.getResourceByName("group_calls");

                    break;
                }

                case EMERGENCY_GROUP_CALL_VOICE:
                {
                    string = ServerRecordPlugin.getResourceByName("emergency_group_calls");

                    break;
                }

                // The temporary call keys come from RecordPlugin's resources, the rest from
                // ServerRecordPlugin's.
                case TEMPORARY_GROUP_CALL_VOICE:
                {
                    string = RecordPlugin.getResourceByName("temporary_group_calls");

                    break;
                }

                case TEMPORARY_GROUP_CALL_VIDEO:
                {
                    string = RecordPlugin.getResourceByName("temporary_video_calls");

                    break;
                }

                case TEMPORARY_GROUP_CALL_PTV:
                {
                    string = RecordPlugin.getResourceByName("temporary_ptv_calls");

                    break;
                }

                case INDIVIDUAL_CALL_VOICE:
                {
                    string = ServerRecordPlugin.getResourceByName("individual_calls");

                    break;
                }
            }
        }

        return string;
    }

    /**
     * Always returns null, so typed text never maps back to a type.
     */
    @Override
    public ServerRecordType fromString(String string)
    {
        return null;
    }
}
