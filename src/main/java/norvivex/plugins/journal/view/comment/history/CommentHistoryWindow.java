/*
 * Builds an application-modal, resizable window that holds a comment's history, with one vertical
 * box as its content that callers fill through addSubview. The frame's preferred size and the
 * stage's minimum size are both 600 by 500, so the window opens at its smallest allowed size and
 * can only grow.
 */
package norvivex.plugins.journal.view.comment.history;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;

import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;

public class CommentHistoryWindow extends NorvivexWindow {

    /**
     * Serves as both the frame's preferred size and the stage's minimum size.
     */
    private static final double WIDTH = 600.0f;
    private static final double HEIGHT = 500.0f;

    private final VBox wrapper;

    public CommentHistoryWindow() {
        Frame frame = new Frame(true, true);

        Scene scene = new Scene(frame);
        setScene(scene);
        // Blocks input to the application's other windows while this one is open.
        initModality(Modality.APPLICATION_MODAL);

        // Setup UI
        wrapper = new VBox();
        wrapper.getStyleClass().add("wrapper-box");
        wrapper.setFillWidth(true);

        setContent(wrapper);
        setResizable(true);

        getFrame().setPrefWidth(WIDTH);
        getFrame().setPrefHeight(HEIGHT);
        // This style class is the only difference from the comment window's setup, so style rules
        // can target the history window apart from it.
        getFrame().getStyleClass().add("journal-entry-comment-history-window");
        setMinWidth(WIDTH);
        setMinHeight(HEIGHT);
        sizeToScene();
        setupIcons();
    }

    public void addSubview(Node subview) {
        wrapper.getChildren().add(subview);
    }

}
