/*
 * When a user disconnects inside a zone that has disconnect checking enabled, notifies through
 * ZoneEventOutput with the zone's disconnect message, target channel and emergency flag.
 */
package norvivex.plugins.map.event.handler;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.map.event.ZoneEventOutput;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.bean.zone.ZonePropertiesBean;
import norvivex.plugins.notificationpane.NotificationPanePlugin;

public class ZoneDisconnectFromEventHandler implements MapEventHandler {

	private final ZoneEventOutput output;

	public ZoneDisconnectFromEventHandler(ZoneEventOutput output) {
		this.output = output;
	}

	@Override
	public void handle(int userId, ZoneBean zoneBean) {

		User user = Globals.SERVICE.getUserManager().getUser(userId);
		// Users the user manager doesn't know produce no notification.
		if (user == null) {
			return;
		}

		ZonePropertiesBean properties = zoneBean.getProperties();

		if (properties.isCheckDisconnect()) {
			// The result is ignored. The popup always appears, and a channel message is sent only
			// for a non-empty message and a channel of at least 0.
			output.notifyZoneManager(
					user.getId(),
					zoneBean,
					NotificationPanePlugin.getResourceByName("zone_event_disconnected"),
					properties.getCheckDisconnectMessage(),
					properties.getCheckDisconnectTargetChannel(),
					properties.isEmergencyCheckDisconnect()
			);
		}
	}
}
