/*
 * Comment entry box: a wrapping text area above a row holding cancel and send buttons. A listener
 * on the text area caps the input at MAX_LENGTH characters and enables send only while the text is
 * non-blank, so send starts disabled. Callers wire the actions through setOnCancelCallback and
 * setOnSendCallback, and only the latter binds the Enter key. getText and setText act on the area
 * directly, and setText also passes through the length and enable listener.
 */
package norvivex.plugins.journal.view.comment.input;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.Callback;
import norvivex.plugins.journal.JournalPlugin;

public class InputView extends VBox {

    /**
     * Upper bound on comment length in characters. Longer text, including pasted text, is cut to
     * the first 10,000.
     */
    private final static int MAX_LENGTH = 10_000;

    private final TextArea textArea;

    private final HBox buttonsBox;

    private final Button cancelButton;

    private final Button sendButton;

    public InputView() {
        getStyleClass().add("journal-entry-input-view");

        this.textArea = buildTextArea();

        this.cancelButton = buildCancelButton();
        this.sendButton = buildSendButton();

        this.buttonsBox = new HBox(this.cancelButton, this.sendButton);
        this.buttonsBox.setSpacing(10);
        this.buttonsBox.setAlignment(Pos.CENTER);
        this.buttonsBox.setPadding(new Insets(5, 0 , 10, 0));

        HBox.setHgrow(this.cancelButton, Priority.ALWAYS);
        HBox.setHgrow(this.sendButton, Priority.ALWAYS);

        getChildren().addAll(this.textArea, this.buttonsBox);
    }

    private TextArea buildTextArea() {
        TextArea textArea = new TextArea();
        textArea.getStyleClass().add("journal-entry-text-area");
        textArea.setPromptText(
                JournalPlugin.getResourceByName("enter_comment"));
        textArea.setWrapText(true);
        // This reads the area's current text rather than newValue. The truncating setText fires
        // the listener again, which then sees a length within the limit and stops. For example,
        // pasting 10,005 characters leaves the first 10,000. sendButton is still unassigned while
        // this builder runs, which works only because the listener fires on later text changes.
        textArea.textProperty().addListener((observableValue, oldValue, newValue) -> {
            String text = textArea.getText();
            if (text != null && text.length() > MAX_LENGTH) {
                text = text.substring(0, MAX_LENGTH);
                textArea.setText(text);
            }

            this.sendButton.setDisable(StringUtils.isBlank(text));
        });

        HBox.setHgrow(textArea, Priority.ALWAYS);

        return textArea;
    }

    private Button buildCancelButton() {
        Button cancelButton = new Button();
        cancelButton.getStyleClass().addAll("journal-entry-cancel-button", "green");
        cancelButton.setText(JournalPlugin.getResourceByName("cancel"));

        return cancelButton;
    }

    private Button buildSendButton() {
        Button sendButton = new Button();
        sendButton.getStyleClass().addAll("journal-entry-send-button", "green");
        sendButton.setText(JournalPlugin.getResourceByName("send"));
        sendButton.setDisable(true);

        return sendButton;
    }

    public void setCancelButtonVisible(boolean visible) {
        // Removing the button first and then re-inserting it at index 0 keeps cancel to the left
        // of send. It also means repeated calls never add it twice.
        this.buttonsBox.getChildren().remove(this.cancelButton);

        if (visible) {
            this.buttonsBox.getChildren().add(0, this.cancelButton);
        }
    }

    public void setOnCancelCallback(Callback callback) {
        // Replaces any earlier handler. The callback runs on each button action.
        this.cancelButton.setOnAction(event -> callback.call());
    }

    public void setOnSendCallback(Callback callback) {
        this.sendButton.setOnAction(event -> callback.call());

        // Enter sends, Ctrl+Enter inserts a line break
        this.textArea.setOnKeyPressed(event -> {
            // Plain Enter is consumed, so the area inserts no newline and the callback runs
            // instead, whether or not the send button is disabled. Ctrl+Enter appends "\n" at the
            // end of the text, not at the caret. Each call replaces the previous key handler.
            if (event.getCode().equals(KeyCode.ENTER)) {
                if (event.isControlDown()) {
                    this.textArea.appendText("\n");
                } else {
                    event.consume();
                    callback.call();
                }
            }
        });
    }

    public String getText() {
        return this.textArea.getText();
    }

    public void setText(String text) {
        this.textArea.setText(text);
    }
}
