/*
 * Turns a list of zone alerts into one JSON object holding a "zones" array, with one entry per
 * alert in list order. Each entry carries the zone's display settings, its counts and the users
 * inside with their acknowledgement state, and display names come from an optional lookup by
 * user-id.
 */
package norvivex.plugins.maptooljs.scenario;

import java.util.List;
import java.util.function.IntFunction;

import org.json.JSONArray;
import org.json.JSONObject;

/** Renders the scenario alert state as JSON. */
public final class ScenarioAlertJson {

    private ScenarioAlertJson() {
    }

    public static String render(List<ScenarioZoneAlert> alerts, IntFunction<String> userName) {
        JSONArray zones = new JSONArray();
        alerts.forEach(alert -> zones.put(renderZone(alert, userName)));
        return new JSONObject().put("zones", zones).toString();
    }

    /**
     * With org.json, putting a null value drops the key. So "name" is absent when no lookup is
     * given or the lookup returns null, and "acknowledged_at" is absent for users who have not
     * acknowledged.
     */
    private static JSONObject renderZone(ScenarioZoneAlert alert, IntFunction<String> userName) {
        JSONArray users = new JSONArray();
        alert.getUsersInside().forEach(userId -> {
            String name = userName != null ? userName.apply(userId) : null;
            users.put(new JSONObject()
                    .put("user_id", userId)
                    .put("name", name)
                    .put("acknowledged", alert.isAcknowledgedBy(userId))
                    .put("acknowledged_at", alert.getAcknowledgedAt().get(userId)));
        });
        // An alert with no scenario writes no "scenario" key and a severity of 0.
        return new JSONObject()
                .put("zone_id", alert.getZoneId())
                .put("scenario", alert.getScenario() != null ? alert.getScenario().getValue() : null)
                .put("severity", alert.getScenario() != null ? alert.getScenario().getSeverity() : 0)
                .put("tone", alert.getTone())
                .put("banner_text", alert.getBannerText())
                .put("duration_sec", alert.getDurationSec())
                .put("revision", alert.getRevision())
                .put("inside_count", alert.getInsideCount())
                .put("acknowledged_count", alert.getAcknowledgedCount())
                .put("users", users);
    }
}
