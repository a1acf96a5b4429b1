package norvivex.autotest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 3: the harness's journey against the PTT server stand-in, started as a child process from
 * stubs/ptt-server/target (built first with mvn -f stubs/pom.xml install). The harness checks the
 * server's certificate against the default trust store, so the stand-in's trust store is set as
 * that for these tests.
 */
class NgAutotestHarnessTest {

    private static final String STAND_IN_JAR = "stubs/ptt-server/target/ptt-server-1.0.jar";

    @TempDir
    static Path tlsDir;

    private static Process standIn;
    private static int port;
    private static String previousTrustStore;

    @BeforeAll
    static void startStandIn() throws Exception {
        Path jar = Path.of(STAND_IN_JAR);
        assertTrue(Files.exists(jar), STAND_IN_JAR + " is missing: build it with mvn -f stubs/pom.xml install");
        port = freePort();
        standIn = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", jar.toString(), String.valueOf(port), "--http-port", String.valueOf(freePort()),
                "--tls-dir", tlsDir.toString())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream(), StandardCharsets.UTF_8));
        String ready = CompletableFuture.supplyAsync(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    if (line.startsWith("READY")) {
                        return line;
                    }
                }
                return null;
            } catch (IOException e) {
                return null;
            }
        }).get(60, TimeUnit.SECONDS);
        assertTrue(ready != null, "the stand-in did not start");
        // keeps reading, so the stand-in never blocks on a full pipe
        Thread.ofPlatform().daemon().start(() -> out.lines().forEach(line -> { }));
        previousTrustStore = System.setProperty("javax.net.ssl.trustStore", tlsDir.resolve("truststore.jks").toString());
    }

    @AfterAll
    static void stopStandIn() {
        if (standIn != null) {
            standIn.destroy();
        }
        if (previousTrustStore == null) {
            System.clearProperty("javax.net.ssl.trustStore");
        } else {
            System.setProperty("javax.net.ssl.trustStore", previousTrustStore);
        }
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
            int exitCode = new NgAutotestHarness("127.0.0.1", harnessPort, user, password, null, true, 5000, 5000).run();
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
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
