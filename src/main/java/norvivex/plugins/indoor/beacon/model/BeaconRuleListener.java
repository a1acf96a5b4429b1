/*
 * Callback interface told which indoor level is affected when a beacon rule is created or deleted.
 */
package norvivex.plugins.indoor.beacon.model;

import norvivex.plugins_common.local_map.model.IndoorLocationLevel;

public interface BeaconRuleListener {

    void onBeaconRuleCreated(IndoorLocationLevel indoorLevel);
    void onBeaconRuleDeleted(IndoorLocationLevel indoorLevel);
}
