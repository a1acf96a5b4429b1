package norvivex.dc.ptt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;

/**
 * Decides whether a channel is one of the current user's own calls (creator /
 * dynamic_call / listener / broadcast_user / workstation-matching routing / SIP bridge).
 */
public final class MyCallsOwnership {

    private static final Logger logger = LoggerFactory.getLogger(MyCallsOwnership.class.getName());
    private static final Gson GSON = new GsonBuilder().create();

    // Channel and user config keys
    private static final String KEY_DYNAMIC_CALL_CONFIG = "dynamic_call_config";
    private static final String KEY_LISTENERS = "listeners";
    private static final String KEY_BROADCAST_USER = "broadcast_user";
    private static final String KEY_ALTERNATIVE_USER_ID = "alternative_user_id";

    private static final String JSON_USER_IDS_TO_ADD = "userIdsToAdd";

    private MyCallsOwnership() {
        // Utility class
    }

    /**
     * Checks if the given channel is a call belonging to the current user.
     * Own calls are: created by user, dynamically added to user, user is
     * listener/broadcast target, workstation routing matches, or a SIP bridge call of this user.
     */
    public static boolean isMyCall(Channel callChannel, User currentUser) {
        // Null channel or user is never owned, and the SIP bridge is not checked then.
        if (callChannel == null || currentUser == null) return false;

        // Config checks run first; the plugin lookup happens only when no config branch matches.
        return isMyCallByConfig(callChannel, currentUser)
                || isCallBridgeCall(callChannel);
    }

    /**
     * Checks if the given channel is a call belonging to the current user, with the
     * SIP bridge ownership supplied by the caller.
     */
    public static boolean isMyCall(Channel callChannel, User currentUser, boolean isCallBridgeCall) {
        if (callChannel == null || currentUser == null) return false;

        return isMyCallByConfig(callChannel, currentUser)
                || isCallBridgeCall;
    }

    /**
     * Config-based "is my call" check — no dependency on plugin state.
     * Each branch checks channel config for a user assignment.
     */
    static boolean isMyCallByConfig(Channel callChannel, User currentUser) {
        // Branches are tried in order and the first match wins. A config in branches 1 and 2 that
        // is not a JSON object names nobody, so that branch does not match.
        if (callChannel == null || currentUser == null) return false;

        // 1. Call created by user (original config)
        String callExtraInfo = callChannel.getConfig("call_extra_info");
        if (callExtraInfo != null) {
            Integer creatorId = getCreatorId(callExtraInfo);
            // The Integer is unboxed against the int id; the null check prevents an NPE.
            if (creatorId != null && creatorId == currentUser.getId()) return true;
        }

        // 2. Call dynamically changed (creator or user added)
        String dynamicCfg = callChannel.getConfig(KEY_DYNAMIC_CALL_CONFIG);
        if (dynamicCfg != null) {
            Integer creatorId = getCreatorId(dynamicCfg);
            if (creatorId != null && creatorId == currentUser.getId()) return true;

            List<Integer> userIdsToAdd = getUserIdsToAdd(dynamicCfg);
            // contains with an int argument autoboxes to Integer, so it matches by value, not by
            // index.
            if (userIdsToAdd != null && userIdsToAdd.contains(currentUser.getId())) return true;
        }

        // 3. User is in listeners list
        String listeners = callChannel.getConfig(KEY_LISTENERS);
        if (listeners != null) {
            // A comma list such as "4, 7,x" yields [4, 7]; blank and non-numeric parts are
            // skipped.
            List<Integer> listenerIds = parseIntList(listeners);
            if (listenerIds.contains(currentUser.getId())) return true;
        }

        // 4. User is in broadcast_user list
        String broadcastUsers = callChannel.getConfig(KEY_BROADCAST_USER);
        if (broadcastUsers != null) {
            List<Integer> broadcastUserIds = parseIntList(broadcastUsers);
            if (broadcastUserIds.contains(currentUser.getId())) return true;
        }

        // 5. Workstation routing - check if call_workstation_id matches current user's workstation
        String callWorkstationId = callChannel.getConfig("call_workstation_id");
        if (callWorkstationId != null) {
            try {
                // "-20" is the default when the user has no alternative_user_id, so such a user
                // matches only a call workstation id of -20.
                int userWorkstationId = Integer.parseInt(
                        currentUser.getConfigOrDefault(KEY_ALTERNATIVE_USER_ID, "-20"));
                int callWsId = Integer.parseInt(callWorkstationId);
                if (callWsId == userWorkstationId) return true;
            } catch (NumberFormatException e) {
                // A non-numeric id only logs and falls through to false; it does not abort the
                // check.
                logger.warn("bad '{}' value", "call_workstation_id");
            }
        }

        return false;
    }

    /** Workstation id of the given user (from the {@code alternative_user_id} config), or null. */
    public static String workstationIdOf(User currentUser) {
        // Returns the raw string without parsing, unlike branch 5.
        return currentUser == null ? null : currentUser.getConfigOrDefault(KEY_ALTERNATIVE_USER_ID, null);
    }

    private static boolean isCallBridgeCall(Channel callChannel) {
        // Guards startup or teardown when the service or plugin manager is not set.
        if (Globals.SERVICE == null || Globals.SERVICE.getPluginManager() == null)
            return false;

        SipBridgePlugin sipBridge = Globals.SERVICE.getPluginManager()
                .getPlugin(SipBridgePlugin.class);
        if (sipBridge == null || !sipBridge.isEnabled())
            return false;

        SipCallBridgeController ctrl = sipBridge.getController();
        return ctrl != null && ctrl.isMyCallChannel(callChannel);
    }

    private static Integer getCreatorId(String jsonCfg) {
        JsonElement parsed;
        try { parsed = JsonParser.parseString(jsonCfg); } catch (JsonParseException e) { return null; }
        if (!parsed.isJsonObject()) return null;
        JsonObject jsonObject = parsed.getAsJsonObject();
        // A JSON null creatorId is treated as absent; a non-numeric value throws from getAsInt.
        if (jsonObject.has("creatorId") && !jsonObject.get("creatorId").isJsonNull())
            return jsonObject.get("creatorId").getAsInt();
        return null;
    }

    private static List<Integer> getUserIdsToAdd(String jsonCfg) {
        JsonElement parsed;
        try { parsed = JsonParser.parseString(jsonCfg); } catch (JsonParseException e) { return null; }
        if (!parsed.isJsonObject()) return null;
        JsonObject jsonObject = parsed.getAsJsonObject();
        // Returns null, not an empty list, when the key is absent or the config is not a JSON
        // object; callers must check for null.
        if (jsonObject.has(JSON_USER_IDS_TO_ADD)) {
            JsonArray jsonArray = jsonObject.getAsJsonArray(JSON_USER_IDS_TO_ADD);
            Type dataType = new TypeToken<List<Integer>>(){}.getType();
            return GSON.fromJson(jsonArray, dataType);
        }
        return null;
    }

    private static List<Integer> parseIntList(String value) {
        if (value == null || value.trim().isEmpty()) return Collections.emptyList();
        List<Integer> result = new ArrayList<>();
        for (String part : value.split(",")) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                try {
                    result.add(Integer.parseInt(trimmed));
                } catch (NumberFormatException ignored) {
                    // skip non-numeric
                }
            }
        }
        return result;
    }
}
