/*
 * Numeric keys under which the OSM map settings are registered and looked up.
 */
package norvivex.plugins.osm;

public enum OsmMapSettingsKey {
    MAP_STATE(4), SAVE_STATE_SHORTCUT(6),
    OSM_MAP_SERVER_PORT(7);

    private final int key;

    OsmMapSettingsKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return this.key;
    }
}
