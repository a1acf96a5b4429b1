/*
 * Callbacks that MapDataService raises for each decoded server event: zone and waypoint events
 * carry the affected records as lists, detailed-map create and update carry one map, and
 * detailed-map delete carries only ids.
 */
package norvivex.plugins.maptooljs.repository.restful.sse;

import java.util.List;

import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.repository.restful.waypoints.ServerWaypoint;
import norvivex.plugins_common.local_map.model.DetailedMap;

public interface MapDataServiceListener {
	void onZoneUpdated(List<ZoneBean> zones);

	void onZoneDeleted(List<ZoneBean> zones);

	void onZoneCreated(List<ZoneBean> zones);

	void onWaypointUpdated(List<ServerWaypoint> waypoints);

	void onWaypointDeleted(List<ServerWaypoint> waypoints);

	void onWaypointCreated(List<ServerWaypoint> waypoints);

	void onDetailedMapCreated(DetailedMap detailedMap);

	void onDetailedMapUpdated(DetailedMap detailedMap);

	void onDetailedMapDeleted(List<Long> detailedMapIds);
}
