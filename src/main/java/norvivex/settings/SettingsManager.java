/*
 * Lazily creates one H2SettingsProvider and caches one Settings instance per class, all bound to
 * that provider. reinit closes the current provider, opens a new one and rebinds every cached
 * Settings to it before the Globals refresh calls.
 */
package norvivex.settings;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

import norvivex.Globals;

public class SettingsManager {
    private ISettingsProvider provider;
    private Map<Class, Settings> settings;

    public void init() {
        if (provider == null) {
            provider = new H2SettingsProvider();
        }
        if (settings == null) {
            settings = new HashMap<>();
        }
    }

    public void reinit() {
        if (provider != null) {
            provider.close();
        }
        provider = new H2SettingsProvider();
        if (settings == null) {
            settings = new HashMap<>();
        } else {
            for (Settings s : settings.values()) {
                s.setProvider(provider);
            }
        }
        Globals.refreshDebugMode();
        Globals.refreshAudioVideoSettings();
    }

    /**
     * Uses the class's no-arg constructor; if that fails, the error is logged and reported,
     * nothing is cached and null is returned.
     */
    public <T extends Settings> T getSettings(Class<T> c) {
        init();

        if (!settings.containsKey(c)) {
            T s;
            try {
                s = c.newInstance();
                s.setProvider(provider);
                settings.put(c, s);
            } catch (InstantiationException | IllegalAccessException ex) {
                LoggerFactory.getLogger(SettingsManager.class.getName()).error(ex.getMessage());
                Globals.NOTIFICATION_MANAGER.error(ex);
            }
        }
        return (T) settings.get(c);
    }
}
