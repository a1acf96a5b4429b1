package norvivex.plugins.emailnotification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import jakarta.mail.MessagingException;

import org.junit.jupiter.api.Test;

class EmailNotificationRulesTest {

    @Test
    void keyWordMatchesSubjectsIgnoringCaseAndAnEmptyKeyWordMatchesAll() {
        assertTrue(EmailKeyWord.matchesSubject("ALARM: pump 3 failed", "alarm"));
        assertTrue(EmailKeyWord.matchesSubject("Re: fire alarm test", " Alarm "));
        assertFalse(EmailKeyWord.matchesSubject("weekly report", "alarm"));
        assertFalse(EmailKeyWord.matchesSubject(null, "alarm"));
        assertTrue(EmailKeyWord.matchesSubject(null, "  "));
        assertFalse(EmailKeyWord.isSpecified(" "));
    }

    @Test
    void securityComesFromTheStoredValueOrTheOlderImapsFlag() {
        assertEquals(ImapSecurity.STARTTLS, ImapSecurity.fromSettings("STARTTLS", true, true));
        assertEquals(ImapSecurity.SSL_TLS, ImapSecurity.fromSettings("", true, true));
        // an existing plain-IMAP configuration keeps working; a fresh one starts with SSL/TLS
        assertEquals(ImapSecurity.NONE, ImapSecurity.fromSettings("", false, true));
        assertEquals(ImapSecurity.SSL_TLS, ImapSecurity.fromSettings("bogus", false, false));
        assertFalse(ImapSecurity.NONE.usesTls());
    }

    @Test
    void anEmptyPortMeansTheDefaultPortOfTheSecurityMode() {
        assertTrue(ImapAccount.isValidPort(""));
        assertTrue(ImapAccount.isValidPort("65535"));
        assertFalse(ImapAccount.isValidPort("0"));
        assertFalse(ImapAccount.isValidPort("70000"));
        assertFalse(ImapAccount.isValidPort("imap"));
        assertEquals(993, ImapAccount.portOf(" ", ImapSecurity.SSL_TLS));
        assertEquals(143, ImapAccount.portOf("", ImapSecurity.STARTTLS));
        assertEquals(1143, ImapAccount.portOf("1143", ImapSecurity.SSL_TLS));
    }

    @Test
    void accountDescriptionLeavesThePasswordOut() {
        ImapAccount account = new ImapAccount("imap.example.org", 993, ImapSecurity.SSL_TLS, true,
                "alerts", "secret", "INBOX");
        assertEquals("alerts@imap.example.org:993/INBOX (SSL_TLS)", account.toString());
    }

    @Test
    void failureReasonIsTheMostSpecificCauseInTheChain() {
        assertEquals(MailCheckFailure.Reason.CERTIFICATE_NAME, MailCheckFailure.reasonOf(wrappedHandshake(
                new CertificateException("No subject alternative DNS name matching mail.example.org found."))));
        assertEquals(MailCheckFailure.Reason.UNTRUSTED_CERTIFICATE, MailCheckFailure.reasonOf(wrappedHandshake(
                new CertPathBuilderException("unable to find valid certification path to requested target"))));
        assertEquals(MailCheckFailure.Reason.TLS, MailCheckFailure.reasonOf(wrappedHandshake(null)));
        assertEquals(MailCheckFailure.Reason.UNKNOWN_HOST, MailCheckFailure.reasonOf(
                new MessagingException("Couldn't connect", new UnknownHostException("imap.invalid"))));
        assertEquals(MailCheckFailure.Reason.REFUSED, MailCheckFailure.reasonOf(
                new MessagingException("Couldn't connect", new ConnectException("Connection refused"))));
        assertEquals(MailCheckFailure.Reason.NO_STARTTLS, MailCheckFailure.reasonOf(
                new MessagingException("STARTTLS is required but host does not support STARTTLS")));
        assertEquals(MailCheckFailure.Reason.OTHER, MailCheckFailure.reasonOf(new IllegalStateException("?")));
    }

    @Test
    void failureMessagesListEveryCauseOnce() {
        Exception err = new MessagingException("Couldn't connect", new ConnectException("Connection refused"));
        assertEquals("MessagingException: Couldn't connect\nConnectException: Connection refused",
                MailCheckFailure.messagesOf(err));
    }

    private static Exception wrappedHandshake(Exception cause) {
        SSLHandshakeException handshake = new SSLHandshakeException("handshake failed");
        if (cause != null) {
            handshake.initCause(cause);
        }
        return new MessagingException("Couldn't connect", handshake);
    }
}
