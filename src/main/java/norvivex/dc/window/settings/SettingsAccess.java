package norvivex.dc.window.settings;

import java.util.List;

import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.settings.language.LanguageSettingsPresenter;
import norvivex.plugins.contact_book.ContactBookPlugin;
import norvivex.service.PermissionSettings;

/**
 * Role-based settings access, decided in one place.
 *
 * <ul>
 *   <li>{@code 0 not allowed}: settings cannot be opened at all;</li>
 *   <li>{@code 2 by credentials}: only the credential pages (language, connection,
 *       contacts) are reachable;</li>
 *   <li>any other or absent level: every page opens freely.</li>
 * </ul>
 */
public final class SettingsAccess {

    /** Permission level value: settings not allowed. */
    public static final String NOT_ALLOWED = "0";

    /** Permission level value: only the credential pages are allowed. */
    public static final String ONLY_CREDENTIALS = "2";

    private SettingsAccess() {
    }

    /** The permission level of the current settings. */
    public static String currentLevel() {
        return NorvivexDC.SETTINGS.getSettings(PermissionSettings.class).getSettingPermission();
    }

    /** Whether the settings window may open at all. */
    public static boolean allowsWindow(String level) {
        // A null level is not "0", so the window is allowed.
        return !NOT_ALLOWED.equals(level);
    }

    /** Whether one page may open under the level; {@code pageTitle} null means an unknown page. */
    public static boolean allowsPage(String level, String pageTitle) {
        if (!allowsWindow(level)) {
            return false;
        }
        // Anything but a recognised restriction behaves as unrestricted.
        return !ONLY_CREDENTIALS.equals(level) || (pageTitle != null && credentialPages().contains(pageTitle));
    }

    /** The only pages reachable under {@link #ONLY_CREDENTIALS}, by their shown titles. */
    static List<String> credentialPages() {
        // Pages are matched by shown title, so the list is built anew on each call and follows the
        // current language.
        return List.of(
            LanguageSettingsPresenter.title(),
            ContactBookPlugin.BUNDLE.getString("title"),
            ConnectionSettingsPresenter.title());
    }
}
