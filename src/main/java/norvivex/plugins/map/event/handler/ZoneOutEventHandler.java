/*
 * Moves a user into a zone's exit channel when the user leaves that zone. The user is looked up by
 * ID and skipped if unknown or in emergency; otherwise a UserState message with the channel out,
 * user ID and session is sent through the connection manager.
 */
package norvivex.plugins.map.event.handler;

import de.vontis.vontis.NorvivexProto;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.service.MessageType;

public class ZoneOutEventHandler implements MapEventHandler {
    @Override
    public void handle(int userId, ZoneBean currentZone) {
        User user = Globals.SERVICE.getUserManager().getUser(userId);
        if (user == null) {
            return;
        }

        // Nothing is sent when the channel out is null or negative, so a zone can leave exit moves
        // off.
        if (!EmergencyPlugin.isUserEmergency(user)
                && (currentZone.getProperties().getChannelOut() != null
                && currentZone.getProperties().getChannelOut() >= 0)) {
            NorvivexProto.UserState.Builder builder = NorvivexProto.UserState.newBuilder()
                    .setChannelId(currentZone.getProperties().getChannelOut())
                    .setUserId(user.getId())
                    .setSession(user.getSession());

            Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, builder);
        }
    }
}
