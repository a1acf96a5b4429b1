/*
 * Converts ServerStatus to and from JSON for Gson as a bare string holding the status's display
 * text, with JSON null and a null status mapped to each other.
 */
package norvivex.dc.window.server_checker.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import norvivex.dc.window.server_checker.model.ServerStatus;

public class ServerStatusAdapter
        implements JsonSerializer<ServerStatus>, JsonDeserializer<ServerStatus> {
    @Override
    public ServerStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        if (!json.isJsonNull()) {
            // A string that matches no status text, ignoring case, becomes UNKNOWN rather than an
            // error, and a non-primitive element makes getAsJsonPrimitive throw.
            return ServerStatus.getStatus(json.getAsJsonPrimitive().getAsString());
        }
        return null;
    }

    @Override
    public JsonElement serialize(ServerStatus src, Type typeOfSrc, JsonSerializationContext context) {
        if (src != null) {
            // The localized text is written, so a value read back under a locale whose texts
            // differ decodes as UNKNOWN.
            return new JsonPrimitive(src.getText());
        }
        return JsonNull.INSTANCE;
    }
}
