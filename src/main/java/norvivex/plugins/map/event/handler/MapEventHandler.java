/*
 * Contract for one zone-event action, called with the event's user id and the parsed zone.
 */
package norvivex.plugins.map.event.handler;

import norvivex.plugins.maptooljs.bean.zone.ZoneBean;

public interface MapEventHandler {
    void handle(int userId, ZoneBean zoneBean);
}
