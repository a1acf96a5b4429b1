package norvivex.plugins.emailnotification;

import java.util.Date;

import jakarta.mail.Address;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.internet.InternetAddress;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.TimeUtils;

/**
 * The parts of an unread message that an emergency event shows: subject, sender and sent date.
 */
public class IncomingEmail {

    private final String subject;
    private final String sender;
    private final String sentDate;

    private IncomingEmail(String subject, String sender, String sentDate) {
        this.subject = subject;
        this.sender = sender;
        this.sentDate = sentDate;
    }

    /**
     * Reads the envelope of the message. Reading the envelope does not mark the message as seen.
     */
    public static IncomingEmail of(Message message) throws MessagingException {
        // A message without a sent date shows the date the server received it, if any.
        Date date = message.getSentDate() != null ? message.getSentDate() : message.getReceivedDate();
        return new IncomingEmail(
                message.getSubject(),
                senderOf(message.getFrom()),
                date != null ? TimeUtils.getFormattedDateTime(date.getTime()) : "");
    }

    /** The display name of the first From address, else its address; null when there is none. */
    private static String senderOf(Address[] from) {
        if (from == null || from.length == 0) {
            return null;
        }
        if (from[0] instanceof InternetAddress) {
            InternetAddress address = (InternetAddress) from[0];
            return StringUtils.defaultIfBlank(address.getPersonal(), address.getAddress());
        }
        return from[0].toString();
    }

    /** May be null for a message without a subject. */
    public String getSubject() {
        return subject;
    }

    /** May be null for a message without a From address. */
    public String getSender() {
        return sender;
    }

    /** The formatted sent date, empty when the message carries none. */
    public String getSentDate() {
        return sentDate;
    }
}
