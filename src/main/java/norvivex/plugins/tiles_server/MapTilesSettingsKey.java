/*
 * Numeric setting ids used to register tile settings; SourceTilesPlugin.onSettingsChanged switches
 * on these raw numbers.
 */
package norvivex.plugins.tiles_server;

public enum MapTilesSettingsKey {

    ACCESS_KEY(1),
    TILES_SERVER(2),
    USER_MAX_ZOOM(3),
    COPYRIGHT(4),
    TILES_URL_FOR_USAGE(5),
    USE_LOCAL(10);

    private final int key;

    MapTilesSettingsKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
