/*
 * Maps integer keys onto string keys in a pluggable ISettingsProvider; subclasses register each
 * key with a name, a default and an optional validator. Reads fall back to the default when the
 * stored value is missing or invalid. Writes are validated, skipped when they equal the current
 * effective value, and otherwise stored and announced to every observer.
 */
package norvivex.settings;

import java.util.HashMap;
import java.util.Map;

import norvivex.dc.core.NorvivexDC;
import norvivex.service.ConnectionSettings;
import norvivex.validation.Validator;

public class Settings {
    private ISettingsProvider provider;
    private final Map<Integer, String> names = new HashMap<>();
    private final Map<Integer, String> defaults = new HashMap<>();
    private final Map<Integer, Validator> validators = new HashMap<>();
    /**
     * Keyed by the observer itself, so adding one twice keeps a single entry; notification order
     * is unspecified.
     */
    private final Map<Object, SettingsObserver> observers = new HashMap<>();

    public void setProvider(ISettingsProvider newProvider) {
        provider = newProvider;
        onProviderChanged();
    }

    protected void onProviderChanged() { }

    public String getApplicationSetting(int key) {
        NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        return getApplicationSetting(key, "");
    }

    /**
     * Повертає false, якщо значення не валідне
     */
    public boolean putApplicationSetting(int key, String value) {
        return putApplicationSetting(key, "", value);
    }

    /**
     * Повертає false, якщо значення не валідне
     */
    public boolean putApplicationSetting(int key, String argument, String value) {
        if (names.get(key) == null) {
            throw new IllegalArgumentException("Key does not exist");
        }
        if (!isValid(key, value)) {
            return false;
        }
        // Compares with the effective value: with default "5" and no stored row, putting "5"
        // returns true without writing or notifying.
        if (getApplicationSetting(key, argument) == null ||
            !getApplicationSetting(key, argument).equals(value)) {

            provider.putApplicationSetting(getStringKey(key, argument), value);
            notifyObservers(key);
        }
        return true;
    }

    public String getApplicationSetting(int key, String argument) {
        if (names.get(key) == null) {
            throw new IllegalArgumentException("Key does not exist");
        }

        String val = provider.getApplicationSetting(getStringKey(key, argument));
        // A stored value that fails its validator is replaced by the default.
        return val != null && isValid(key, val) ? val : defaults.get(key);
    }

    public boolean isValid(int key, String value) {
        Validator v = validators.get(key);
        return v == null || v.isValid(value);
    }

    public void addSettingsObserver(SettingsObserver o) {
        observers.put(o, o);
    }

    public void removeSettingsObserver(SettingsObserver o) {
        observers.remove(o);
    }

    protected void registerSetting(int key, String name, String defaultValue, Validator v) {
        names.put(key, name);
        defaults.put(key, defaultValue);
        if (v != null) {
            validators.put(key, v);
        }
    }

    /**
     * The runtime class name prefix keeps subclasses apart: class a.B, name vol, argument 2 gives
     * a.Bvol2.
     */
    private String getStringKey(int key, String argument) {
        if (argument == null) {
            throw new NullPointerException();
        }
        return getClass().getName().concat(names.get(key)).concat(argument);
    }
    
    private void notifyObservers(int key) {
        for (SettingsObserver o : observers.values()) {
            o.onSettingsChanged(this, key);
        }
    }
}
