package norvivex.plugins.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;

/** The dev sample shows one legacy chat item in an 800x600 window. Needs a display. */
class TestChatTest {

    @Test
    void theSampleShowsOneChatItem() throws Exception {
        FxToolkit.start();
        CompletableFuture<Stage> shown = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                Stage stage = new Stage();
                new TestChat().start(stage);
                shown.complete(stage);
            } catch (Throwable t) {
                shown.completeExceptionally(t);
            }
        });
        Stage stage = shown.get(30, TimeUnit.SECONDS);
        assertTrue(stage.isShowing());
        assertEquals("TestChatItem", stage.getTitle());
        assertInstanceOf(ChatItem.class, stage.getScene().getRoot());
        assertEquals(800, stage.getScene().getWidth());
        assertEquals(600, stage.getScene().getHeight());
        Platform.runLater(stage::close);
    }
}
