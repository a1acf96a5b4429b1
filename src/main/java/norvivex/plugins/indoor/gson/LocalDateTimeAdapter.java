/*
 * Converts LocalDateTime to and from JSON numbers holding epoch milliseconds, reading the
 * wall-clock time in the JVM's default time zone on both sides. Null maps to JSON null and back.
 */
package norvivex.plugins.indoor.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.TimeZone;

public class LocalDateTimeAdapter implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    @Override
    public JsonElement serialize(LocalDateTime localDateTime, Type type, JsonSerializationContext jsonSerializationContext) {
        if (localDateTime != null) {
            // The local time is anchored to the default zone first; in a daylight-saving gap or
            // overlap atZone picks a valid offset, so the stored instant can differ from the
            // literal wall time.
            Instant instant = localDateTime.atZone(TimeZone.getDefault().toZoneId()).toInstant();
            Date date = Date.from(instant);
            return new JsonPrimitive(date.getTime());
        }

        return JsonNull.INSTANCE;
    }

    @Override
    public LocalDateTime deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if (!json.isJsonNull()) {
            // The element must be a numeric primitive; 0 decodes to 1970-01-01T00:00 UTC shifted
            // into the default zone, and a default zone that changes between writing and reading
            // changes the decoded time.
            Instant instant = Instant.ofEpochMilli(json.getAsJsonPrimitive().getAsLong());
            return LocalDateTime.ofInstant(instant, TimeZone.getDefault().toZoneId());
        }

        return null;
    }

}
