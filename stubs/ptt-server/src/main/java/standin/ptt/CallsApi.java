/*
 * Stand-in PTT server, written from the client's callers: the HTTP endpoints of the calls,
 * telephony and group area, kept while the server runs (what is posted comes back):
 * - the phonebook service v1 (PhoneBooks): /api/phonebook/v1/addressbook[/sync], /contacts, and the
 *   older /api/v1/contacts the role rules delete through;
 * - the call request queue (CallQueue): /api/calls/request_queue[...];
 * - cross-server trunks and connections: /api/connector/trunks, /api/connector/connections;
 * - workgroups (teams): /api/tms_teams[/id];
 * - the far party of the SIP bridge (SipBridge), for whoever plays it (no token):
 *   GET /bridge (its lines and calls), POST /bridge/answer|hangup|busy?number=N,
 *   POST /bridge/ring?from=N&to=M (N calls the console number M),
 *   POST /bridge/call-request?user=NAME[&priority=P][&type=T] (a radio user asks to be called).
 */
package standin.ptt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

final class CallsApi {

	/** Whole numbers stay whole when what is posted is stored and sent back. */
	private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	/** Trunks or connections: JSON objects under an id the server gives. */
	private static final class Records {
		private final Map<Integer, Map<String, Object>> records = new LinkedHashMap<>();
		private int nextId = 1;

		synchronized List<Map<String, Object>> all() {
			return new ArrayList<>(records.values());
		}

		synchronized Map<String, Object> add(Map<String, Object> record) {
			Map<String, Object> stored = new LinkedHashMap<>(record);
			stored.put("id", nextId++);
			records.put((Integer) stored.get("id"), stored);
			return stored;
		}

		synchronized Map<String, Object> put(int id, Map<String, Object> record) {
			if (!records.containsKey(id)) {
				return null;
			}
			Map<String, Object> stored = new LinkedHashMap<>(record);
			stored.put("id", id);
			records.put(id, stored);
			return stored;
		}

		synchronized boolean remove(int id) {
			return records.remove(id) != null;
		}
	}

	private CallsApi() {
	}

	static void routes(HttpApi api, Server server) {
		PhoneBooks books = new PhoneBooks();
		api.route("POST", "/api/phonebook/v1/addressbook", true, call -> books.register(
				string(json(call).get("id")), string(json(call).get("display_name"))));
		api.route("GET", "/api/phonebook/v1/addressbook/sync", true, call -> books.sync(
				query(call, "id", PhoneBooks.DEFAULT_BOOK), number(query(call, "since", "0"), 0), (int) number(query(call, "limit", "1000"), 1000)));
		api.route("GET", "/api/phonebook/v1/contacts", true, call -> books.contacts(query(call, "book_id", null), call.queryAll("id")));
		api.route("PUT", "/api/phonebook/v1/contacts", true, call -> books.save(query(call, "book_id", PhoneBooks.DEFAULT_BOOK), json(call)));
		api.route("DELETE", "/api/phonebook/v1/contacts", true, call -> books.delete(query(call, "book_id", null), call.queryAll("id")));
		api.route("DELETE", "/api/v1/contacts", true, call -> books.delete(null, call.queryAll("id")));

		CallQueue queue = new CallQueue(server, api);
		api.route("GET", "/api/calls/request_queue", true, call -> {
			Optional<Predicate<Map<String, Object>>> filter = Filters.maps(query(call, "filters", null));
			if (filter.isEmpty()) {
				return new HttpApi.Reply(400, Map.of("success", false, "message", "Bad filters"));
			}
			return ok("call_requests", queue.list((int) number(query(call, "page", "1"), 1),
					(int) number(query(call, "per_page", "100"), 100), filter.get()));
		});
		api.route("POST", "/api/calls/request_queue", true, call -> {
			Map<String, Object> posted = json(call).get("call_request") instanceof Map<?, ?> map ? cast(map) : Map.of();
			int reqParty = (int) number(string(posted.get("req_party")), call.user().id);
			int channel = (int) number(string(posted.get("target_channel")), 0);
			return new HttpApi.Reply(201, Map.of("success", true, "call_request", queue.create(reqParty, channel, posted)));
		});
		api.route("GET", "/api/calls/request_queue/", true, call -> {
			if (call.rest().equals("not_ack_count")) {
				return new HttpApi.Reply(200, Map.of("success", true, "count", queue.notAcknowledged()));
			}
			Map<String, Object> entry = queue.get(number(call.rest(), -1));
			return entry == null ? missing("call request " + call.rest()) : ok("call_request", entry);
		});
		api.route("POST", "/api/calls/request_queue/", true, call -> {
			String[] parts = call.rest().split("/");
			if (parts.length == 2 && parts[0].equals("ack")) {
				return queue.acknowledge(number(parts[1], -1)) ? new HttpApi.Reply(200, Map.of("success", true)) : missing("call request " + parts[1]);
			}
			if (parts.length != 2) {
				return missing(call.rest());
			}
			long id = number(parts[0], -1);
			Map<String, Object> entry = switch (parts[1]) {
				case "accept" -> queue.accept(id, call.user());
				case "close" -> queue.close(id);
				default -> null;
			};
			return entry == null ? missing("call request " + call.rest()) : ok("call_requests", List.of(entry));
		});

		connector(api, "trunks", "trunk", new Records(), 200);
		connector(api, "connections", "connection", new Records(), 201);

		Records teams = new Records();
		api.route("GET", "/api/tms_teams", true, call -> ok("teams", teams.all()));
		api.route("POST", "/api/tms_teams", true, call -> new HttpApi.Reply(201, Map.of("success", true, "team", teams.add(json(call)))));
		api.route("GET", "/api/tms_teams/", true, call -> teams.all().stream()
				.filter(team -> String.valueOf(team.get("id")).equals(call.rest())).findFirst()
				.map(team -> ok("team", team)).orElse(missing("team " + call.rest())));

		SipBridge bridge = server.bridge;
		api.route("GET", "/bridge", false, call -> new HttpApi.Reply(200, bridge.state()));
		api.route("POST", "/bridge/answer", false, call -> farParty(bridge.answer(query(call, "number", ""))));
		api.route("POST", "/bridge/hangup", false, call -> farParty(bridge.hangUp(query(call, "number", ""))));
		api.route("POST", "/bridge/busy", false, call -> farParty(bridge.busy(query(call, "number", ""))));
		api.route("POST", "/bridge/ring", false, call -> farParty(bridge.ring(query(call, "from", ""), query(call, "to", ""))));
		api.route("POST", "/bridge/call-request", false, call -> {
			User radio;
			synchronized (server) {
				radio = server.accounts.users.values().stream()
						.filter(user -> user.name.equals(query(call, "user", ""))).findFirst().orElse(null);
			}
			if (radio == null || radio.channelId == null) {
				return missing("user " + query(call, "user", "") + " in a channel");
			}
			Map<String, Object> fields = new LinkedHashMap<>();
			fields.put("priority", query(call, "priority", "0"));
			fields.put("type", query(call, "type", "0"));
			return new HttpApi.Reply(201, Map.of("success", true, "call_request", queue.create(radio.id, radio.channelId, fields)));
		});
	}

	/** GET (list), POST (new, answered with {@code created}), PUT /id, DELETE /id of connector records. */
	private static void connector(HttpApi api, String plural, String singular, Records records, int created) {
		String path = "/api/connector/" + plural;
		api.route("GET", path, true, call -> ok(plural, records.all()));
		api.route("POST", path, true, call -> new HttpApi.Reply(created, Map.of("success", true, singular, records.add(json(call)))));
		api.route("PUT", path + "/", true, call -> {
			Map<String, Object> stored = records.put((int) number(call.rest(), -1), json(call));
			return stored == null ? missing(singular + " " + call.rest()) : ok(singular, stored);
		});
		api.route("DELETE", path + "/", true, call -> records.remove((int) number(call.rest(), -1))
				? new HttpApi.Reply(200, Map.of("success", true)) : missing(singular + " " + call.rest()));
	}

	private static Map<String, Object> json(HttpApi.Call call) {
		try {
			Map<String, Object> map = GSON.fromJson(call.body(), new TypeToken<Map<String, Object>>() { }.getType());
			return map != null ? map : Map.of();
		} catch (JsonParseException e) {
			return Map.of();
		}
	}

	private static HttpApi.Reply farParty(String done) {
		return done == null ? new HttpApi.Reply(409, Map.of("success", false, "message", "No such call, or no free line"))
				: new HttpApi.Reply(200, Map.of("success", true, "message", done));
	}

	private static HttpApi.Reply ok(String key, Object value) {
		return new HttpApi.Reply(200, Map.of("success", true, key, value));
	}

	private static HttpApi.Reply missing(String what) {
		return new HttpApi.Reply(404, Map.of("success", false, "message", "No " + what));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> cast(Map<?, ?> map) {
		return (Map<String, Object>) map;
	}

	private static String string(Object value) {
		if (value instanceof Number number && number.doubleValue() == Math.rint(number.doubleValue())) {
			return String.valueOf(number.longValue());
		}
		return value != null ? value.toString() : null;
	}

	private static long number(String text, long fallback) {
		try {
			return text != null ? Long.parseLong(text.trim()) : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static String query(HttpApi.Call call, String name, String fallback) {
		List<String> values = call.queryAll(name);
		return values.isEmpty() ? fallback : values.getFirst();
	}
}
