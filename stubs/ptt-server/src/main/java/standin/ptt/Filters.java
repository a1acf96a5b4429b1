/*
 * Stand-in PTT server, written from the client's callers (RestrictionUtil.getJson, as the journals,
 * call queue, emergency and map requests send it): the filters of a list request,
 * [{"field": name, "eq"|"lt"|"lte"|"gt"|"gte"|"ct": value}, ...], all of which a record must pass.
 * Numbers compare as numbers, RFC 3339 times as instants, the rest as text; "ct" is a
 * contains that ignores case; a record without the field passes none.
 */
package standin.ptt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Predicate;

final class Filters {

	private static final List<String> OPERATIONS = List.of("eq", "lt", "lte", "gt", "gte", "ct");

	private Filters() {
	}

	/** The filters of the JSON text (none: every record passes) for records of a map; empty when the text is no list of filters. */
	static Optional<Predicate<Map<String, Object>>> maps(String json) {
		return parse(json, Map::get);
	}

	/** The same for JSON records. */
	static Optional<Predicate<JsonObject>> json(String json) {
		return parse(json, Filters::field);
	}

	/** The filters of the JSON text, reading a record's field with {@code field}. */
	static <T> Optional<Predicate<T>> parse(String json, BiFunction<T, String, Object> field) {
		Predicate<T> all = record -> true;
		if (json == null || json.isBlank()) {
			return Optional.of(all);
		}
		try {
			JsonElement parsed = JsonParser.parseString(json);
			if (!parsed.isJsonArray()) {
				return Optional.empty();
			}
			for (JsonElement element : (JsonArray) parsed) {
				if (!element.isJsonObject() || !element.getAsJsonObject().has("field")) {
					continue;
				}
				JsonObject filter = element.getAsJsonObject();
				String name = filter.get("field").getAsString();
				for (String operation : OPERATIONS) {
					if (filter.has(operation)) {
						Object wanted = field(filter, operation);
						all = all.and(record -> holds(field.apply(record, name), operation, wanted));
					}
				}
			}
			return Optional.of(all);
		} catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
			return Optional.empty();
		}
	}

	/** A field of a JSON record: a primitive as its text, anything else as JSON; null when missing. */
	static Object field(JsonObject record, String name) {
		JsonElement value = record.get(name);
		return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}

	private static boolean holds(Object value, String operation, Object wanted) {
		if (value == null || wanted == null) {
			return false;
		}
		String have = text(value);
		String want = text(wanted);
		if (operation.equals("ct")) {
			return have.toLowerCase().contains(want.toLowerCase());
		}
		int order;
		try {
			order = Double.compare(Double.parseDouble(have), Double.parseDouble(want));
		} catch (NumberFormatException notNumbers) {
			try {
				order = Long.compare(instant(have), instant(want));
			} catch (DateTimeParseException notTimes) {
				order = have.compareTo(want);
			}
		}
		return switch (operation) {
			case "eq" -> order == 0;
			case "lt" -> order < 0;
			case "lte" -> order <= 0;
			case "gt" -> order > 0;
			default -> order >= 0;
		};
	}

	/** A whole number without its ".0", the rest as it is. */
	private static String text(Object value) {
		return value instanceof Number number && number.doubleValue() == Math.rint(number.doubleValue())
				? String.valueOf(number.longValue()) : value.toString();
	}

	private static long instant(String text) {
		return OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant().toEpochMilli();
	}
}
