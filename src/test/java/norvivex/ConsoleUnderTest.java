package norvivex;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.robot.Robot;
import javafx.stage.Stage;
import javafx.stage.Window;

import norvivex.dc.core.Launcher;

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
        waitUntil("the login window", () -> isToolkitUp() && node("#spLoginContent").isPresent(), 120_000);
    }

    /** The service state of the console: 0 disconnected, 3 connected (NorvivexService). */
    public static int serviceState() {
        return Globals.SERVICE.getServiceState();
    }

    public static void waitUntil(String what, BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(200);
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
        return fx(() -> find(window.getScene().getRoot(), text));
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

    private static Optional<Node> find(Node node, String text) {
        if (!node.isVisible()) {
            return Optional.empty();
        }
        if (node instanceof Labeled labeled && text.equals(labeled.getText())) {
            return Optional.of(node);
        }
        if (node instanceof Parent parent) {
            for (Node child : parent.getChildrenUnmodifiable()) {
                Optional<Node> found = find(child, text);
                if (found.isPresent()) {
                    return found;
                }
            }
        }
        return Optional.empty();
    }

    private static boolean isToolkitUp() {
        try {
            Platform.runLater(() -> { });
            return true;
        } catch (IllegalStateException notYet) {
            return false;
        }
    }
}
