/*
 * Stand-in for the host's call request queue, written from the client's callers
 * (plugins/call_queue/entry: CallQueueEntry, CallQueueEntryService and its requests): the call
 * requests of radio users, kept while the server runs. An entry comes from a radio (the far party's
 * "call request", see CallsApi) or from POST /api/calls/request_queue; it is new, accepted
 * (in_progress, resp_party = the dispatcher) and closed; a dispatcher acknowledges it (read).
 * Each change goes out on the event streams as crq_new, crq_accept or crq_close with the entry.
 */
package standin.ptt;

import com.google.gson.Gson;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CallQueue {

	private static final Gson GSON = new Gson();
	private static final DateTimeFormatter RFC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

	private final Server server;
	private final HttpApi api;
	private final Map<Long, Map<String, Object>> entries = new LinkedHashMap<>();
	private long nextId = 1;

	CallQueue(Server server, HttpApi api) {
		this.server = server;
		this.api = api;
	}

	/** A new request of the user {@code reqParty} in the channel, with the fields given (priority, type, meta). */
	Map<String, Object> create(int reqParty, int targetChannel, Map<String, Object> fields) {
		Map<String, Object> entry = new LinkedHashMap<>();
		synchronized (this) {
			entry.put("id", nextId++);
			synchronized (server) {
				entry.put("server_id", server.accounts.serverId);
				Channel channel = server.accounts.channels.get(targetChannel);
				entry.put("parent_channel_id", channel != null && channel.parent != null ? channel.parent : 0);
			}
			entry.put("req_party", reqParty);
			entry.put("target_channel", targetChannel);
			entry.put("status", "new");
			entry.put("priority", number(fields.get("priority"), 0));
			entry.put("type", number(fields.get("type"), 0));
			entry.put("created_at", now());
			entry.put("read", false);
			entry.put("meta", fields.getOrDefault("meta", List.of()));
			entries.put((Long) entry.get("id"), entry);
		}
		api.publish("crq_new", GSON.toJson(List.of(entry)));
		return entry;
	}

	synchronized Map<String, Object> get(long id) {
		return entries.get(id);
	}

	/** The entries that pass the filters, newest first, one page. */
	synchronized List<Map<String, Object>> list(int page, int perPage, Predicate<Map<String, Object>> filter) {
		List<Map<String, Object>> matching = new ArrayList<>();
		for (Map<String, Object> entry : entries.values()) {
			if (filter.test(entry)) {
				matching.add(entry);
			}
		}
		matching.sort(Comparator.comparingLong((Map<String, Object> entry) -> (Long) entry.get("id")).reversed());
		int from = Math.max(0, (page - 1) * perPage);
		return from >= matching.size() ? List.of() : new ArrayList<>(matching.subList(from, Math.min(matching.size(), from + perPage)));
	}

	/** The dispatcher takes the request: in progress, with who and when; null when there is none. */
	Map<String, Object> accept(long id, User dispatcher) {
		Map<String, Object> entry;
		synchronized (this) {
			entry = entries.get(id);
			if (entry == null || "closed".equals(entry.get("status"))) {
				return null;
			}
			entry.put("status", "in_progress");
			entry.put("resp_party", dispatcher.id);
			entry.put("accepted_at", now());
		}
		api.publish("crq_accept", GSON.toJson(List.of(entry)));
		return entry;
	}

	Map<String, Object> close(long id) {
		Map<String, Object> entry;
		synchronized (this) {
			entry = entries.get(id);
			if (entry == null) {
				return null;
			}
			entry.put("status", "closed");
			entry.put("closed_at", now());
		}
		api.publish("crq_close", GSON.toJson(List.of(entry)));
		return entry;
	}

	synchronized boolean acknowledge(long id) {
		Map<String, Object> entry = entries.get(id);
		if (entry != null) {
			entry.put("read", true);
		}
		return entry != null;
	}

	/** The requests nobody acknowledged that are still open. */
	synchronized long notAcknowledged() {
		return entries.values().stream()
				.filter(entry -> !Boolean.TRUE.equals(entry.get("read")) && !"closed".equals(entry.get("status")))
				.count();
	}

	private static int number(Object value, int fallback) {
		if (value instanceof Number number) {
			return number.intValue();
		}
		try {
			return value != null ? Integer.parseInt(value.toString()) : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** RFC 3339 in UTC with milliseconds, as the client writes its times, so that they compare as text. */
	private static String now() {
		return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MILLIS).format(RFC);
	}
}
