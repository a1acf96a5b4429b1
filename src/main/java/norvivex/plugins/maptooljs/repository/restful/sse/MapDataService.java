/*
 * Turns server-sent map events into typed callbacks: onDataReceived gets an event type and a JSON
 * payload, decodes the payload with a Gson that can read DetailedMap, and hands the result to
 * every registered MapDataServiceListener. Listeners are added directly to the list that
 * getListeners returns, and reset empties that list. An event type that matches no case in the
 * switch is dropped without notice.
 */
package norvivex.plugins.maptooljs.repository.restful.sse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.repository.restful.waypoints.ServerWaypoint;
import norvivex.plugins_common.local_map.gson.DetailedMapSerializer;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.service.LifecycleService;
import norvivex.service.connection.ConnectionServiceListener;

public class MapDataService implements LifecycleService, ConnectionServiceListener {

	/**
	 * Shared by all instances; the registered serializer lets fromJson build DetailedMap objects
	 * for the dm_ events.
	 */
	private static final Gson gson = new GsonBuilder().registerTypeAdapter(DetailedMap.class, new DetailedMapSerializer()).create();

	/**
	 * Copy-on-write, so listeners can be added or removed while an event is being dispatched; each
	 * forEach walks a snapshot taken when it began.
	 */
	private final List<MapDataServiceListener> listeners = new CopyOnWriteArrayList<>();

	@Override
	public void init() {

	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void reset() {
		listeners.clear();
	}

	@Override
	public void onDataReceived(String type, String data) {

		Type zoneListType = new TypeToken<List<ZoneBean>>() {}.getType();
		Type waypointListType = new TypeToken<List<ServerWaypoint>>() {}.getType();
		Type detailedMapIdsType = new TypeToken<List<Long>>() {}.getType();

		// Zone and waypoint payloads are parsed inside each listener lambda, so every listener
		// gets its own freshly decoded list and nothing is parsed when no listener is registered;
		// dm_ payloads are parsed once and the same object goes to all listeners.
		switch (type) {
			case "zone_create":
				listeners.forEach(listener -> {
					List<ZoneBean> zones = gson.fromJson(data, zoneListType);
					listener.onZoneCreated(zones);
				});
				break;
			case "zone_update":
				listeners.forEach(listener -> {
					List<ZoneBean> zones = gson.fromJson(data, zoneListType);
					listener.onZoneUpdated(zones);
				});
				break;
			case "zone_delete":
				listeners.forEach(listener -> {
					List<ZoneBean> zones = gson.fromJson(data, zoneListType);
					listener.onZoneDeleted(zones);
				});
				break;
			case "waypoint_create":
				listeners.forEach(listener -> {
					List<ServerWaypoint> waypoints = gson.fromJson(data, waypointListType);
					listener.onWaypointCreated(waypoints);
				});
				break;
			case "waypoint_update":
				listeners.forEach(listener -> {
					List<ServerWaypoint> waypoints = gson.fromJson(data, waypointListType);
					listener.onWaypointUpdated(waypoints);
				});
				break;
			case "waypoint_delete":
				listeners.forEach(listener -> {
					List<ServerWaypoint> waypoints = gson.fromJson(data, waypointListType);
					listener.onWaypointDeleted(waypoints);
				});
				break;
			case "dm_create": {
				DetailedMap detailedMap = gson.fromJson(data, DetailedMap.class);
				listeners.forEach(listener -> listener.onDetailedMapCreated(detailedMap));
				break;
			}
			case "dm_update": {
				DetailedMap detailedMap = gson.fromJson(data, DetailedMap.class);
				listeners.forEach(listener -> listener.onDetailedMapUpdated(detailedMap));
				break;
			}
			case "dm_delete": {
				List<Long> detailedMapIds = gson.fromJson(data, detailedMapIdsType);
				listeners.forEach(listener -> listener.onDetailedMapDeleted(detailedMapIds));
				break;
			}
		}
	}

	/**
	 * Returns the live list rather than a copy; UpdateManager registers itself by adding to it.
	 */
	public List<MapDataServiceListener> getListeners() {
		return listeners;
	}
}
