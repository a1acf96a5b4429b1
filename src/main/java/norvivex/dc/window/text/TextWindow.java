/*
 * A resizable, application-modal window that shows read-only, wrapping text above a single close
 * button. The owner sets the text, the button label and the button action through the three
 * setters, since the constructor leaves all three empty.
 */
package norvivex.dc.window.text;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;

import norvivex.dc.common.Callback;
import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;

public class TextWindow extends NorvivexWindow {

    private static final double WIDTH = 450;
    private static final double HEIGHT = 200;

    private final VBox wrapper;
    private final TextArea textArea;
    private final Button closeButton;

    public TextWindow() {
        final Frame frame = new Frame(true, true);
        final Scene scene = new Scene(frame);
        setScene(scene);
        initModality(Modality.APPLICATION_MODAL);

        textArea = new TextArea("");
        textArea.setEditable(false);
        textArea.setWrapText(true);
        // Lets the text area take any extra height on resize, which keeps the button row at the
        // bottom.
        VBox.setVgrow(textArea, Priority.ALWAYS);

        closeButton = new Button();

        final HBox buttonBox = new HBox(closeButton);
        buttonBox.getStyleClass().add("button-box");

        wrapper = new VBox();
        wrapper.getStyleClass().add("wrapper-box");
        wrapper.setFillWidth(true);
        wrapper.getChildren().addAll(textArea, buttonBox);

        setContent(wrapper);

        setResizable(true);
        // The preferred and minimum sizes are both 450 by 200, so the window opens at its smallest
        // allowed size and can only grow; sizeToScene then applies that preferred size.
        getFrame().setPrefWidth(WIDTH);
        getFrame().setPrefHeight(HEIGHT);
        getFrame().getStyleClass().add("text-window");
        setMinWidth(WIDTH);
        setMinHeight(HEIGHT);
        sizeToScene();

        setupIcons();
    }

    public void setCloseButtonText(final String text) {
        closeButton.setText(text);
    }

    public void setCloseButtonAction(final Callback callback) {
        // The callback receives no event. A later call replaces the earlier action.
        closeButton.setOnAction(event -> callback.call());
    }

    public void setText(final String text) {
        textArea.setText(text);
    }
}
