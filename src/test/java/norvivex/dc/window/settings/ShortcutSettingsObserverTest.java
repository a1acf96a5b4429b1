package norvivex.dc.window.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.Globals;

/**
 * The shared shortcut registry: a key that may not be a shortcut is reported as invalid, not as
 * a shortcut another holder uses.
 */
class ShortcutSettingsObserverTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        norvivex.FxToolkit.start();
    }

    @Test
    void aKeyThatMayNotBeAShortcutIsReportedInvalid() {
        ShortcutSettingsObserver.clearShortcuts();
        try {
            String error = ShortcutSettingsObserver.shortcutValidate("Pause", "Shortcut settings");
            assertEquals(Globals.NOTIFICATION_BUNDLE.getString("settings_field_not_valid_short")
                    + "Shortcut settings (Pause)", error);
        } finally {
            ShortcutSettingsObserver.clearShortcuts();
        }
    }
}
