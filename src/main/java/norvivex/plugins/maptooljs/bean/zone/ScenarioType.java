/*
 * Fixed set of scenario kinds, each with the lowercase string that ZonePropertiesBean's
 * scenario_type is matched against and a severity rising from 1 to 3 in declaration order.
 */
package norvivex.plugins.maptooljs.bean.zone;

public enum ScenarioType {
    BLAST("blast", 1),
    EMERGENCY("emergency", 2),
    EVACUATE("evacuate", 3);

    private final String value;
    private final int severity;

    ScenarioType(String value, int severity) {
        this.value = value;
        this.severity = severity;
    }

    /**
     * Linear, case-sensitive scan; null input or an unknown string such as "Blast" returns null
     * rather than throwing.
     */
    public static ScenarioType fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (ScenarioType scenarioType : values()) {
            if (scenarioType.value.equals(value)) {
                return scenarioType;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public int getSeverity() {
        return severity;
    }
}
