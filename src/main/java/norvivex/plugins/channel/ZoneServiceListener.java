/*
 * Callbacks for refreshes of the zone list and for selection of one zone.
 */
package norvivex.plugins.channel;

import norvivex.model.Zone;

public interface ZoneServiceListener {
    void onZonesUpdated();

    void onZoneSelected(Zone zone);
}
