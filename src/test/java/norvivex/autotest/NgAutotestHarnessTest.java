package norvivex.autotest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.StandIn;

/**
 * The harness's journey against the PTT server stand-in, started as a child process from
 * stubs/ptt-server/target (built first with mvn -f stubs/pom.xml install). The harness checks the
 * server's certificate against the default trust store, so the stand-in's trust store is set as
 * that for these tests.
 */
class NgAutotestHarnessTest {

    @TempDir
    static Path tlsDir;

    private static StandIn standIn;
    private static int port;
    private static String previousTrustStore;

    @BeforeAll
    static void startStandIn() throws Exception {
        standIn = StandIn.start(tlsDir);
        port = standIn.port;
        previousTrustStore = System.setProperty("javax.net.ssl.trustStore", standIn.trustStore().toString());
    }

    @AfterAll
    static void stopStandIn() throws InterruptedException {
        if (standIn != null) {
            standIn.close();
        }
        if (previousTrustStore == null) {
            System.clearProperty("javax.net.ssl.trustStore");
        } else {
            System.setProperty("javax.net.ssl.trustStore", previousTrustStore);
        }
    }

    @Test
    void startedOnItsOwnItTakesTheServerFromTheEnvironment() throws Exception {
        ProcessBuilder harness = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djavax.net.ssl.trustStore=" + standIn.trustStore(), "-cp", System.getProperty("java.class.path"),
                NgAutotestHarness.class.getName()).redirectErrorStream(true);
        harness.environment().put("NG_HOST", standIn.host);
        harness.environment().put("NG_PORT", String.valueOf(port));
        harness.environment().put("NG_USER", "bob");
        harness.environment().put("NG_PASS", sha1("bob"));
        harness.environment().put("NG_CHANNEL", "2");
        Process process = harness.start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue(), output);
        assertTrue(output.contains("RESULT: config host=" + standIn.host + " port=" + port + " user=bob"), output);
        assertTrue(output.contains("RESULT: step=join ok channel=2 confirmed"), output);
        assertTrue(output.contains("RESULT: overall ok"), output);
    }

    @Test
    void everyStepOfTheJourneySucceeds() throws Exception {
        Run run = run(port, "alice", sha1("alice"));
        assertEquals(0, run.exitCode, run.output);
        for (String step : new String[] {"connect", "authenticate", "channels", "join", "ptt", "disconnect"}) {
            assertTrue(run.output.contains("RESULT: step=" + step + " ok"), step + ":\n" + run.output);
        }
        assertTrue(run.output.contains("grant=observed"), run.output);
    }

    @Test
    void aWrongPasswordIsRejected() throws Exception {
        Run run = run(port, "alice", sha1("not-alice"));
        assertEquals(1, run.exitCode, run.output);
        assertTrue(run.output.contains("RESULT: step=authenticate fail reason=rejected type=WrongUserPW"), run.output);
        assertFalse(run.output.contains("step=join"), run.output);
        assertTrue(run.output.contains("RESULT: step=disconnect ok"), run.output);
    }

    @Test
    void aConnectionThatCannotBeMadeEndsTheJourneyAtConnect() throws Exception {
        Run run = run(freePort(), "alice", sha1("alice"));
        assertEquals(1, run.exitCode, run.output);
        assertTrue(run.output.contains("RESULT: step=connect fail"), run.output);
        assertFalse(run.output.contains("step=authenticate"), run.output);
        assertTrue(run.output.contains("RESULT: step=disconnect ok reason=already-closed"), run.output);
    }

    private record Run(int exitCode, String output) {
    }

    private static Run run(int harnessPort, String user, String password) {
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        PrintStream previous = System.out;
        System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
        try {
            int exitCode = new NgAutotestHarness(standIn.host, harnessPort, user, password, null, true, 5000, 5000).run();
            return new Run(exitCode, captured.toString(StandardCharsets.UTF_8));
        } finally {
            System.setOut(previous);
        }
    }

    /** What the login form sends for a typed password. */
    private static String sha1(String typed) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(typed.getBytes(StandardCharsets.UTF_8)));
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(standIn.host))) {
            return socket.getLocalPort();
        }
    }
}
