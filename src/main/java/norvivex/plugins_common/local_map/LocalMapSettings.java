/*
 * Holds the application setting for the last directory used by the local map code, read and
 * written through the base Settings class.
 */
package norvivex.plugins_common.local_map;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;

public class LocalMapSettings extends Settings {

    /**
     * Fetched from the global settings registry when the class loads, so every caller shares one
     * instance.
     */
    private static final LocalMapSettings INSTANCE = NorvivexDC.SETTINGS.getSettings(LocalMapSettings.class);
    private static final int LAST_DIRECTORY = 0;

    public LocalMapSettings() {
        // Registered under slot 0 with an empty default.
        registerSetting(LAST_DIRECTORY, "last_directory", "", null);
    }

    public static LocalMapSettings getInstance() {
        return INSTANCE;
    }

    public String getLastDirectory() {
        return getApplicationSetting(LAST_DIRECTORY);
    }

    public boolean putLastDirectory(String path) {
        return putApplicationSetting(LAST_DIRECTORY, path);
    }
}
