package norvivex.dc.core;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

import norvivex.dc.component.splashscreen.SplashScreenView;

/** The console's start shows the splash screen, then the login window. Needs a display. */
class StartWindowsTest {

    @Test
    void theStartShowsTheSplashThenTheLoginWindow() throws Exception {
        Thread app = new Thread(() -> Launcher.main(new String[] {"-hd", "start-windows"}), "console");
        app.setDaemon(true);
        app.start();

        boolean splash = false;
        boolean login = false;
        long end = System.currentTimeMillis() + 90_000;
        while (!login && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            List<Scene> scenes = showingScenes();
            splash |= scenes.stream().anyMatch(s -> find(s.getRoot(), SplashScreenView.class));
            login = scenes.stream().anyMatch(s -> s.lookup("#spLoginContent") != null);
        }
        assertTrue(splash, "no splash screen was shown");
        assertTrue(login, "no login window was shown");
    }

    private static List<Scene> showingScenes() throws Exception {
        if (!isToolkitUp()) {
            return List.of();
        }
        CompletableFuture<List<Scene>> scenes = new CompletableFuture<>();
        Platform.runLater(() -> scenes.complete(Window.getWindows().stream()
                .filter(Window::isShowing).map(Window::getScene).filter(s -> s != null).toList()));
        return scenes.get(10, TimeUnit.SECONDS);
    }

    private static boolean isToolkitUp() {
        try {
            Platform.runLater(() -> { });
            return true;
        } catch (IllegalStateException notYet) {
            return false;
        }
    }

    private static boolean find(Node node, Class<?> type) {
        if (type.isInstance(node)) {
            return true;
        }
        return node instanceof javafx.scene.Parent parent
                && parent.getChildrenUnmodifiable().stream().anyMatch(child -> find(child, type));
    }
}
