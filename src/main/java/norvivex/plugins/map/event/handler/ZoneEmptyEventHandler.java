/*
 * When a zone with empty checking enabled reports that it is empty, notifies with the zone's empty
 * message, target channel and emergency flag, without looking up any user.
 */
package norvivex.plugins.map.event.handler;

import norvivex.plugins.map.event.ZoneEventOutput;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.bean.zone.ZonePropertiesBean;
import norvivex.plugins.notificationpane.NotificationPanePlugin;

public class ZoneEmptyEventHandler implements MapEventHandler {

    private final ZoneEventOutput output;

    public ZoneEmptyEventHandler(ZoneEventOutput output) {
        this.output = output;
    }

    @Override
    public void handle(int userId, ZoneBean zoneBean) {

        ZonePropertiesBean properties = zoneBean.getProperties();

        if (properties.isCheckIfEmpty()) {
            // The event's userId is not used and -1 is passed. With CLIENT, MessageUtil treats any
            // id of 0 or below as no user and builds a header with only the zone.
            output.notifyZoneManager(
                    -1,
                    zoneBean,
                    NotificationPanePlugin.getResourceByName("zone_event_empty"),
                    properties.getCheckEmptyMessage(),
                    properties.getCheckIfEmptyTimeTargetChannel(),
                    properties.isEmergencyCheckEmpty()
            );
        }
    }
}
