/*
 * Shows a running text log of protocol messages. Each add method appends a separator, a localized
 * direction label and the message text to one wrapping TextArea that fills the view.
 */
package norvivex.plugins.debug.view;

import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.debug.DebugPlugin;

public class DebugPluginView extends VBox {

    private static final int MAX_LOG_LENGTH = 100000;
    private final TextArea textArea = new TextArea();

    public DebugPluginView() {
        textArea.setWrapText(true);

        this.getChildren().add(textArea);

        // Growth priorities on both the area and this box let the log stretch inside whichever
        // VBox or HBox parent holds it.
        VBox.setVgrow(textArea, Priority.ALWAYS);
        HBox.setHgrow(textArea, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    public void addIncomingMessage(String message) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
            .append("\n========================\n")
            .append(DebugPlugin.getResourceByName("incoming_message"))
            .append(": ")
            .append(message);

        // The caret is saved and restored so the user's cursor stays where it was and does not
        // jump to the appended text. addOutgoingMessage does the same.
        final int caretPosition = textArea.caretPositionProperty().get();
        textArea.appendText(stringBuilder.toString());
        textArea.positionCaret(caretPosition);
    }

    public void addOutgoingMessage(String message) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
            .append("\n========================\n")
            .append(DebugPlugin.getResourceByName("outgoing_message"))
            .append(": ")
            .append(message);

        final int caretPosition = textArea.caretPositionProperty().get();
        textArea.appendText(stringBuilder.toString());
        textArea.positionCaret(caretPosition);
    }
}
