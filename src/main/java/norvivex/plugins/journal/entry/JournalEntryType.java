/*
 * Maps each journal entry type to the string the server sends and to a localized label. The type
 * string sent by the server is resolved to a constant by exact match, and any value with no
 * matching constant, null included, falls back to DEFAULT. Labels are looked up through the
 * journal plugin's resources by a fixed key for each type.
 */
package norvivex.plugins.journal.entry;

import norvivex.plugins.journal.JournalPlugin;

public enum JournalEntryType {

    DEFAULT("default"),
    EMERGENCY("emergency"),
    EMERGENCY_STOP("stop_emergency"),
    /**
     * The service hides every entry with this value from its journal view.
     */
    GUARD_TOUR("gt"),
    SENSOR_CHECK("sensor_check"),
    SENSOR_CHECK_EXPIRED("sensor_check_expired"),
    LONE_WORKER_ENABLED("lw_enabled"),
    LONE_WORKER_DISABLED("lw_disabled"),
    DEVICE_CHANGED("device_changed"),
    HAS_DISPATCHER("has_dispatcher"),
    AMBIENT_CAMERA_REJECTED("ambient_camera_rejected"),
    REMOTE_PICTURE_REJECTED("remote_picture_rejected"),
    AMBIENT_AUDIO_REJECTED("ambient_audio_rejected"),
    ZONE("zone");

    /**
     * The exact string used in entry data, compared case-sensitively.
     */
    private final String value;

    JournalEntryType(String value) {
        this.value = value;
    }

    /**
     * Scans every constant in declaration order; equals on a null argument is false, so null falls
     * through to DEFAULT too.
     */
    public static JournalEntryType getByValue(String value) {
        JournalEntryType[] eventTypes = JournalEntryType.values();
        for (JournalEntryType journalEntryType: eventTypes) {
            if (journalEntryType.getValue().equals(value)) {
                return journalEntryType;
            }
        }
        return JournalEntryType.DEFAULT;
    }

    public String getValue() {
        return value;
    }

    /**
     * GUARD_TOUR and HAS_DISPATCHER have no case here, so their label is null, and callers must
     * handle a null label.
     */
    public String getLabel() {
        switch (this) {

            case DEFAULT:
                return JournalPlugin.getResourceByName("default");
            case EMERGENCY:
                return JournalPlugin.getResourceByName("emergency");
            case EMERGENCY_STOP:
                return JournalPlugin.getResourceByName("emergency_stop");
            case SENSOR_CHECK:
                return JournalPlugin.getResourceByName("sensor_check");
            case SENSOR_CHECK_EXPIRED:
                return JournalPlugin.getResourceByName("sensor_check_expired");
            case LONE_WORKER_ENABLED:
                return JournalPlugin.getResourceByName("lone_worker_enabled");
            case LONE_WORKER_DISABLED:
                return JournalPlugin.getResourceByName("lone_worker_disabled");
            case DEVICE_CHANGED:
                return JournalPlugin.getResourceByName("device_changed");
            case AMBIENT_CAMERA_REJECTED:
                return JournalPlugin.getResourceByName("ambient_camera_rejected");
            case REMOTE_PICTURE_REJECTED:
                return JournalPlugin.getResourceByName("remote_picture_rejected");
            case AMBIENT_AUDIO_REJECTED:
                return JournalPlugin.getResourceByName("ambient_audio_rejected");
            case ZONE:
                return JournalPlugin.getResourceByName("zone");

        }
        // Reached only for the constants the switch does not list.
        return null;
    }
    
}
