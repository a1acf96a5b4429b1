/*
 * When a user connects inside a zone that has connect checking enabled, notifies through
 * ZoneEventOutput with the zone's connect message, target channel and emergency flag.
 */
package norvivex.plugins.map.event.handler;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.map.event.ZoneEventOutput;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.bean.zone.ZonePropertiesBean;
import norvivex.plugins.notificationpane.NotificationPanePlugin;

public class ZoneConnectInEventHandler implements MapEventHandler {

    private final ZoneEventOutput output;

    public ZoneConnectInEventHandler(ZoneEventOutput output) {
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

        if (properties.isCheckConnect()) {
            // The boolean result is ignored. The popup is shown either way, and a channel message
            // goes out only when the message and channel pass notifyZoneManager's checks.
            output.notifyZoneManager(
                    user.getId(),
                    zoneBean,
                    NotificationPanePlugin.getResourceByName("zone_event_connected"),
                    properties.getCheckConnectMessage(),
                    properties.getCheckConnectTargetChannel(),
                    properties.isEmergencyCheckConnect()
            );
        }
    }
}
