/*
 * On zone entry, moves a known user who is not in an emergency into the zone's channel-in. It does
 * this by sending a UserState with that channel, the user id and the user's session.
 */
package norvivex.plugins.map.event.handler;

import de.vontis.vontis.NorvivexProto;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.service.MessageType;

public class ZoneInEventHandler implements MapEventHandler {

	@Override
	public void handle(int userId, ZoneBean zoneBean) {

		User user = Globals.SERVICE.getUserManager().getUser(userId);
		if (user == null) {
			return;
		}

		// Users in an emergency are never moved, so an emergency channel keeps priority.
		if (EmergencyPlugin.isUserEmergency(user)) {
			return;
		}

		// A null or negative channel-in means no move. Channel 0 is still sent.
		if (zoneBean.getProperties().getChannelIn() != null && zoneBean.getProperties().getChannelIn() >= 0) {
			NorvivexProto.UserState.Builder builder = NorvivexProto.UserState.newBuilder()
					.setChannelId(zoneBean.getProperties().getChannelIn())
					.setUserId(user.getId())
					.setSession(user.getSession());

			Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, builder);
		}
	}
}
