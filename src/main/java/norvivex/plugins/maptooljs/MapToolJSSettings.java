/*
 * Declares the plugin's persisted settings. The constructor registers each entry with its integer
 * key, its enum name as the setting name, a default string and an optional validator or bean.
 * Callers read values by passing SettingsKeys.getKey() to getApplicationSetting, and get the
 * parsed, checked value through helpers such as MapServerPort.resolve.
 */
package norvivex.plugins.maptooljs;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;
import norvivex.validation.LatAndLonValidator;
import norvivex.validation.PortNumberValidator;

public class MapToolJSSettings extends Settings {
    /**
     * Taken from the settings registry when the class is initialized. MapToolJSPlugin does not use
     * this field; it calls NorvivexDC.SETTINGS.getSettings directly.
     */
    public static final MapToolJSSettings
            SETTINGS = NorvivexDC.SETTINGS.getSettings(MapToolJSSettings.class);

    public MapToolJSSettings() {
        // The same bean instance gives the serialized default and is passed as the registration's
        // last argument.
        MapToolJSStateBean settingsBean = new MapToolJSStateBean();

        registerSetting(
                SettingsKeys.MAPTOOLJS_STATE.getKey(),
                SettingsKeys.MAPTOOLJS_STATE.name(),
                MapToolJSStateBean.serialize(settingsBean),
                settingsBean
        );

        // The default is the text of MapServerPort.DEFAULT. The validator checks values that are
        // set; MapServerPort.resolve still guards the value when it is read.
        registerSetting(
                SettingsKeys.MAPTOOLJS_MAP_SERVER_PORT.getKey(),
                SettingsKeys.MAPTOOLJS_MAP_SERVER_PORT.name(),
                String.valueOf(MapServerPort.DEFAULT),
                new PortNumberValidator()
        );

        registerSetting(
                SettingsKeys.MAP_STATE.getKey(),
                SettingsKeys.MAP_STATE.name(),
                "{\"location\":{\"mLat\":5.1E7,\"mLon\":10500000},\"zoom\":7}",
                null
        );

        // Stored as text; the plugin reads it with Boolean.parseBoolean, so only "true" in any
        // case enables auto-start.
        registerSetting(
                SettingsKeys.MAPTOOLJS_AUTO_START.getKey(),
                SettingsKeys.MAPTOOLJS_AUTO_START.name(),
                "false",
                null
        );

        // The stored format is two decimal numbers separated by a comma, and LatAndLonValidator
        // checks values that are set.
        registerSetting(
                SettingsKeys.DISPATCHER_POSITION.getKey(),
                SettingsKeys.DISPATCHER_POSITION.name(),
                "00.0000000,00.0000000",
                new LatAndLonValidator()
        );

        registerSetting(
                SettingsKeys.DISABLE_SHARING_COORDINATES.getKey(),
                SettingsKeys.DISABLE_SHARING_COORDINATES.name(),
                "false",
                null
        );
    }

    /**
     * The integer keys are not contiguous (0, then 4 to 8); getKey gives the id used to look up
     * values, and name() is registered as the setting's name.
     */
    public enum SettingsKeys {
        MAPTOOLJS_STATE(0),
        /** HTTP-port, на котором поднимается локальный веб-сервер. */
        MAPTOOLJS_MAP_SERVER_PORT(4),
        /** Last visited (latitude and longitude) and zoom. */
        MAP_STATE(5),
        MAPTOOLJS_AUTO_START(6),
        /** Координаты диспетчера, у которого запущен MapTool */
        DISPATCHER_POSITION(7),
        /** Флаг отключения отправки данных о координатах (любых) */
        DISABLE_SHARING_COORDINATES(8)
        ;

        private final int key;

        SettingsKeys(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }

}
