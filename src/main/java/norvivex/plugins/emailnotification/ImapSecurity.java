package norvivex.plugins.emailnotification;

/**
 * How the connection to the IMAP server is secured.
 */
public enum ImapSecurity {
    /** Plain IMAP, no TLS. */
    NONE(143),
    /** Plain IMAP upgraded to TLS with STARTTLS; a server without STARTTLS is refused. */
    STARTTLS(143),
    /** IMAP over TLS from the first byte (IMAPS). */
    SSL_TLS(993);

    private final int defaultPort;

    ImapSecurity(int defaultPort) {
        this.defaultPort = defaultPort;
    }

    public int getDefaultPort() {
        return defaultPort;
    }

    public boolean usesTls() {
        return this != NONE;
    }

    /**
     * The mode kept in the settings. Settings from before the Security value only have the
     * ImapsEnabled flag: set, it means SSL/TLS; unset with a login already configured, it means the
     * plain IMAP those settings used to work with. A fresh configuration starts with SSL/TLS.
     *
     * @param stored       the stored Security value, the name of a constant or empty
     * @param imapsEnabled the older ImapsEnabled flag
     * @param hasLogin     whether a login is already configured
     */
    public static ImapSecurity fromSettings(String stored, boolean imapsEnabled, boolean hasLogin) {
        for (ImapSecurity security : values()) {
            if (security.name().equals(stored)) {
                return security;
            }
        }
        if (imapsEnabled) {
            return SSL_TLS;
        }
        return hasLogin ? NONE : SSL_TLS;
    }
}
