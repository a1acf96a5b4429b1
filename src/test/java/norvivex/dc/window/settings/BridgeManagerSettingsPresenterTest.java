package norvivex.dc.window.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.control.Button;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;

/**
 * The Bridge Manager page's launch button starts the tool from the install folder, or from
 * its tools/bridge-manager folder when it is not in the install folder, and does nothing more when
 * the tool is absent. The install folder is the working folder, so it is set to a temporary one.
 */
class BridgeManagerSettingsPresenterTest {

    @TempDir
    Path install;

    @Test
    void theLaunchButtonStartsTheToolOnlyWhereItIs() throws Exception {
        FxToolkit.start();
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", install.toString());
        try {
            launch();
            Thread.sleep(500);
            try (var files = Files.walk(install)) {
                assertEquals(1, files.count(), "something was started in an empty install folder");
            }

            Path toolDir = Files.createDirectories(install.resolve("tools/bridge-manager"));
            Path tool = toolDir.resolve("NorvivexBridgeManager.exe");
            Files.writeString(tool, "#!/bin/sh\npwd > started-in\n");
            Files.setPosixFilePermissions(tool, PosixFilePermissions.fromString("rwxr-xr-x"));
            launch();
            Path marker = toolDir.resolve("started-in");
            for (int i = 0; i < 50 && !(Files.exists(marker) && Files.size(marker) > 0); i++) {
                Thread.sleep(100);
            }
            assertTrue(Files.exists(marker), "the tool was not started");
            assertEquals(toolDir.toString(), Files.readString(marker).trim());
            assertFalse(Files.exists(install.resolve("started-in")));
        } finally {
            System.setProperty("user.dir", userDir);
        }
    }

    private static void launch() throws Exception {
        CompletableFuture<Void> fired = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                Parent page = (Parent) new BridgeManagerSettingsPresenter().getView();
                ((Button) page.getChildrenUnmodifiable().get(0)).fire();
                fired.complete(null);
            } catch (Throwable t) {
                fired.completeExceptionally(t);
            }
        });
        fired.get(30, TimeUnit.SECONDS);
    }
}
