/*
 * Builds a text describing a zone event and sends it to a channel as a TAMessage through the
 * connection manager. When the user is known, the header carries their name and id, the zone name
 * and, if available, their GPS position. Any free message text follows on a new line.
 */
package norvivex.plugins.map.event;

import de.vontis.vontis.NorvivexProto;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.chat2.message.PriorityLevel;
import norvivex.plugins.map.MapPlugin;
import norvivex.service.MessageType;

public class MessageUtil {

	public static void sendMessage(int userId, int targetChannel, String zoneName, String message, boolean isEmergency) {

	    // A userId of 0 or below, such as the -1 from empty-zone events, skips the lookup. The
	    // result is a header with only the zone label and zone name.
	    User user = userId > 0 ? Globals.SERVICE.getUserManager().getUser(userId) : null;
	    String formattedMessage;
        if (user != null) {
            String header = String.format(
                "%s: %s (%d)\n%s: %s",
                MapPlugin.getResourceByName("user"),
                user.getName(),
                user.getId(),
                MapPlugin.getResourceByName("zone"),
                zoneName
            );
            
            // The coordinate line is added only when a GPS position exists, and it is formatted
            // without its time part.
            header = user.getGpsPosition() == null ? header : String.format(
                "%s\n%s: %s",
                header,
                MapPlugin.getResourceByName("coordinate"),
                user.getGpsPosition().toStringWithoutTime()
            );
            
            // A blank message leaves just the header.
            formattedMessage = StringUtils.isNotBlank(message) ? String.format(
                "%s\n%s",
                header,
                message
            ) : header;
        } else {
            String header = String.format(
                "%s: %s",
                MapPlugin.getResourceByName("zone"),
                zoneName
            );
            
            formattedMessage = StringUtils.isNotBlank(message) ? String.format(
                "%s\n%s",
                header,
                message
            ) : header;
        }

        NorvivexProto.TAMessage.Builder builder = NorvivexProto.TAMessage.newBuilder()
                .setChannelId(targetChannel)
                .setText(formattedMessage)
                .setType(isEmergency ? PriorityLevel.EMERGENCY.getId() : PriorityLevel.NORMAL.getId());

        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.TAMessage, builder);
	}

}
