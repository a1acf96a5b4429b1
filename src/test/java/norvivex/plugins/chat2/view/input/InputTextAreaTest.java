package norvivex.plugins.chat2.view.input;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.Globals;

/** The chat input: ENTER sends what was typed, without a line break; CTRL+ENTER adds one. */
class InputTextAreaTest {

    @Test
    void enterSendsAndControlEnterBreaksTheLine() throws Exception {
        FxToolkit.start();
        // the console's globals come first, as at the program's start: they build the plugins,
        // which read the chat's texts
        Globals.getLocale();
        CompletableFuture<String> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            AtomicInteger sends = new AtomicInteger();
            StringBuilder sent = new StringBuilder();
            InputTextArea input = new InputTextArea(event -> sends.incrementAndGet());
            new Scene(new StackPane(input));
            // the skin, and with it the text area's own key handling
            input.applyCss();
            input.setText("first");
            input.positionCaret(5);
            input.fireEvent(key(KeyCode.ENTER, true));
            sent.append(input.getText()).append('|');
            input.fireEvent(key(KeyCode.ENTER, false));
            sent.append(input.getText()).append('|').append(sends.get());
            result.complete(sent.toString());
        });
        assertEquals("first\n|first\n|1", result.get(30, TimeUnit.SECONDS));
    }

    private static KeyEvent key(KeyCode code, boolean control) {
        return new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, control, false, false);
    }
}
