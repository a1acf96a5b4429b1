/*
 * Declares the three emergency-map settings, each with a numeric key, a name, a default value and
 * a fourth argument used when checking values. The map state defaults to a serialized fresh
 * MapState, the save-state shortcut to Space with every value accepted, and the server port to
 * "8890", checked by PortNumberValidator.
 */
package norvivex.plugins.emergency_map;

import javafx.scene.input.KeyCode;

import norvivex.settings.Settings;
import norvivex.validation.PortNumberValidator;

public class EmergencyMapSettings extends Settings {

    public EmergencyMapSettings() {
        MapState def = new MapState();

        registerSetting(EmergencyMapSettingsKey.MAP_STATE.getKey(), "map_state", def.serialize(), def);
        registerSetting(EmergencyMapSettingsKey.SAVE_STATE_SHORTCUT.getKey(), "save_state_shortcut", KeyCode.SPACE.getName(), c -> true);
        registerSetting(EmergencyMapSettingsKey.EMERGENCY_MAP_SERVER_PORT.getKey(), EmergencyMapSettingsKey.EMERGENCY_MAP_SERVER_PORT.name(), "8890", new PortNumberValidator());
    }
}
