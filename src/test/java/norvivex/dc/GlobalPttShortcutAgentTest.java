package norvivex.dc;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.dc.core.NorvivexDC;
import norvivex.service.ShortcutSettings;
import norvivex.settings.ISettingsProvider;

/**
 * The system-wide push-to-talk key hook follows the push-to-talk key of the shortcut settings.
 */
class GlobalPttShortcutAgentTest {

    private static final Map<String, String> stored = new HashMap<>();

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        norvivex.FxToolkit.start();
    }

    @Test
    void withNoPushToTalkKeyNoSystemWideKeyHookIsInstalled() throws Exception {
        ShortcutSettings shortcuts = NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class);
        shortcuts.setProvider(new ISettingsProvider() {
            @Override
            public String getApplicationSetting(String key) {
                return stored.get(key);
            }

            @Override
            public void putApplicationSetting(String key, String value) {
                stored.put(key, value);
            }
        });
        shortcuts.putApplicationSetting(ShortcutSettings.PTT, "");

        new GlobalPttShortcutAgent(shortcuts.getApplicationSetting(ShortcutSettings.PTT));

        Field keyHook = GlobalPttShortcutAgent.class.getDeclaredField("keyHook");
        keyHook.setAccessible(true);
        assertNull(keyHook.get(null));
    }
}
