package norvivex.plugins.maptooljs.scenario;

/**
 * The scenario-alert event names received over the connection.
 */
public enum ScenarioAlertEventType {
    /** A user entered the zone. */
    RAISE("zone_scenario_alert_raise_dispatcher"),
    /** A user left the zone. */
    CLEAR("zone_scenario_alert_clear_dispatcher"),
    /** A user acknowledged the alert. */
    ACKNOWLEDGED("zone_scenario_alert_acknowledged");

    private final String value;

    ScenarioAlertEventType(String value) {
        this.value = value;
    }

    /** Maps an event name to the type; {@code null} for anything that is not a scenario alert. */
    public static ScenarioAlertEventType fromValue(String value) {
        // Event types arrive from the connection and may be null; null maps to "not a scenario
        // alert" rather than throwing, so callers can fall through to other event handling.
        if (value == null) {
            return null;
        }
        // A linear scan over three constants; a name matching none of them, including a case
        // variant, yields null.
        for (ScenarioAlertEventType eventType : values()) {
            if (eventType.value.equals(value)) {
                return eventType;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
