/*
 * Registers five tile settings with their stored names and defaults and exposes one instance
 * fetched from the global settings registry. The defaults are server mode "1", the
 * TEMP_OUR_MAPBOX_KEY token, local tiles off, the Wikimedia tile URL, and max zoom "-1".
 */
package norvivex.plugins.tiles_server;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;

public class MapTilesSetting extends Settings {

    public static final MapTilesSetting SETTINGS = NorvivexDC.SETTINGS.getSettings(MapTilesSetting.class);

    /**
     * Default for ACCESS_KEY, and also the fallback SourceTilesPlugin writes when the server
     * config has no token.
     */
    public static final String TEMP_OUR_MAPBOX_KEY =
            "YOUR_MAPBOX_ACCESS_TOKEN";

    public MapTilesSetting(){
        this.registerSetting(MapTilesSettingsKey.TILES_SERVER.getKey(),
                "tile_server",
                "1",
                null);
        this.registerSetting(MapTilesSettingsKey.ACCESS_KEY.getKey(),
                "access_token",
                TEMP_OUR_MAPBOX_KEY,
                null);
        this.registerSetting(MapTilesSettingsKey.USE_LOCAL.getKey(),
                "use_local",
                "0",
                null);
        this.registerSetting(MapTilesSettingsKey.TILES_URL_FOR_USAGE.getKey(),
                "tile_url_for_usage",
                SourceTilesKeys.WIKIMEDIA.getAddress(),
                null);
        // "-1" means no user limit: getValidZoomValue replaces any negative value with the
        // source's own maximum.
        this.registerSetting(MapTilesSettingsKey.USER_MAX_ZOOM.getKey(),
                "max_zoom",
                "-1",
                null);

    }
}
