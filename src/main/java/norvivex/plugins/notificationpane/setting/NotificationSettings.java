/*
 * Registers the four notification settings with their default strings. The numeric defaults must
 * stay parseable by the settings page's Double.parseDouble and Integer.parseInt calls.
 */
package norvivex.plugins.notificationpane.setting;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;

public class NotificationSettings extends Settings {

    /**
     * Obtained from NorvivexDC.SETTINGS when this class is first initialized, and shared by every
     * reader of NotificationSettings.SETTINGS.
     */
    public static final NotificationSettings SETTINGS = NorvivexDC.SETTINGS.getSettings(NotificationSettings.class);

    public NotificationSettings () {
        registerSetting(NotificationSettingsKeys.SHOW_TEXT.getKey(), "show_text", "true", null);
        registerSetting(NotificationSettingsKeys.TIME_TO_SHOW.getKey(), "show_time", "5", null);
        registerSetting(NotificationSettingsKeys.PANES_COUNT.getKey(), "panes_count", "3", null);
        registerSetting(NotificationSettingsKeys.PANES_POSITION.getKey(), "panes_position", "2", null);
    }
}
