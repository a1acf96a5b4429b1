package norvivex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The PTT server stand-in (stubs/ptt-server/target, built first with mvn -f stubs/pom.xml install)
 * as a child process of a test. It takes a loopback address of 127.0.0.1-16 (the addresses its
 * certificate names) where the HTTP API port the console looks for (4000) is free, so a test's
 * console finds it next to other stand-ins, and keeps what the stand-in prints.
 */
public final class PttStandIn implements AutoCloseable {

    private static final String JAR = "stubs/ptt-server/target/ptt-server-1.0.jar";
    private static final int HTTP_PORT = 4000;

    public final String host;
    public final int port;
    public final Path tlsDir;
    private final List<String> output = new CopyOnWriteArrayList<>();
    private Process process;

    private PttStandIn(String host, int port, Path tlsDir) {
        this.host = host;
        this.port = port;
        this.tlsDir = tlsDir;
    }

    /** Starts the stand-in; its certificate goes to tlsDir. */
    public static PttStandIn start(Path tlsDir) throws Exception {
        for (int n = 2; n <= 16; n++) {
            String host = "127.0.0." + n;
            Integer port = freePorts(host);
            if (port != null) {
                PttStandIn standIn = new PttStandIn(host, port, tlsDir);
                standIn.launch();
                return standIn;
            }
        }
        throw new IllegalStateException("no loopback address with a free port " + HTTP_PORT);
    }

    /** The same server on the same address and ports again, after {@link #close()}. */
    public void restart() throws Exception {
        launch();
    }

    public Path trustStore() {
        return tlsDir.resolve("truststore.jks");
    }

    /** The lines the stand-in printed so far. */
    public List<String> output() {
        return List.copyOf(output);
    }

    public long count(String text) {
        return output.stream().filter(line -> line.contains(text)).count();
    }

    /** Whether the stand-in prints a line with the text within the time. */
    public boolean waitFor(String text, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (count(text) > 0) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Override
    public void close() throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor(10, TimeUnit.SECONDS);
            process = null;
        }
    }

    private void launch() throws Exception {
        Path jar = Path.of(JAR);
        if (!Files.exists(jar)) {
            throw new IllegalStateException(JAR + " is missing: build it with mvn -f stubs/pom.xml install");
        }
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", jar.toString(), String.valueOf(port), "--host", host,
                "--http-port", String.valueOf(HTTP_PORT), "--tls-dir", tlsDir.toString())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        CompletableFuture<Boolean> ready = new CompletableFuture<>();
        // keeps reading, so the stand-in never blocks on a full pipe
        Thread.ofPlatform().daemon().start(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    output.add(line);
                    if (line.startsWith("READY")) {
                        ready.complete(true);
                    }
                }
            } catch (IOException ignored) {
            }
            ready.complete(false);
        });
        if (!ready.get(60, TimeUnit.SECONDS)) {
            throw new IllegalStateException("the stand-in did not start:\n" + String.join("\n", output));
        }
    }

    /** A free TCP and UDP port on the address, when its HTTP API port is free too; else null. */
    private static Integer freePorts(String host) {
        try {
            InetAddress address = InetAddress.getByName(host);
            try (ServerSocket http = new ServerSocket()) {
                http.bind(new InetSocketAddress(address, HTTP_PORT));
            }
            try (ServerSocket ptt = new ServerSocket(0, 50, address);
                 DatagramSocket udp = new DatagramSocket(new InetSocketAddress(address, ptt.getLocalPort()))) {
                return ptt.getLocalPort();
            }
        } catch (IOException taken) {
            return null;
        }
    }
}
