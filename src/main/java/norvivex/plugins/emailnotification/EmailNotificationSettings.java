/*
 * Stores the e-mail notification options as application settings under fixed integer keys with
 * defaults, and turns them into typed values and an ImapAccount. Each setter returns whether the
 * store accepted the value. The security choice lives in two entries, Security and ImapsEnabled,
 * which setSecurity writes together and getSecurity reads together.
 */
package norvivex.plugins.emailnotification;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;

public class EmailNotificationSettings extends Settings {

    /**
     * These integers identify the stored entries in registerSetting and in every read and write,
     * so renumbering one points it at a different entry.
     */
    public enum SettingsKeys {
        NotificationsEnabled(0),
        Login(1),
        Password(2),
        Host(3),
        Port(4),
        InboxFolder(5),
        ImapsEnabled(6),
        KeyWord(7),
        Security(8),
        VerifyCertificate(9),
        ImapPort(10);

        private final int key;

        SettingsKeys(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }

    // Shared instance returned by getInstance()
    private static final EmailNotificationSettings INSTANCE = NorvivexDC.SETTINGS.getSettings(EmailNotificationSettings.class);

    /**
     * NotificationsEnabled defaults to "0", which Boolean.parseBoolean reads as false, so
     * notifications start off. The login, password and key word start empty, and certificate
     * checking starts on.
     */
    public EmailNotificationSettings() {
        registerSetting(SettingsKeys.NotificationsEnabled.getKey(), SettingsKeys.NotificationsEnabled.name(), "0", null);
        registerSetting(SettingsKeys.Login.getKey(), SettingsKeys.Login.name(), "", null);
        registerSetting(SettingsKeys.Password.getKey(), SettingsKeys.Password.name(), "", null);
        registerSetting(SettingsKeys.Host.getKey(), SettingsKeys.Host.name(), "imap.gmail.com", null);
        registerSetting(SettingsKeys.InboxFolder.getKey(), SettingsKeys.InboxFolder.name(), "INBOX", null);
        registerSetting(SettingsKeys.ImapsEnabled.getKey(), SettingsKeys.ImapsEnabled.name(), "false", null);
        registerSetting(SettingsKeys.KeyWord.getKey(), SettingsKeys.KeyWord.name(), "", null);
        registerSetting(SettingsKeys.Security.getKey(), SettingsKeys.Security.name(), "", null);
        registerSetting(SettingsKeys.VerifyCertificate.getKey(), SettingsKeys.VerifyCertificate.name(), "true", null);
        // ImapPort is the only key given a fourth argument, ImapAccount::isValidPort, the same
        // check the presenter applies to the port field.
        registerSetting(SettingsKeys.ImapPort.getKey(), SettingsKeys.ImapPort.name(), "", ImapAccount::isValidPort);
    }

    public static EmailNotificationSettings getInstance() {
        return INSTANCE;
    }

    public boolean isNotificationsEnabled() {
        // parseBoolean is true only for "true" in any letter case; any other stored text means
        // off.
        return Boolean.parseBoolean(getApplicationSetting(SettingsKeys.NotificationsEnabled.getKey()));
    }

    public boolean setNotificationsEnabled(boolean notificationsEnabled) {
        return putApplicationSetting(SettingsKeys.NotificationsEnabled.getKey(), String.valueOf(notificationsEnabled));
    }

    public String getLogin() {
        return getApplicationSetting(SettingsKeys.Login.getKey());
    }

    public boolean setLogin(String login) {
        return putApplicationSetting(SettingsKeys.Login.getKey(), login);
    }

    public String getHost() {
        return getApplicationSetting(SettingsKeys.Host.getKey());
    }

    public boolean setHost(String host) {
        return putApplicationSetting(SettingsKeys.Host.getKey(), host);
    }

    public String getPassword() {
        return getApplicationSetting(SettingsKeys.Password.getKey());
    }

    public boolean setPassword(String password) {
        return putApplicationSetting(SettingsKeys.Password.getKey(), password);
    }

    public String getInboxFolder() {
        return getApplicationSetting(SettingsKeys.InboxFolder.getKey());
    }

    public boolean setInboxFolder(String inboxFolder) {
        return putApplicationSetting(SettingsKeys.InboxFolder.getKey(), inboxFolder);
    }

    public ImapSecurity getSecurity() {
        // ImapSecurity.fromSettings gets the stored mode, the ImapsEnabled flag and whether a
        // login is set.
        return ImapSecurity.fromSettings(
                getApplicationSetting(SettingsKeys.Security.getKey()),
                Boolean.parseBoolean(getApplicationSetting(SettingsKeys.ImapsEnabled.getKey())),
                StringUtils.isNotBlank(getLogin()));
    }

    public boolean setSecurity(ImapSecurity security) {
        // The second write runs before the && is checked, so ImapsEnabled is stored even if the
        // Security write failed. The result is true only if both writes succeed, and ImapsEnabled
        // is true only for SSL_TLS.
        boolean stored = putApplicationSetting(SettingsKeys.Security.getKey(), security.name());
        // mirror the choice in the ImapsEnabled flag
        return putApplicationSetting(
                SettingsKeys.ImapsEnabled.getKey(), String.valueOf(security == ImapSecurity.SSL_TLS)) && stored;
    }

    public boolean isVerifyCertificate() {
        return Boolean.parseBoolean(getApplicationSetting(SettingsKeys.VerifyCertificate.getKey()));
    }

    public boolean setVerifyCertificate(boolean verifyCertificate) {
        return putApplicationSetting(SettingsKeys.VerifyCertificate.getKey(), String.valueOf(verifyCertificate));
    }

    /** The stored value may be empty, which means the default port of the selected security mode. */
    public String getImapPort() {
        return getApplicationSetting(SettingsKeys.ImapPort.getKey());
    }

    public boolean setImapPort(String port) {
        // Trimming stores a blank entry as empty, which means the default port.
        return putApplicationSetting(SettingsKeys.ImapPort.getKey(), StringUtils.trimToEmpty(port));
    }

    public ImapAccount getImapAccount() {
        // Security is read once and used for both the port lookup and the account, so the resolved
        // port fits the mode the account carries.
        ImapSecurity security = getSecurity();

        return new ImapAccount(
                getHost(),
                ImapAccount.portOf(getImapPort(), security),
                security,
                isVerifyCertificate(),
                getLogin(),
                getPassword(),
                getInboxFolder());
    }

    public String getKeyWord() {
        // May be empty, which EmailKeyWord treats as matching every subject.
        return getApplicationSetting(SettingsKeys.KeyWord.getKey());
    }

    public boolean setKeyWord(String keyWord) {
        return putApplicationSetting(SettingsKeys.KeyWord.getKey(), keyWord);
    }
}
