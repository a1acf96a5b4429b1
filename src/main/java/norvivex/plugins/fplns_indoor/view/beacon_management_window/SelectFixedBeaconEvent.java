/*
 * Event object carrying the fixed beacon that was selected, read back through getBeacon.
 */
package norvivex.plugins.fplns_indoor.view.beacon_management_window;

import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;

public class SelectFixedBeaconEvent {
    private FixedBeaconDto beacon;

    public SelectFixedBeaconEvent(FixedBeaconDto beacon) {
        this.beacon = beacon;
    }

    public FixedBeaconDto getBeacon() { return beacon; }
}
