package norvivex.profiles;

/**
 * The three resolved rights of the {@code setting_permission} setting.
 * <p>
 * A missing or empty value resolves to {@link #ALLOW_ALL}
 * (see {@link #normalize(String, boolean)}); the TR Pro edition always resolves to
 * {@link #ALLOW_ALL}.
 */
public final class ProfileRights {

    /** Everything may be changed. */
    public static final String ALLOW_ALL = "1";
    /** Only credentials may be changed. */
    public static final String ONLY_CREDENTIALS = "2";
    /** Locked. */
    public static final String NOT_ALLOWED = "0";

    private ProfileRights() {
    }

    /**
     * Resolves the raw persisted value to a usable right. Trims whitespace and collapses the
     * values {@code null}/empty/{@code "null"} to {@link #ALLOW_ALL}; any other value is
     * returned trimmed.
     *
     * @param raw     the persisted right, or null if nothing is stored
     * @param trPro whether this is the TR Pro edition (which has no locks at all)
     */
    public static String normalize(String raw, boolean trPro) {
        // TR Pro ignores the stored value entirely. A null value is permissive here, while
        // ProfileSettingsReader maps an unreadable store to NOT_ALLOWED.
        if (trPro || raw == null) return ALLOW_ALL;
        String value = raw.trim();
        if (value.isEmpty() || "null".equalsIgnoreCase(value)) return ALLOW_ALL;
        // Unknown values pass through unchecked; the predicates below treat any of them like
        // ALLOW_ALL.
        return value;
    }

    /** Level {@link #NOT_ALLOWED} locks the login fields too. */
    public static boolean locksLogin(String level) {
        return NOT_ALLOWED.equals(level);
    }

    /** May the loaded profile be changed? - any level except {@link #NOT_ALLOWED} and {@link #ONLY_CREDENTIALS}. */
    public static boolean allowsProfileManagement(String level) {
        // Written as a deny-list, so any value other than "0" or "2", including null, allows
        // management.
        return !NOT_ALLOWED.equals(level) && !ONLY_CREDENTIALS.equals(level);
    }

    /**
     * May the login fields receive this identity? Saved identities are always allowed,
     * everything else requires {@link #allowsProfileManagement(String)}.
     */
    public static boolean mayLoginAs(boolean identityIsSaved, String loadedLevel) {
        // A saved identity is allowed even at NOT_ALLOWED.
        return identityIsSaved || allowsProfileManagement(loadedLevel);
    }
}
