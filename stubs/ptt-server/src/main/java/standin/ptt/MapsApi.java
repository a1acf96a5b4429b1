/*
 * Stand-in PTT server, written from the client's callers (plugins map, osm, maptooljs, detailed_map,
 * indoor, fplns_indoor, device_info, tiles_server and plugins_common/local_map): the server's side of
 * maps and positioning. Everything posted is kept in memory while the server runs and given
 * back; each change goes out as the event its client listens to on the event stream.
 *
 *   /api/positions                   POST {position} (a device or the console reporting where it is;
 *                                    "pos_post" to everyone), GET ?filters&page&per_page&sort_dir,
 *                                    GET /last: the newest of each user, all as {positions: [...]}
 *   /api/zones, /api/waypoints       the Map Tool's zones and waypoints ({zones}/{zone}, {waypoints}/
 *                                    {waypoint}; events zone_* and waypoint_* with the list changed);
 *                                    /api/zones/{id}/permissions, /api/zones/{id}/scenario-alert (who is
 *                                    inside the zone by their last positions)
 *   /api/detailed_maps               site maps ({detailed_map}; events dm_create, dm_update, dm_delete
 *                                    with the map ids); /actions/detailed_maps/{id}/calibrate and
 *                                    /calculate_accuracy: top-left corner, degrees per pixel and
 *                                    rotation fitted to the calibration points
 *   /api/indoor/locations, levels,   indoor buildings, their levels (with calibration, in normalized
 *   waypoints, pos_bcn_measures,     image coordinates), waypoints, beacon measurements and beacons
 *   beacons                          (events location_*, level_*, waypoint_*, pos_bcn_measure_*,
 *                                    beacon_*); beacon white and black lists (/actions/indoor/beacons);
 *                                    training of levels and locations (/actions/indoor/localisation),
 *                                    reported epoch by epoch as "indoor:train:log"
 *   /osm/tile/{z}/{x}/{y}.png        the local tile server (user key lclmp): forwarded to the tile
 *                                    server given with --tiles (stubs/tile-server)
 *
 * A "DeviceDetailsRequest" notification for a user is answered by the server on behalf of that
 * user's device with a "DeviceDetailsResponse": the device status it reported (its user config
 * device_status_details) and the GPS of its last position.
 */
package standin.ptt;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import de.vontis.vontis.NorvivexProto;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

final class MapsApi {

	/** Metres of one degree of latitude. */
	private static final double METRES_PER_DEGREE = 111_320;
	private static final long TRAINING_EPOCH_MS = 300;
	private static final int TRAINING_EPOCHS = 5;

	private static final Gson GSON = new Gson();

	private final Server server;
	private final HttpApi http;
	private final String tiles;
	private final HttpClient tileClient = HttpClient.newHttpClient();
	private final ScheduledExecutorService trainer = Executors.newSingleThreadScheduledExecutor(runnable -> {
		Thread thread = new Thread(runnable, "indoor-training");
		thread.setDaemon(true);
		return thread;
	});

	private final List<JsonObject> positions = new ArrayList<>();
	private long nextPositionId = 1;

	private final Resource zones;
	private final Resource waypoints;
	private final Resource detailedMaps;
	private final Resource locations;
	private final Resource levels;
	private final Resource indoorWaypoints;
	private final Resource measures;
	private final Resource beacons;
	/** Level id -> its beacon access list: {type: whitelist|blacklist, beacon_codes: [...]}. */
	private final Map<Long, JsonObject> accessLists = new LinkedHashMap<>();

	MapsApi(Server server, HttpApi http, Handlers handlers, String tiles) {
		this.server = server;
		this.http = http;
		this.tiles = tiles;

		http.route("POST", "/api/positions", true, this::postPosition);
		http.route("GET", "/api/positions", true, this::listPositions);
		http.route("GET", "/api/positions/last", true, call -> ok("positions", lastPositions()));

		zones = new Resource("/api/zones", "zones", "zone", "zone", false, zone -> { });
		zones.sub("PUT", "permissions", this::zonePermissions);
		zones.sub("GET", "scenario-alert", this::scenarioAlert);
		waypoints = new Resource("/api/waypoints", "waypoints", "waypoint", "waypoint", false, waypoint -> { });
		detailedMaps = new Resource("/api/detailed_maps", "detailed_maps", "detailed_map", "dm", true,
				map -> map.addProperty("server_id", server.accounts.serverId));
		http.route("POST", "/actions/detailed_maps/", true, this::detailedMapAction);

		levels = new Resource("/api/indoor/levels", "levels", "level", "level", false, level -> {
			level.addProperty("server_id", server.accounts.serverId);
			level.addProperty("training", false);
			level.addProperty("trained", false);
		});
		locations = new Resource("/api/indoor/locations", "locations", "location", "location", false,
				location -> location.addProperty("server_id", server.accounts.serverId));
		locations.sub("GET", "levels", (call, location) ->
				ok("levels", levels.select(level -> sameId(level.get("location_id"), location.get("id")))));
		http.route("POST", "/actions/indoor/levels/", true, this::levelAction);
		indoorWaypoints = new Resource("/api/indoor/waypoints", "waypoints", "waypoint", "waypoint", false, waypoint -> { });
		measures = new Resource("/api/indoor/pos_bcn_measures", "pos_bcn_measures", "pos_bcn_measure", "pos_bcn_measure",
				false, measure -> { });
		http.route("GET", "/api/indoor/pos_bcn_measures/collected_positions/", true, this::collectedPositions);
		beacons = new Resource("/api/indoor/beacons", "beacons", "beacon", "beacon", false,
				beacon -> beacon.addProperty("server_id", server.accounts.serverId));
		http.route("GET", "/actions/indoor/beacons/", true, this::accessList);
		http.route("POST", "/actions/indoor/beacons/", true, this::accessList);
		http.route("DELETE", "/actions/indoor/beacons/", true, this::accessList);
		http.route("GET", "/actions/indoor/localisation/", true, this::training);
		http.route("POST", "/actions/indoor/localisation/", true, this::training);
		http.route("OPTIONS", "/actions/indoor", true, call -> ok("coordinate_format", call.query().get("coordinate_format")));
		http.route("GET", "/api/indoor/positions", true, call -> ok("positions", new JsonArray()));
		http.route("GET", "/api/indoor/positions/last/", true, call -> call.rest().contains("/")
				? new HttpApi.Reply(404, failure("No indoor position"))
				: ok("positions", new JsonArray()));

		http.route("GET", "/osm/tile/", false, this::tile);

		handlers.on(Type.NOTIFICATION, (from, body) -> deviceDetails(from, NorvivexProto.Notification.parseFrom(body)));
	}

	// ----- positions -------------------------------------------------------------------

	/** {position: {lat, lon, ...}}: of the user it names, or of the sender. */
	private HttpApi.Reply postPosition(HttpApi.Call call) {
		JsonObject body = call.object();
		JsonObject position = body.has("position") && body.get("position").isJsonObject()
				? body.getAsJsonObject("position") : null;
		if (position == null || !position.has("lat") || !position.has("lon")) {
			return new HttpApi.Reply(422, failure("A position needs lat and lon"));
		}
		synchronized (this) {
			position.addProperty("id", nextPositionId++);
			if (!position.has("user_id")) {
				position.addProperty("user_id", call.user().id);
			}
			position.addProperty("server_id", server.accounts.serverId);
			position.addProperty("created_at", now());
			if (!position.has("timestamp")) {
				position.addProperty("timestamp", now());
			}
			positions.add(position);
		}
		PttServer.log("Position of user %s: %s, %s", position.get("user_id"), position.get("lat"), position.get("lon"));
		http.publish("pos_post", position.toString());
		return ok("position", position);
	}

	private synchronized HttpApi.Reply listPositions(HttpApi.Call call) {
		Map<String, String> query = call.query();
		List<JsonObject> found = new ArrayList<>(positions.stream().filter(Filters.json(query.get("filters")).orElse(all -> true)).toList());
		if ("desc".equals(query.get("sort_dir"))) {
			found.sort(Comparator.comparingLong((JsonObject position) -> position.get("id").getAsLong()).reversed());
		}
		int count = found.size();
		if (query.containsKey("per_page")) {
			int perPage = Integer.parseInt(query.get("per_page"));
			int page = Integer.parseInt(query.getOrDefault("page", "1"));
			found = found.subList(Math.min(count, (page - 1) * perPage), Math.min(count, page * perPage));
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("success", true);
		answer.add("positions", GSON.toJsonTree(found));
		answer.addProperty("count", count);
		return new HttpApi.Reply(200, answer);
	}

	private synchronized JsonArray lastPositions() {
		Map<String, JsonObject> last = new LinkedHashMap<>();
		for (JsonObject position : positions) {
			last.put(position.get("user_id").getAsString(), position);
		}
		JsonArray answer = new JsonArray();
		last.values().forEach(answer::add);
		return answer;
	}

	private synchronized JsonObject lastPosition(int userId) {
		JsonObject last = null;
		for (JsonObject position : positions) {
			if (position.get("user_id").getAsInt() == userId) {
				last = position;
			}
		}
		return last;
	}

	// ----- zones -------------------------------------------------------------------------

	private HttpApi.Reply zonePermissions(HttpApi.Call call, JsonObject zone) {
		JsonObject body = call.object();
		zone.add("permitted_entities", body.has("permitted_entities") ? body.get("permitted_entities") : new JsonArray());
		zones.changed(zone);
		return ok("message", "Permissions of zone " + zone.get("id") + " saved");
	}

	/** Who is inside the zone's polygon by their last position. */
	private HttpApi.Reply scenarioAlert(HttpApi.Call call, JsonObject zone) {
		JsonArray inside = new JsonArray();
		List<double[]> ring = zoneRing(zone);
		for (JsonElement element : lastPositions()) {
			JsonObject position = element.getAsJsonObject();
			if (ring.size() > 2 && contains(ring, position.get("lon").getAsDouble(), position.get("lat").getAsDouble())) {
				inside.add(position.get("user_id"));
			}
		}
		JsonObject properties = zone.has("properties") && zone.get("properties").isJsonObject()
				? zone.getAsJsonObject("properties") : new JsonObject();
		JsonObject answer = new JsonObject();
		answer.addProperty("success", true);
		answer.add("zone_id", zone.get("id"));
		answer.add("scenario", properties.has("scenario") ? properties.get("scenario") : JsonNull.INSTANCE);
		answer.addProperty("revision", zone.has("revision") ? zone.get("revision").getAsInt() : 0);
		answer.add("users_inside", inside);
		answer.addProperty("inside_count", inside.size());
		answer.add("acknowledged", new JsonArray());
		answer.addProperty("acknowledged_count", 0);
		return new HttpApi.Reply(200, answer);
	}

	/** The outer ring of a GeoJSON polygon, [lon, lat] points. */
	private static List<double[]> zoneRing(JsonObject zone) {
		List<double[]> ring = new ArrayList<>();
		try {
			JsonArray outer = zone.getAsJsonObject("geometry").getAsJsonArray("coordinates").get(0).getAsJsonArray();
			for (JsonElement point : outer) {
				ring.add(new double[] {point.getAsJsonArray().get(0).getAsDouble(), point.getAsJsonArray().get(1).getAsDouble()});
			}
		} catch (RuntimeException e) {
			// no polygon: nobody is inside
		}
		return ring;
	}

	/** Ray casting: whether (x, y) lies inside the ring. */
	static boolean contains(List<double[]> ring, double x, double y) {
		boolean inside = false;
		for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
			double[] a = ring.get(i);
			double[] b = ring.get(j);
			if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) {
				inside = !inside;
			}
		}
		return inside;
	}

	// ----- calibration of detailed maps and indoor levels -----------------------------------

	/** A calibration point: image position (pixels) and what it stands for (degrees). */
	private record Point(double x, double y, double lat, double lon) {
	}

	/**
	 * A similarity fitted to the points: ((lon - lonRef) cos(latRef), lat - latRef) = c z + t, with z
	 * the image position (x, -y) as a complex number, least squares over all points.
	 */
	private record Fit(double latRef, double lonRef, double cRe, double cIm, double tRe, double tIm) {
		static Fit of(List<Point> points) {
			double latRef = points.stream().mapToDouble(Point::lat).average().orElse(0);
			double lonRef = points.stream().mapToDouble(Point::lon).average().orElse(0);
			double cos = Math.cos(Math.toRadians(latRef));
			double zRe = points.stream().mapToDouble(Point::x).average().orElse(0);
			double zIm = -points.stream().mapToDouble(Point::y).average().orElse(0);
			double numRe = 0;
			double numIm = 0;
			double norm = 0;
			for (Point point : points) {
				double dzRe = point.x - zRe;
				double dzIm = -point.y - zIm;
				double pRe = (point.lon - lonRef) * cos;
				double pIm = point.lat - latRef;
				// (p - pMean) * conj(z - zMean); pMean is 0
				numRe += pRe * dzRe + pIm * dzIm;
				numIm += pIm * dzRe - pRe * dzIm;
				norm += dzRe * dzRe + dzIm * dzIm;
			}
			double cRe = norm > 0 ? numRe / norm : 0;
			double cIm = norm > 0 ? numIm / norm : 0;
			return new Fit(latRef, lonRef, cRe, cIm, -(cRe * zRe - cIm * zIm), -(cRe * zIm + cIm * zRe));
		}

		/** Degrees of latitude per pixel. */
		double scale() {
			return Math.hypot(cRe, cIm);
		}

		/** Latitude and longitude of an image position. */
		double[] gps(double x, double y) {
			double pRe = cRe * x - cIm * -y + tRe;
			double pIm = cRe * -y + cIm * x + tIm;
			return new double[] {latRef + pIm, lonRef + pRe / Math.cos(Math.toRadians(latRef))};
		}

		/** Root mean square distance (metres) between the points and where the fit puts them. */
		double error(List<Point> points) {
			double sum = 0;
			for (Point point : points) {
				double[] gps = gps(point.x, point.y);
				double dLat = (gps[0] - point.lat) * METRES_PER_DEGREE;
				double dLon = (gps[1] - point.lon) * METRES_PER_DEGREE * Math.cos(Math.toRadians(point.lat));
				sum += dLat * dLat + dLon * dLon;
			}
			return points.isEmpty() ? 0 : Math.sqrt(sum / points.size());
		}
	}

	/** {num, x, y, lat, lng|lon} or {num, lat, lon, pixel_coordinates: {x, y}}. */
	private static List<Point> points(JsonObject body) {
		List<Point> points = new ArrayList<>();
		if (!body.has("points") || !body.get("points").isJsonArray()) {
			return points;
		}
		for (JsonElement element : body.getAsJsonArray("points")) {
			JsonObject point = element.getAsJsonObject();
			JsonObject pixel = point.has("pixel_coordinates") ? point.getAsJsonObject("pixel_coordinates") : point;
			if (pixel.has("x") && pixel.has("y") && point.has("lat") && (point.has("lon") || point.has("lng"))) {
				points.add(new Point(pixel.get("x").getAsDouble(), pixel.get("y").getAsDouble(), point.get("lat").getAsDouble(),
						(point.has("lon") ? point.get("lon") : point.get("lng")).getAsDouble()));
			}
		}
		return points;
	}

	/** /actions/detailed_maps/{id}/calibrate and /actions/detailed_maps/{id}/calculate_accuracy. */
	private HttpApi.Reply detailedMapAction(HttpApi.Call call) {
		String[] parts = call.rest().split("/");
		JsonObject map = parts.length == 2 ? detailedMaps.get(parts[0]) : null;
		if (map == null) {
			return new HttpApi.Reply(404, failure("No detailed map " + call.rest()));
		}
		List<Point> points = points(call.object());
		if (points.size() < 2) {
			return new HttpApi.Reply(422, failure("At least two calibration points are needed"));
		}
		Fit fit = Fit.of(points);
		if (parts[1].equals("calculate_accuracy")) {
			return ok("accuracy", fit.error(points));
		}
		if (!parts[1].equals("calibrate")) {
			return new HttpApi.Reply(404, failure("Unknown action " + parts[1]));
		}
		// DetailedMapPositionService: x = mx cos a - my sin a, y = mx sin a + my cos a with
		// mx = (lon - left) / scale.lon, my = -(lat - top) / scale.lat
		double[] topLeft = fit.gps(0, 0);
		double width = map.has("width") ? map.get("width").getAsDouble() : 0;
		double height = map.has("height") ? map.get("height").getAsDouble() : 0;
		map.add("top_left", gps(topLeft));
		map.add("scale", gps(new double[] {fit.scale(), fit.scale() / Math.cos(Math.toRadians(fit.latRef))}));
		map.addProperty("rotation", -Math.atan2(fit.cIm, fit.cRe));
		JsonArray corners = new JsonArray();
		corners.add(gps(topLeft));
		corners.add(gps(fit.gps(width, 0)));
		corners.add(gps(fit.gps(width, height)));
		corners.add(gps(fit.gps(0, height)));
		map.add("corners", corners);
		map.add("cal_points", call.object().get("points"));
		detailedMaps.changed(map);
		PttServer.log("Detailed map %s calibrated with %d points, error %.1f m", map.get("id"), points.size(), fit.error(points));
		return ok("detailed_map", map);
	}

	/** /actions/indoor/levels/{id}/calibrate and /actions/indoor/levels/calculate_accuracy. */
	private HttpApi.Reply levelAction(HttpApi.Call call) {
		List<Point> points = points(call.object());
		if (points.size() < 2) {
			return new HttpApi.Reply(422, failure("At least two calibration points are needed"));
		}
		if (call.rest().equals("calculate_accuracy")) {
			return ok("accuracy", Fit.of(points).error(points));
		}
		String[] parts = call.rest().split("/");
		JsonObject level = parts.length == 2 && parts[1].equals("calibrate") ? levels.get(parts[0]) : null;
		if (level == null) {
			return new HttpApi.Reply(404, failure("No level " + call.rest()));
		}
		double width = level.has("width") && level.get("width").getAsDouble() > 0 ? level.get("width").getAsDouble() : 1;
		double height = level.has("height") && level.get("height").getAsDouble() > 0 ? level.get("height").getAsDouble() : 1;
		// IndoorUtil works in normalized image coordinates, with one scale per axis (scale.lat per
		// height, scale.lon per width): the fit is made on them with longitudes times height / width
		List<Point> normalized = points.stream().map(p -> new Point(p.x / width, p.y / height, p.lat, p.lon * height / width)).toList();
		Fit fit = Fit.of(normalized);
		double[] origin = fit.gps(0, 0);
		JsonObject metadata = new JsonObject();
		metadata.addProperty("lat", origin[0]);
		metadata.addProperty("lon", origin[1] * width / height);
		JsonObject scale = new JsonObject();
		scale.addProperty("lat", fit.scale());
		scale.addProperty("lon", fit.scale() / Math.cos(Math.toRadians(fit.latRef)) * width / height);
		metadata.add("scale", scale);
		metadata.addProperty("rotation", Math.atan2(fit.cIm, fit.cRe));
		// the level's points are kept in normalized coordinates (the calibration window scales them)
		JsonArray calPoints = new JsonArray();
		int num = 1;
		for (Point point : points) {
			JsonObject calPoint = new JsonObject();
			calPoint.addProperty("num", num++);
			calPoint.addProperty("x", point.x / width);
			calPoint.addProperty("y", point.y / height);
			calPoint.addProperty("lat", point.lat);
			calPoint.addProperty("lon", point.lon);
			calPoints.add(calPoint);
		}
		metadata.add("cal_points", calPoints);
		level.addProperty("gps_calibration_metadata", metadata.toString());
		levels.changed(level);
		PttServer.log("Level %s calibrated with %d points", level.get("id"), points.size());
		return ok("level", level);
	}

	private static JsonObject gps(double[] latLon) {
		JsonObject gps = new JsonObject();
		gps.addProperty("lat", latLon[0]);
		gps.addProperty("lon", latLon[1]);
		return gps;
	}

	// ----- beacons, measurements, training --------------------------------------------------

	/** /actions/indoor/beacons/{level}/ac[/{type}]: the level's beacon white or black list. */
	private HttpApi.Reply accessList(HttpApi.Call call) {
		String[] parts = call.rest().split("/");
		if (parts.length < 2 || !parts[1].equals("ac")) {
			return new HttpApi.Reply(404, failure("Unknown beacon action " + call.rest()));
		}
		long levelId = Long.parseLong(parts[0]);
		synchronized (accessLists) {
			switch (call.exchange().getRequestMethod()) {
				case "POST" -> {
					JsonObject list = new JsonObject();
					list.addProperty("type", parts.length > 2 ? parts[2] : "whitelist");
					list.add("beacon_codes", call.object().get("beacon_codes"));
					accessLists.put(levelId, list);
					return ok("type", list.get("type").getAsString());
				}
				case "DELETE" -> {
					accessLists.remove(levelId);
					return ok("message", "Beacon list of level " + levelId + " removed");
				}
				default -> {
					JsonObject list = accessLists.get(levelId);
					if (list == null) {
						return new HttpApi.Reply(404, failure("Level " + levelId + " has no beacon list"));
					}
					JsonObject answer = list.deepCopy();
					answer.addProperty("success", true);
					return new HttpApi.Reply(200, answer);
				}
			}
		}
	}

	/** The image positions where measurements of a level were taken. */
	private HttpApi.Reply collectedPositions(HttpApi.Call call) {
		JsonArray coordinates = new JsonArray();
		for (JsonObject measure : measures.select(m -> m.has("level_id") && m.get("level_id").getAsString().equals(call.rest()))) {
			if (measure.has("pixel_coordinates")) {
				coordinates.add(measure.get("pixel_coordinates"));
			}
		}
		return ok("formatted_coordinates", coordinates);
	}

	/**
	 * /actions/indoor/localisation/levels|locations/{id}/train/start|train/stop|reset,
	 * /actions/indoor/localisation/state/{location}, /actions/indoor/localisation/train.
	 */
	private HttpApi.Reply training(HttpApi.Call call) {
		String[] parts = call.rest().split("/");
		if (parts.length == 2 && parts[0].equals("state")) {
			boolean inProgress = !levels.select(level -> sameId(level.get("location_id"), new JsonPrimitive(parts[1]))
					&& level.get("training").getAsBoolean()).isEmpty();
			return ok("in_progress", inProgress);
		}
		if (parts.length == 1 && parts[0].equals("train")) {
			JsonObject options = call.object().getAsJsonObject("options");
			JsonObject level = options != null && options.has("level_id") ? levels.get(options.get("level_id").getAsString()) : null;
			if (level == null) {
				return new HttpApi.Reply(404, failure("No level to train"));
			}
			if (level.get("training").getAsBoolean()) {
				return new HttpApi.Reply(425, failure("Training of level " + level.get("id") + " is in progress"));
			}
			startTraining(List.of(level), "level", level.get("id").getAsLong(), options);
			return ok("message", "Training of level " + level.get("id") + " started");
		}
		if (parts.length < 3) {
			return new HttpApi.Reply(404, failure("Unknown training action " + call.rest()));
		}
		String kind = parts[0].equals("levels") ? "level" : "location";
		long id = Long.parseLong(parts[1]);
		List<JsonObject> trained = kind.equals("level")
				? levels.select(level -> level.get("id").getAsLong() == id)
				: levels.select(level -> sameId(level.get("location_id"), new JsonPrimitive(id)));
		String action = String.join("/", List.of(parts).subList(2, parts.length));
		switch (action) {
			case "train/start" -> {
				if (trained.isEmpty()) {
					return ok(false, "The " + kind + " " + id + " has no level to train");
				}
				JsonObject options = call.object().getAsJsonObject("options");
				startTraining(trained, kind, id, options);
				return ok(true, "Training of " + kind + " " + id + " started");
			}
			case "train/stop" -> {
				for (JsonObject level : trained) {
					level.addProperty("training", false);
					levels.changed(level);
				}
				return ok(true, "Training of " + kind + " " + id + " stopped");
			}
			case "reset" -> {
				List<JsonObject> removed = new ArrayList<>();
				for (JsonObject level : trained) {
					removed.addAll(measures.removeWhere(m -> sameId(m.get("level_id"), level.get("id"))));
					level.addProperty("trained", false);
					levels.changed(level);
				}
				return ok(true, removed.size() + " measurements of " + kind + " " + id + " removed");
			}
			default -> {
				return new HttpApi.Reply(404, failure("Unknown training action " + call.rest()));
			}
		}
	}

	/** Trains the levels epoch by epoch on their measurements, reporting each epoch, then marks them trained. */
	private void startTraining(List<JsonObject> trained, String kind, long id, JsonObject options) {
		int epochs = options != null && options.has("max_epoch_count") && options.get("max_epoch_count").getAsInt() > 0
				? Math.min(TRAINING_EPOCHS, options.get("max_epoch_count").getAsInt()) : TRAINING_EPOCHS;
		for (JsonObject level : trained) {
			level.addProperty("training", true);
			levels.changed(level);
		}
		int samples = trained.stream().mapToInt(level -> measures.select(m -> sameId(m.get("level_id"), level.get("id"))).size()).sum();
		for (int epoch = 1; epoch <= epochs; epoch++) {
			int current = epoch;
			trainer.schedule(() -> {
				JsonObject log = new JsonObject();
				log.addProperty("id", id);
				log.addProperty("epoch", current);
				log.addProperty("max_epoch", epochs);
				log.addProperty("loss", 1.0 / (current * (samples + 1)));
				log.addProperty("accuracy", (double) current / epochs);
				log.addProperty("mae", 1.0 / (current + samples));
				log.addProperty("learning_rate", options != null && options.has("learning_rate") ? options.get("learning_rate").getAsDouble() : 0.001);
				http.publish("indoor:train:log", log.toString());
				if (current == epochs) {
					for (JsonObject level : trained) {
						level.addProperty("training", false);
						level.addProperty("trained", true);
						levels.changed(level);
					}
					JsonObject stop = new JsonObject();
					stop.addProperty("id", id);
					http.publish("indoor:train:" + kind + ":stop", stop.toString());
				}
			}, current * TRAINING_EPOCH_MS, TimeUnit.MILLISECONDS);
		}
	}

	// ----- tiles ----------------------------------------------------------------------------

	/** /osm/tile/{z}/{x}/{y}.png from the tile server. */
	private HttpApi.Reply tile(HttpApi.Call call) throws IOException {
		HttpExchange exchange = call.exchange();
		try {
			HttpResponse<byte[]> response = tileClient.send(
					HttpRequest.newBuilder(URI.create(tiles + exchange.getRequestURI().getPath())).GET().build(),
					HttpResponse.BodyHandlers.ofByteArray());
			exchange.getResponseHeaders().set("Content-Type", response.headers().firstValue("Content-Type").orElse("image/png"));
			exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
			exchange.sendResponseHeaders(response.statusCode(), response.body().length == 0 ? -1 : response.body().length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(response.body());
			}
		} catch (IOException | InterruptedException e) {
			PttServer.log("Tile %s: the tile server %s does not answer (%s)", exchange.getRequestURI().getPath(), tiles, e);
			exchange.sendResponseHeaders(502, -1);
		}
		return HttpApi.STREAMED;
	}

	// ----- device details ---------------------------------------------------------------------

	/** Answers a DeviceDetailsRequest for each user it names, as that user's device would. */
	private void deviceDetails(ClientSession from, NorvivexProto.Notification request) {
		if (!"DeviceDetailsRequest".equals(request.getType())) {
			return;
		}
		for (int userId : request.getUserIdList()) {
			User user = server.user(userId);
			if (user == null || !user.isOnline()) {
				continue;
			}
			NorvivexProto.Notification.Builder response = NorvivexProto.Notification.newBuilder()
					.setType("DeviceDetailsResponse").setActor(userId).addUserId(from.user.id);
			Map<String, String> details = new LinkedHashMap<>();
			String status;
			synchronized (server) {
				status = user.config.get("device_status_details");
			}
			try {
				JsonObject type = status != null ? HttpApi.object(status).getAsJsonObject("type") : null;
				if (type != null) {
					for (Map.Entry<String, JsonElement> entry : type.entrySet()) {
						if (entry.getValue().isJsonPrimitive()) {
							details.put(entry.getKey(), entry.getValue().getAsString());
						}
					}
				}
			} catch (RuntimeException e) {
				PttServer.log("Device status of %s unreadable: %s", user.name, e.getMessage());
			}
			JsonObject position = lastPosition(userId);
			if (position != null) {
				details.put("GPS", position.get("lat").getAsString() + ", " + position.get("lon").getAsString());
			}
			details.forEach((key, value) -> response.addConfig(NorvivexProto.KeyValue.newBuilder().setKey(key).setValue(value)));
			from.send(Type.NOTIFICATION, response.build());
			PttServer.log("Device details of %s to %s: %s", user.name, from.user.name, details);
		}
	}

	// ----- stored records -------------------------------------------------------------------------

	interface SubEndpoint {
		HttpApi.Reply handle(HttpApi.Call call, JsonObject item) throws IOException;
	}

	/**
	 * Records of one kind, created, listed, read, changed and removed at path: {plural: [...]} and
	 * {single: {...}} in both directions, with the events prefix_create, prefix_update and
	 * prefix_delete carrying the records changed (the detailed maps: the record itself, and the ids
	 * of the removed ones).
	 */
	private final class Resource {
		private final String plural;
		private final String single;
		private final String event;
		private final boolean singleEvents;
		private final Consumer<JsonObject> onCreate;
		private final Map<Long, JsonObject> items = new LinkedHashMap<>();
		private final Map<String, SubEndpoint> subs = new LinkedHashMap<>();
		private long nextId = 1;

		Resource(String path, String plural, String single, String event, boolean singleEvents, Consumer<JsonObject> onCreate) {
			this.plural = plural;
			this.single = single;
			this.event = event;
			this.singleEvents = singleEvents;
			this.onCreate = onCreate;
			http.route("GET", path, true, call -> list(call));
			http.route("POST", path, true, this::create);
			http.route("PUT", path, true, this::updateAll);
			http.route("DELETE", path, true, this::removeAll);
			for (String method : List.of("GET", "POST", "PUT", "DELETE")) {
				http.route(method, path + "/", true, this::item);
			}
		}

		void sub(String method, String name, SubEndpoint endpoint) {
			subs.put(method + " " + name, endpoint);
		}

		synchronized JsonObject get(String id) {
			try {
				return items.get(Long.parseLong(id));
			} catch (NumberFormatException e) {
				return null;
			}
		}

		synchronized List<JsonObject> select(Predicate<JsonObject> which) {
			return new ArrayList<>(items.values().stream().filter(which).toList());
		}

		/** Tells the clients a record changed (it was changed in place). */
		void changed(JsonObject item) {
			synchronized (this) {
				item.addProperty("updated_at", now());
			}
			publish("update", List.of(item));
		}

		List<JsonObject> removeWhere(Predicate<JsonObject> which) {
			List<JsonObject> removed;
			synchronized (this) {
				removed = select(which);
				removed.forEach(item -> items.remove(item.get("id").getAsLong()));
			}
			if (!removed.isEmpty()) {
				publish("delete", removed);
			}
			return removed;
		}

		private HttpApi.Reply list(HttpApi.Call call) {
			List<JsonObject> found = select(Filters.json(call.query().get("filters")).orElse(all -> true));
			JsonObject answer = new JsonObject();
			answer.addProperty("success", true);
			answer.add(plural, GSON.toJsonTree(found));
			answer.addProperty("count", found.size());
			return new HttpApi.Reply(200, answer);
		}

		/** {single: {...}} or {plural: [...]}: stored with new ids; answered under both keys. */
		private HttpApi.Reply create(HttpApi.Call call) {
			JsonObject body = call.object();
			List<JsonObject> created = new ArrayList<>();
			if (body.has(plural) && body.get(plural).isJsonArray()) {
				body.getAsJsonArray(plural).forEach(element -> created.add(element.getAsJsonObject()));
			} else if (body.has(single) && body.get(single).isJsonObject()) {
				created.add(body.getAsJsonObject(single));
			} else {
				return new HttpApi.Reply(422, failure("Expected " + single + " or " + plural));
			}
			synchronized (this) {
				for (JsonObject item : created) {
					item.addProperty("id", nextId++);
					item.addProperty("created_at", now());
					item.addProperty("updated_at", now());
					onCreate.accept(item);
					items.put(item.get("id").getAsLong(), item);
				}
			}
			PttServer.log("%s created by %s: %s", plural, call.user().name, created.stream().map(item -> item.get("id")).toList());
			publish("create", created);
			JsonObject answer = new JsonObject();
			answer.addProperty("success", true);
			answer.add(plural, GSON.toJsonTree(created));
			answer.add(single, body.has(plural) ? GSON.toJsonTree(created) : created.get(0));
			return new HttpApi.Reply(201, answer);
		}

		/** {plural: [...]}: each replaces the record with its id. */
		private HttpApi.Reply updateAll(HttpApi.Call call) {
			JsonObject body = call.object();
			if (!body.has(plural) || !body.get(plural).isJsonArray()) {
				return new HttpApi.Reply(422, failure("Expected " + plural));
			}
			List<JsonObject> updated = new ArrayList<>();
			for (JsonElement element : body.getAsJsonArray(plural)) {
				JsonObject item = element.getAsJsonObject();
				JsonObject stored = item.has("id") ? replace(item.get("id").getAsString(), item) : null;
				if (stored != null) {
					updated.add(stored);
				}
			}
			publish("update", updated);
			return ok(plural, GSON.toJsonTree(updated));
		}

		/** {"ids": [...]} in the body or ?filters=: the records removed. */
		private HttpApi.Reply removeAll(HttpApi.Call call) {
			JsonObject body = call.object();
			Predicate<JsonObject> which;
			if (body.has("ids") && body.get("ids").isJsonArray()) {
				List<String> ids = new ArrayList<>();
				body.getAsJsonArray("ids").forEach(id -> ids.add(id.getAsString()));
				which = item -> ids.contains(item.get("id").getAsString());
			} else if (call.query().containsKey("filters")) {
				which = Filters.json(call.query().get("filters")).orElse(all -> true);
			} else {
				return new HttpApi.Reply(422, failure("Expected ids or filters"));
			}
			List<JsonObject> removed = removeWhere(which);
			return ok(plural, GSON.toJsonTree(removed));
		}

		/** {path}/{id}[/{sub}], {path}/count, {path}/all, {path}/?filters= */
		private HttpApi.Reply item(HttpApi.Call call) throws IOException {
			String method = call.exchange().getRequestMethod();
			String rest = call.rest().endsWith("/") ? call.rest().substring(0, call.rest().length() - 1) : call.rest();
			if (rest.isEmpty()) {
				return switch (method) {
					case "GET" -> list(call);
					case "DELETE" -> removeAll(call);
					default -> create(call);
				};
			}
			if (rest.equals("count") && method.equals("GET")) {
				return ok("count", select(Filters.json(call.query().get("filters")).orElse(all -> true)).size());
			}
			if (rest.equals("all") && method.equals("DELETE")) {
				return ok(plural, GSON.toJsonTree(removeWhere(item -> true)));
			}
			String[] parts = rest.split("/", 2);
			JsonObject item = this == beacons && parts.length == 2 ? beacon(parts[0], parts[1]) : get(parts[0]);
			if (item == null) {
				return new HttpApi.Reply(404, failure("No " + single + " " + rest));
			}
			if (parts.length == 2 && this != beacons) {
				SubEndpoint endpoint = subs.get(method + " " + parts[1]);
				return endpoint != null ? endpoint.handle(call, item) : new HttpApi.Reply(404, failure("Not found"));
			}
			switch (method) {
				case "PUT" -> {
					JsonObject body = call.object();
					if (!body.has(single) || !body.get(single).isJsonObject()) {
						return new HttpApi.Reply(422, failure("Expected " + single));
					}
					JsonObject stored = replace(item.get("id").getAsString(), body.getAsJsonObject(single));
					publish("update", List.of(stored));
					JsonObject answer = new JsonObject();
					answer.addProperty("success", true);
					answer.add(single, stored);
					answer.add(plural, GSON.toJsonTree(List.of(stored)));
					return new HttpApi.Reply(200, answer);
				}
				case "DELETE" -> {
					removeWhere(candidate -> candidate == item);
					return ok(single, item);
				}
				default -> {
					JsonObject answer = new JsonObject();
					answer.addProperty("success", true);
					answer.add(single, item);
					if (this == beacons) {
						// GetBeaconRuleRequest reads {data: {beaconRule}}
						JsonObject data = new JsonObject();
						data.add("beaconRule", item);
						answer.add("data", data);
					}
					return new HttpApi.Reply(200, answer);
				}
			}
		}

		/** A beacon is named by its code and level. */
		private synchronized JsonObject beacon(String code, String levelId) {
			String decoded = URLDecoder.decode(code, StandardCharsets.UTF_8);
			return items.values().stream()
					.filter(item -> item.has("beacon_code") && item.get("beacon_code").getAsString().equals(decoded)
							&& item.has("level_id") && item.get("level_id").getAsString().equals(levelId))
					.findFirst().orElse(null);
		}

		/** The given fields replace the stored ones; id and creation time stay. */
		private synchronized JsonObject replace(String id, JsonObject with) {
			JsonObject stored = get(id);
			if (stored == null) {
				return null;
			}
			for (Map.Entry<String, JsonElement> entry : with.entrySet()) {
				if (!entry.getKey().equals("id") && !entry.getKey().equals("created_at")) {
					stored.add(entry.getKey(), entry.getValue());
				}
			}
			stored.addProperty("updated_at", now());
			return stored;
		}

		private void publish(String change, List<JsonObject> changed) {
			if (changed.isEmpty()) {
				return;
			}
			if (!singleEvents) {
				http.publish(event + "_" + change, GSON.toJson(changed));
			} else if (change.equals("delete")) {
				http.publish(event + "_delete", GSON.toJson(changed.stream().map(item -> item.get("id")).toList()));
			} else {
				changed.forEach(item -> http.publish(event + "_" + change, item.toString()));
			}
		}
	}

	// ----- helpers ----------------------------------------------------------------------------

	private static boolean sameId(JsonElement a, JsonElement b) {
		return a != null && b != null && !a.isJsonNull() && !b.isJsonNull() && a.getAsString().equals(b.getAsString());
	}

	private static String now() {
		return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
	}

	private static HttpApi.Reply ok(String key, Object value) {
		JsonObject answer = new JsonObject();
		answer.addProperty("success", true);
		answer.add(key, value instanceof JsonElement element ? element : GSON.toJsonTree(value));
		return new HttpApi.Reply(200, answer);
	}

	private static HttpApi.Reply ok(boolean success, String message) {
		JsonObject answer = new JsonObject();
		answer.addProperty("success", success);
		answer.addProperty("message", message);
		return new HttpApi.Reply(200, answer);
	}

	private static JsonObject failure(String message) {
		JsonObject answer = new JsonObject();
		answer.addProperty("success", false);
		answer.addProperty("message", message);
		return answer;
	}
}
