/*
 * Observer contract for being told about a location after it is created, updated or deleted.
 */
package norvivex.plugins.indoor.location;

import norvivex.plugins_common.local_map.model.IndoorLocation;

public interface IndoorLocationListener {

    void onIndoorLocationCreated(IndoorLocation indoorLocation);

    void onIndoorLocationUpdated(IndoorLocation indoorLocation);

    void onIndoorLocationDeleted(IndoorLocation indoorLocation);

}
