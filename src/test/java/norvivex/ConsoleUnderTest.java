package norvivex;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.robot.Robot;
import javafx.stage.Stage;
import javafx.stage.Window;

import norvivex.dc.core.Launcher;
import norvivex.plugins.Plugin;
import norvivex.service.NorvivexService;

/**
 * The console started in the test's JVM (needs a display), the way bin/console starts it, with
 * its home in a folder of the test: reading what its windows show and clicking where a user
 * would click.
 */
public final class ConsoleUnderTest {

    private ConsoleUnderTest() {}

    /**
     * Starts the console with the options and waits for the login window. The trust store is the
     * stand-in's, or none (then the console meets the certificate through its trust dialog).
     */
    public static void start(Path home, Path trustStore, String... args) throws Exception {
        System.setProperty("user.home", home.toString());
        // no USB/HID scanning: the machine has no such devices
        System.setProperty("norvivex.automation", "true");
        if (trustStore != null) {
            System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        }
        Thread app = new Thread(() -> Launcher.main(args), "console");
        app.setDaemon(true);
        app.start();
        waitUntil("the login window", () -> node("#spLoginContent").isPresent(), 120_000);
    }

    /** Starts the console logged in to the stand-in as the user (whose password is its name), with more options. */
    public static void logIn(Path home, StandIn standIn, String user, String... options) throws Exception {
        List<String> args = new ArrayList<>(List.of("-u", user, "-p", user, "-s", standIn.host, "-sp", String.valueOf(standIn.port), "-al"));
        args.addAll(List.of(options));
        start(home, standIn.trustStore(), args.toArray(String[]::new));
        waitUntil("the login", () -> serviceState() == NorvivexService.CONNECTION_STATE_CONNECTED
                && Globals.SERVICE.getUserManager().getUserByName(user) != null, 180_000);
    }

    /** The service state of the console: 0 disconnected, 3 connected (NorvivexService). */
    public static int serviceState() {
        return Globals.SERVICE.getServiceState();
    }

    public static <T extends Plugin> T plugin(Class<T> type) {
        return Globals.SERVICE.getPluginManager().getPlugin(type);
    }

    /** Waits for the condition; one that throws (the toolkit or the console's globals not up yet) is not met yet. */
    public static void waitUntil(String what, BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!isTrue(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(100);
        }
    }

    /** Runs on the JavaFX thread and returns its result. */
    public static <T> T fx(Callable<T> work) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void fx(Runnable work) {
        fx(() -> {
            work.run();
            return null;
        });
    }

    /** The first visible node matching the CSS selector in a showing window. */
    public static Optional<Node> node(String selector) {
        return fx(() -> showingWindows().stream()
                .flatMap(w -> w.getScene().getRoot().lookupAll(selector).stream())
                .filter(ConsoleUnderTest::isShown)
                .findFirst());
    }

    /** The first node of the type that passes the test in a showing window. */
    public static <T extends Node> Optional<T> find(Class<T> type, Predicate<T> test) {
        return fx(() -> showingWindows().stream().map(w -> first(w.getScene().getRoot(), type, test))
                .filter(n -> n != null).findFirst());
    }

    public static <T extends Node> Optional<T> find(Class<T> type) {
        return find(type, node -> true);
    }

    /** The first node of the type that passes the test, the node itself or under it (on the JavaFX thread). */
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

    /** The showing window whose title is given. */
    public static Optional<Window> window(String title) {
        return fx(() -> showingWindows().stream()
                .filter(w -> w instanceof Stage s && title.equals(s.getTitle()))
                .findFirst());
    }

    /** The texts of the visible labels and buttons in the window. */
    public static List<String> texts(Window window) {
        return fx(() -> {
            List<String> texts = new ArrayList<>();
            collectTexts(window.getScene().getRoot(), texts);
            return texts;
        });
    }

    /** The visible node in the window that shows the text (a button, label or cell). */
    public static Optional<Node> withText(Window window, String text) {
        return fx(() -> Optional.ofNullable(first(window.getScene().getRoot(), Labeled.class,
                labeled -> isShown(labeled) && text.equals(labeled.getText()))));
    }

    /** A mouse click in the middle of the node, on the screen. */
    public static void click(Node node) {
        fx(() -> {
            Bounds bounds = node.localToScreen(node.getBoundsInLocal());
            Robot robot = new Robot();
            robot.mouseMove(new Point2D(bounds.getCenterX(), bounds.getCenterY()));
            robot.mouseClick(MouseButton.PRIMARY);
        });
    }

    /** A left click handed to the node itself, for a node whose handler listens for mouse clicks. */
    public static void mouseClicked(Node node) {
        fx(() -> Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, true, null)));
    }

    private static List<Window> showingWindows() {
        return Window.getWindows().stream().filter(Window::isShowing).filter(w -> w.getScene() != null).toList();
    }

    private static boolean isShown(Node node) {
        for (Node n = node; n != null; n = n.getParent()) {
            if (!n.isVisible()) {
                return false;
            }
        }
        return true;
    }

    private static void collectTexts(Node node, List<String> texts) {
        if (!node.isVisible()) {
            return;
        }
        if (node instanceof Labeled labeled && labeled.getText() != null) {
            texts.add(labeled.getText());
        }
        if (node instanceof Parent parent) {
            parent.getChildrenUnmodifiable().forEach(child -> collectTexts(child, texts));
        }
    }

    private static boolean isTrue(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
    }
}
