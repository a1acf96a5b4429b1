/*
 * Checks shortcut values across settings pages for invalid or duplicate keys, using static state
 * shared by every caller: a map from shortcut value to the holder that claimed it, and accumulated
 * error text. Each shortcutValidate call first frees whatever that holder claimed before, then
 * either records an error or claims the value. Errors pile up across calls until clearShortcuts or
 * clearResultString, so the returned text covers every problem since the last clear.
 */
package norvivex.dc.window.settings;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import norvivex.Globals;
import norvivex.validation.ShortcutKeyCodeNameValidator;

public class ShortcutSettingsObserver {

    private final static Map<String, String> mappedShortcuts = new ConcurrentHashMap<>();
    private static StringBuilder errorString = new StringBuilder();

    public static void clearShortcuts() {
        mappedShortcuts.clear();
        clearResultString();
    }

    public static void clearResultString() {
        errorString = new StringBuilder();
    }

    public static String shortcutValidate(String shortcutValue, String shortcutHolder) {
        {
            Set<String> keys = mappedShortcuts.keySet();
            for (String key : keys) {
                // Removing during iteration is allowed by ConcurrentHashMap's weakly consistent
                // key set; it lets a holder that changed its value release the old one.
                if (shortcutHolder.equals(mappedShortcuts.get(key))) {
                    mappedShortcuts.remove(key);
                }
            }

            if (!ShortcutKeyCodeNameValidator.validate(shortcutValue)) {
                if (errorString.length() > 0) {
                    errorString.append(", ");
                }
                // An invalid value is held by no one, so it gets the invalid-settings message
                // naming the holder's page and the value, not the duplicate one.
                errorString.append(String.format("%s%s (%s)", Globals.NOTIFICATION_BUNDLE.getString("settings_field_not_valid_short"), shortcutHolder, shortcutValue));
            } else if (mappedShortcuts.containsKey(shortcutValue)) {
                if (errorString.length() > 0) {
                    errorString.append(", ");
                }
                // The format gets the value, its current holder and the new holder, in that order.
                errorString.append(String.format(Globals.mBundle.getString("shortcut_settings_duplicated"), shortcutValue, mappedShortcuts.get(shortcutValue), shortcutHolder));
            } else {
                mappedShortcuts.put(shortcutValue, shortcutHolder);
            }
        }
        // null while no error has accumulated since the last clear.
        return errorString.length() == 0 ? null : errorString.toString();
    }

    public static String getErrorString() {
        return errorString.length() == 0 ? null : errorString.toString();
    }
}
