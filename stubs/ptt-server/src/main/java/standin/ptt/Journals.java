/*
 * Stand-in PTT server, written from the client's callers (plugins/journal: the entry, comment and
 * export requests; plugins/event_journal: the user journal requests; IndividualCallManager's
 * missed-call events): the two journals of the host's HTTP API.
 *
 * The user journal (/api/userjournal) keeps the events one user posts for another, such as a
 * missed or offline call, until the receiver acknowledges them. The event journal (/api/journal)
 * is written by the server itself: here, whether a dispatcher is online (has_dispatcher, when the
 * first logs in and the last goes), a user logging in from another device than the last time
 * (device_changed), an emergency event started or stopped (emergency, stop_emergency; Emergencies),
 * a lone worker switched on or off (lw_enabled, lw_disabled; Emergencies) and a user refusing a
 * remote picture, listening or video (remote_picture_rejected, ambient_audio_rejected,
 * ambient_camera_rejected; Server). Entries can be read page by page with the client's filters, acknowledged and
 * commented; new entries are pushed to the open event streams as "entry_create".
 */
package standin.ptt;

import com.google.gson.Gson;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

final class Journals {

	private static final Gson GSON = new Gson();
	private static final int DEFAULT_PER_PAGE = 100;
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

	private final Server server;
	private HttpApi http;

	/** The user journal: id -> event (id, server_id, from_user, to_user, type, data, created_at, read_at). */
	private final Map<Integer, Map<String, Object>> userJournal = new LinkedHashMap<>();
	/** The event journal: id -> entry (id, server_id, type, subtype, user_id, read, data, created_at, updated_at). */
	private final Map<Integer, Map<String, Object>> entries = new LinkedHashMap<>();
	/** Comments of the event journal's entries: entry id -> comments (with their history). */
	private final Map<Integer, List<Map<String, Object>>> comments = new HashMap<>();
	/** The device (client release and system) each user last logged in from. */
	private final Map<Integer, String> devices = new HashMap<>();
	private int nextId = 1;

	Journals(Server server) {
		this.server = server;
	}

	/** Registers the journals' endpoints with the HTTP API, which also carries the pushed entries. */
	void register(HttpApi http) {
		this.http = http;
		http.route("GET", "/api/userjournal", true, call -> userEvents(call, false));
		http.route("GET", "/api/userjournal/not_ack", true, call -> userEvents(call, true));
		http.route("POST", "/api/userjournal", true, this::postUserEvent);
		http.route("DELETE", "/api/userjournal/", true, this::deleteUserEvent);
		http.route("POST", "/actions/userjournal/", true, this::acknowledgeUserEvents);
		http.route("GET", "/api/journal", true, call -> entries(call, ""));
		http.route("GET", "/api/journal/", true, call -> entries(call, call.rest()));
		http.route("GET", "/actions/journal/not_ack_count", true, call -> count(entry -> !(Boolean) entry.get("read")));
		http.route("POST", "/actions/journal/", true, this::journalAction);
		http.route("GET", "/actions/journal/", true, this::getComments);
		http.route("PUT", "/actions/journal/", true, this::updateComment);
		http.route("DELETE", "/actions/journal/", true, this::deleteComment);
	}

	// ----- what the server writes -------------------------------------------------------

	/**
	 * A user logged in (release and system of its client): a device_changed entry when it differs
	 * from the one it used last time, a has_dispatcher entry when it is the first online.
	 */
	synchronized void loggedIn(User user, String device, int online) {
		String previous = devices.put(user.id, device);
		if (previous != null && !previous.equals(device)) {
			add("device_changed", null, user.id, GSON.toJson(Map.of("from", previous, "to", device)));
		}
		if (online == 1) {
			add("has_dispatcher", null, user.id, "{\"status\":true}");
		}
	}

	/** A user went offline; no one left online gives a has_dispatcher entry with status false. */
	synchronized void loggedOut(User user, int online) {
		if (online == 0) {
			add("has_dispatcher", null, user.id, "{\"status\":false}");
		}
	}

	synchronized void add(String type, String subtype, int userId, String data) {
		Map<String, Object> entry = new LinkedHashMap<>();
		String now = now();
		entry.put("id", nextId++);
		entry.put("server_id", server.accounts.serverId);
		entry.put("type", type);
		entry.put("subtype", subtype);
		entry.put("user_id", userId);
		entry.put("read", false);
		entry.put("data", data);
		entry.put("created_at", now);
		entry.put("updated_at", now);
		entries.put((Integer) entry.get("id"), entry);
		PttServer.log("Journal entry %s: %s %s of user %d", entry.get("id"), type, data, userId);
		if (http != null) {
			http.push(User::isOnline, "entry_create", GSON.toJson(List.of(entry)));
		}
	}

	// ----- the user journal ---------------------------------------------------------------

	/** The user's events, sent or received; with notAcknowledged only those not read yet. */
	private synchronized HttpApi.Reply userEvents(HttpApi.Call call, boolean notAcknowledged) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> event : userJournal.values()) {
			boolean own = call.user().id == (Integer) event.get("to_user") || call.user().id == (Integer) event.get("from_user");
			if (own && (!notAcknowledged || event.get("read_at") == null)) {
				list.add(event);
			}
		}
		return new HttpApi.Reply(200, Map.of("user_journals", list));
	}

	/** {"user_journal": {from_user, to_user, type, data}}: stored and returned with its id (201). */
	private synchronized HttpApi.Reply postUserEvent(HttpApi.Call call) {
		Object posted = call.json().get("user_journal");
		if (!(posted instanceof Map<?, ?> fields) || !(fields.get("to_user") instanceof Number to) || !(fields.get("type") instanceof String type)) {
			return new HttpApi.Reply(422, Map.of("success", false, "message", "user_journal with to_user and type expected"));
		}
		Map<String, Object> event = new LinkedHashMap<>();
		event.put("id", nextId++);
		event.put("server_id", server.accounts.serverId);
		event.put("from_user", call.user().id);
		event.put("to_user", to.intValue());
		event.put("type", type);
		event.put("data", fields.get("data"));
		event.put("created_at", now());
		event.put("read_at", null);
		userJournal.put((Integer) event.get("id"), event);
		PttServer.log("User journal %s: %s from %d to %d", event.get("id"), type, call.user().id, to.intValue());
		return new HttpApi.Reply(201, Map.of("user_journal", event));
	}

	private synchronized HttpApi.Reply deleteUserEvent(HttpApi.Call call) {
		Integer id = number(call.rest());
		Map<String, Object> event = id != null ? userJournal.get(id) : null;
		if (event == null || !isParty(call.user(), event)) {
			return new HttpApi.Reply(404, Map.of("success", false));
		}
		userJournal.remove(id);
		return new HttpApi.Reply(200, Map.of("success", true));
	}

	/** "ack?filters=[...]": every unread event of the user that the filters take; "{id}/ack": that one. */
	private synchronized HttpApi.Reply acknowledgeUserEvents(HttpApi.Call call) {
		String[] path = call.rest().split("/");
		List<Map<String, Object>> acknowledged = new ArrayList<>();
		if (path.length == 1 && path[0].equals("ack")) {
			Predicate<Map<String, Object>> filter = Filters.maps(call.query().get("filters")).orElse(all -> true);
			for (Map<String, Object> event : userJournal.values()) {
				if ((Integer) event.get("to_user") == call.user().id && filter.test(event)) {
					acknowledged.add(event);
				}
			}
		} else if (path.length == 2 && path[1].equals("ack") && number(path[0]) != null) {
			Map<String, Object> event = userJournal.get(number(path[0]));
			if (event == null || (Integer) event.get("to_user") != call.user().id) {
				return new HttpApi.Reply(404, Map.of("success", false));
			}
			acknowledged.add(event);
		} else {
			return new HttpApi.Reply(404, Map.of("success", false));
		}
		String now = now();
		acknowledged.stream().filter(event -> event.get("read_at") == null).forEach(event -> event.put("read_at", now));
		return new HttpApi.Reply(200, Map.of("success", true));
	}

	private static boolean isParty(User user, Map<String, Object> event) {
		return user.id == (Integer) event.get("to_user") || user.id == (Integer) event.get("from_user");
	}

	// ----- the event journal --------------------------------------------------------------

	/** "" or "/": a page of entries; "count": how many the filters take; "{id}": one entry. */
	private synchronized HttpApi.Reply entries(HttpApi.Call call, String rest) {
		Map<String, String> query = call.query();
		Predicate<Map<String, Object>> filter = Filters.maps(query.get("filters")).orElse(all -> true);
		if (rest.equals("count")) {
			return count(filter);
		}
		if (!rest.isEmpty()) {
			Integer id = number(rest);
			Map<String, Object> entry = id != null ? entries.get(id) : null;
			return entry == null ? new HttpApi.Reply(404, Map.of("success", false)) : new HttpApi.Reply(200, Map.of("entry", entry));
		}
		int perPage = Objects.requireNonNullElse(number(query.get("per_page")), DEFAULT_PER_PAGE);
		int page = Math.max(1, Objects.requireNonNullElse(number(query.get("page")), 1));
		boolean withComments = "comments".equals(query.get("include"));
		Comparator<Map<String, Object>> byId = Comparator.comparing(entry -> (Integer) entry.get("id"));
		List<Map<String, Object>> list = entries.values().stream().filter(filter)
				.sorted("asc".equals(query.get("sort_dir")) ? byId : byId.reversed())
				.skip((long) (page - 1) * perPage).limit(perPage)
				.map(entry -> {
					if (!withComments) {
						return entry;
					}
					Map<String, Object> copy = new LinkedHashMap<>(entry);
					copy.put("comments", comments.getOrDefault((Integer) entry.get("id"), List.of()));
					return copy;
				}).toList();
		return new HttpApi.Reply(200, Map.of("entries", list));
	}

	private synchronized HttpApi.Reply count(Predicate<Map<String, Object>> filter) {
		long count = entries.values().stream().filter(filter).count();
		return new HttpApi.Reply(200, Map.of("success", true, "count", count));
	}

	/** "ack": every entry read; "{id}/ack": that one; "{id}/comment": a new comment. */
	private synchronized HttpApi.Reply journalAction(HttpApi.Call call) {
		String[] path = call.rest().split("/");
		if (path.length == 1 && path[0].equals("ack")) {
			entries.values().forEach(entry -> markRead(entry));
			return new HttpApi.Reply(200, Map.of("success", true));
		}
		Map<String, Object> entry = path.length == 2 && number(path[0]) != null ? entries.get(number(path[0])) : null;
		if (entry == null) {
			return new HttpApi.Reply(404, Map.of("success", false));
		}
		if (path[1].equals("ack")) {
			markRead(entry);
			return new HttpApi.Reply(200, Map.of("success", true));
		}
		if (!path[1].equals("comment")) {
			return new HttpApi.Reply(404, Map.of("success", false));
		}
		Map<String, Object> posted = call.json();
		if (!(posted.get("content") instanceof String content) || content.isBlank()) {
			return new HttpApi.Reply(422, Map.of("success", false, "message", "content expected"));
		}
		String now = now();
		Map<String, Object> comment = new LinkedHashMap<>();
		comment.put("id", nextId++);
		comment.put("journal_id", entry.get("id"));
		comment.put("server_id", server.accounts.serverId);
		comment.put("user_id", call.user().id);
		comment.put("type", posted.get("type") instanceof String type ? type : "text");
		comment.put("content", content);
		comment.put("created_at", now);
		comment.put("deleted_at", null);
		List<Map<String, Object>> history = new ArrayList<>();
		history.add(history(call.user(), content, "new", now));
		comment.put("history", history);
		comments.computeIfAbsent((Integer) entry.get("id"), id -> new ArrayList<>()).add(comment);
		entry.put("updated_at", now);
		PttServer.log("Journal entry %s commented by %s: %s", entry.get("id"), call.user().name, content);
		return new HttpApi.Reply(200, Map.of("comments", List.of(comment)));
	}

	private static void markRead(Map<String, Object> entry) {
		if (!(Boolean) entry.get("read")) {
			entry.put("read", true);
			entry.put("updated_at", now());
		}
	}

	/** "{id}/comment": the entry's comments with their history. */
	private synchronized HttpApi.Reply getComments(HttpApi.Call call) {
		String[] path = call.rest().split("/");
		if (path.length != 2 || !path[1].equals("comment") || number(path[0]) == null || !entries.containsKey(number(path[0]))) {
			return new HttpApi.Reply(404, Map.of("success", false));
		}
		return new HttpApi.Reply(200, Map.of("comments", comments.getOrDefault(number(path[0]), List.of())));
	}

	/** "{id}/comment/{comment id}": new content for an own text comment; the old state stays in its history. */
	private synchronized HttpApi.Reply updateComment(HttpApi.Call call) {
		Map<String, Object> comment = ownComment(call);
		if (comment == null) {
			return new HttpApi.Reply(404, Map.of("success", false));
		}
		if (!(call.json().get("content") instanceof String content) || content.isBlank()) {
			return new HttpApi.Reply(422, Map.of("success", false, "message", "content expected"));
		}
		comment.put("content", content);
		historyOf(comment).add(history(call.user(), content, "updated", now()));
		return new HttpApi.Reply(200, Map.of("comments", List.of(comment)));
	}

	/** "{id}/comment/{comment id}": the own text comment is marked deleted. */
	private synchronized HttpApi.Reply deleteComment(HttpApi.Call call) {
		Map<String, Object> comment = ownComment(call);
		if (comment == null) {
			return new HttpApi.Reply(404, Map.of("success", false));
		}
		String now = now();
		comment.put("deleted_at", now);
		historyOf(comment).add(history(call.user(), (String) comment.get("content"), "deleted", now));
		return new HttpApi.Reply(200, Map.of("success", true));
	}

	private Map<String, Object> ownComment(HttpApi.Call call) {
		String[] path = call.rest().split("/");
		if (path.length != 3 || !path[1].equals("comment") || number(path[0]) == null || number(path[2]) == null) {
			return null;
		}
		for (Map<String, Object> comment : comments.getOrDefault(number(path[0]), List.of())) {
			if (comment.get("id").equals(number(path[2])) && comment.get("user_id").equals(call.user().id)
					&& "text".equals(comment.get("type")) && comment.get("deleted_at") == null) {
				return comment;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> historyOf(Map<String, Object> comment) {
		return (List<Map<String, Object>>) comment.get("history");
	}

	private static Map<String, Object> history(User user, String content, String status, String at) {
		Map<String, Object> state = new LinkedHashMap<>();
		state.put("user_id", user.id);
		state.put("content", content);
		state.put("status", status);
		state.put("created_at", at);
		return state;
	}

	private static Integer number(String text) {
		try {
			return text == null ? null : Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The current time as the client's journals and the recorder write it, e.g. "2024-05-06T07:08:09.123+02:00". */
	static String now() {
		return time(System.currentTimeMillis());
	}

	static String time(long millis) {
		return TIME.format(OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
	}
}
