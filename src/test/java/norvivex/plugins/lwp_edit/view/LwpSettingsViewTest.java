package norvivex.plugins.lwp_edit.view;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.Globals;

/** The save result label is hidden again after its delay, on the FX application thread. */
class LwpSettingsViewTest {

    @Test
    void resultLabelIsHiddenOnTheFxThread() throws Exception {
        FxToolkit.start();
        Globals.getLocale();
        CompletableFuture<Boolean> hiddenOnFxThread = new CompletableFuture<>();
        Platform.runLater(() -> {
            LwpSettingsView view = new LwpSettingsView();
            view.showResultLabel(true);
            view.lookup(".result-label").visibleProperty().addListener((observable, was, visible) -> {
                if (!visible) hiddenOnFxThread.complete(Platform.isFxApplicationThread());
            });
        });
        assertTrue(hiddenOnFxThread.get(10, TimeUnit.SECONDS));
    }
}
