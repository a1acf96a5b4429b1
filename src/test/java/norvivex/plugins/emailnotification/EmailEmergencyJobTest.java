package norvivex.plugins.emailnotification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;
import norvivex.StandIn;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.lwp.event.GetLwpEmergencyRequest;
import norvivex.plugins.lwp.event.restriction.CountCondition;
import norvivex.plugins.lwp.event.restriction.LwpEventTypeCondition;
import norvivex.service.SentToServer;
import norvivex.service.connection.StandInLogin;

/**
 * Of two unread e-mails in the IMAP inbox (the stand-in stubs/imap-server), the one whose
 * subject holds the key word raises an e-mail emergency event on the server, the other does not.
 */
class EmailEmergencyJobTest {

    @TempDir
    static Path tls;
    private static StandIn ptt;
    private static Process inbox;
    private static String token;
    private static int imapPort;
    private static int smtpPort;

    @BeforeAll
    static void start() throws Exception {
        FxToolkit.start();
        ptt = StandIn.start(tls);
        token = StandInLogin.logIn(ptt, 101, "alice");
        SentToServer.loggedInAs(101, "alice");
        imapPort = StandIn.freePort("127.0.0.1");
        smtpPort = StandIn.freePort("127.0.0.1");
        inbox = StandIn.child("READY", "-jar", "stubs/imap-server/target/imap-server-1.0.jar", "--host", "127.0.0.1",
                "--imap-port", String.valueOf(imapPort), "--smtp-port", String.valueOf(smtpPort));
    }

    @AfterAll
    static void stop() {
        inbox.destroy();
        ptt.close();
    }

    @Test
    void onlyTheMailWithTheKeyWordRaisesAnEvent() throws Exception {
        send("Pump house <pump@site.example>", "ALARM pump 3 failed");
        send("office@site.example", "weekly report");

        EmailNotificationSettings settings = NorvivexDC.SETTINGS.getSettings(EmailNotificationSettings.class);
        settings.setHost("127.0.0.1");
        settings.setImapPort(String.valueOf(imapPort));
        settings.setSecurity(ImapSecurity.NONE);
        settings.setLogin("alerts");
        settings.setPassword("secret");
        settings.setInboxFolder("INBOX");
        settings.setKeyWord("alarm");
        settings.setNotificationsEnabled(true);
        EmailNotificationPlugin plugin = new EmailNotificationPlugin();
        plugin.enable();
        try {
            List<EmergencyEvent> emails = List.of();
            long end = System.currentTimeMillis() + 30_000;
            while (emails.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(500);
                emails = emailEvents();
            }
            assertEquals(1, emails.size());
            assertEquals(101, emails.get(0).getUserId());
            assertTrue(emails.get(0).getDescription().contains("ALARM pump 3 failed"), emails.get(0).getDescription());
        } finally {
            plugin.disable();
            settings.setNotificationsEnabled(false);
        }
    }

    private static List<EmergencyEvent> emailEvents() throws Exception {
        CompletableFuture<List<EmergencyEvent>> answer = new CompletableFuture<>();
        GetLwpEmergencyRequest request = new GetLwpEmergencyRequest("https://" + ptt.host, StandIn.HTTP_PORT, token, new DefaultRestriction<>(
                List.of(new CountCondition(100), new LwpEventTypeCondition(EmergencyEventType.EMAIL)), LogicType.AND));
        request.setResultCallback((status, events) -> answer.complete(events));
        request.execute();
        return answer.get(20, TimeUnit.SECONDS);
    }

    private static void send(String from, String subject) throws Exception {
        Properties properties = new Properties();
        properties.put("mail.smtp.host", "127.0.0.1");
        properties.put("mail.smtp.port", String.valueOf(smtpPort));
        MimeMessage message = new MimeMessage(Session.getInstance(properties));
        message.setFrom(new InternetAddress(from));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress("alerts@localhost"));
        message.setSubject(subject);
        message.setText("text");
        Transport.send(message);
    }
}
