package norvivex.security.tls;

import norvivex.profiles.ProfileManager;

/**
 * Whether the user may accept certificates that fail validation.
 *
 * Off unless the global profile setting says true.
 */
public final class TlsPolicy
{
    public static final String ALLOW_EXCEPTIONS_KEY = "tls.allow_exceptions";

    /** A runtime override of the stored setting; null means "read the profile". */
    private static Boolean override;

    private TlsPolicy() {}

    public static boolean allowUserExceptions()
    {
        // The override wins over the profile whether it says true or false.
        if (override != null) {
            return override;
        }
        return resolve(ProfileManager.getInstance().getGlobal(ALLOW_EXCEPTIONS_KEY));
    }

    /**
     * False unless the stored value parses as true: an unset or unrecognised
     * setting never allows exceptions.
     *
     * Package visible for the testing seam.
     */
    static boolean resolve(final String stored)
    {
        // Example: "true" or "TRUE" gives true; "yes", "1", "" and null give false.
        return stored != null && !stored.isEmpty() && Boolean.parseBoolean(stored);
    }

    public static void setAllowUserExceptions(final boolean allow)
    {
        // Written as "true" or "false", which resolve() reads back unchanged.
        ProfileManager.getInstance().putGlobal(ALLOW_EXCEPTIONS_KEY, Boolean.toString(allow));
        // Drop cached sessions so the next connection takes the trust decision
        // under the new setting.
        NorvivexTls.invalidateSessions();
        NorvivexTls.forgetBlockReports();        // the next prompt says the setting anew, once
    }

    /**
     * Overrides the stored setting for tests; null reads the profile again.
     */
    public static void overrideForTesting(final Boolean value)
    {
        // The override lives only in memory; the profile is not written.
        override = value;
        // A session cached under the other policy must not bypass this one.
        NorvivexTls.invalidateSessions();
        NorvivexTls.forgetBlockReports();
    }
}
