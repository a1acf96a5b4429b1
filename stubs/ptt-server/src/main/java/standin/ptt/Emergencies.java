/*
 * Stand-in PTT server, written from the client's callers (plugins/emergency, lwp, lwp_edit,
 * lwp_emergency, emergency_acknowledge, emergencydropper): the emergency side of the server.
 *
 * - SOS (CallReq with called session 0 and no user): a temporary emergency channel under the
 *   raiser's channel, config emergency=<raiser's user id>; the raiser and the others in its channel
 *   are moved into it and the raiser holds its floor. Once nobody is in it, it goes away (ChannelEdits).
 * - A channel's config changes (ChannelState, e.g. accepted=1 when an emergency is acknowledged)
 *   are kept and sent to everyone by ChannelEdits.
 * - Emergency events: POST /actions/emergency/start {"event":{...}} keeps the event under a new id
 *   (answer {"emergency_id":id}) and sends it to the other users' event streams ("emergency");
 *   POST /actions/emergency/stop {"event":{"id":id}} gives it an end time and sends
 *   "emergency_update" and "stop_emergency" {"id","user_id"}; GET /api/emergency lists them
 *   ({"emergencyEvents":[...]}), newest first, by the client's filters and page.
 * - Lone workers: GET /api/lone_workers (paged), POST (new ones) and PUT (changed ones) with
 *   {"loneWorkers":[...]}, kept by user id and sent to every event stream ("lw_create",
 *   "lw_update"); one naming no user of the server is refused, and so is the whole request.
 * Each start, stop and lone worker switched on or off is written to the event journal (Journals).
 * Kept in memory while the server runs; the keys are the client's (camelCase, as its classes).
 */
package standin.ptt;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.vontis.vontis.NorvivexProto;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

final class Emergencies {

	private static final Gson GSON = new Gson();
	/** The client's RFC 3339 form of a time. */
	private static final DateTimeFormatter RFC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
	private static final int DEFAULT_PER_PAGE = 100;

	private final Server server;
	private final HttpApi http;
	private final Map<Integer, JsonObject> events = new LinkedHashMap<>();
	/** By user id. */
	private final Map<Integer, JsonObject> loneWorkers = new LinkedHashMap<>();
	private int nextEventId = 1;
	private int nextLoneWorkerId = 1;

	Emergencies(Server server, HttpApi http, Handlers handlers) {
		this.server = server;
		this.http = http;
		handlers.on(Type.CALL_REQ, (from, body) -> callRequest(from, NorvivexProto.CallReq.parseFrom(body)));
		http.route("POST", "/actions/emergency/start", true, this::start);
		http.route("POST", "/actions/emergency/stop", true, this::stop);
		http.route("GET", "/api/emergency", true, this::list);
		http.route("GET", "/api/lone_workers", true, this::loneWorkers);
		http.route("POST", "/api/lone_workers", true, call -> saveLoneWorkers(call, true));
		http.route("PUT", "/api/lone_workers", true, call -> saveLoneWorkers(call, false));
	}

	// ----- SOS channel ----------------------------------------------------------------

	/** Called session 0 without a user is the emergency call; a call to a user is not handled here. */
	private void callRequest(ClientSession from, NorvivexProto.CallReq request) {
		if (request.getCalledSession() != 0 || request.hasUserId()) {
			return;
		}
		synchronized (server) {
			User raiser = from.user;
			Channel current = raiser.channelId != null ? server.accounts.channels.get(raiser.channelId) : null;
			if (current == null || String.valueOf(raiser.id).equals(current.config.get("emergency"))) {
				return;
			}
			Channel sos = server.channelEdits.state(from, NorvivexProto.ChannelState.newBuilder()
					.setName("SOS " + (raiser.alias != null ? raiser.alias : raiser.name))
					.setParent(current.id)
					.setTemporary(true)
					.addConfig(Server.keyValue("emergency", String.valueOf(raiser.id))).build());
			PttServer.log("%s: SOS - emergency channel %d (%s) under %d", from.describe(), sos.id, sos.name, current.id);
			for (ClientSession session : server.onlineSessions()) {
				User user = session.user;
				if (user == raiser || user != null && Integer.valueOf(current.id).equals(user.channelId)) {
					server.move(user, sos);
					server.sendToAll(Type.USER_STATE, NorvivexProto.UserState.newBuilder()
							.setUserId(user.id).setSession(session.id).setChannelId(sos.id).setActor(from.id).build(), null);
				}
			}
			server.grant(sos, from);
		}
	}

	// ----- emergency events ---------------------------------------------------------------

	private HttpApi.Reply start(HttpApi.Call call) {
		JsonObject event = member(call.object(), "event");
		JsonElement userId = event != null ? event.get("userId") : null;
		if (userId == null || !userId.isJsonPrimitive() || !userId.getAsJsonPrimitive().isNumber() || !event.has("type")) {
			return failure(400, "An event with userId and type is needed");
		}
		if (server.user(userId.getAsInt()) == null) {
			return failure(400, "Unknown user " + userId);
		}
		int id;
		String json;
		synchronized (this) {
			id = nextEventId++;
			event.addProperty("id", id);
			event.remove("endTime");
			events.put(id, event);
			json = GSON.toJson(event);
		}
		PttServer.log("Emergency event %d (%s) of user %s started by %s", id, event.get("type"), userId, call.user().name);
		server.journals.add("emergency", event.get("type").getAsString(), userId.getAsInt(), json);
		http.push(user -> user != call.user(), "emergency", json);
		return new HttpApi.Reply(200, Map.of("success", true, "emergency_id", id));
	}

	private HttpApi.Reply stop(HttpApi.Call call) {
		JsonObject given = member(call.object(), "event");
		JsonElement id = given != null ? given.get("id") : null;
		JsonObject event;
		String json;
		synchronized (this) {
			event = id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber() ? events.get(id.getAsInt()) : null;
			if (event == null) {
				return failure(404, "Unknown emergency event " + id);
			}
			if (event.has("endTime")) {
				return new HttpApi.Reply(200, Map.of("success", true));
			}
			event.addProperty("endTime", RFC.format(OffsetDateTime.now(ZoneOffset.UTC)));
			json = GSON.toJson(event);
		}
		PttServer.log("Emergency event %s of user %s stopped by %s", id, event.get("userId"), call.user().name);
		server.journals.add("stop_emergency", event.get("type").getAsString(), event.get("userId").getAsInt(), json);
		JsonObject stopped = new JsonObject();
		stopped.add("id", event.get("id"));
		stopped.add("user_id", event.get("userId"));
		http.publish("emergency_update", json);
		http.publish("stop_emergency", stopped);
		return new HttpApi.Reply(200, Map.of("success", true));
	}

	/** page, per_page, sort_dir (by id) and filters: [{"field":..., "eq"|"ct"|"gt"|"gte"|"lt"|"lte": value}]. */
	private HttpApi.Reply list(HttpApi.Call call) {
		Map<String, String> query = call.query();
		// the client's names of the event's fields
		Optional<Predicate<JsonObject>> filter = Filters.parse(query.get("filters"), (event, name) -> Filters.field(event,
				switch (name) {
					case "user_id" -> "userId";
					case "created_at" -> "time";
					default -> name;
				}));
		if (filter.isEmpty()) {
			return failure(400, "Unreadable filters");
		}
		List<JsonObject> matching = new ArrayList<>();
		synchronized (this) {
			for (JsonObject event : events.values()) {
				if (filter.get().test(event)) {
					matching.add(event.deepCopy());
				}
			}
		}
		Comparator<JsonObject> byId = Comparator.comparingInt(event -> event.get("id").getAsInt());
		matching.sort("asc".equals(query.get("sort_dir")) ? byId : byId.reversed());
		JsonArray page = page(matching, query);
		JsonObject answer = new JsonObject();
		answer.addProperty("success", true);
		answer.addProperty("total", matching.size());
		answer.add("emergencyEvents", page);
		return new HttpApi.Reply(200, answer);
	}

	// ----- lone workers -------------------------------------------------------------------

	private HttpApi.Reply loneWorkers(HttpApi.Call call) {
		List<JsonObject> all = new ArrayList<>();
		synchronized (this) {
			loneWorkers.values().forEach(worker -> all.add(worker.deepCopy()));
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("success", true);
		answer.add("loneWorkers", page(all, call.query()));
		return new HttpApi.Reply(200, answer);
	}

	/** New lone workers (create) or changed ones; all of them are checked before any is kept. */
	private HttpApi.Reply saveLoneWorkers(HttpApi.Call call, boolean create) {
		JsonObject body = call.object();
		JsonElement list = body != null ? body.get("loneWorkers") : null;
		if (list == null || !list.isJsonArray()) {
			return failure(400, "A loneWorkers list is needed");
		}
		JsonArray saved = new JsonArray();
		synchronized (this) {
			for (JsonElement element : list.getAsJsonArray()) {
				JsonElement userId = element.isJsonObject() ? element.getAsJsonObject().get("userId") : null;
				if (userId == null || !userId.isJsonPrimitive() || !userId.getAsJsonPrimitive().isNumber()
						|| server.user(userId.getAsInt()) == null) {
					return failure(400, "A lone worker must be a user of the server: " + element);
				}
				if (create == loneWorkers.containsKey(userId.getAsInt())) {
					return failure(create ? 409 : 404, "User " + userId + (create ? " is a lone worker already" : " is no lone worker"));
				}
			}
			for (JsonElement element : list.getAsJsonArray()) {
				JsonObject worker = element.getAsJsonObject().deepCopy();
				int userId = worker.get("userId").getAsInt();
				worker.addProperty("id", create ? nextLoneWorkerId++ : loneWorkers.get(userId).get("id").getAsInt());
				worker.addProperty("lastUpdate", RFC.format(OffsetDateTime.now(ZoneOffset.UTC)));
				if (enabled(worker) != enabled(loneWorkers.put(userId, worker))) {
					server.journals.add(enabled(worker) ? "lw_enabled" : "lw_disabled", null, userId, GSON.toJson(worker));
				}
				saved.add(worker.deepCopy());
			}
		}
		PttServer.log("%s: %d lone worker(s) %s", call.user().name, saved.size(), create ? "created" : "updated");
		http.publish(create ? "lw_create" : "lw_update", saved);
		JsonObject answer = new JsonObject();
		answer.addProperty("success", true);
		answer.add("loneWorkers", saved);
		return new HttpApi.Reply(200, answer);
	}

	// ----- helpers ------------------------------------------------------------------------

	private static JsonArray page(List<JsonObject> all, Map<String, String> query) {
		int page = number(query.get("page"), 1);
		int perPage = number(query.get("per_page"), DEFAULT_PER_PAGE);
		JsonArray answer = new JsonArray();
		for (int i = Math.max(0, (page - 1) * perPage); i < all.size() && i < page * perPage; i++) {
			answer.add(all.get(i));
		}
		return answer;
	}

	private static int number(String text, int otherwise) {
		try {
			return text != null ? Math.max(1, Integer.parseInt(text)) : otherwise;
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static boolean enabled(JsonObject worker) {
		return worker != null && worker.has("enabled") && worker.get("enabled").getAsBoolean();
	}

	private static JsonObject member(JsonObject object, String name) {
		JsonElement member = object.get(name);
		return member != null && member.isJsonObject() ? member.getAsJsonObject() : null;
	}

	private static HttpApi.Reply failure(int status, String message) {
		return new HttpApi.Reply(status, Map.of("success", false, "message", message));
	}
}
