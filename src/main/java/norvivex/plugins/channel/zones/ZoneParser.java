/*
 * Turns a JSON array of zone objects, each with an integer id, a name and an integer array of
 * channel ids, into a map from zone id to Zone. parseArray walks the array and hands each element
 * to parseObject. An error stops parsing but keeps the zones already read: for an array whose
 * second object lacks "channels", the map holds the first zone only and a warning is logged. A
 * repeated zone id replaces the earlier zone.
 */
package norvivex.plugins.channel.zones;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.model.Zone;

public class ZoneParser {
    private static final Logger logger = LoggerFactory.getLogger(ZoneParser.class.getName());

    private static final String KEY_CHANNELS = "channels";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

    /**
     * Never throws; invalid input logs the whole string and returns what was parsed before the
     * failure, which is empty when the text is not a JSON array.
     */
    public static Map<Integer, Zone> parseArray(String zonesJsonString) {
        Map<Integer, Zone> retVal = new HashMap<>();

        try {
            JSONArray zones = new JSONArray(zonesJsonString);
            for (int i = 0; i < zones.length(); i++) {
                Zone zone = parseObject(zones.getJSONObject(i));
                retVal.put(zone.getId(), zone);
            }

        } catch (Exception e) {
            logger.warn("zone config is invalid JSON: " + zonesJsonString);
        }

        return retVal;
    }

    private static Zone parseObject(JSONObject jsonObject) {
        JSONArray jsChannels = jsonObject.getJSONArray(KEY_CHANNELS);

        // A set, so repeated ids collapse: channels [1, 1, 2] become {1, 2}.
        Set<Integer> channels = new HashSet<>();
        for (int i = 0; i < jsChannels.length(); i++) {
            channels.add(jsChannels.getInt(i));
        }

        return new Zone(jsonObject.getInt(KEY_ID), jsonObject.getString(KEY_NAME), channels);
    }
}
