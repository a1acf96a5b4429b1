package norvivex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The PTT server stand-in (stubs/ptt-server, built first with mvn -f stubs/pom.xml install) as a
 * child process of a test, on a loopback address whose ports are free. Its trust store becomes the
 * default one of the test's JVM. Also plays the far party of its SIP bridge (POST /bridge/...).
 */
public final class StandIn implements AutoCloseable {

    private static final String JAR = "stubs/ptt-server/target/ptt-server-1.0.jar";

    public final String host;
    public final int port;
    public final int httpPort;
    public final Path trustStore;
    private final Process process;

    private StandIn(String host, int port, int httpPort, Path trustStore, Process process) {
        this.host = host;
        this.port = port;
        this.httpPort = httpPort;
        this.trustStore = trustStore;
        this.process = process;
    }

    /** On 127.0.0.1 with free ports. */
    public static StandIn start(Path tlsDir) throws Exception {
        return start(tlsDir, "127.0.0.1", freePort("127.0.0.1"), freePort("127.0.0.1"));
    }

    public static StandIn start(Path tlsDir, String host, int port, int httpPort) throws Exception {
        Path jar = Path.of(JAR);
        assertTrue(Files.exists(jar), JAR + " is missing: build it with mvn -f stubs/pom.xml install");
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", jar.toString(), String.valueOf(port), "--host", host, "--http-port", String.valueOf(httpPort),
                "--tls-dir", tlsDir.toString())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder said = new StringBuilder();
        String ready = CompletableFuture.supplyAsync(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    if (line.startsWith("READY")) {
                        return line;
                    }
                    said.append(line).append('\n');
                }
                return null;
            } catch (IOException e) {
                return null;
            }
        }).get(60, TimeUnit.SECONDS);
        if (ready == null) {
            process.destroy();
        }
        assertTrue(ready != null, "the stand-in did not start:\n" + said);
        // keeps reading, so the stand-in never blocks on a full pipe
        Thread.ofPlatform().daemon().start(() -> out.lines().forEach(line -> { }));
        Path trustStore = tlsDir.resolve("truststore.jks");
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        return new StandIn(host, port, httpPort, trustStore, process);
    }

    /** Protocol, host and port of the HTTP API, as the console's requests take it. */
    public String url() {
        return "https://" + host + ":" + httpPort;
    }

    /** A request to the stand-in's HTTP API; the answer's JSON. */
    public Map<String, Object> call(String method, String path, String token, String body) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) URI.create(url() + path).toURL().openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream stream = connection.getOutputStream()) {
                stream.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        boolean ok = connection.getResponseCode() < 400;
        String json = new String((ok ? connection.getInputStream() : connection.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
    }

    /** The far party of the SIP bridge: answer, hangup, busy, ring or call-request with its query. */
    public Map<String, Object> farParty(String what) throws IOException {
        return call("POST", "/bridge/" + what, null, "");
    }

    public static int freePort(String host) throws IOException {
        try (ServerSocket socket = new ServerSocket()) {
            socket.bind(new InetSocketAddress(host, 0));
            return socket.getLocalPort();
        }
    }

    @Override
    public void close() {
        process.destroy();
    }
}
