/*
 * Routes server data frames about map zones to one handler per identifier, but only when the
 * current client's user manages the zone in the payload. The constructor builds a fixed
 * identifier-to-handler table, plus a ChannelLockEnforcer shared by the allow and block handlers,
 * only when ApplicationTypeUtil.isTRodon() is true; otherwise the table stays empty and every
 * frame is dropped. start() subscribes to connection data and registers the enforcer as a user
 * observer; stop() undoes both and clears locks, and reset and disconnect also clear locks.
 * onDataReceived parses the JSON, takes the zone and user id, checks the zone manager, then calls
 * the matching handler.
 */
package norvivex.plugins.map.event;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.model.User;
import norvivex.plugins.map.event.handler.AllowChannelChangeEventHandler;
import norvivex.plugins.map.event.handler.BlockChannelChangeEventHandler;
import norvivex.plugins.map.event.handler.ChannelLockEnforcer;
import norvivex.plugins.map.event.handler.MapEventHandler;
import norvivex.plugins.map.event.handler.PassInEventHandler;
import norvivex.plugins.map.event.handler.PassOutEventHandler;
import norvivex.plugins.map.event.handler.StreamingInEventHandler;
import norvivex.plugins.map.event.handler.StreamingOutEventHandler;
import norvivex.plugins.map.event.handler.ZoneConnectInEventHandler;
import norvivex.plugins.map.event.handler.ZoneDisconnectFromEventHandler;
import norvivex.plugins.map.event.handler.ZoneEmptyEventHandler;
import norvivex.plugins.map.event.handler.ZoneInEventHandler;
import norvivex.plugins.map.event.handler.ZoneOutEventHandler;
import norvivex.plugins.map.event.handler.ZoneStayTimeEventHandler;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.bean.zone.ZoneManagerBean;
import norvivex.plugins.maptooljs.bean.zone.ZonePropertiesBean;
import norvivex.service.LifecycleService;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class MapEventService implements LifecycleService, ConnectionServiceListener {

	private static final Logger logger = LoggerFactory.getLogger(MapEventService.class.getName());

	private final ConnectionService connectionService;
	/**
	 * Filled once in the constructor and only read afterwards. The keys are the identifiers the
	 * server sends, e.g. "zone_in".
	 */
	private final Map<String, MapEventHandler> handlers = new HashMap<>();
	/**
	 * Null unless isTRodon() held at construction, so every lifecycle method null-checks it. One
	 * instance is shared by the allow and block handlers, so one can release a lock the other
	 * recorded.
	 */
	private final ChannelLockEnforcer channelLockEnforcer;

	public MapEventService(ConnectionService connectionService) {
		// Notifying handlers get ZoneEventOutput.CLIENT, which shows tray popups and sends channel
		// messages over the live connection.
		this(connectionService, ZoneEventOutput.CLIENT);
	}

	/**
	 * Lets a caller supply another ZoneEventOutput. It goes to the six notifying handlers; the
	 * channel, streaming and zone in/out handlers don't take it.
	 */
	MapEventService(ConnectionService connectionService, ZoneEventOutput zoneEventOutput) {

		this.connectionService = connectionService;

		// isTRodon() is read once here, and its result decides for the service's whole life
		// whether any frame is handled.
		if (ApplicationTypeUtil.isTRodon()) {
			channelLockEnforcer = new ChannelLockEnforcer();
			handlers.put("allow_channel", new AllowChannelChangeEventHandler(channelLockEnforcer));
			handlers.put("block_channel", new BlockChannelChangeEventHandler(channelLockEnforcer));
			handlers.put("streaming_in", new StreamingInEventHandler());
			handlers.put("streaming_out", new StreamingOutEventHandler());
			handlers.put("zone_in", new ZoneInEventHandler());
			handlers.put("zone_out", new ZoneOutEventHandler());
			handlers.put("connect_in_zone", new ZoneConnectInEventHandler(zoneEventOutput));
			handlers.put("disconnect_in_zone", new ZoneDisconnectFromEventHandler(zoneEventOutput));
			handlers.put("zone_empty", new ZoneEmptyEventHandler(zoneEventOutput));
			handlers.put("zone_stay_time_elapsed", new ZoneStayTimeEventHandler(zoneEventOutput));
			handlers.put("pass_in", new PassInEventHandler(zoneEventOutput));
			handlers.put("pass_out", new PassOutEventHandler(zoneEventOutput));
		} else {
			channelLockEnforcer = null;
		}
	}

	@Override
	public void init() {

	}

	@Override
	public void start() {
		// Frames arrive only between start() and stop(). The enforcer is registered so it sees
		// user updates while locks exist.
		connectionService.addListener(this);
		if (channelLockEnforcer != null) {
			Globals.SERVICE.getUserManager().registerUserObserver(channelLockEnforcer);
		}
	}

	@Override
	public void stop() {
		connectionService.removeListener(this);
		if (channelLockEnforcer != null) {
			Globals.SERVICE.getUserManager().unregisterUserObserver(channelLockEnforcer);
			// Clearing after unregistering keeps locks recorded before stop() from being enforced
			// after a later start().
			channelLockEnforcer.clear();
		}
	}

	@Override
	public void reset() {
		if (channelLockEnforcer != null) {
			channelLockEnforcer.clear();
		}
	}

	// Drop all channel locks when the connection drops.
	@Override
	public void onDisconnected() {
		if (channelLockEnforcer != null) {
			channelLockEnforcer.clear();
		}
	}

	@Override
	public void onDataReceived(String identifier, String jsonData) {

		// A blank identifier or payload ends the call before any parsing.
		if (StringUtils.isAnyBlank(identifier, jsonData)) {
			return;
		}

		// Unknown identifiers end here before the payload is logged or parsed, and so does every
		// identifier when the table is empty.
		if (!handlers.containsKey(identifier)) {
			return;
		}

		logger.warn(String.format("%s: %s", identifier, jsonData));

		// A malformed payload makes the JSONObject constructor throw JSONException, which is not
		// caught here. A missing "id" leaves userId at 0, and that value is still handed to the
		// handler.
		JSONObject data = new JSONObject(jsonData);
		JSONObject zoneData = data.has("zone") ? data.getJSONObject("zone") : null;
		int userId = data.has("id") ? data.getInt("id") : 0;

		String zoneDataJSON = zoneData != null ? zoneData.toString() : null;
		// The zone object is serialized again and converted with the plugin's Gson into a
		// ZoneBean. A payload without "zone" yields null, and the event is dropped.
		ZoneBean zoneBean = StringUtils.isNotBlank(zoneDataJSON) ? MapToolJSPlugin.GSON.fromJson(zoneDataJSON, ZoneBean.class) : null;

		if (zoneBean == null) {
			return;
		}

		// Only the zone manager acts on zone events; events for zones this
		// client's user doesn't manage are ignored.
		User self = Globals.SERVICE.getUserManager().getCurrentUser();
		Integer zoneManagerId = zoneManagerId(zoneBean);
		// The null check on zoneManagerId comes first, so unboxing it in the comparison cannot
		// throw. For example, self id 5 with manager 5 passes, while manager 7 or no manager is
		// logged and dropped.
		if (self == null || zoneManagerId == null || self.getId() != zoneManagerId) {
			logger.warn("Zone event {} of zone {} ignored: this client's user {} is not the zone manager {}", identifier, zoneBean
					.getId(), self != null ? self.getId() : "none", zoneManagerId != null ? zoneManagerId : "none");
			return;
		}

		// Cannot be null here, because containsKey was checked above and the table never changes
		// after construction.
		MapEventHandler handler = handlers.get(identifier);
		handler.handle(userId, zoneBean);
	}

	/**
	 * Walks from the properties to the zone manager and returns null when either is missing,
	 * instead of throwing.
	 */
	private static Integer zoneManagerId(ZoneBean zoneBean) {

		ZonePropertiesBean properties = zoneBean.getProperties();
		ZoneManagerBean zoneManager = properties != null ? properties.getZoneManager() : null;

		return zoneManager != null ? zoneManager.getId() : null;
	}

}
