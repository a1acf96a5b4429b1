package norvivex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import com.google.gson.Gson;
import com.google.protobuf.MessageLite;

import de.vontis.vontis.NorvivexProto;
import norvivex.service.MessageType;

/**
 * The stand-in PTT server (stubs/ptt-server/target, built by mvn -f stubs/pom.xml install) as a
 * child process on a loopback address of its certificate, free PTT and HTTP ports and the
 * recorder's fixed port 8082; requests to its HTTP API and recorder, trusting its certificate.
 */
public final class StandInServer implements AutoCloseable {

    private static final String JAR = "stubs/ptt-server/target/ptt-server-1.0.jar";

    public final String host;
    public final int port;
    public final int httpPort;
    private final Process process;
    private final SSLContext tls;

    /** A status and the body of an answer. */
    public record Answer(int status, byte[] body) {
        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public StandInServer(String host, Path tlsDir) throws Exception {
        assertTrue(Files.exists(Path.of(JAR)), JAR + " is missing: build it with mvn -f stubs/pom.xml install");
        this.host = host;
        this.port = freePort();
        this.httpPort = freePort();
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", JAR, String.valueOf(port), "--http-port", String.valueOf(httpPort),
                "--host", host, "--tls-dir", tlsDir.toString())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String ready = CompletableFuture.supplyAsync(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    if (line.startsWith("READY")) {
                        return line;
                    }
                }
            } catch (IOException e) {
                // no READY line
            }
            return null;
        }).get(60, TimeUnit.SECONDS);
        assertTrue(ready != null, "the stand-in did not start");
        // keeps reading, so the stand-in never blocks on a full pipe
        Thread.ofPlatform().daemon().start(() -> out.lines().forEach(line -> { }));
        tls = trusting(tlsDir.resolve("truststore.jks"));
    }

    public SSLContext tls() {
        return tls;
    }

    /** A session token of the HTTP API for the user's id and password. */
    public String token(int userId, String password) throws IOException {
        Answer answer = http("POST", "/api/sessions", null, Map.of(),
                new Gson().toJson(Map.of("id", userId, "password", password, "server_id", 1)));
        return (String) new Gson().fromJson(answer.text(), Map.class).get("token");
    }

    /** A request to the HTTP API; a token, when given, goes in the bearer header. */
    public Answer http(String method, String path, String token, Map<String, String> headers, String body) throws IOException {
        return request(URI.create("https://" + host + ":" + httpPort + path), method, token, headers, body);
    }

    /** A GET from the recorder (port 8082). */
    public Answer recorder(String path, Map<String, String> headers) throws IOException {
        return request(URI.create("https://" + host + ":8082" + path), "GET", null, headers, null);
    }

    private Answer request(URI uri, String method, String token, Map<String, String> headers, String body) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) uri.toURL().openConnection();
        connection.setSSLSocketFactory(tls.getSocketFactory());
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        headers.forEach(connection::setRequestProperty);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream()) {
            return new Answer(status, in == null ? new byte[0] : in.readAllBytes());
        }
    }

    @Override
    public void close() {
        process.destroy();
    }

    /** A PTT connection logged in as the user (its password is its name), framed as the console frames it. */
    public final class Client implements AutoCloseable {
        private final SSLSocket socket;
        private final DataOutputStream out;
        private final DataInputStream in;
        public final int session;

        private Client(String user) throws Exception {
            socket = (SSLSocket) tls.getSocketFactory().createSocket(host, port);
            out = new DataOutputStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
            send(MessageType.Version, NorvivexProto.Version.newBuilder().setVersion(0x00050203).setRelease("test").build());
            send(MessageType.Authenticate, NorvivexProto.Authenticate.newBuilder().setUsername(user)
                    .setPassword(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(user.getBytes(StandardCharsets.UTF_8))))
                    .build());
            session = NorvivexProto.ServerSync.parseFrom(read(MessageType.ServerSync)).getSession();
        }

        public void send(MessageType type, MessageLite message) throws IOException {
            send(type, message.toByteArray(), message.getSerializedSize());
        }

        public void send(MessageType type, byte[] body, int length) throws IOException {
            out.writeShort(type.ordinal());
            out.writeInt(length);
            out.write(body, 0, length);
            out.flush();
        }

        /** The body of the next message of the type; the others are skipped. */
        public byte[] read(MessageType type) throws IOException {
            while (true) {
                int received = in.readUnsignedShort();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                if (received == type.ordinal()) {
                    return body;
                }
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    public Client login(String user) throws Exception {
        return new Client(user);
    }

    private static SSLContext trusting(Path trustStore) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(trustStore.toFile())) {
            keyStore.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(null, factory.getTrustManagers(), null);
        return context;
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
