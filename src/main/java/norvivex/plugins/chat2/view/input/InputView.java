/*
 * Builds the chat input panel: a text area above a row of buttons and checkboxes. Every user
 * action is forwarded to the InputViewController given through setController. The handlers call
 * that controller without a null check, so it must be set before any event can fire. The
 * controller reads and drives the checkbox, text and button states through the public getters and
 * setters. The panel starts disabled, so some other code has to enable it before it can be used.
 */
package norvivex.plugins.chat2.view.input;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextArea;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.plugins.chat2.ChatGlobals;

public class InputView extends VBox {

    public static final String ATTACHMENT_BUTTON_STYLE_CLASS = "attachment-button";

    private static final String ROOT_VIEW_STYLE_CLASS = "input-view";

    private static final String CONTROLS_BOX_STYLE_CLASS = "controls-box";

    private static final String SEND_BUTTON_STYLE_CLASS = "send-button";

    /**
     * Shared color class added to the send, attachment and status message buttons.
     */
    private static final String BUTTONS_COLOR_STYLE_CLASS = "green";

    private static final String MULTI_SEND_BUTTON_STYLE_CLASS = "multi-send-button";

    private static final String STATUS_MESSAGE_BUTTON_STYLE_CLASS = "status-message-button";

    /**
     * An InputTextArea, so a plain ENTER in it sends exactly like the send button does.
     */
    private final TextArea textArea;
    private final CheckBox smsCheckBox;
    private final CheckBox emailCheckBox;
    private final CheckBox acknowledgeCheckBox;
    private final CheckBox encryptCheckBox;
    private final Button sendButton;
    /**
     * Not set by the constructor; every event handler and listener dereferences it directly.
     */
    private InputViewController controller;

    public InputView() {
        getStyleClass().add(ROOT_VIEW_STYLE_CLASS);
        // Disabling the VBox also disables every child, so the whole panel stays inert until
        // setDisable(false) is called on it.
        setDisable(true);
        textArea = createTextArea();
        acknowledgeCheckBox = createAcknowledgeCheckBox();
        encryptCheckBox = createEncryptCheckBox();
        smsCheckBox = createSmsCheckBox();
        emailCheckBox = createEmailCheckBox();
        sendButton = createSendButton();
        Button multiSendButtonBox = createMultiButton();
        Button attachmentButton = createAttachmentButton();
        Button statusMessageButton = createStatusMessageButton();
        HBox controlBox = createControlsBox(multiSendButtonBox,
                acknowledgeCheckBox,
                smsCheckBox,
                emailCheckBox,
                encryptCheckBox,
                sendButton,
                attachmentButton,
                statusMessageButton);
        // The VBox stacks the text area above the controls row in this order.
        getChildren().addAll(textArea, controlBox);
        setupOnDragFilesHandler();
        setupOnInputTextChangedHandler();
    }

    public void appendQuotedText(final String quotedText) {
        // A line separator is added only when text already exists. Empty text plus "q" gives "q",
        // while "hi" plus "q" gives "hi", the platform line separator, then "q". Each append also
        // fires the text listener, so the controller can hear about the change twice.
        if (textArea.getText() != null && textArea.getText().length() > 0) {
            // append new line
            textArea.appendText(String.format("%n"));
        }
        textArea.appendText(quotedText);
    }

    public void setFocusTextArea() {
        // Deferred with runLater so the request happens after the current event has been handled.
        // The caret moves to the end only when the area was not focused, so a focused area keeps
        // its caret where it is.
        Platform.runLater(() -> {
            if (!textArea.isFocused()) {
                textArea.requestFocus();

                String tx = textArea.getText();
                if (tx != null) {
                    textArea.positionCaret(tx.length());
                }
            }
        });
    }

    private void setupOnDragFilesHandler() {
        setOnDragOver(event -> {
            Dragboard dragboard = event.getDragboard();
            // COPY is accepted only when files are dragged; otherwise no transfer mode is accepted
            // and the drop is not offered.
            if (dragboard.hasFiles()) {
                event.acceptTransferModes(TransferMode.COPY);
            }
            event.consume();
        });

        setOnDragDropped(event -> {
            Dragboard dragboard = event.getDragboard();
            // The drop is reported as completed whenever the dragboard has files, but the
            // controller is only called with a non-null list.
            if (dragboard.hasFiles()) {
                List<File> files = dragboard.getFiles();
                if (files != null) {
                    controller.onAttachmentFilesDragAndDropped(files);
                }
                event.setDropCompleted(true);
            } else {
                event.setDropCompleted(false);
            }
            event.consume();
        });
    }

    private void setupOnInputTextChangedHandler() {
        // Fires on every text change, including programmatic ones from setText and
        // appendQuotedText.
        textArea.textProperty()
                .addListener((observable, oldValue, newValue) -> controller.onInputTextChanged());
    }

    private TextArea createTextArea() {
        TextArea textArea = new InputTextArea(event -> onSend());
        HBox.setHgrow(textArea, Priority.ALWAYS);
        return textArea;
    }

    private Button createMultiButton() {
        Button button = new Button();
        button.setText(ChatGlobals.BUNDLE.getString("multi-send"));
        button.setCursor(Cursor.cursor("hand"));
        button.setOnAction(event -> controller.onMultiSendButtonAction());
        button.getStyleClass().add(MULTI_SEND_BUTTON_STYLE_CLASS);
        return button;
    }

    private CheckBox createAcknowledgeCheckBox() {
        CheckBox acknowledgeCheckBox = new CheckBox(ChatGlobals.BUNDLE.getString("acknowledge"));
        // These checkbox listeners also fire when the controller calls the set...Selected methods,
        // though only when the value actually changes, so those calls loop back into the matching
        // controller callback.
        acknowledgeCheckBox.selectedProperty()
                .addListener((observable, oldValue, newValue) -> onAcknowledgeCheckBoxChanged(newValue));
        return acknowledgeCheckBox;
    }

    private CheckBox createEncryptCheckBox() {
        CheckBox encryptCheckBox = new CheckBox(ChatGlobals.BUNDLE.getString("encrypted"));
        encryptCheckBox.selectedProperty()
                .addListener((observable, oldValue, newValue) -> onEncryptCheckBoxChanged(newValue));
        return encryptCheckBox;
    }

    private CheckBox createSmsCheckBox() {
        CheckBox smsCheckBox = new CheckBox(ChatGlobals.BUNDLE.getString("sms"));
        smsCheckBox.selectedProperty()
                .addListener((observable, oldValue, newValue) -> onSmsCheckBoxChanged(newValue));
        return smsCheckBox;
    }

    private CheckBox createEmailCheckBox() {
        CheckBox emailCheckBox = new CheckBox(ChatGlobals.BUNDLE.getString("email"));
        emailCheckBox.selectedProperty()
                .addListener((observable, oldValue, newValue) -> onEmailCheckBoxChanged(newValue));
        return emailCheckBox;
    }

    private Button createSendButton() {
        Button sendButton = new Button();
        sendButton.getStyleClass().addAll(SEND_BUTTON_STYLE_CLASS, BUTTONS_COLOR_STYLE_CLASS);
        sendButton.setText(ChatGlobals.BUNDLE.getString("send"));
        sendButton.setOnAction(event -> onSend());
        return sendButton;
    }

    private Button createAttachmentButton() {
        Region attachmentButtonGraphicRegion = new Region();
        attachmentButtonGraphicRegion.getStyleClass().add("buttonAttachFileGraphics");

        Button attachmentButton = new Button();
        attachmentButton.getStyleClass().addAll(ATTACHMENT_BUTTON_STYLE_CLASS, BUTTONS_COLOR_STYLE_CLASS);
        attachmentButton.setGraphic(attachmentButtonGraphicRegion);
        attachmentButton.setOnAction(event -> onSendAttachmentAction());
        return attachmentButton;
    }

    private Button createStatusMessageButton() {
        Region statusMessageButtonGraphicRegion = new Region();
        statusMessageButtonGraphicRegion.getStyleClass().add("buttonStatusMessageGraphics");

        Button statusMessageButton = new Button();
        statusMessageButton.getStyleClass().addAll(STATUS_MESSAGE_BUTTON_STYLE_CLASS, BUTTONS_COLOR_STYLE_CLASS);
        statusMessageButton.setGraphic(statusMessageButtonGraphicRegion);
        statusMessageButton.setOnAction(event -> controller.onStatusMessageButtonAction());
        return statusMessageButton;
    }

    private HBox createControlsBox(
            Button multiSendButton,
            Node acknowledgeCheckBox,
            Node smsCheckBox,
            Node emailCheckBox,
            Node encryptedCheckBox,
            Button sendButton,
            Button attachmentButton,
            Button statusMessageButton) {

        // Left group of multi-send, acknowledge and encrypt; it grows to take the spare width,
        // which pushes the remaining controls to the right edge.
        HBox multiSendButtonBox = new HBox(multiSendButton, acknowledgeCheckBox, encryptedCheckBox);
        multiSendButtonBox.setAlignment(Pos.CENTER_LEFT);
        multiSendButtonBox.setSpacing(5d);
        HBox.setHgrow(multiSendButtonBox, Priority.ALWAYS);

        HBox controlsBox = new HBox();
        controlsBox.setAlignment(Pos.CENTER_RIGHT);
        controlsBox.getStyleClass().add(CONTROLS_BOX_STYLE_CLASS);
        controlsBox.getChildren()
                .addAll(
                        multiSendButtonBox,
                        smsCheckBox,
                        emailCheckBox,
                        sendButton);

        // The attachment button is left out when isTRPro is true; the status message button is
        // added last in every case.
        if (!ApplicationTypeUtil.isTRPro()) {
            controlsBox.getChildren()
                       .addAll(
                            attachmentButton
                       );
        }
        controlsBox.getChildren().add(statusMessageButton);
        return controlsBox;
    }

    /*
     * Events
     */

    private void onSend() {
        controller.onSendButtonAction();
    }

    private void onSendAttachmentAction() {
        controller.onSendAttachmentAction();
    }

    private void onAcknowledgeCheckBoxChanged(final boolean selected) {
        controller.onAcknowledgeCheckBoxChanged(selected);
    }

    private void onEncryptCheckBoxChanged(final boolean selected) {
        controller.onEncryptCheckBoxChanged(selected);
    }

    private void onSmsCheckBoxChanged(final boolean selected) {
        controller.onSmsCheckBoxChanged(selected);
    }

    private void onEmailCheckBoxChanged(final boolean selected) {
        controller.onEmailCheckBoxChanged(selected);
    }

    /*
     * Getters and setters
     */

    public String getText() {
        return textArea.getText();
    }

    public void setText(final String text) {
        textArea.setText(text);
    }

    /*
     * Acknowledge
     */

    public boolean isAcknowledgeCheckBoxSelected() {
        return acknowledgeCheckBox.isSelected();
    }

    public boolean isEncryptCheckBoxSelected() {
        return encryptCheckBox.isSelected();
    }

    public void setAcknowledgeCheckBoxSelected(final boolean selected) {
        acknowledgeCheckBox.setSelected(selected);
    }

    public void setEncryptCheckBoxSelected(final boolean selected) {
        encryptCheckBox.setSelected(selected);
    }

    /**
     * Enabled is the inverse of the JavaFX disable flag.
     */
    public void setAcknowledgeCheckBoxEnabled(final boolean enabled) {
        acknowledgeCheckBox.setDisable(!enabled);
    }

    /*
     * SMS/Email boxes
     */

    public boolean isSmsCheckBoxSelected() {
        return smsCheckBox.isSelected();
    }

    public void setSmsCheckBoxSelected(final boolean selected) {
        smsCheckBox.setSelected(selected);
    }

    public boolean isEmailCheckBoxSelected() {
        return emailCheckBox.isSelected();
    }

    public void setEmailCheckBoxSelected(final boolean selected) {
        emailCheckBox.setSelected(selected);
    }

    public void setSmsCheckBoxEnabled(final boolean enabled) {
        smsCheckBox.setDisable(!enabled);
    }

    public void setEmailCheckBoxEnabled(final boolean enabled) {
        emailCheckBox.setDisable(!enabled);
    }

    public void setSendButtonEnabled(final boolean enabled) {
        sendButton.setDisable(!enabled);
    }

    /**
     * Only toggles visibility, so the hidden SMS and email boxes still take up their space in the
     * row, unlike the acknowledge and encrypt boxes.
     */
    public void setMcgwCheckBoxesVisible(final boolean visible) {
        List<CheckBox> checkBoxes = Arrays.asList(smsCheckBox, emailCheckBox);
        checkBoxes.forEach(checkBox -> checkBox.setVisible(visible));
    }

    public void setAcknowledgeCheckBoxVisible(final boolean visible) {
        acknowledgeCheckBox.setVisible(visible);
        // A zero max width makes the hidden box take no space in the HBox; USE_COMPUTED_SIZE
        // restores its normal width when it is shown again.
        if (!visible) {
            acknowledgeCheckBox.setMaxWidth(0);
        } else {
            acknowledgeCheckBox.setMaxWidth(Region.USE_COMPUTED_SIZE);
        }
    }

    public void setEncryptCheckBoxVisible(final boolean visible) {
        encryptCheckBox.setVisible(visible);
        if (!visible) {
            encryptCheckBox.setMaxWidth(0);
        } else {
            encryptCheckBox.setMaxWidth(Region.USE_COMPUTED_SIZE);
        }
    }

    /**
     * Must be called before the panel receives any input, text change or drag.
     */
    public void setController(final InputViewController controller) {
        this.controller = controller;
    }
}
