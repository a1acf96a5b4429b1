/*
 * Registers the OSM map plugin's three settings with their defaults and validators. The serialized
 * map state is checked by a MapState parse, the save-state shortcut defaults to the Space key name
 * and accepts any value, and the server port defaults to 8892 and is checked as a port number.
 * SETTINGS holds the instance fetched from the global settings registry.
 */
package norvivex.plugins.osm;

import static norvivex.plugins.osm.OsmMapSettingsKey.MAP_STATE;
import static norvivex.plugins.osm.OsmMapSettingsKey.OSM_MAP_SERVER_PORT;
import static norvivex.plugins.osm.OsmMapSettingsKey.SAVE_STATE_SHORTCUT;

import javafx.scene.input.KeyCode;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;
import norvivex.validation.PortNumberValidator;

public class OsmMapSettings extends Settings {

    static final OsmMapSettings SETTINGS = NorvivexDC.SETTINGS.getSettings(OsmMapSettings.class);

    public OsmMapSettings() {
        super();

        MapState mapState = new MapState();
        // The default string comes from a default MapState, and that same object validates new
        // values.
        registerSetting(MAP_STATE.getKey(), "map_state",
                mapState.serialize(), mapState);

        registerSetting(SAVE_STATE_SHORTCUT.getKey(), "save_state_shortcut",
                KeyCode.SPACE.getName(), c -> true);

        registerSetting(OSM_MAP_SERVER_PORT.getKey(), OSM_MAP_SERVER_PORT.name(),
                "8892", new PortNumberValidator());
    }
}
