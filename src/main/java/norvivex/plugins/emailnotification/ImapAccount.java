package norvivex.plugins.emailnotification;

import org.apache.commons.lang3.StringUtils;

/**
 * Everything needed to log in to one IMAP inbox. The password never appears in toString, which
 * goes into logs and error details.
 */
public class ImapAccount {

    private static final int MAX_PORT = 65_535;

    private final String host;
    private final int port;
    private final ImapSecurity security;
    private final boolean verifyCertificate;
    private final String login;
    private final String password;
    private final String folder;

    public ImapAccount(String host, int port, ImapSecurity security, boolean verifyCertificate,
                       String login, String password, String folder) {
        this.host = host;
        this.port = port;
        this.security = security;
        this.verifyCertificate = verifyCertificate;
        this.login = login;
        this.password = password;
        this.folder = folder;
    }

    /** An empty value is valid and means the default port; otherwise a number from 1 to 65535. */
    public static boolean isValidPort(String port) {
        String value = StringUtils.trimToEmpty(port);
        if (value.isEmpty()) {
            return true;
        }
        try {
            int number = Integer.parseInt(value);
            return number >= 1 && number <= MAX_PORT;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The stored port, or the default port of the security mode when it is empty or invalid. */
    public static int portOf(String port, ImapSecurity security) {
        String value = StringUtils.trimToEmpty(port);
        return !value.isEmpty() && isValidPort(value) ? Integer.parseInt(value) : security.getDefaultPort();
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public ImapSecurity getSecurity() {
        return security;
    }

    public boolean isVerifyCertificate() {
        return verifyCertificate;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getFolder() {
        return folder;
    }

    @Override
    public String toString() {
        // For example "alerts@imap.example.org:993/INBOX (SSL_TLS)".
        return String.format("%s@%s:%d/%s (%s)", login, host, port, folder, security);
    }
}
