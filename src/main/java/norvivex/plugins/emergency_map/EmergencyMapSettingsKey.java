/*
 * Assigns the fixed integer keys 0, 1 and 2 under which the emergency-map settings are registered
 * and looked up.
 */
package norvivex.plugins.emergency_map;

public enum EmergencyMapSettingsKey {

    MAP_STATE(0),

    SAVE_STATE_SHORTCUT(1),

    EMERGENCY_MAP_SERVER_PORT(2);

    private final int key;

    EmergencyMapSettingsKey(final int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
