/*
 * Keeps the operator's display language as a global value in ProfileManager instead of in the base
 * Settings store, and maps language display names to Locale objects. The setting is registered
 * under LANGUAGE_ID so the base class knows it, but reads and writes for that id are diverted to
 * the global key, while every other id goes to the base class. Callers turn the stored name into a
 * Locale through createLocale.
 */
package norvivex.service;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import norvivex.profiles.ProfileManager;
import norvivex.settings.Settings;

public class LanguageSettings extends Settings {

    /**
     * Language is an operator preference stored globally, not in the active
     * credential profile.
     */
    public static final String GLOBAL_LANGUAGE_KEY = "language";
    private static final String DEFAULT_LANGUAGE = "English";
    /**
     * Built once when the class loads. Keys are the exact display names that are stored, so
     * lookups must match spelling and case, e.g. "Portugues (Brasil)".
     */
    private static final Map<String, Locale> LOCALE_MAP = createLanguageMap();
    public static int LANGUAGE_ID = 0;

    public LanguageSettings() {
        // Registers id 0 with the base class and "English" as its default. Reads of this id never
        // reach the base class's stored value, because getApplicationSetting returns the global
        // value first.
        registerSetting(LANGUAGE_ID, "language", DEFAULT_LANGUAGE, null);
    }

    private static Map<String, Locale> createLanguageMap() {
        Map<String, Locale> result = new HashMap<>();

        result.put("German", new Locale("de"));
        result.put("English", new Locale("en"));
        result.put("Greek", new Locale("el"));
        result.put("Farsi", new Locale("fa"));
        result.put("Finnish", new Locale("fi"));
        result.put("French", new Locale("fr"));
        result.put("Italian", new Locale("it"));
        result.put("Russian", new Locale("ru"));
        result.put("Hebrew", new Locale("he"));
        result.put("Spanish", new Locale("es"));
        result.put("Portugues (Brasil)", new Locale("pt", "BR"));
        result.put("Portugues", new Locale("pt"));
        result.put("Turkish", new Locale("tr"));
        result.put("Dutch", new Locale("nl"));
        result.put("Chinese - Simplified", new Locale("zh", "cn"));
        result.put("Chinese - Hong Kong SAR", new Locale("zh", "hk"));
        result.put("Chinese - Taiwan", new Locale("zh", "tw"));
        result.put("Czech", new Locale("cs"));
        result.put("Slovak", new Locale("sk"));
        result.put("Hungarian", new Locale("hu"));
        result.put("Polish", new Locale("pl"));
        result.put("Japanese", new Locale("ja"));
        result.put("Arabic", new Locale("ar"));
        result.put("Croatian", new Locale("hr"));
        result.put("Indonesian", new Locale("id"));
        result.put("Norwegian", new Locale("no"));
        result.put("Swedish", new Locale("sv"));
        result.put("Filipino", new Locale("fil"));
        result.put("Faroese", new Locale("fo"));
        result.put("Danish", new Locale("da"));

        return result;
    }

    @Override
    public String getApplicationSetting(int key) {
        // Only LANGUAGE_ID is redirected. Any other key falls through to the inherited behaviour.
        if (key == LANGUAGE_ID) {
            return getStoredLanguage();
        }
        return super.getApplicationSetting(key);
    }

    @Override
    public boolean putApplicationSetting(int key, String value) {
        if (key == LANGUAGE_ID) {
            // Writes straight to the global store and reports success without checking that the
            // name exists in LOCALE_MAP.
            ProfileManager.getInstance().putGlobal(GLOBAL_LANGUAGE_KEY, value);
            return true;
        }
        return super.putApplicationSetting(key, value);
    }

    /**
     * The operator's language choice, independent of which credential profile is
     * active. Falls back to English when it has never been chosen.
     */
    public static String getStoredLanguage() {
        String value = ProfileManager.getInstance().getGlobal(GLOBAL_LANGUAGE_KEY);
        // A missing global entry reads as "English". An empty string is not null and is returned
        // unchanged.
        return value != null ? value : DEFAULT_LANGUAGE;
    }

    public Locale createLocale(String key) {
        // Returns null for any name not in the map, for example "english" in lower case.
        return LOCALE_MAP.get(key);
    }

    public String getSelectedLanguage() {
        return getStoredLanguage();
    }
}
