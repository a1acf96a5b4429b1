/*
 * Registry of open window controllers that shows, finds and closes them. show registers a
 * controller once and wraps its close request so closing by the user also goes through
 * closeWindow, then runs beforeShow, shows the stage, runs afterShow and brings it to front. Each
 * close path calls beforeClose, removes the controller and closes the stage, and the bulk closes
 * iterate over a copy because closeWindow changes the list.
 */
package norvivex.dc.window;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

public class WindowsManager {

    private final List<WindowController> controllers = new ArrayList<>();

    public void show(WindowController controller) {
        NorvivexWindow window = controller.getWindow();
        // Only the first show of a controller installs the close handler, so reshowing does not
        // wrap it twice.
        if (!controllers.contains(controller)) {
            controllers.add(controller);
            // Captures the handler present at registration; if it consumes the event, this wrapper
            // leaves the window open.
            EventHandler<WindowEvent> closeHandler = window.getOnCloseRequest();
            window.setOnCloseRequest(event -> {
                if (closeHandler != null) {
                    closeHandler.handle(event);
                }
                if (!event.isConsumed()) {
                    // Consuming stops the default hide so closeWindow can run beforeClose first
                    // and then close the stage itself.
                    event.consume();
                    closeWindow(controller);
                }
            });
        }
        controller.beforeShow();
        window.show();
        controller.afterShow();
        window.toFront();

        if (controller.isAlwaysOnTop()) {
            Platform.runLater(() -> window.setAlwaysOnTop(true));
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                Platform.runLater(() -> window.setAlwaysOnTop(false));
            });
        }
        // Also restores a minimized window when show is called again.
        window.setIconified(false);
    }

    public void closeWindow(WindowController controller) {
        controller.beforeClose();
        controllers.remove(controller);
        controller.getWindow().close();
    }

    public void closeWindowsById(String id) {
        // A copy is streamed because closeWindow removes from controllers, which would otherwise
        // be modified during iteration.
        new ArrayList<>(controllers).stream()
                .filter(c -> c.getId().equals(id))
                .forEach(this::closeWindow);
    }

    public void closeWindowsByIdPrefix(String prefix) {
        new ArrayList<>(controllers).stream()
                .filter(c -> c.getId().startsWith(prefix))
                .forEach(this::closeWindow);
    }

    /**
     * Returns the first controller whose id matches, or null if none does.
     */
    public WindowController getWindowById(String id) {
        for (WindowController controller : controllers) {
            if (controller.getId().equals(id)) {
                return controller;
            }
        }
        return null;
    }

    public void closeAllWindows() {
        List<WindowController> controllerToRemove = new ArrayList<>(controllers);
        controllerToRemove.forEach(this::closeWindow);
    }

    public void pushDockedWindows(String pluginName) {
        // Objects.equals tolerates a null id or pluginName.
        Optional<WindowController> currentPluginWindowControllerOpt = controllers.stream().filter(c -> Objects.equals(c.getId(), pluginName)).findAny();
        if (currentPluginWindowControllerOpt.isPresent()) {
            WindowController currentPluginWindow = currentPluginWindowControllerOpt.get();
            // If a window has that id, only it is brought forward; otherwise every registered
            // window is sent back, on a later UI pulse in both cases.
            Platform.runLater(() -> {
                currentPluginWindow.getWindow().toFront();
            });
        } else {
            Platform.runLater(() -> {
                controllers.forEach(c -> c.getWindow().toBack());
            });
        }
    }
}
