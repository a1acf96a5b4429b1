/*
 * Multi-line chat input that sends on ENTER and caps its length. Plain ENTER is consumed and
 * handed to the constructor's handler, while Ctrl+ENTER adds a newline. A TextFormatter trims
 * every insertion so the whole text stays within 3000 characters.
 */
package norvivex.plugins.chat2.view.input;

import javafx.event.EventHandler;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextFormatter;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import norvivex.plugins.chat2.ChatGlobals;

public class InputTextArea extends TextArea {

    private static final String TEXT_AREA_STYLE_CLASS = "chat-input-text-area";
    private static final String TEXT_AREA_ID = "text";
    private static final String TEXT_AREA_PROMPT = "input_prompt";

    public InputTextArea(final EventHandler<? super KeyEvent> onEnterPressedHandler) {
        setId(TEXT_AREA_ID);
        setPromptText(ChatGlobals.BUNDLE.getString(TEXT_AREA_PROMPT));
        getStyleClass().add(TEXT_AREA_STYLE_CLASS);
        setWrapText(true);
        // Handle ENTER
        // A filter, so the consumed ENTER never reaches the text area's own newline handling.
        addEventFilter(KeyEvent.KEY_PRESSED, event -> {
            if (event.getCode().equals(KeyCode.ENTER)) {
                if (event.isControlDown()) {
                    // appendText adds the newline at the end of the text, not at the caret.
                    appendText("\n");
                } else {
                    event.consume();
                    onEnterPressedHandler.handle(event);
                }
            }
        });
        setTextFormatter(new TextFormatter<String>(this::onTextChange));
    }

    // Limits the text to 3000 characters
    private TextFormatter.Change onTextChange(final TextFormatter.Change change) {
        String oldText = getText() == null ? "" : getText();
        int minusLength = getSelection().getLength();
        int newTextLength = change.getText().length();
        // The room left is 3000 minus the current length plus the selected length, because typed
        // or pasted text replaces the selection. For example, with 2990 characters of which 5 are
        // selected, a 20-character paste gives min(20, 3000 - 2990 + 5) = 15, so only its first 15
        // characters are kept.
        if (change.isAdded()) {
            change.setText(change.getText().substring(
                    0,
                    Math.min(newTextLength, 3000 - oldText.length() + minusLength)));
        } else if (change.isReplaced()) {
            change.setText(change.getText().substring(
                    0,
                    Math.min(newTextLength, 3000 - oldText.length() + minusLength)));
        }
        return change;
    }
}
