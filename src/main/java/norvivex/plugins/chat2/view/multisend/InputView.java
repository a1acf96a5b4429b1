/*
 * Builds the message input area of the multi-send window: a text area above a centred row that
 * holds a send button and an attach button. Both buttons start disabled, and only the controller
 * switches them, through setSendButtonEnabled. Text edits, the send button, the text area's own
 * send callback and the attach button each only notify the controller, which holds all the sending
 * logic.
 */
package norvivex.plugins.chat2.view.multisend;

import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import norvivex.plugins.chat2.ChatGlobals;
import norvivex.plugins.chat2.view.input.InputTextArea;

public class InputView
        extends VBox {

    private static final String ROOT_VIEW_STYLE_CLASS = "input-view";
    private static final String SEND_BUTTON_STYLE_CLASS = "send-button";
    private static final String BUTTONS_COLOR_STYLE_CLASS = "green";

    private final TextArea textArea;
    private final Button sendButton;
    private final Button sendAttachmentButton;
    private final MultiSendWindowController controller;

    public InputView(MultiSendWindowController controller) {

        getStyleClass().add(ROOT_VIEW_STYLE_CLASS);

        textArea = initTextArea();
        sendAttachmentButton = initAttachButton();
        sendButton = initSendButton();

        HBox sendButtonBox = new HBox(sendButton, sendAttachmentButton);
        sendButtonBox.getStyleClass().add("controls-box");
        sendButtonBox.setAlignment(Pos.CENTER);
        sendButtonBox.setPadding(new Insets(5.0, 0.0, 10.0, 0.0));
        sendButtonBox.setSpacing(8);

        sendButton.setPadding(new Insets(0.0, 5.0, 0.0, 5.0));
        sendAttachmentButton.setPadding(new Insets(3.0, 3.0, 3.0, 3.0));

        // Lets the send button take the spare width of the row while the attach button keeps its
        // natural size.
        HBox.setHgrow(sendButton, Priority.ALWAYS);

        getChildren().addAll(textArea, sendButtonBox);

        // The listener reads the controller field when the text changes, not at this point, so
        // assigning the field afterwards works as long as nothing edits the text during
        // construction.
        setupOnInputTextChangedHandler();

        this.controller = controller;
    }

    private void setupOnInputTextChangedHandler() {
        textArea.textProperty()
                .addListener((observable, oldValue, newValue) -> controller.onInputTextChanged());
    }

    private TextArea initTextArea() {
        // The text area's callback takes the same path as the send button.
        TextArea textArea = new InputTextArea(event -> onSend());
        HBox.setHgrow(textArea, Priority.ALWAYS);
        return textArea;
    }

    private Button initSendButton() {
        Button sendButton = new Button();
        sendButton.getStyleClass().addAll(SEND_BUTTON_STYLE_CLASS, BUTTONS_COLOR_STYLE_CLASS);
        sendButton.setText(ChatGlobals.BUNDLE.getString("send"));
        sendButton.setOnAction(event -> onSend());
        sendButton.setDisable(true);
        return sendButton;
    }

    private Button initAttachButton() {
        Region attachmentButtonGraphicRegion = new Region();
        attachmentButtonGraphicRegion.getStyleClass().add("buttonAttachFileGraphics");

        Button attachmentButton = new Button();
        attachmentButton.getStyleClass().addAll("attachment-button", BUTTONS_COLOR_STYLE_CLASS);
        attachmentButton.setGraphic(attachmentButtonGraphicRegion);
        attachmentButton.setOnAction((ActionEvent actionEvent) -> onSendAttachmentAction(actionEvent));
        attachmentButton.setDisable(true);

        return attachmentButton;
    }

    private void onSendAttachmentAction(ActionEvent actionEvent) {
        controller.onAttachButtonAction();
    }

    private void onSend() {
        controller.onSendButtonAction();
    }

    public String getText() {
        return textArea.getText();
    }

    public void setText(String text) {
        textArea.setText(text);
    }

    /**
     * The two flags are set independently; for example, the controller turns attach on and send
     * off when contacts are selected but the text is blank.
     */
    public void setSendButtonEnabled(boolean enabledText, boolean enabledAttach) {
        sendButton.setDisable(!enabledText);
        sendAttachmentButton.setDisable(!enabledAttach);
    }
}
