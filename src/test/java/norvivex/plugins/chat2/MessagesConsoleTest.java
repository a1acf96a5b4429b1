package norvivex.plugins.chat2;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.plugin;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vontis.vontis.NorvivexProto;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.StreamSupport;

import javafx.scene.control.ListView;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.twilio.sdk.TwilioRestClient;

import norvivex.ConsoleUnderTest;
import norvivex.Globals;
import norvivex.StandIn;
import norvivex.dc.MainWindowController;
import norvivex.dc.UserTreeItemFactory;
import norvivex.dc.component.SessionUnreadBaloon;
import norvivex.model.User;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.view.SendMessageUserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.mcgw.channels.EmailChannel;
import norvivex.plugins.mcgw.channels.SmsChannel;
import norvivex.service.MessageType;

/**
 * The Messages tab from the program's start: the console logged in as alice, in the test's JVM
 * (needs a display), against the PTT server stand-in (stubs/ptt-server/target, built first with
 * mvn -f stubs/pom.xml install) as a child process; bob is a second session on the same server.
 * It tests a text message both ways (with the unread count, and the "send message" user action)
 * and a message forwarded by e-mail and by SMS to the addresses configured for the receiver (the
 * SMS gateway's fixed host api.twilio.com reaches the stand-in stubs/sms-gateway, a child process,
 * through a host-name mapping, and its certificate is added to the trust store the console is given).
 */
class MessagesConsoleTest {

    private static final int ALICE = 101;
    private static final int BOB = 102;

    @TempDir
    static Path dir;

    private static StandIn standIn;
    private static StandIn.Peer bob;
    private static Process smsGateway;

    private static final Path HOSTS = StandIn.hostsFile();

    @BeforeAll
    static void logIn() throws Exception {
        standIn = StandIn.start(dir);
        Files.writeString(HOSTS, "127.0.0.1 localhost\n" + standIn.host + " api.twilio.com\n");
        smsGateway = StandIn.child("READY", "-jar", "stubs/sms-gateway/target/sms-gateway-1.0.jar", "--host", standIn.host,
                "--tls-dir", dir.resolve("sms-tls").toString(), "--trust-store", standIn.trustStore().toString());
        ConsoleUnderTest.logIn(dir.resolve("home"), standIn, "alice");
        waitUntil("the Messages tab", () -> fx(() -> chat().isEnabled() && chat().getMessageManager() != null
                && chat().getContactManager().getContact(BOB, ContactType.USER) != null), 60_000);
        bob = standIn.login("bob");
    }

    @AfterAll
    static void stop() throws Exception {
        if (bob != null) {
            bob.close();
        }
        if (smsGateway != null) {
            smsGateway.destroy();
        }
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    void aTextMessageGoesToAnotherUserAndAnAnswerComesBackUnread() throws Exception {
        MessageManager messages = fx(() -> chat().getMessageManager());
        Contact bobContact = fx(() -> chat().getContactManager().getContact(BOB, ContactType.USER));

        bob.clear();
        fx(() -> {
            messages.sendText("Hello Bob", bobContact, false, false, false, false);
            return null;
        });
        NorvivexProto.TAMessage received = NorvivexProto.TAMessage.parseFrom(bob.next(MessageType.TAMessage));
        assertEquals("Hello Bob", received.getText());
        assertEquals(ALICE, received.getSenderId());

        bob.send(MessageType.TAMessage, NorvivexProto.TAMessage.newBuilder().setUserId(ALICE)
                .setEventType(NorvivexProto.TAMessage.Type.IndividualMessage).setText("Hello Alice").build());
        waitUntil("bob's answer", () -> fx(() -> messages.getMessages().stream()
                .anyMatch(message -> "Hello Alice".equals(message.getText()) && message.getSender().getId() == BOB)), 10_000);
        assertEquals(1, (int) fx(() -> messages.getUnreadCount(bobContact)));
        SessionUnreadBaloon badge = fx(() -> MainWindowController.getInstance().getCountUnread());
        waitUntil("the unread badge on the window", () -> fx(() -> badge.isVisible() && "1".equals(badge.getText())
                && badge.getScene() != null), 10_000);

        // the "send message" user action on bob's row opens his conversation, which reads it
        User bobUser = fx(() -> Globals.SERVICE.getUserManager().getUser(BOB));
        fx(() -> {
            UserTreeItemFactory.updateContextMenu(bobUser);
            UserTreeItemFactory.getContextMenu().getItems().stream()
                    .filter(item -> item.getGraphic() instanceof SendMessageUserActionView).findFirst().orElseThrow().fire();
            return null;
        });
        ListView<?> contacts = (ListView<?>) fx(() -> chat().getView().lookup(".contacts-list-view"));
        assertEquals(bobContact, fx(() -> contacts.getSelectionModel().getSelectedItem()));
        waitUntil("the answer read", () -> fx(() -> messages.getUnreadCount(bobContact) == 0 && !badge.isVisible()), 10_000);
    }

    @Test
    void aMessageIsForwardedByEmailAndSmsToTheAddressesConfiguredForTheUser() throws Exception {
        MessageManager messages = fx(() -> chat().getMessageManager());
        Contact bobContact = fx(() -> chat().getContactManager().getContact(BOB, ContactType.USER));
        User bobUser = fx(() -> Globals.SERVICE.getUserManager().getUser(BOB));

        fx(() -> {
            new EmailChannel().setAddress(bobUser, "bob@example.org");
            new SmsChannel().setAddress(bobUser, "+4915112345678");
            return null;
        });
        waitUntil("bob's addresses", () -> fx(() -> "bob@example.org".equals(bobUser.getConfig("email"))
                && "+4915112345678".equals(bobUser.getConfig("sms"))), 10_000);
        assertTrue(fx(() -> messages.isChannelEnabled("email", bobContact)));
        // the server's gateway config (mcgw_config) names a Twilio account
        assertTrue(fx(() -> messages.isChannelEnabled("sms", bobContact)));

        fx(() -> {
            messages.sendText("Gate 3 closed", bobContact, false, false, true, true);
            return null;
        });
        String token = ConnectionPlugin.getConnectionService().getToken();
        waitUntil("the mail", () -> {
            try {
                String body = standIn.http("GET", "/api/mail", token, null).text();
                return body.contains("\"to\":\"bob@example.org\"") && body.contains("\"message\":\"Gate 3 closed\"");
            } catch (java.io.IOException e) {
                return false;
            }
        }, 10_000);
        // the gateway's list of the account's messages, read as its client reads it
        TwilioRestClient gateway = new TwilioRestClient("AC00000000000000000000000000000000", "00000000000000000000000000000000");
        waitUntil("the SMS", () -> StreamSupport.stream(gateway.getAccount().getMessages().spliterator(), false).anyMatch(sms ->
                "+4915112345678".equals(sms.getTo()) && "+15005550006".equals(sms.getFrom()) && "tr alice: Gate 3 closed".equals(sms.getBody())), 10_000);
    }

    private static ChatPlugin chat() {
        return plugin(ChatPlugin.class);
    }
}
