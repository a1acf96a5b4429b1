/*
 * Registers display options with the base Settings class under numeric ids 2 to 7, using the enum
 * constant names as setting names and string defaults. Every validator accepts any value. The
 * scale factor is read back as a double.
 */
package norvivex.service;

import norvivex.settings.Settings;

public class OptionalSettings extends Settings {

    /**
     * getKey supplies the numeric id passed to registerSetting, and name() supplies the setting
     * name.
     */
    public enum SettingsKeys {
        USE_ALIAS(2),
        SCALE(3),
        SHOW_GROUP_IDX(4),
        SHOW_USER_IDS(5),
        SHOW_CALLS_TABS_MAIN(6),
        SHOW_CALLS_TABS_PANEL(7),
                ;

        private final int key;

        SettingsKeys(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }

    public OptionalSettings() {
        registerSetting(SettingsKeys.USE_ALIAS.getKey(), SettingsKeys.USE_ALIAS.name(), "false", value -> true);
        registerSetting(SettingsKeys.SCALE.getKey(), SettingsKeys.SCALE.name(), "1.0", v -> true);
        registerSetting(SettingsKeys.SHOW_GROUP_IDX.getKey(), SettingsKeys.SHOW_GROUP_IDX.name(), "false", value -> true);
        registerSetting(SettingsKeys.SHOW_USER_IDS.getKey(), SettingsKeys.SHOW_USER_IDS.name(), "false", value -> true);
        registerSetting(SettingsKeys.SHOW_USER_IDS.getKey(), SettingsKeys.SHOW_USER_IDS.name(), "false", value -> true);
        registerSetting(SettingsKeys.SHOW_CALLS_TABS_MAIN.getKey(), SettingsKeys.SHOW_CALLS_TABS_MAIN.name(), "false", value -> true);
        registerSetting(SettingsKeys.SHOW_CALLS_TABS_PANEL.getKey(), SettingsKeys.SHOW_CALLS_TABS_PANEL.name(), "true", value -> true);
    }

    public double getScaleSetting() {
        try {
            // Any failure while parsing, such as a null value or "abc", yields 1.0.
            return Double.parseDouble(getApplicationSetting(SettingsKeys.SCALE.getKey()));
        } catch (Exception e) {
            return 1.0;
        }
    }
}
