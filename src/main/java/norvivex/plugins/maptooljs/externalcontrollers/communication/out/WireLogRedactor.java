package norvivex.plugins.maptooljs.externalcontrollers.communication.out;

import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.tiles_server.MapTilesSettingsKey;

/**
 * Renders an outbound wire frame for logging with credentials masked, so it can be put in the
 * {@code 2MT>} log.
 *
 * <p>Masked are the tile-server access key setting ({@link MapTilesSettingsKey#ACCESS_KEY}), values of the
 * known keys in {@link #SECRET_KEYS}, and any key whose name looks like a token, secret, password or API key.
 * JSON nested inside string values is parsed and masked as well.
 */
final class WireLogRedactor {

    static final String MASK = "<masked>";

    /** Frames longer than this are not JSON-parsed or echoed; a stub is logged instead. */
    static final int MAX_SHOWN = 64 * 1024;

    /** Known sensitive keys whose value is masked. */
    static final Set<String> SECRET_KEYS = Set.of("mbat", "mbatr", "mbati", "recorder_key", "slk");

    private WireLogRedactor() {
    }

    static String redact(String message) {
        if (message == null) {
            return "null";
        }
        if (message.length() > MAX_SHOWN) {
            return "<frame not shown: " + message.length() + " chars>";
        }
        String trimmed = message.trim();
        try {
            if (trimmed.startsWith("{")) {
                JSONObject root = new JSONObject(trimmed);
                // The access-key setting carries its secret under "value", keyed by a numeric
                // setting type rather than a key name, so it needs this dedicated check.
                if (isTileServerToken(root)) {
                    root.getJSONObject("body").put("value", MASK);
                }
                return redact(root).toString();
            }
            if (trimmed.startsWith("[")) {
                return redact(new JSONArray(trimmed)).toString();
            }
        } catch (JSONException e) {
            // Not JSON (or malformed): only the length is logged.
        }
        // Non-JSON and malformed frames are never echoed; only their length is logged.
        return "<frame not shown: not JSON, " + message.length() + " chars>";
    }

    static boolean isTileServerToken(JSONObject root) {
        JSONObject body = root.optJSONObject("body");
        return root.optInt("type", -1) == MessageType.TypeAppSetting.getId()
                && body != null
                && body.has("value")
                && body.optInt("type", -1) == MapTilesSettingsKey.ACCESS_KEY.getKey();
    }

    static boolean isSecretKey(String key) {
        if (key == null) {
            return false;
        }
        String k = key.toLowerCase(Locale.ROOT);
        return SECRET_KEYS.contains(k)
                || k.contains("token")
                || k.contains("secret")
                || k.contains("passw")
                || k.contains("pwd")
                || k.contains("apikey")
                || k.endsWith("_key");
    }

    private static JSONObject redact(JSONObject object) {
        // {key, value} pairs carry the secret in "value" keyed by "key".
        Object pairKey = object.opt("key");
        boolean secretPair = pairKey instanceof String
                && isSecretKey((String) pairKey)
                && object.has("value");
        // Keys are copied into an array because the loop replaces values in this same object.
        for (String name : object.keySet().toArray(new String[0])) {
            Object value = object.opt(name);
            // Null and JSON null values are kept as they are.
            if (value == null || JSONObject.NULL.equals(value)) {
                continue;
            }
            if ((secretPair && name.equals("value")) || isSecretKey(name)) {
                object.put(name, MASK);
            } else {
                object.put(name, redactValue(value));
            }
        }
        return object;
    }

    private static JSONArray redact(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            array.put(i, redactValue(array.opt(i)));
        }
        return array;
    }

    private static Object redactValue(Object value) {
        if (value instanceof JSONObject) {
            return redact((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return redact((JSONArray) value);
        }
        if (value instanceof String) {
            // A string value may carry nested JSON. If it parses as JSON, redact the structure and re-serialize.
            String s = ((String) value).trim();
            try {
                if (s.startsWith("{")) {
                    // Nested JSON inside a string comes back re-serialized, so its whitespace and
                    // key order may differ from the input.
                    return redact(new JSONObject(s)).toString();
                }
                if (s.startsWith("[")) {
                    return redact(new JSONArray(s)).toString();
                }
            } catch (JSONException ignored) {
                // not JSON: leave the plain string untouched
            }
        }
        return value;
    }
}
