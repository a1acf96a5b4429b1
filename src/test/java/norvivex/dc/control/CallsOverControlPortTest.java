package norvivex.dc.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.vontis.vontis.NorvivexProto;

import norvivex.StandIn;
import norvivex.dc.core.Launcher;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.service.MessageType;

/**
 * Two consoles started as the README starts them, logged in to the stand-in as
 * alice and bob, driven through their control ports. One-to-one calls between them, and to carol
 * while she is offline; phone, TETRA and LXR calls through the stand-in's SIP bridge,
 * whose far party the test plays.
 */
class CallsOverControlPortTest {

    private static final long WAIT_MS = 30_000;

    @TempDir
    static Path dir;
    private static StandIn standIn;
    private static final List<Process> consoles = new ArrayList<>();
    private static int alice;
    private static int bob;
    private static Path bobSpeaker;

    @BeforeAll
    static void startConsoles() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null, "the consoles need a display (xvfb-run)");
        bobSpeaker = dir.resolve("bob-speaker.wav");
        // watcher: a client of its own that sees the channels come and go
        standIn = StandIn.start(dir, "user.190.name=watcher", "user.190.password=watcher");
        alice = StandIn.freePort("127.0.0.1");
        bob = StandIn.freePort("127.0.0.1");
        // the stand-in sound device: alice's microphone plays a sound, bob's speaker is written down
        consoles.add(console("alice", alice, "-Dstandin.sound.mic=" + Path.of("sounds/alarm.wav").toAbsolutePath()));
        consoles.add(console("bob", bob, "-Dstandin.sound.speaker=" + bobSpeaker, "-hd", "two"));
        waitFor(alice, snapshot -> Boolean.TRUE.equals(snapshot.get("connected")) && snapshot.get("dispatcher") != null, 180_000);
        waitFor(bob, snapshot -> Boolean.TRUE.equals(snapshot.get("connected")) && snapshot.get("dispatcher") != null, 180_000);
        // the call plugins are up once a call to nobody is refused for the missing user
        assertTrue(String.valueOf(whenReady(alice, "/call?target=nobody").get("error")).startsWith("user not found"));
        assertTrue(String.valueOf(whenReady(bob, "/call?target=nobody").get("error")).startsWith("user not found"));
        settled(alice);
        settled(bob);
    }

    /** Waits until the console's window thread answers at once: its start-up work is done. */
    private static void settled(int port) throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        int quick = 0;
        while (quick < 3 && System.currentTimeMillis() < end) {
            long started = System.currentTimeMillis();
            // releasing a PTT nobody pressed changes nothing, and runs on the window thread
            boolean ok = Boolean.TRUE.equals(command(port, "/ptt?start=false").get("ok"));
            quick = ok && System.currentTimeMillis() - started < 1000 ? quick + 1 : 0;
            Thread.sleep(500);
        }
        assertEquals(3, quick, "the console on " + port + " stays busy");
    }

    @AfterAll
    static void stop() {
        consoles.forEach(Process::destroy);
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    void aCallIsRungAnsweredTalkedOnAndEnded() throws Exception {
        assertOk(whenReady(alice, "/call?target=bob"));
        waitFor(bob, snapshot -> "incoming_ringing".equals(snapshot.get("call")), WAIT_MS);
        assertOk(command(bob, "/answer"));
        waitFor(alice, snapshot -> "active".equals(snapshot.get("call")), WAIT_MS);

        // alice talks for two seconds: bob hears at least one (48 kHz, 16 bit: 96000 bytes a second)
        long heard = quietSpeaker();
        command(alice, "/ptt?start=true");
        waitFor(alice, snapshot -> Boolean.TRUE.equals(map(snapshot.get("ptt")).get("granted")), WAIT_MS);
        Thread.sleep(2000);
        command(alice, "/ptt?start=false");
        waitFor(alice, snapshot -> Boolean.FALSE.equals(map(snapshot.get("ptt")).get("granted")), WAIT_MS);
        // bob's speaker is written as the voice reaches his console, which may come after the floor's release
        for (long end = System.currentTimeMillis() + WAIT_MS; Files.size(bobSpeaker) - heard < 96_000 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        assertTrue(Files.size(bobSpeaker) - heard >= 96_000, "bob heard " + (Files.size(bobSpeaker) - heard) + " bytes");

        assertOk(command(bob, "/hangup"));
        waitFor(alice, snapshot -> "idle".equals(snapshot.get("call")), WAIT_MS);
        waitFor(bob, snapshot -> "idle".equals(snapshot.get("call")), WAIT_MS);
    }

    @Test
    void aRejectedCallEndsOnBothSides() throws Exception {
        assertOk(whenReady(bob, "/call?target=alice"));
        waitFor(alice, snapshot -> "incoming_ringing".equals(snapshot.get("call")), WAIT_MS);
        assertOk(command(alice, "/reject"));
        waitFor(bob, snapshot -> "idle".equals(snapshot.get("call")), WAIT_MS);
        waitFor(alice, snapshot -> "idle".equals(snapshot.get("call")), WAIT_MS);
    }

    @Test
    void aCallToAnOfflineUserIsAnsweredAndLeftForHerNextLogin() throws Exception {
        assertOk(whenReady(alice, "/call?target=carol"));
        waitFor(alice, snapshot -> "active".equals(snapshot.get("call")), WAIT_MS);
        // what carol's console reads at her next login
        String carol = standIn.token(103, "carol");
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!standIn.http("GET", "/api/userjournal/not_ack", carol, null).text().contains(IndividualCallManager.INDIVIDUAL_CALL_OFFLINE)) {
            assertTrue(System.currentTimeMillis() < end, "no offline call in carol's journal");
            Thread.sleep(200);
        }
        assertOk(command(alice, "/hangup"));
        waitFor(alice, snapshot -> "idle".equals(snapshot.get("call")), WAIT_MS);
    }

    /** Idle, and back out of the call's channel: the bridge's moves of the ended call are done before the next call. */
    private static final Predicate<Map<String, Object>> CALL_OVER = snapshot -> "idle".equals(snapshot.get("call"))
            && Boolean.FALSE.equals(map(snapshot.get("current_channel")).get("temporary"));

    @Test
    void aPhoneCallRingsIsAnsweredAndEndsWhenThePhoneHangsUp() throws Exception {
        assertOk(whenReady(alice, "/sip?number=0301234567"));
        waitFor(alice, snapshot -> "outgoing_ringing".equals(snapshot.get("call")), WAIT_MS);
        farPartyAnswers("0301234567");
        waitFor(alice, snapshot -> "active".equals(snapshot.get("call")) && "sip".equals(snapshot.get("type")), WAIT_MS);
        assertEquals(true, standIn.farParty("hangup?number=0301234567").get("success"));
        waitFor(alice, CALL_OVER, WAIT_MS);
    }

    @Test
    void aPhoneCallingTheDispatcherIsAnsweredAndHungUp() throws Exception {
        // alice's number is her sip_caller_id 3001
        assertEquals(true, standIn.farParty("ring?from=0307654321&to=3001").get("success"));
        waitFor(alice, snapshot -> "incoming_ringing".equals(snapshot.get("call")), WAIT_MS);
        assertOk(command(alice, "/answer"));
        waitFor(alice, snapshot -> "active".equals(snapshot.get("call")), WAIT_MS);
        assertOk(command(alice, "/hangup"));
        waitFor(alice, CALL_OVER, WAIT_MS);
    }

    @Test
    void aPhoneCallingNoConsoleTakesItsChannelAlongWhenItHangsUp() throws Exception {
        try (StandIn.Peer watcher = standIn.login("watcher")) {
            assertEquals(true, standIn.farParty("ring?from=0305550101&to=3999").get("success"));
            int channel = watcher.next(MessageType.ChannelState, NorvivexProto.ChannelState.parser(),
                    state -> "sip call from 0305550101".equals(state.getName())).getChannelId();
            assertEquals(true, standIn.farParty("hangup?number=0305550101").get("success"));
            watcher.next(MessageType.ChannelRemove, NorvivexProto.ChannelRemove.parser(), remove -> remove.getChannelId() == channel);
        }
    }

    @Test
    void tetraAndLxrCallsGoThroughTheBridge() throws Exception {
        assertOk(whenReady(alice, "/tetra?number=1001"));
        waitFor(alice, snapshot -> "outgoing_ringing".equals(snapshot.get("call")), WAIT_MS);
        farPartyAnswers("1-1001");
        waitFor(alice, snapshot -> "active".equals(snapshot.get("call")) && "tetra".equals(snapshot.get("type")), WAIT_MS);
        assertOk(command(alice, "/hangup"));
        waitFor(alice, CALL_OVER, WAIT_MS);

        // the gate answers at once and acknowledges the Sel Call
        assertOk(whenReady(alice, "/lxr?gate=lxr-gate-1&number=12345"));
        waitFor(alice, snapshot -> "active".equals(snapshot.get("call"))
                && "ACK".equals(map(snapshot.get("sel_call")).get("status")), WAIT_MS);
        assertOk(command(alice, "/hangup"));
        waitFor(alice, CALL_OVER, WAIT_MS);
    }

    /** The far party answers once the call has reached the bridge (the console shows it ringing before that). */
    private static void farPartyAnswers(String number) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!String.valueOf(standIn.call("GET", "/bridge", null, null).get("calls")).contains(": " + number + " on")) {
            assertTrue(System.currentTimeMillis() < end, "no call to " + number + " on the bridge");
            Thread.sleep(100);
        }
        assertEquals(true, standIn.farParty("answer?number=" + number).get("success"));
    }

    /** The size of bob's speaker file once it has stopped growing (the call's tones are over). */
    private static long quietSpeaker() throws Exception {
        long size = -1;
        for (int i = 0; i < 20; i++) {
            long now = Files.exists(bobSpeaker) ? Files.size(bobSpeaker) : 0;
            if (now == size) {
                return now;
            }
            size = now;
            Thread.sleep(700);
        }
        return size;
    }

    private static Process console(String user, int controlPort, String... more) throws IOException {
        Path home = Files.createDirectories(dir.resolve("home-" + user));
        String cp = "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).trim();
        Path sound = Path.of("stubs/sound-device/target/sound-device-1.0.jar");
        if (Files.exists(sound)) {
            cp += File.pathSeparator + sound;
        }
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djavafx.enablePreview=true", "--enable-native-access=ALL-UNNAMED", "-Duser.home=" + home,
                "-Djavax.net.ssl.trustStore=" + standIn.trustStore(), "-Dnorvivex.automation=true"));
        List<String> options = new ArrayList<>(List.of("-u", user, "-p", user, "-s", standIn.host,
                "-sp", String.valueOf(standIn.port), "-al", "-ctl", String.valueOf(controlPort)));
        for (String option : more) {
            (option.startsWith("-D") ? cmd : options).add(option);
        }
        cmd.addAll(List.of("-cp", cp, Launcher.class.getName()));
        cmd.addAll(options);
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(dir.resolve(user + ".log").toFile()).start();
    }

    private static Map<String, Object> command(int port, String path) throws Exception {
        HttpResponse<String> answer = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path)).build(), HttpResponse.BodyHandlers.ofString());
        return new Gson().fromJson(answer.body(), new TypeToken<Map<String, Object>>() { }.getType());
    }

    /** The command, sent again while the console is still enabling the plugin it needs. */
    private static Map<String, Object> whenReady(int port, String path) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        Map<String, Object> answer = command(port, path);
        while (String.valueOf(answer.get("error")).contains("unavailable") && System.currentTimeMillis() < end) {
            Thread.sleep(500);
            answer = command(port, path);
        }
        return answer;
    }

    private static void assertOk(Map<String, Object> answer) {
        assertTrue(Boolean.TRUE.equals(answer.get("ok")), String.valueOf(answer));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map<?, ?> map ? (Map<String, Object>) map : Map.of();
    }

    /** Polls the console's status until its snapshot passes. */
    private static void waitFor(int port, Predicate<Map<String, Object>> passes, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        Map<String, Object> snapshot = Map.of();
        while (System.currentTimeMillis() < end) {
            try {
                snapshot = map(command(port, "/status").get("snapshot"));
                if (passes.test(snapshot)) {
                    return;
                }
            } catch (IOException notYetListening) {
                // the console is still starting
            }
            Thread.sleep(300);
        }
        throw new AssertionError("console on " + port + " did not get there: " + snapshot);
    }
}
