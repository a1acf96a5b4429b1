package norvivex.plugins.emailnotification;

import java.util.Properties;

import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.FolderNotFoundException;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.search.FlagTerm;

/**
 * Reads the unread messages of an IMAP inbox (Jakarta Mail).
 */
public final class ImapInbox {

    /** Connect and read timeout, so a silent server can't hold the poller thread. */
    private static final int TIMEOUT_MS = 30_000;

    /** Handles one unread message; true when it is done with and may be marked as seen. */
    @FunctionalInterface
    public interface MessageHandler {
        boolean handle(Message message) throws MessagingException;
    }

    private ImapInbox() {
    }

    /**
     * Logs in, opens the account's folder and passes every unread message to the handler. A
     * message the handler returns true for is marked as seen; the others stay unread, so the next
     * check offers them again. Any failure (login, TLS, missing folder, a handler error) is
     * thrown.
     */
    public static void readUnread(ImapAccount account, MessageHandler handler) throws MessagingException {
        Session session = Session.getInstance(propertiesOf(account));
        Store store = session.getStore(protocolOf(account));
        store.connect(account.getHost(), account.getPort(), account.getLogin(), account.getPassword());
        try {
            Folder folder = store.getFolder(account.getFolder());
            if (!folder.exists()) {
                throw new FolderNotFoundException(folder, account.getFolder());
            }
            folder.open(Folder.READ_WRITE);
            try {
                Message[] unread = folder.search(new FlagTerm(new Flags(Flags.Flag.SEEN), false));
                for (Message message : unread) {
                    if (handler.handle(message)) {
                        message.setFlag(Flags.Flag.SEEN, true);
                    }
                }
            } finally {
                folder.close(false);
            }
        } finally {
            store.close();
        }
    }

    private static String protocolOf(ImapAccount account) {
        return account.getSecurity() == ImapSecurity.SSL_TLS ? "imaps" : "imap";
    }

    private static Properties propertiesOf(ImapAccount account) {
        String prefix = "mail." + protocolOf(account) + ".";
        Properties properties = new Properties();
        properties.put(prefix + "connectiontimeout", String.valueOf(TIMEOUT_MS));
        properties.put(prefix + "timeout", String.valueOf(TIMEOUT_MS));

        if (account.getSecurity() == ImapSecurity.STARTTLS) {
            // Required, so a server without STARTTLS never gets the password in clear text.
            properties.put(prefix + "starttls.enable", "true");
            properties.put(prefix + "starttls.required", "true");
        }
        if (account.getSecurity().usesTls()) {
            if (account.isVerifyCertificate()) {
                properties.put(prefix + "ssl.checkserveridentity", "true");
            } else {
                // The user chose to accept any certificate and host name of this server.
                properties.put(prefix + "ssl.trust", "*");
                properties.put(prefix + "ssl.checkserveridentity", "false");
            }
        }
        return properties;
    }
}
