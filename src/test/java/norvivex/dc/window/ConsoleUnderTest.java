package norvivex.dc.window;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;

import norvivex.dc.core.Launcher;

/**
 * The PTT stand-in (stubs/ptt-server/target, built first) on a loopback address, its HTTP API on port 4000
 * where the console looks for it, and the console started in this JVM with the given options, for
 * tests that do a job from the program's start. The stand-in's output lines are kept, so a test can
 * see which requests reached it.
 */
public final class ConsoleUnderTest {

    /** 127.0.0.3, or another loopback address the stand-in's certificate names whose port 4000 is free. */
    public static final String HOST = loopbackWithFreeApiPort();
    private static final String STAND_IN_JAR = "stubs/ptt-server/target/ptt-server-1.0.jar";

    public final int pttPort;
    private final Process standIn;
    private final List<String> standInLines = Collections.synchronizedList(new ArrayList<>());

    private ConsoleUnderTest(Process standIn, int pttPort) {
        this.standIn = standIn;
        this.pttPort = pttPort;
    }

    /** Starts the stand-in with the accounts file, the given lines replacing its keys. */
    public static ConsoleUnderTest standIn(Path dir, String... accountLines) throws Exception {
        Path jar = Path.of(STAND_IN_JAR);
        assertTrue(Files.exists(jar), STAND_IN_JAR + " is missing: build it with mvn -f stubs/pom.xml install");
        List<String> accounts = new ArrayList<>(Files.readAllLines(Path.of("stubs/ptt-server/accounts.properties")));
        for (String line : accountLines) {
            String key = line.substring(0, line.indexOf('=') + 1);
            accounts.removeIf(existing -> existing.startsWith(key));
            accounts.add(line);
        }
        Path accountsFile = Files.write(dir.resolve("accounts.properties"), accounts);
        int port = freePort();
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", jar.toString(), String.valueOf(port), "--host", HOST, "--http-port", "4000",
                "--accounts", accountsFile.toString(), "--tls-dir", dir.resolve("tls").toString())
                .redirectErrorStream(true).start();
        ConsoleUnderTest console = new ConsoleUnderTest(process, port);
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        CompletableFuture<Boolean> ready = new CompletableFuture<>();
        Thread.ofPlatform().daemon().start(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    console.standInLines.add(line);
                    if (line.startsWith("READY")) {
                        ready.complete(true);
                    }
                }
            } catch (IOException e) {
                // the stand-in ended
            }
            ready.complete(false);
        });
        assertTrue(ready.get(60, TimeUnit.SECONDS), "the stand-in did not start: " + console.standInLines);
        System.setProperty("javax.net.ssl.trustStore", dir.resolve("tls/truststore.jks").toString());
        return console;
    }

    /** Starts the console in this JVM in its own home folder (cleared first). */
    public static void startConsole(String home, String... options) throws IOException {
        try (var folders = Files.list(Path.of(System.getProperty("user.home")))) {
            for (Path folder : folders.filter(f -> f.getFileName().toString().endsWith("(" + home + ")")).toList()) {
                try (var files = Files.walk(folder)) {
                    files.sorted((a, b) -> b.compareTo(a)).forEach(f -> f.toFile().delete());
                }
            }
        }
        // no USB/HID scanning on a test machine
        System.setProperty("norvivex.automation", "true");
        List<String> args = new ArrayList<>(List.of("-hd", home));
        args.addAll(List.of(options));
        Thread app = new Thread(() -> Launcher.main(args.toArray(String[]::new)), "console");
        app.setDaemon(true);
        app.start();
    }

    public void stop() {
        standIn.destroy();
    }

    /** Whether the stand-in has logged a line containing the text since line {@code from}. */
    public boolean standInLogged(int from, String text) {
        synchronized (standInLines) {
            return standInLines.subList(Math.min(from, standInLines.size()), standInLines.size()).stream()
                    .anyMatch(line -> line.contains(text));
        }
    }

    public int standInLineCount() {
        return standInLines.size();
    }

    public String standInLog() {
        synchronized (standInLines) {
            return String.join("\n", standInLines);
        }
    }

    // ----- the JavaFX side -----------------------------------------------------------------

    public static <T> T fx(Callable<T> work) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }

    public static void fxRun(Runnable work) throws Exception {
        fx(() -> {
            work.run();
            return null;
        });
    }

    public static void waitFor(String what, BooleanSupplier condition, long seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The first node of the type (and test) in a showing window, looked up on the JavaFX thread. */
    public static <T extends Node> Optional<T> find(Class<T> type, Predicate<T> test) {
        try {
            return fx(() -> Window.getWindows().stream().filter(Window::isShowing)
                    .map(Window::getScene).filter(s -> s != null)
                    .map(s -> first(s.getRoot(), type, test)).filter(n -> n != null).findFirst());
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    public static <T extends Node> Optional<T> find(Class<T> type) {
        return find(type, node -> true);
    }

    public static <T extends Node> T first(Node node, Class<T> type, Predicate<T> test) {
        if (type.isInstance(node) && test.test(type.cast(node))) {
            return type.cast(node);
        }
        if (node instanceof Parent parent) {
            for (Node child : parent.getChildrenUnmodifiable()) {
                T found = first(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A left click on a node whose handler listens for mouse clicks. */
    public static void click(Node node) throws Exception {
        fxRun(() -> Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, true, null)));
    }

    public static boolean isToolkitUp() {
        try {
            Platform.runLater(() -> { });
            return true;
        } catch (IllegalStateException notYet) {
            return false;
        }
    }

    private static String loopbackWithFreeApiPort() {
        for (int i : new int[] {3, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}) {
            try (ServerSocket socket = new ServerSocket()) {
                socket.bind(new java.net.InetSocketAddress("127.0.0." + i, 4000));
                return "127.0.0." + i;
            } catch (IOException taken) {
                // another stand-in runs there
            }
        }
        throw new IllegalStateException("port 4000 is taken on 127.0.0.1-16");
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
