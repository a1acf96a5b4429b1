/*
 * Applies server-pushed map changes to local write repositories. Constructing it creates a private
 * MapDataService and subscribes itself to it. start attaches that service to the MapPlugin
 * connection so events flow in, and each callback forwards the decoded records to the zone,
 * waypoint or detailed-map repository. stop detaches the service and subscribes the manager again,
 * so start can be called again later.
 */
package norvivex.plugins.maptooljs.repository.restful.sse;

import java.util.List;

import norvivex.Globals;
import norvivex.plugins.map.MapPlugin;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.repository.restful.detailed_map.DetailedMapListWriteRepository;
import norvivex.plugins.maptooljs.repository.restful.waypoints.ServerWaypoint;
import norvivex.plugins.maptooljs.repository.restful.waypoints.WaypointListWriteRepository;
import norvivex.plugins.maptooljs.repository.restful.waypoints.WaypointService;
import norvivex.plugins.maptooljs.repository.restful.zones.ZoneListWriteRepository;
import norvivex.plugins_common.local_map.model.DetailedMap;

public class UpdateManager implements MapDataServiceListener {
	private final ZoneListWriteRepository zoneListWriteRepository;
	private final WaypointListWriteRepository waypointListWriteRepository;
	private final DetailedMapListWriteRepository detailedMapListWriteRepository;
	private final MapDataService mapDataService;

	public UpdateManager(ZoneListWriteRepository zoneListWriteRepository, WaypointListWriteRepository waypointListWriteRepository, DetailedMapListWriteRepository detailedMapListWriteRepository) {
		this.zoneListWriteRepository = zoneListWriteRepository;
		this.waypointListWriteRepository = waypointListWriteRepository;
		this.detailedMapListWriteRepository = detailedMapListWriteRepository;
		// Each manager owns a separate service instance, so that service's listener list starts
		// with this manager alone.
		this.mapDataService = new MapDataService();
		this.mapDataService.getListeners().add(this);
	}

	public void start() {
		// MapPlugin is looked up from the global plugin manager on each call; the service is
		// attached as a connection listener before init and start run.
		MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);
		mapPlugin.addConnectionServiceListener(mapDataService);
		mapDataService.init();
		mapDataService.start();
	}

	public void stop() {
		MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);
		// Detached first so no event arrives while the service stops. reset then also removes this
		// manager from the listener list, so it is registered again for the next start.
		mapPlugin.removeConnectionServiceListener(mapDataService);
		mapDataService.stop();
		mapDataService.reset();
		mapDataService.getListeners().add(this);
	}

	@Override
	public void onZoneUpdated(List<ZoneBean> zones) {
		zoneListWriteRepository.update(zones);
	}

	@Override
	public void onZoneDeleted(List<ZoneBean> zones) {
		// Zones are deleted one request at a time by id; only the id of each received ZoneBean is
		// used.
		for (ZoneBean zone : zones) {
			zoneListWriteRepository.delete(zone.getId());
		}
	}

	@Override
	public void onZoneCreated(List<ZoneBean> zones) {
		zoneListWriteRepository.add(zones);
	}

	@Override
	public void onWaypointUpdated(List<ServerWaypoint> waypoints) {
		// Server waypoints keep line and points as JSON strings, so they are converted to
		// WaypointBean before they reach the repository.
		waypointListWriteRepository.update(WaypointService.convertToWaypointBeans(waypoints));
	}

	@Override
	public void onWaypointDeleted(List<ServerWaypoint> waypoints) {
		for (ServerWaypoint waypoint : waypoints) {
			waypointListWriteRepository.delete(waypoint.getId());
	}
	}

	@Override
	public void onWaypointCreated(List<ServerWaypoint> waypoints) {
		waypointListWriteRepository.add(WaypointService.convertToWaypointBeans(waypoints));
	}

	@Override
	public void onDetailedMapCreated(DetailedMap detailedMap) {
		detailedMapListWriteRepository.add(detailedMap);
	}

	@Override
	public void onDetailedMapUpdated(DetailedMap detailedMap) {
		detailedMapListWriteRepository.update(detailedMap);
	}

	@Override
	public void onDetailedMapDeleted(List<Long> detailedMapIds) {
		// Unlike zones and waypoints, the whole id list goes to the repository in one call.
		detailedMapListWriteRepository.delete(detailedMapIds);
	}
}
