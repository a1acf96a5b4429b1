/*
 * Tells the zone manager about a user's stay in a zone when that zone's properties ask for a
 * stay-time check. The handler keeps the ZoneEventOutput it is given. For a known user, it passes
 * that output the zone, a localized event title, the configured message, the target channel and
 * the emergency flag.
 */
package norvivex.plugins.map.event.handler;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.map.event.ZoneEventOutput;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.bean.zone.ZonePropertiesBean;
import norvivex.plugins.notificationpane.NotificationPanePlugin;

public class ZoneStayTimeEventHandler implements MapEventHandler {
    private final ZoneEventOutput output;

    public ZoneStayTimeEventHandler(ZoneEventOutput output) {
        this.output = output;
    }


    @Override
    public void handle(int userId, ZoneBean currentZone) {
        User user = Globals.SERVICE.getUserManager().getUser(userId);
        if (user == null) {
            return;
        }

        ZonePropertiesBean properties = currentZone.getProperties();

        // Zones without the stay-time check send no notification, and unknown users were already
        // dropped above.
        if (properties.isCheckStayTime()) {
            output.notifyZoneManager(user.getId(), currentZone,
                    NotificationPanePlugin.getResourceByName("zone_event_stay_time"),
                    properties.getCheckStayTimeMessage(),
                    properties.getCheckStayTimeTargetChannel(),
                    properties.isEmergencyCheckStayTime()
            );
        }
    }
}
