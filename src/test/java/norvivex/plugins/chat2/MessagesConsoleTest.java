package norvivex.plugins.chat2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.MessageLite;

import de.vontis.vontis.NorvivexProto;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.control.ListView;
import javafx.stage.Window;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.UserTreeItemFactory;
import norvivex.dc.component.SessionUnreadBaloon;
import norvivex.dc.core.Launcher;
import norvivex.model.User;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.view.SendMessageUserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.mcgw.channels.EmailChannel;
import norvivex.plugins.mcgw.channels.SmsChannel;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;

/**
 * The Messages tab from the program's start: the console logged in as alice, in the test's JVM
 * (needs a display), against the PTT server stand-in (stubs/ptt-server/target, built first with
 * mvn -f stubs/pom.xml install) as a child process; bob is a second session on the same server.
 * Job 32 (a text message both ways, with the unread count, and the "send message" user action)
 * and job 34 (a message forwarded by
 * e-mail to the address configured for the receiver).
 */
class MessagesConsoleTest {

    private static final String STAND_IN_JAR = "stubs/ptt-server/target/ptt-server-1.0.jar";
    /** The port where the console looks for the HTTP API of its PTT server. */
    private static final int HTTP_PORT = 4000;
    private static final int ALICE = 101;
    private static final int BOB = 102;

    @TempDir
    static Path dir;

    private static Process standIn;
    private static String host;
    private static Peer bob;

    @BeforeAll
    static void logIn() throws Exception {
        int port = 0;
        for (int n = 2; n <= 16 && port == 0; n++) {
            host = "127.0.0." + n;
            port = freePort(host);
        }
        assertTrue(port != 0, "no loopback address with the HTTP API port free");
        Path tls = dir.resolve("tls");
        standIn = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", STAND_IN_JAR, String.valueOf(port), "--host", host, "--http-port", String.valueOf(HTTP_PORT),
                "--tls-dir", tls.toString()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream(), StandardCharsets.UTF_8));
        assertTrue(CompletableFuture.supplyAsync(() -> out.lines().anyMatch(line -> line.startsWith("READY")))
                .get(60, TimeUnit.SECONDS), "the stand-in did not start");
        // keeps reading, so the stand-in never blocks on a full pipe
        Thread.ofPlatform().daemon().start(() -> out.lines().forEach(line -> { }));

        System.setProperty("user.home", dir.resolve("home").toString());
        // no USB/HID scanning: the machine has no such devices
        System.setProperty("norvivex.automation", "true");
        System.setProperty("javax.net.ssl.trustStore", tls.resolve("truststore.jks").toString());
        String[] args = {"-u", "alice", "-p", "alice", "-s", host, "-sp", String.valueOf(port), "-al"};
        Thread console = new Thread(() -> Launcher.main(args), "console");
        console.setDaemon(true);
        console.start();
        // the console's globals are read once its login window shows
        waitUntil("the login window", () -> onFx(() -> Window.getWindows().stream()
                .anyMatch(window -> window.getScene() != null && window.getScene().lookup("#spLoginContent") != null)), 120_000);
        waitUntil("the login", () -> Globals.SERVICE.getServiceState() == NorvivexService.CONNECTION_STATE_CONNECTED, 120_000);
        waitUntil("the Messages tab", () -> onFx(() -> chat().isEnabled() && chat().getMessageManager() != null
                && chat().getContactManager().getContact(BOB, ContactType.USER) != null), 60_000);
        bob = new Peer(host, port, "bob", "bob");
    }

    @AfterAll
    static void stop() throws IOException {
        if (bob != null) {
            bob.close();
        }
        if (standIn != null) {
            standIn.destroy();
        }
    }

    @Test
    void job32ATextMessageGoesToAnotherUserAndAnAnswerComesBackUnread() throws Exception {
        MessageManager messages = onFx(() -> chat().getMessageManager());
        Contact bobContact = onFx(() -> chat().getContactManager().getContact(BOB, ContactType.USER));

        bob.messages.clear();
        onFx(() -> {
            messages.sendText("Hello Bob", bobContact, false, false, false, false);
            return null;
        });
        NorvivexProto.TAMessage received = bob.messages.poll(10, TimeUnit.SECONDS);
        assertNotNull(received, "bob got nothing");
        assertEquals("Hello Bob", received.getText());
        assertEquals(ALICE, received.getSenderId());

        bob.send(MessageType.TAMessage, NorvivexProto.TAMessage.newBuilder().setUserId(ALICE)
                .setEventType(NorvivexProto.TAMessage.Type.IndividualMessage).setText("Hello Alice"));
        waitUntil("bob's answer", () -> onFx(() -> messages.getMessages().stream()
                .anyMatch(message -> "Hello Alice".equals(message.getText()) && message.getSender().getId() == BOB)), 10_000);
        assertEquals(1, (int) onFx(() -> messages.getUnreadCount(bobContact)));
        SessionUnreadBaloon badge = onFx(() -> MainWindowController.getInstance().getCountUnread());
        waitUntil("the unread badge on the window", () -> onFx(() -> badge.isVisible() && "1".equals(badge.getText())
                && badge.getScene() != null), 10_000);

        // the "send message" user action on bob's row opens his conversation, which reads it
        User bobUser = onFx(() -> Globals.SERVICE.getUserManager().getUser(BOB));
        onFx(() -> {
            UserTreeItemFactory.updateContextMenu(bobUser);
            UserTreeItemFactory.getContextMenu().getItems().stream()
                    .filter(item -> item.getGraphic() instanceof SendMessageUserActionView).findFirst().orElseThrow().fire();
            return null;
        });
        ListView<?> contacts = (ListView<?>) onFx(() -> chat().getView().lookup(".contacts-list-view"));
        assertEquals(bobContact, onFx(() -> contacts.getSelectionModel().getSelectedItem()));
        waitUntil("the answer read", () -> onFx(() -> messages.getUnreadCount(bobContact) == 0 && !badge.isVisible()), 10_000);
    }

    @Test
    void job34AMessageIsForwardedByEmailToTheAddressConfiguredForTheUser() throws Exception {
        MessageManager messages = onFx(() -> chat().getMessageManager());
        Contact bobContact = onFx(() -> chat().getContactManager().getContact(BOB, ContactType.USER));
        User bobUser = onFx(() -> Globals.SERVICE.getUserManager().getUser(BOB));

        onFx(() -> {
            new EmailChannel().setAddress(bobUser, "bob@example.org");
            new SmsChannel().setAddress(bobUser, "+4915112345678");
            return null;
        });
        waitUntil("bob's addresses", () -> onFx(() -> "bob@example.org".equals(bobUser.getConfig("email"))
                && "+4915112345678".equals(bobUser.getConfig("sms"))), 10_000);
        assertTrue(onFx(() -> messages.isChannelEnabled("email", bobContact)));
        // the server's gateway config (mcgw_config) names a Twilio account
        assertTrue(onFx(() -> messages.isChannelEnabled("sms", bobContact)));

        onFx(() -> {
            messages.sendText("Gate 3 closed", bobContact, false, false, false, true);
            return null;
        });
        HttpRequest mails = HttpRequest.newBuilder(URI.create("https://" + host + ":" + HTTP_PORT + "/api/mail"))
                .header("Authorization", "Bearer " + ConnectionPlugin.getConnectionService().getToken()).build();
        HttpClient http = HttpClient.newBuilder().sslContext(SSLContext.getDefault()).build();
        waitUntil("the mail", () -> {
            try {
                String body = http.send(mails, HttpResponse.BodyHandlers.ofString()).body();
                return body.contains("\"to\":\"bob@example.org\"") && body.contains("\"message\":\"Gate 3 closed\"");
            } catch (IOException | InterruptedException e) {
                return false;
            }
        }, 10_000);
    }

    private static ChatPlugin chat() {
        return Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class);
    }

    /** A second user's session, as the server sees any client: framed protobuf messages over TLS. */
    private static final class Peer implements AutoCloseable {

        final BlockingQueue<NorvivexProto.TAMessage> messages = new LinkedBlockingQueue<>();
        private final SSLSocket socket;
        private final DataOutputStream out;

        Peer(String host, int port, String user, String password) throws IOException {
            socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket(host, port);
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            send(MessageType.Version, NorvivexProto.Version.newBuilder().setVersion(0x00050203).setRelease("test"));
            send(MessageType.Authenticate, NorvivexProto.Authenticate.newBuilder().setUsername(user).setPassword(password));
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            Thread.ofPlatform().daemon().start(() -> {
                try {
                    while (true) {
                        int type = in.readUnsignedShort();
                        byte[] body = new byte[in.readInt()];
                        in.readFully(body);
                        if (type == MessageType.TAMessage.ordinal()) {
                            messages.add(NorvivexProto.TAMessage.parseFrom(body));
                        }
                    }
                } catch (IOException closed) {
                    // the session ended
                }
            });
        }

        synchronized void send(MessageType type, MessageLite.Builder message) throws IOException {
            byte[] body = message.build().toByteArray();
            out.writeShort(type.ordinal());
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    /** A free port on the address for the PTT server, or 0 when the HTTP API port is taken there. */
    private static int freePort(String address) {
        InetAddress inet;
        try {
            inet = InetAddress.getByName(address);
        } catch (IOException e) {
            return 0;
        }
        try (ServerSocket api = new ServerSocket()) {
            api.bind(new InetSocketAddress(inet, HTTP_PORT));
        } catch (IOException taken) {
            return 0;
        }
        try (ServerSocket ptt = new ServerSocket(0, 50, inet)) {
            return ptt.getLocalPort();
        } catch (IOException e) {
            return 0;
        }
    }

    private static <T> T onFx(Callable<T> work) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void waitUntil(String what, BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!isTrue(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(200);
        }
    }

    /** False while the JavaFX toolkit is not up yet. */
    private static boolean isTrue(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (IllegalStateException notYet) {
            return false;
        }
    }
}
