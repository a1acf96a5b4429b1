package norvivex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import de.vontis.vontis.NorvivexProto;
import norvivex.service.MessageType;

/**
 * The PTT server stand-in (stubs/ptt-server/target, built first with mvn -f stubs/pom.xml install)
 * as a child process of a test. It takes a loopback address of 127.0.0.1-16 (the addresses its
 * certificate names) where the ports the console looks for on its server are free: the HTTP API
 * (4000) and the recorder (8082); its PTT port (TCP and UDP) is a free one. So tests, and other
 * stand-ins on the machine, never share an address. What it prints is kept; requests to its HTTP
 * API and recorder and second clients ({@link Peer}) trust its certificate.
 */
public final class StandIn implements AutoCloseable {

    /** Where the console looks for the HTTP API and the recorder of its PTT server. */
    public static final int HTTP_PORT = 4000;
    public static final int RECORDER_PORT = 8082;
    private static final String JAR = "stubs/ptt-server/target/ptt-server-1.0.jar";

    public final String host;
    public final int port;
    /** Holds its TLS files (tls/) and the accounts file it was given. */
    public final Path dir;
    private final List<String> command;
    private final List<String> output = new CopyOnWriteArrayList<>();
    private Process process;
    private SSLContext tls;

    private StandIn(String host, int port, Path dir, List<String> command) {
        this.host = host;
        this.port = port;
        this.dir = dir;
        this.command = command;
    }

    /** Starts it with the stand-in's accounts file, the given lines (key=value) replacing its keys. */
    public static StandIn start(Path dir, String... accountLines) throws Exception {
        return start(dir, List.of(accountLines), List.of());
    }

    /** The same, with more options on its command line. */
    public static StandIn start(Path dir, List<String> accountLines, List<String> options) throws Exception {
        assertTrue(Files.exists(Path.of(JAR)), JAR + " is missing: build it with mvn -f stubs/pom.xml install");
        List<String> accounts = new ArrayList<>();
        if (!accountLines.isEmpty()) {
            List<String> lines = new ArrayList<>(Files.readAllLines(Path.of("stubs/ptt-server/accounts.properties")));
            for (String line : accountLines) {
                String key = line.substring(0, line.indexOf('=') + 1);
                lines.removeIf(existing -> existing.startsWith(key));
                lines.add(line);
            }
            accounts = List.of("--accounts", Files.write(Files.createDirectories(dir).resolve("accounts.properties"), lines).toString());
        }
        List<Integer> addresses = new ArrayList<>();
        for (int n = 1; n <= 16; n++) {
            addresses.add(n);
        }
        // in another order each time, so that tests started together rarely try the same one
        Collections.shuffle(addresses);
        for (int n : addresses) {
            String host = "127.0.0." + n;
            int port = freePorts(host);
            if (port == 0) {
                continue;
            }
            List<String> command = new ArrayList<>(List.of(java(), "-jar", JAR, String.valueOf(port), "--host", host,
                    "--http-port", String.valueOf(HTTP_PORT), "--recorder-port", String.valueOf(RECORDER_PORT),
                    "--tls-dir", dir.resolve("tls").toString()));
            command.addAll(accounts);
            command.addAll(options);
            StandIn standIn = new StandIn(host, port, dir, command);
            if (standIn.launch()) {
                return standIn;
            }
            // another process took a port in the meantime: the next address
        }
        throw new IllegalStateException("no loopback address of 127.0.0.1-16 with the ports " + HTTP_PORT + " and " + RECORDER_PORT + " free");
    }

    /** The same server on the same address and ports again, after {@link #close()}. */
    public void restart() throws Exception {
        assertTrue(launch(), "the stand-in did not start again:\n" + log());
    }

    @Override
    public void close() {
        if (process != null) {
            process.destroy();
            try {
                process.waitFor(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            process = null;
        }
    }

    public Path trustStore() {
        return dir.resolve("tls/truststore.jks");
    }

    /** Protocol, host and port of the HTTP API, as the console's requests take it. */
    public String url() {
        return "https://" + host + ":" + HTTP_PORT;
    }

    // ----- what it printed ---------------------------------------------------------------------

    public List<String> output() {
        return List.copyOf(output);
    }

    public String log() {
        return String.join("\n", output);
    }

    public long count(String text) {
        return output.stream().filter(line -> line.contains(text)).count();
    }

    /** Whether it prints a line with the text within the time. */
    public boolean waitFor(String text, long timeoutMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMs; !logged(0, text); Thread.sleep(100)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
        return true;
    }

    /** Whether it has printed a line with the text, from line {@code from} on. */
    public boolean logged(int from, String text) {
        List<String> lines = List.copyOf(output);
        return lines.subList(Math.min(from, lines.size()), lines.size()).stream().anyMatch(line -> line.contains(text));
    }

    /** How many lines it printed so far: where {@link #logged(int, String)} can start looking. */
    public int lineCount() {
        return output.size();
    }

    // ----- its HTTP API and recorder --------------------------------------------------------

    /** A status and the body of an answer. */
    public record Answer(int status, byte[] body) {
        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public Map<String, Object> json() {
            return new Gson().fromJson(text(), new TypeToken<Map<String, Object>>() { }.getType());
        }
    }

    /** A request to the HTTP API; a token, when given, goes in the bearer header. */
    public Answer http(String method, String path, String token, String body) throws IOException {
        return request(URI.create(url() + path), method, token, Map.of(), body);
    }

    /** The same, the answer's JSON. */
    public Map<String, Object> call(String method, String path, String token, String body) throws IOException {
        return http(method, path, token, body).json();
    }

    /** A session token of the HTTP API for the user's id and password. */
    public String token(int userId, String password) throws IOException {
        return (String) call("POST", "/api/sessions", null, "{\"id\":" + userId + ",\"password\":\"" + password + "\"}").get("token");
    }

    /** A GET from the recorder. */
    public Answer recorder(String path, Map<String, String> headers) throws IOException {
        return request(URI.create("https://" + host + ":" + RECORDER_PORT + path), "GET", null, headers, null);
    }

    /** The far party of the SIP bridge: answer, hangup, busy, ring or call-request with its query. */
    public Map<String, Object> farParty(String what) throws IOException {
        return call("POST", "/bridge/" + what, null, "");
    }

    private Answer request(URI uri, String method, String token, Map<String, String> headers, String body) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) uri.toURL().openConnection();
        connection.setSSLSocketFactory(tls().getSocketFactory());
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

    /** TLS trusting its certificate (and only that). */
    public synchronized SSLContext tls() {
        if (tls == null) {
            try (InputStream in = Files.newInputStream(trustStore())) {
                KeyStore keyStore = KeyStore.getInstance("JKS");
                keyStore.load(in, "changeit".toCharArray());
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(keyStore);
                tls = SSLContext.getInstance("TLSv1.2");
                tls.init(null, factory.getTrustManagers(), null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return tls;
    }

    // ----- a second client -------------------------------------------------------------------

    /** A user (whose password is its name) logged in on its own PTT connection, as any client. */
    public Peer login(String user) throws Exception {
        return new Peer(user);
    }

    /** A client's session, as the server sees any client: framed protobuf messages over TLS. */
    public final class Peer implements AutoCloseable {

        private record Frame(int type, byte[] body) {
        }

        public final int session;
        private final SSLSocket socket;
        private final DataOutputStream out;
        private final BlockingQueue<Frame> received = new LinkedBlockingQueue<>();

        private Peer(String user) throws Exception {
            socket = (SSLSocket) tls().getSocketFactory().createSocket(host, port);
            out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            Thread.ofPlatform().daemon().start(() -> {
                try {
                    while (true) {
                        int type = in.readUnsignedShort();
                        byte[] body = new byte[in.readInt()];
                        in.readFully(body);
                        received.add(new Frame(type, body));
                    }
                } catch (IOException closed) {
                    // the session ended
                }
            });
            send(MessageType.Version, NorvivexProto.Version.newBuilder().setVersion(0x00050203).setRelease("test").build());
            send(MessageType.Authenticate, NorvivexProto.Authenticate.newBuilder().setUsername(user)
                    .setPassword(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(user.getBytes(StandardCharsets.UTF_8))))
                    .build());
            session = next(MessageType.ServerSync, NorvivexProto.ServerSync.parser(), sync -> true).getSession();
        }

        public void send(MessageType type, MessageLite message) throws IOException {
            sendRaw(type, message.toByteArray());
        }

        public synchronized void sendRaw(MessageType type, byte[] body) throws IOException {
            out.writeShort(type.ordinal());
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }

        /** A notification of the type, from this user to the user. */
        public void notify(String type, int userId) throws IOException {
            send(MessageType.Notification, NorvivexProto.Notification.newBuilder().setType(type).addUserId(userId).build());
        }

        /** The body of the next message of the type within 30 s; those before it are passed over. */
        public byte[] next(MessageType type) throws InterruptedException {
            long end = System.currentTimeMillis() + 30_000;
            for (Frame frame = received.poll(30, TimeUnit.SECONDS); frame != null;
                    frame = received.poll(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) {
                if (frame.type == type.ordinal()) {
                    return frame.body;
                }
            }
            throw new AssertionError("no " + type + " for session " + session);
        }

        /** The next message of the type that passes the test; the others are passed over. */
        public <T> T next(MessageType type, Parser<T> parser, Predicate<T> test) throws InterruptedException, InvalidProtocolBufferException {
            while (true) {
                T message = parser.parseFrom(next(type));
                if (test.test(message)) {
                    return message;
                }
            }
        }

        /** The next notification of the type. */
        public NorvivexProto.Notification notification(String type) throws Exception {
            return next(MessageType.Notification, NorvivexProto.Notification.parser(), notification -> type.equals(notification.getType()));
        }

        /** Forgets what came so far. */
        public void clear() {
            received.clear();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    // ----- child processes ----------------------------------------------------------------------

    /** Another stand-in (java -jar with the arguments) as a child process, once it has printed a line starting with {@code ready}. */
    public static Process child(String ready, String... javaArgs) throws Exception {
        List<String> command = new ArrayList<>(List.of(java()));
        command.addAll(List.of(javaArgs));
        List<String> said = new CopyOnWriteArrayList<>();
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        assertTrue(started(process, ready, said), command + " did not start:\n" + String.join("\n", said));
        return process;
    }

    /** The JVM's host-name mapping (jdk.net.hosts.file), named before its first name lookup (from a static initializer); the file is read at each lookup. */
    public static Path hostsFile() {
        try {
            Path hosts = Files.createTempFile("hosts", "");
            hosts.toFile().deleteOnExit();
            System.setProperty("jdk.net.hosts.file", hosts.toString());
            return hosts;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int freePort(String host) throws IOException {
        try (ServerSocket socket = new ServerSocket()) {
            socket.bind(new InetSocketAddress(host, 0));
            return socket.getLocalPort();
        }
    }

    private boolean launch() throws Exception {
        output.clear();
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        if (!started(process, "READY", output)) {
            process.destroy();
            process = null;
            return false;
        }
        return true;
    }

    /** Whether the process prints a line starting with {@code ready} within a minute; it keeps reading what it prints into {@code lines}. */
    private static boolean started(Process process, String ready, List<String> lines) throws Exception {
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        CompletableFuture<Boolean> started = new CompletableFuture<>();
        // keeps reading, so the child never blocks on a full pipe
        Thread.ofPlatform().daemon().start(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    lines.add(line);
                    if (line.startsWith(ready)) {
                        started.complete(true);
                    }
                }
            } catch (IOException ended) {
                // the child ended
            }
            started.complete(false);
        });
        return started.get(60, TimeUnit.SECONDS);
    }

    /** A free TCP and UDP port on the address when the console's ports are free there too; else 0. */
    private static int freePorts(String host) {
        try (ServerSocket api = new ServerSocket(); ServerSocket recorder = new ServerSocket()) {
            api.bind(new InetSocketAddress(host, HTTP_PORT));
            recorder.bind(new InetSocketAddress(host, RECORDER_PORT));
            try (ServerSocket ptt = new ServerSocket(0, 50, api.getInetAddress());
                 DatagramSocket udp = new DatagramSocket(new InetSocketAddress(host, ptt.getLocalPort()))) {
                return ptt.getLocalPort();
            }
        } catch (IOException taken) {
            return 0;
        }
    }

    private static String java() {
        return Path.of(System.getProperty("java.home"), "bin", "java").toString();
    }
}
