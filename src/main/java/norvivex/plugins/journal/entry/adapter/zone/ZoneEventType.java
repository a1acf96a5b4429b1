/*
 * Lists the zone journal subtypes, each tied to the string stored as a journal entry's subtype.
 * getByValue maps a stored string back to its constant by scanning values() in order, and returns
 * null for an unknown or null string. getLabel maps each constant to display text through
 * JournalPlugin resources, using a key equal to that same stored string.
 */
package norvivex.plugins.journal.entry.adapter.zone;

import norvivex.plugins.journal.JournalPlugin;

public enum ZoneEventType {

    CONNECT_IN_ZONE("connect_in_zone"),
    DISCONNECT_IN_ZONE("disconnect_in_zone"),
    PASS_IN("pass_in"),
    PASS_OUT("pass_out"),
    ZONE_STAY_TIME_ELAPSED("zone_stay_time_elapsed"),
    ZONE_EMPTY("zone_empty"),
    SCENARIO_ALERT_RAISED("scenario_alert_raised"),
    SCENARIO_ALERT_CLEARED("scenario_alert_cleared"),
    SCENARIO_ALERT_CANCELLED("scenario_alert_cancelled"),
    SCENARIO_ALERT_EXPIRED("scenario_alert_expired"),
    SCENARIO_ALERT_ACKNOWLEDGED("scenario_alert_acknowledged");

    /**
     * The string stored in journal entries. getLabel's cases use the same text as the resource
     * key.
     */
    private final String value;

    ZoneEventType(final String value) {
        this.value = value;
    }

    public static ZoneEventType getByValue(final String value) {
        ZoneEventType[] zoneEventTypes = values();
        for (ZoneEventType zoneEventType : zoneEventTypes) {
            // equals is called on the constant's value, so a null argument just fails every
            // comparison and the method returns null rather than throwing.
            if (zoneEventType.getValue().equals(value)) {
                return zoneEventType;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        // Each case looks up the resource key equal to the constant's value. A constant added
        // without a matching case here falls through to the null return.
        switch (this) {
            case CONNECT_IN_ZONE:
                return JournalPlugin.getResourceByName("connect_in_zone");
            case DISCONNECT_IN_ZONE:
                return JournalPlugin.getResourceByName("disconnect_in_zone");
            case PASS_IN:
                return JournalPlugin.getResourceByName("pass_in");
            case PASS_OUT:
                return JournalPlugin.getResourceByName("pass_out");
            case ZONE_STAY_TIME_ELAPSED:
                return JournalPlugin.getResourceByName("zone_stay_time_elapsed");
            case ZONE_EMPTY:
                return JournalPlugin.getResourceByName("zone_empty");
            case SCENARIO_ALERT_RAISED:
                return JournalPlugin.getResourceByName("scenario_alert_raised");
            case SCENARIO_ALERT_CLEARED:
                return JournalPlugin.getResourceByName("scenario_alert_cleared");
            case SCENARIO_ALERT_CANCELLED:
                return JournalPlugin.getResourceByName("scenario_alert_cancelled");
            case SCENARIO_ALERT_EXPIRED:
                return JournalPlugin.getResourceByName("scenario_alert_expired");
            case SCENARIO_ALERT_ACKNOWLEDGED:
                return JournalPlugin.getResourceByName("scenario_alert_acknowledged");
        }
        // Reached only by a constant that has no case in the switch above.
        return null;
    }

}
