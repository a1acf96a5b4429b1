package norvivex.plugins.emailnotification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The e-mail notification's inbox check against an in-process IMAP server (GreenMail on a free
 * loopback port): unread mail is offered once it is handled, failures are told apart.
 */
class ImapInboxTest {

    private GreenMail greenMail;

    @BeforeEach
    void startServer() throws MessagingException {
        greenMail = new GreenMail(ServerSetupTest.IMAP.dynamicPort());
        greenMail.start();
        GreenMailUser user = greenMail.setUser("alerts@localhost", "alerts", "secret");
        user.deliver(mail("Pump house <pump@site.example>", "ALARM: pump 3 failed"));
        user.deliver(mail("office@site.example", "weekly report"));
    }

    @AfterEach
    void stopServer() {
        greenMail.stop();
    }

    @Test
    void unhandledMessagesStayUnreadForTheNextCheck() throws MessagingException {
        List<String> first = new ArrayList<>();
        List<String> senders = new ArrayList<>();
        ImapInbox.readUnread(account("secret", "INBOX"), message -> {
            IncomingEmail email = IncomingEmail.of(message);
            first.add(email.getSubject());
            senders.add(email.getSender());
            return EmailKeyWord.matchesSubject(email.getSubject(), "alarm");
        });
        assertEquals(List.of("ALARM: pump 3 failed", "weekly report"), first);
        assertEquals(List.of("Pump house", "office@site.example"), senders);

        List<String> second = new ArrayList<>();
        ImapInbox.readUnread(account("secret", "INBOX"), message -> second.add(message.getSubject()));
        assertEquals(List.of("weekly report"), second);

        List<String> third = new ArrayList<>();
        ImapInbox.readUnread(account("secret", "INBOX"), message -> third.add(message.getSubject()));
        assertEquals(List.of(), third);
    }

    @Test
    void failuresAreToldApart() {
        assertEquals(MailCheckFailure.Reason.AUTHENTICATION, reasonOfCheck(account("wrong", "INBOX")));
        assertEquals(MailCheckFailure.Reason.NO_FOLDER, reasonOfCheck(account("secret", "Alarms")));

        ImapAccount starttls = new ImapAccount(host(), port(), ImapSecurity.STARTTLS, true, "alerts", "secret", "INBOX");
        assertEquals(MailCheckFailure.Reason.NO_STARTTLS, reasonOfCheck(starttls));

        ImapAccount closed = account("secret", "INBOX");
        greenMail.stop();
        assertEquals(MailCheckFailure.Reason.REFUSED, reasonOfCheck(closed));
    }

    private MailCheckFailure.Reason reasonOfCheck(ImapAccount account) {
        MessagingException err = assertThrows(MessagingException.class,
                () -> ImapInbox.readUnread(account, message -> true));
        return MailCheckFailure.reasonOf(err);
    }

    private ImapAccount account(String password, String folder) {
        return new ImapAccount(host(), port(), ImapSecurity.NONE, true, "alerts", password, folder);
    }

    private String host() {
        return greenMail.getImap().getServerSetup().getBindAddress();
    }

    private int port() {
        return greenMail.getImap().getPort();
    }

    private static MimeMessage mail(String from, String subject) throws MessagingException {
        MimeMessage message = new MimeMessage(Session.getInstance(new java.util.Properties()));
        message.setFrom(new InternetAddress(from));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress("alerts@localhost"));
        message.setSubject(subject);
        message.setSentDate(new Date());
        message.setText("text");
        return message;
    }
}
