/*
 * Builds an application-modal, resizable window whose content is one vertical box, and lets
 * callers stack nodes in it through addSubview. The frame's preferred size and the stage's minimum
 * size are both 600 by 500, so the window opens at its smallest allowed size and can only be
 * enlarged.
 */
package norvivex.plugins.journal.view.comment;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;

import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;

public class JournalEntryCommentWindow extends NorvivexWindow {

    /**
     * Serves as both the frame's preferred size and the stage's minimum size below.
     */
    private static final double WIDTH = 600.0f;
    private static final double HEIGHT = 500.0f;

    private final VBox wrapper;

    public JournalEntryCommentWindow() {
        Frame frame = new Frame(true, true);

        Scene scene = new Scene(frame);
        setScene(scene);
        // Application-modal, so input to the application's other windows is blocked while this one
        // is open.
        initModality(Modality.APPLICATION_MODAL);

        // Setup UI
        wrapper = new VBox();
        wrapper.getStyleClass().add("wrapper-box");
        wrapper.setFillWidth(true);

        setContent(wrapper);
        setResizable(true);

        getFrame().setPrefWidth(WIDTH);
        getFrame().setPrefHeight(HEIGHT);
        getFrame().getStyleClass().add("journal-entry-comment-window");
        setMinWidth(WIDTH);
        setMinHeight(HEIGHT);
        // Runs after the preferred sizes are set so the stage picks them up.
        sizeToScene();
        setupIcons();
    }

    /**
     * Children stack top to bottom in call order, so the first node added sits at the top.
     */
    public void addSubview(Node subview) {
        wrapper.getChildren().add(subview);
    }

}
