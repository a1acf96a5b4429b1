package norvivex.plugins.maptooljs.buildingsservice.event;

import org.json.JSONObject;

/**
 * Event that carries a floor-plans configuration change sent by the map tool.
 */
public class UpdateFplnsConfig {
    private final JSONObject json;

    public UpdateFplnsConfig(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
