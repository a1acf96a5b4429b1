package norvivex.dc;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.node;
import static norvivex.ConsoleUnderTest.serviceState;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.scene.control.Label;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.Globals;
import norvivex.StandIn;
import norvivex.autotest.NgAutotestHarness;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.NorvivexService;
import norvivex.service.connection.ConnectionService;

/**
 * The console logged in from its command line against the PTT server stand-in: the login (with
 * -u, --pass-file, -s, -sp and -al), the main window (with the server's channels and users, and
 * another user seen joining a channel) and the HTTP API login (with the event stream, its ping
 * and pong, and the connection pings). Needs a display.
 */
class CommandLineLoginTest {

    @TempDir
    static Path dir;

    private static StandIn standIn;

    @BeforeAll
    static void logIn() throws Exception {
        standIn = StandIn.start(dir);
        Path passFile = dir.resolve("pass");
        Files.writeString(passFile, "alice\n", StandardCharsets.UTF_8);
        ConsoleUnderTest.start(dir.resolve("home"), standIn.trustStore(),
                "-u", "alice", "--pass-file", passFile.toString(), "-s", standIn.host,
                "-sp", String.valueOf(standIn.port), "-al");
        waitUntil("the login", () -> serviceState() == NorvivexService.CONNECTION_STATE_CONNECTED, 60_000);
    }

    @AfterAll
    static void stop() throws InterruptedException {
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    void theCommandLineLogsInWithThePasswordFile() throws Exception {
        assertEquals("file", NorvivexDC.APPLICATION_CONTEXT.getPasswordSource());
        assertTrue(standIn.waitFor("(alice) from", 10_000), standIn.log());
        assertTrue(standIn.count("logged in with 'norvivex") == 1, standIn.log());
    }

    @Test
    void theMainWindowShowsTheChannelsAndUsersAndAnotherUserJoiningAChannel() throws Exception {
        waitUntil("the main window", () -> node("#currentChannelLabel").isPresent(), 60_000);
        Label currentChannel = (Label) node("#currentChannelLabel").get();
        waitUntil("the current channel", () -> fx(currentChannel::getText).endsWith("Dispatch"), 30_000);
        List<String> channels = fx(() -> Globals.SERVICE.getPluginManager().<ChannelPlugin>getPlugin(ChannelPlugin.class)
                .getChannels().stream().map(Channel::getName).toList());
        assertTrue(channels.containsAll(List.of("Dispatch", "Patrol", "Fire", "Fire Ops", "Maintenance")), channels.toString());
        List<String> users = fx(() -> Globals.SERVICE.getUserManager().getUsers().stream().map(User::getName).toList());
        assertTrue(users.containsAll(List.of("alice", "bob", "carol")), users.toString());

        // bob logs in, joins Patrol and leaves again, through the protocol harness: bob's entry
        // then says where he was last seen
        PrintStream previous = System.out;
        System.setOut(new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
        int exitCode;
        try {
            exitCode = new NgAutotestHarness(standIn.host, standIn.port, "bob", "bob", 2, true, 5000, 5000).run();
        } finally {
            System.setOut(previous);
        }
        assertEquals(0, exitCode);
        User bob = fx(() -> Globals.SERVICE.getUserManager().getUser(102));
        waitUntil("bob last seen in Patrol", () -> fx(() -> !bob.isOnline() && bob.getLastChannelId() == 2), 10_000);
    }

    @Test
    void theConsoleLogsInToTheHttpApiAndKeepsItsEventStream() throws Exception {
        ConnectionService connectionService = ConnectionPlugin.getConnectionService();
        for (String request : new String[] {"HTTP POST /api/sessions -> 200", "HTTP GET /api/config/general/ping_period -> 200",
                "HTTP event stream of alice opened", "HTTP GET /actions/connection/connect -> 200",
                "HTTP GET /actions/events/sse/pong -> 200", "HTTP GET /actions/connection/ping -> 200"}) {
            assertTrue(standIn.waitFor(request, 30_000), request + ":\n" + standIn.log());
        }
        waitUntil("the event stream", connectionService::isStreamConnected, 60_000);
        String token = connectionService.getToken();
        assertFalse(token == null || token.startsWith("TOKEN_"), token);
    }
}
