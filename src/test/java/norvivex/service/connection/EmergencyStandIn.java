package norvivex.service.connection;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.ConnectionSettings;

/**
 * A stand-in (stubs/ptt-server or stubs/imap-server, built first with mvn -f stubs/pom.xml install)
 * as a child process of an emergency test. The PTT stand-in serves its HTTP API on the console's
 * API port (4000) of a loopback address where that port is free (its certificate names
 * 127.0.0.1-16), which becomes the server of the connection settings; its trust store becomes the
 * test JVM's default one. A user logs in through the console's own connection service (which then
 * opens its event stream), another console's calls go straight to the API.
 */
public final class EmergencyStandIn implements AutoCloseable {

    private static final int API_PORT = 4000;

    public final String host;
    private final Process process;

    private EmergencyStandIn(String host, Process process) {
        this.host = host;
        this.process = process;
    }

    /** The PTT stand-in and its HTTP API; needs the JavaFX toolkit (FxToolkit.start) for the settings. */
    public static EmergencyStandIn ptt(Path tlsDir) throws Exception {
        String host = null;
        for (int last = 16; last > 1 && host == null; last--) {
            host = isFree("127.0.0." + last, API_PORT) ? "127.0.0." + last : null;
        }
        assertTrue(host != null, "no loopback address with port " + API_PORT + " free");
        EmergencyStandIn standIn = new EmergencyStandIn(host, start("stubs/ptt-server/target/ptt-server-1.0.jar",
                String.valueOf(freePort(host)), "--host", host, "--http-port", String.valueOf(API_PORT), "--tls-dir", tlsDir.toString()));
        System.setProperty("javax.net.ssl.trustStore", tlsDir.resolve("truststore.jks").toString());
        NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class).putApplicationSetting(ConnectionSettings.SERVER, host);
        return standIn;
    }

    /** The IMAP inbox stand-in on 127.0.0.1, with SMTP to put mail in, for user alerts:secret@localhost. */
    public static EmergencyStandIn imap(int imapPort, int smtpPort) throws Exception {
        return new EmergencyStandIn("127.0.0.1", start("stubs/imap-server/target/imap-server-1.0.jar",
                "--host", "127.0.0.1", "--imap-port", String.valueOf(imapPort), "--smtp-port", String.valueOf(smtpPort)));
    }

    private static Process start(String jar, String... args) throws Exception {
        assertTrue(Files.exists(Path.of(jar)), jar + " is missing: build it with mvn -f stubs/pom.xml install");
        List<String> command = new java.util.ArrayList<>(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar", jar));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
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
        assertTrue(ready != null, jar + " did not start");
        // keeps reading, so the stand-in never blocks on a full pipe
        Thread.ofPlatform().daemon().start(() -> out.lines().forEach(line -> { }));
        return process;
    }

    /** Logs the user in through the console's connection service, which opens its event stream; its requests then carry that session. */
    public String logIn(int userId, String password) throws Exception {
        Map<String, Object> answer = call("POST", "/api/sessions", null, "{\"id\":" + userId + ",\"password\":\"" + password + "\"}");
        ConnectionService service = ConnectionPlugin.getConnectionService();
        // what the login's authorisation does before it asks: the server of the settings becomes the session's
        service.syncServerIdentity();
        Field sessionIdentity = ConnectionService.class.getDeclaredField("sessionIdentity");
        sessionIdentity.setAccessible(true);
        sessionIdentity.set(service, service.readServerIdentity());
        service.onAuthResult(service.sessionEpoch(), "https://" + host, API_PORT, answer, true, null, () -> { });
        assertTrue(service.getToken() != null && !service.getToken().isBlank(), "no session: " + answer);
        return service.getToken();
    }

    /** The token of another console's user. */
    public String token(int userId, String password) throws IOException {
        return (String) call("POST", "/api/sessions", null, "{\"id\":" + userId + ",\"password\":\"" + password + "\"}").get("token");
    }

    /** Another console's request to the HTTP API; the answer's JSON. */
    public Map<String, Object> call(String method, String path, String token, String body) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) URI.create("https://" + host + ":" + API_PORT + path).toURL().openConnection();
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

    public static int freePort(String host) throws IOException {
        try (ServerSocket socket = new ServerSocket()) {
            socket.bind(new InetSocketAddress(host, 0));
            return socket.getLocalPort();
        }
    }

    private static boolean isFree(String host, int port) {
        try (ServerSocket socket = new ServerSocket()) {
            socket.bind(new InetSocketAddress(host, port));
            return true;
        } catch (IOException taken) {
            return false;
        }
    }

    @Override
    public void close() {
        process.destroy();
    }
}
