/*
 * Renders one chat Message as a JavaFX list cell. Each cell shows a selection circle and a sized
 * bubble. The bubble holds a header (name, date, encryption and delivery marks) and then either
 * highlighted text or a file attachment with its preview, controls and upload progress. updateItem
 * rebuilds the graphic only when the message or its cached name, text, download state or date
 * differ. It always rebuilds through reset, updateModel, updateCell, updateHeader and
 * updateContent in that order, because the later steps append into the contentBox that updateCell
 * creates. The cell listens to the message's select-to-delete and deleted properties, may register
 * on the global event bus to rebuild when a preview download finishes, and forwards every user
 * action to the MessagesListViewController.
 */
package norvivex.plugins.chat2.view.messages;

import com.google.common.eventbus.Subscribe;

import de.vontis.vontis.NorvivexProto;

import java.io.File;
import java.util.Date;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.css.PseudoClass;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.Glow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Circle;
import javafx.scene.shape.SVGPath;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.model.User;
import norvivex.plugins.chat2.ChatGlobals;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.events.ChatUrlClickEvent;
import norvivex.plugins.chat2.message.AcknowledgeState;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.PriorityLevel;
import norvivex.plugins.chat2.message.file.face_recognition.FaceRecognizeBean;
import norvivex.plugins.chat2.message.status_message.StatusMessage;
import norvivex.plugins.chat2.thumbnails.DownloadedPreviewEvent;
import norvivex.plugins.chat2.thumbnails.ThumbnailEntity;
import norvivex.plugins.chat2.thumbnails.ThumbnailsManager;
import norvivex.plugins.chat2.utils.MessageUtils;
import norvivex.ui.utils.CommonUtils;

/**
 * A ListView reuses its cells for different items, so all per-item state lives in fields that
 * reset() clears before the cell shows another message.
 */
public class MessageCell extends ListCell<Message> {

    /**
     * Receives every user action and supplies the message manager, contacts provider and
     * thumbnails this cell needs.
     */
    private final MessagesListViewController controller;

    /**
     * Vertical box that the header, text, attachment and acknowledge rows are appended to. It is
     * null between reset() and updateCell(), so every content method must run after updateCell().
     */
    private VBox contentBox;
    /**
     * Created lazily by updateText. Nulling it in reset() forces a fresh TextFlow inside the next
     * contentBox.
     */
    private TextFlow textFlow;
    private Message message;
    /**
     * name, text, downloadState and date are a snapshot taken in updateModel, which isModelChanged
     * compares against to skip needless rebuilds.
     */
    private String name;
    private String text;
    private NorvivexProto.FileTransfer.State downloadState;
    private Date date;
    /**
     * Passed to MessageUtils.prepareTextNodes with highlightIndex; kept until the next reset().
     */
    private String highlightString;
    private int highlightIndex;

    /**
     * Toggled on the cell so CSS can style a message that is queued for deletion.
     */
    public static PseudoClass selectedClass = PseudoClass.getPseudoClass("selected-for-delete");

    /**
     * One instance per cell, so the same reference can be removed again in reset() and
     * updateModel(). It mirrors the message's select-to-delete flag onto the pseudo-class on every
     * change.
     */
    private final InvalidationListener selectedToDelete = e -> {
        if (message != null) {
            if (message.getSelectToDeleteProperty().get()) {
                pseudoClassStateChanged(selectedClass, true);
            } else {
                pseudoClassStateChanged(selectedClass, false);
            }
        }
    };

    /**
     * Assigned in the constructor because its lambda captures the controller argument.
     */
    private final InvalidationListener markDeleted;

    public MessageCell(MessagesListViewController controller) {
        this.controller = controller;
        this.markDeleted = e -> {
            // Acts only once the deleted flag is true. reset() detaches the listeners and clears
            // the graphic, then the DeleteMessageEvent is fired from the cell so handlers up the
            // scene graph receive it.
            if (message != null && message.getDeletedProperty().get() && controller != null) {
                // reset() clears the field, so keep the deleted message for the event
                Message deletedMessage = message;
                reset();
                this.fireEvent(new DeleteMessageEvent(deletedMessage));
            }
        };
    }

    @Override
    public void updateItem(Message message, boolean empty) {
        // Must run first so the cell's item and empty state are current before anything is
        // rebuilt.
        super.updateItem(message, empty);

        // An empty cell drops its graphic, its property listeners and any event-bus registration.
        if (empty || message == null) {
            reset();
            return;
        }

        // Marks an incoming request as READ when it is displayed. It is skipped for the current
        // user's own messages, for group messages, and for any state whose enum ordinal is not
        // below READ's. The parameter form of isCurrentContact is used because this.message may
        // still hold the previous item. Setting the state locally stops the next updateItem from
        // sending READ again.
        if (!isCurrentContact(message) && message.isRequest() && NorvivexProto.TAMessage.Type.GroupMessage != message.getType() && message.getAcknowledgeState().ordinal() < AcknowledgeState.READ.ordinal()) {
            controller.getMessageManager().sendAcknowledgeState(AcknowledgeState.READ, message.getId());
            message.setAcknowledgeState(AcknowledgeState.READ);
        }

        // The rebuild order matters: updateCell creates contentBox, the header becomes its first
        // child, content follows, and the acknowledge row comes last.
        if (isModelChanged(message)) {
            reset();
            updateModel(message);
            updateCell();
            updateHeader();
            updateContent();
            setupContextMenu();
            updateAcknowledge();
        }

        // The controller is notified on every non-empty update, even when nothing was rebuilt.
        controller.onMessageCellUpdate(this, message);
    }

    /**
     * Adds a confirmation row under the content only for request messages to a USER contact that
     * asked for acknowledgement. The row is clickable only on messages from other senders that are
     * not yet ACKNOWLEDGED.
     */
    private void updateAcknowledge() {
        if (contentBox != null && message.isRequest() && message.getReceiver() != null && message.getReceiver().getType() == ContactType.USER && message.isAcknowledgeRequested()) {
            HBox hBox = new HBox();
            hBox.setAlignment(Pos.CENTER_RIGHT);
            Label acLabel = new Label("");
            acLabel.getStyleClass().add("acknowledge");
            if (message.getAcknowledgeState() != AcknowledgeState.ACKNOWLEDGED) {
                acLabel.getStyleClass().add("not");
                acLabel.setText("Confirmation requred");
                if (!isCurrentContact(message)) {
                    acLabel.setOnMouseClicked(event -> onAcknowledgeIconClicked());
                    acLabel.setCursor(Cursor.HAND);
                }
            } else {
                acLabel.setText("Confirmed");
                acLabel.getStyleClass().add("yes");
            }


            hBox.getChildren().add(acLabel);
            contentBox.getChildren().add(hBox);
        }
    }

    /**
     * Expects a message to be bound. File transfers have no text flow, so they are ignored. When
     * both the old and new highlight strings are null, the text nodes are not rebuilt.
     */
    public void highlightText(String highlightString, int highlightIndex) {
        if (message.getType().equals(NorvivexProto.TAMessage.Type.FileTransfer)) {
            return;
        }

        if (this.highlightString == null && highlightString == null) {
            return;
        }

        this.highlightString = highlightString;
        this.highlightIndex = highlightIndex;
        updateText();
    }

    /**
     * Returns true for a different message, or when the sender name, text, download state or date
     * changed since the last snapshot. StringUtils.equals treats two nulls as equal.
     */
    private boolean isModelChanged(Message message) {
        return !message.equals(this.message) ||
                !StringUtils.equals(name, message.getSender().getName()) ||
                !StringUtils.equals(text, message.getText()) ||
                message.getDownloadState() != downloadState ||
                !message.getDate().equals(date);
    }

    /**
     * Undoes everything updateModel and updateCell set up. It runs before each rebuild, so
     * listeners and the bus registration are never doubled.
     */
    private void reset() {

        setGraphic(null);
        try {
            Globals.EVENT_BUS.unregister(this);
        } catch (IllegalArgumentException e) {
            // the cell was not registered
        }

        if (getStyleClass().contains("cant-select")) {
            getStyleClass().remove("cant-select");
        }

        contentBox = null;
        textFlow = null;
        // Listeners must come off the old message before the field is cleared, or that message
        // would keep updating this cell.
        if (message != null) {
            message.getSelectToDeleteProperty().removeListener(selectedToDelete);
            message.getDeletedProperty().removeListener(markDeleted);
        }
        message = null;
        name = null;
        text = null;
        downloadState = null;
        date = null;
        highlightString = null;
        highlightIndex = 0;
        setContextMenu(null);

    }

    /**
     * Detaches from the previous message before attaching to the new one, so a cell listens to at
     * most one message. The pseudo-class is set immediately, because the listener fires only on
     * later changes. A null sender or text is cached as "".
     */
    private void updateModel(Message message) {
        if (this.message != null) {
            this.message.getSelectToDeleteProperty().removeListener(selectedToDelete);
            this.message.getDeletedProperty().removeListener(markDeleted);
        }
        this.message = message;
        if (this.message != null) {
            this.pseudoClassStateChanged(selectedClass, this.message.getSelectToDeleteProperty().get());
            this.message.getSelectToDeleteProperty().addListener(selectedToDelete);
            this.message.getDeletedProperty().addListener(markDeleted);
            name = this.message.getSender() != null ? this.message.getSender().getName() : "";
            text = this.message.getText() != null ? this.message.getText() : "";
            downloadState = this.message.getDownloadState();
            date = this.message.getDate();
        }
    }

    /**
     * Clearing removes every style class, including the ones ListCell adds by default, so only the
     * message-cell classes set here apply.
     */
    private void updateCell() {
        getStyleClass().clear();
        getStyleClass().add("message-cell");
        getStyleClass().add(isCurrentContact() ? "output" : "input");
        getStyleClass().add((message.getPriorityLevel() == PriorityLevel.EMERGENCY
                || message.getPriorityLevel() == PriorityLevel.EVENT) ? "emergency" : "");


        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        // Mark the cell as not selectable for deletion according to the user's "ms_od" / "ms_d" config
        if (currentUser != null) {
            // The rules apply only when both config keys are set to something other than "-1".
            // Example: with ms_od="1" and ms_d="0", a message from another user gets cant-select
            // at the second check and keeps it, while an own message stays selectable.
            if (!currentUser.getConfigOrDefault("ms_od", "-1").equals("-1") && !currentUser.getConfigOrDefault("ms_d", "-1").equals("-1")) {
                if (currentUser.getConfigOrDefault("ms_od", "0").equals("0") && message.getSender().getId() == currentUser.getId() && !getStyleClass().contains("cant-select")) {
                    getStyleClass().add("cant-select");
                }
                if (currentUser.getConfigOrDefault("ms_d", "0").equals("0") && message.getSender().getId() != currentUser.getId() && !getStyleClass().contains("cant-select")) {
                    getStyleClass().add("cant-select");
                }

                // The value "1" for ms_d removes cant-select from every message. Otherwise,
                // ms_od="1" clears it only for the current user's own messages.
                if (currentUser.getConfigOrDefault("ms_d", "0").equals("1")) {
                    getStyleClass().remove("cant-select");
                } else {
                    if (currentUser.getConfigOrDefault("ms_od", "0").equals("1") && message.getSender().getId() == currentUser.getId()) {
                        getStyleClass().remove("cant-select");
                    }
                }


            }
        }

        // Stacked under contentBox in the wrapper, so a status colour fills the area behind the
        // content.
        Region background = buildBackground();

        contentBox = buildContentBox();

        StackPane contentWrapper = buildContentWrapper(background, contentBox);



        Node wrapper = buildWrapper(contentWrapper);
        setGraphic(wrapper);
    }

    /**
     * The header is appended before any content, so it is always the first row of the bubble.
     */
    private void updateHeader() {
        Node headerBox = buildHeaderBox();
        contentBox.getChildren().addAll(headerBox);
    }

    /**
     * Text messages get a text flow; file transfers get the attachment box, the state row and
     * possibly an upload progress bar.
     */
    private void updateContent() {
        boolean isFileTransfer = message.getType().equals(NorvivexProto.TAMessage.Type.FileTransfer);
        if (!isFileTransfer) {
            updateText();
        } else {
            updateAttachment();
            updateProgressBar();
        }
    }


    /**
     * Called by the Guava event bus on the posting thread. The bound message is captured as
     * current, so that a cell reused before runLater executes skips the rebuild through the
     * identity check. reset() unregisters the cell, and buildAttachmentBox registers it again if
     * the preview is still pending.
     */
    @Subscribe
    public void onPreviewDownloaded(DownloadedPreviewEvent event) {
        Message current = message;
        if (current == null || current.getType() != NorvivexProto.TAMessage.Type.FileTransfer) return;
        if (current.getHash().equals(event.getFileId())) {
            Platform.runLater(() -> {
                if (message == null || message != current) return;
                Message temp = message;
                reset();
                updateModel(temp);
                updateCell();
                updateHeader();
                updateContent();
                setupContextMenu();
                temp = null;
            });
        }
    }

    /**
     * File transfers get no menu, and reset() removes any earlier one. Copy and quote read the
     * message field when they are clicked.
     */
    private void setupContextMenu() {
        if (message.getType() == NorvivexProto.TAMessage.Type.FileTransfer) {
            return;
        }
        Label copyLabel = new Label(ChatGlobals.BUNDLE.getString("copy"));
        MenuItem copyItem = new MenuItem();
        copyItem.setGraphic(copyLabel);
        copyItem.setOnAction(event -> controller.onCopy(message));

        Label quoteLabel = new Label(ChatGlobals.BUNDLE.getString("quote"));
        MenuItem quoteItem = new MenuItem();
        quoteItem.setGraphic(quoteLabel);
        quoteItem.setOnAction(event -> controller.onQuote(message));

        ContextMenu contextMenu = new ContextMenu(copyItem, quoteItem);

        setContextMenu(contextMenu);
    }

    /**
     * The first call creates the text flow and appends it after the header. Later calls, such as
     * those from highlightText, only replace its children, so its position and handlers are kept.
     */
    private void updateText() {
        if (textFlow == null) {
            textFlow = new TextFlow();
            textFlow.setLineSpacing(8.0);
            contentBox.getChildren().add(textFlow);
            // A ROOT handler receives every event on the text flow; onTextFlowEvent keeps only
            // primary-button clicks.
            textFlow.addEventHandler(EventType.ROOT, this::onTextFlowEvent);
            textFlow.addEventHandler(ChatUrlClickEvent.EMPTY, this::onChatLinkClick);
        }

        textFlow.getChildren().clear();
        textFlow.getChildren().setAll(MessageUtils.prepareTextNodes(text, highlightString, highlightIndex));
    }

    /**
     * Ignores events already consumed and consumes the link click, so it is handled only once.
     */
    private void onChatLinkClick(Event event) {
        if (!(event instanceof ChatUrlClickEvent) || event.isConsumed()) return;

        controller.onMessageLinkClicked(((ChatUrlClickEvent) event).getLink());
        event.consume();
    }


    private void onTextFlowEvent(Event event) {
        if (event instanceof MouseEvent) {
            MouseEvent mouseEvent = (MouseEvent) event;
            EventType<? extends MouseEvent> eventType = mouseEvent.getEventType();

            if (MouseEvent.MOUSE_CLICKED.equals(eventType) && mouseEvent.getButton() == MouseButton.PRIMARY) {
                controller.onMessageTextClicked(message);
            }
        }

    }

    /**
     * Own messages that are not yet sent show only the attachment box; their progress bar is added
     * by updateProgressBar. Download states other than the three below add no extra row.
     */
    private void updateAttachment() {
        setupAttachmentBox();

        if (isCurrentContact() && message.isNotSent()) return;

        NorvivexProto.FileTransfer.State downloadState = message.getDownloadState();

        if (downloadState.equals(NorvivexProto.FileTransfer.State.Offered)) {
            setupOfferedAttachmentInfo();
        } else if (downloadState.equals(NorvivexProto.FileTransfer.State.Downloading)) {
            setupDownloadingAttachmentInfo();
        } else if (downloadState.equals(NorvivexProto.FileTransfer.State.Stopped)) {
            setupStoppedAttachmentInfo();
        }
    }

    private void setupAttachmentBox() {
        HBox attachmentBox = buildAttachmentBox();
        contentBox.getChildren().addAll(attachmentBox);
    }

    /**
     * Adds a face-recognition control first when the message qualifies, then the save control. A
     * delete icon is added only on the current user's own messages.
     */
    private void setupOfferedAttachmentInfo() {

        HBox controlsBox = new HBox();
        controlsBox.getStyleClass().add("attachment-controls");

        if (FaceRecognizeBean.isRecognizable(message, Globals.SERVICE.getUserManager().getCurrentUser())) {
            SVGPath faceRecognizeIcon = new SVGPath();
            faceRecognizeIcon.setContent(Globals.SVG_BUNDLE.getString("face_recognize"));
            faceRecognizeIcon.setFill(Color.rgb(239, 239, 239));
            faceRecognizeIcon.setScaleX(0.85d);
            faceRecognizeIcon.setScaleY(0.85d);

            Label recognizeControlLabel = new Label();
            recognizeControlLabel.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            recognizeControlLabel.setGraphic(faceRecognizeIcon);
            recognizeControlLabel.setTooltip(new Tooltip(ChatGlobals.BUNDLE.getString("face_recognize")));
            recognizeControlLabel.setOnMouseClicked(event -> new FaceRecognizeBean().doFaceRecognitionRequest(controller.getMessageManager(), message, true));
            recognizeControlLabel.getStyleClass().add("download-control-box");

            controlsBox.getChildren().addAll(recognizeControlLabel);
        }

        ImageView downloadControl = new ImageView("/img/plugins/chat2/message_cell/download.png");
        downloadControl.setPickOnBounds(true);
        Label downloadControlLabel = new Label();
        downloadControlLabel.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        downloadControlLabel.setGraphic(downloadControl);
        downloadControlLabel.setTooltip(new Tooltip(ChatGlobals.BUNDLE.getString("save_as")));

        // The window is read when the control is clicked and is passed to the controller with the
        // message.
        downloadControlLabel.setOnMouseClicked(event -> controller.onDownloadAttachment(message, getScene().getWindow()));
        downloadControlLabel.getStyleClass().add("download-control-box");

        controlsBox.getChildren().add(downloadControlLabel);
        contentBox.getChildren().add(controlsBox);

        if (!isCurrentContact()) return;

        ImageView deleteControl = new ImageView("/img/plugins/chat2/message_cell/delete.png");
        deleteControl.setPickOnBounds(true);
        deleteControl.setOnMouseClicked(event -> controller.onDeleteAttachment(message));
        controlsBox.getChildren().add(deleteControl);
    }

    private void setupDownloadingAttachmentInfo() {
        Text stateText = new Text(ChatGlobals.BUNDLE.getString("downloading"));
        stateText.getStyleClass().add("downloading");
        contentBox.getChildren().add(new HBox(stateText));
    }

    private void setupStoppedAttachmentInfo() {
        Text stateText = new Text(ChatGlobals.BUNDLE.getString("deleted"));
        stateText.getStyleClass().add("deleted");
        contentBox.getChildren().add(new HBox(stateText));
    }

    /**
     * Shown only for the current user's own file messages that are not yet sent. The bar is bound,
     * so it moves without a rebuild.
     */
    private void updateProgressBar() {
        if (message.getType().equals(NorvivexProto.TAMessage.Type.FileTransfer)
                && isCurrentContact()
                && message.isNotSent()) {
            ProgressBar progressBar = buildProgressBar();
            contentBox.getChildren().add(progressBar);
        }
    }

    /**
     * The bubble's maximum width comes from the measured text and name, clamped by
     * calculateMaxWrapperWidth.
     */
    private StackPane buildContentWrapper(Region background, VBox contentBox) {
        double maxWrapperWidth = calculateMaxWrapperWidth();

        StackPane contentWrapper = new StackPane();
        contentWrapper.getStyleClass().add("content-wrapper");
        contentWrapper.setMaxWidth(maxWrapperWidth);
        contentWrapper.getChildren().addAll(background, contentBox);
        return contentWrapper;
    }

    private VBox buildContentBox() {
        VBox contentBox = new VBox();
        contentBox.getStyleClass().add("content");
        return contentBox;
    }

    private Region buildBackground() {
        Region background = new Region();
        background.getStyleClass().add("background");
        // An inline style takes precedence over the stylesheet's background, so the status message
        // colour wins.
        if (message.getStatusMessage() != null) {
            background.setStyle("-fx-background-color: " + message.getStatusMessage().getColor());
        }
        return background;
    }

    /**
     * Places the selection circles to the left of the bubble inside a container at least 600 wide.
     */
    private Node buildWrapper(StackPane contentWrapper) {
        HBox container = new HBox();
        container.setMinWidth(600);
        container.setAlignment(Pos.CENTER);
        container.setSpacing(10.0);

        StackPane wrapper = new StackPane(contentWrapper);
        wrapper.getStyleClass().add("wrapper");

        Circle borderCircle = new Circle(0, 0, 12.0);
        Circle fillCircle = new Circle(0, 0, 9.0);
        Group circleContainer = new Group(borderCircle, fillCircle);
        // The inner circle ignores the mouse, so clicks reach the border circle underneath.
        fillCircle.setMouseTransparent(true);
        borderCircle.setOnMouseClicked(event -> {
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            // Selection does nothing unless both deletion config keys are set. Otherwise a click
            // adds the message to the controller's delete queue or removes it, depending on its
            // select-to-delete flag.
            if (currentUser.getConfigOrDefault("ms_od", "-1").equals("-1") || currentUser.getConfigOrDefault("ms_d", "-1").equals("-1")) {
                return;
            }
            if (!message.getSelectToDeleteProperty().get()) {
                controller.addMessageToDeleteQueue(message);
            } else {
                controller.deleteMessageFromDeleteQueue(message);
            }
        });
        borderCircle.getStyleClass().add("border-circle");
        fillCircle.getStyleClass().add("fill-circle");

        container.getChildren().addAll(circleContainer, wrapper);

        return container;
    }

    /**
     * Own messages show no name. A face-recognition request gets a heading above the row. A status
     * message replaces the cached text, which updateText then renders because updateContent runs
     * after updateHeader. A recognition result gets its own heading and name text.
     */
    private Node buildHeaderBox() {

        Label nameLabel = new Label();

        nameLabel.setText(isCurrentContact() ? "" : name);

        Label superLabel = null;

        nameLabel.getStyleClass().add("name");

        StatusMessage statusMessage = message.getStatusMessage();

        if (FaceRecognizeBean.isRecognizable(message, Globals.SERVICE.getUserManager().getCurrentUser())) {
            superLabel = new Label(ChatGlobals.BUNDLE.getString("fr_request_header"));
        } else if (statusMessage != null) {
            text = statusMessage.getMessage();
        } else if (FaceRecognizeBean.isRecognizeResult(message, Globals.SERVICE.getUserManager().getCurrentUser())) {
            superLabel = new Label(ChatGlobals.BUNDLE.getString("fr_request_result_header"));
            nameLabel.setText(ChatGlobals.BUNDLE.getString("fr_request_image"));
        }




        Label dateLabel = new Label();

        dateLabel.getStyleClass().add("date");
        // Formats the date cached by updateModel, not a fresh read from the message.
        dateLabel.setText(MessageCellConfig.DATE_FORMAT.format(date));

        HBox nameLabelBox = new HBox(nameLabel);
        HBox.setHgrow(nameLabelBox, Priority.ALWAYS);

        HBox dateLabelBox = new HBox(dateLabel);
        dateLabelBox.getStyleClass().add("date-box");


        if (message.isEncrypted()) {

            SVGPath encryptionIcon = new SVGPath();
            encryptionIcon.setContent(Globals.SVG_BUNDLE.getString("enabledEncryptionIcon"));
            encryptionIcon.setFill(ColorUtilsKt.getColorGreen3());
            encryptionIcon.setScaleX(0.4d);
            encryptionIcon.setScaleY(0.4d);
            dateLabelBox.getChildren().add(encryptionIcon);

        }

        HBox hBox = new HBox(nameLabelBox, dateLabelBox);
        // Delivery marks appear only on request messages to a USER contact. They are clickable
        // only on messages from other senders that requested acknowledgement and are not yet
        // ACKNOWLEDGED.
        if (message.isRequest() && message.getReceiver() != null && message.getReceiver().getType() == ContactType.USER) {

            Node acknowledgeIcon = getAcknowledgeIconPath();
            acknowledgeIcon.setPickOnBounds(true);
            if (!isCurrentContact(message) && message.isAcknowledgeRequested() && message.getAcknowledgeState() != AcknowledgeState.ACKNOWLEDGED) {
                acknowledgeIcon.setOnMouseClicked(event -> onAcknowledgeIconClicked());
                acknowledgeIcon.setCursor(Cursor.HAND);
            }
            hBox.getChildren().add(acknowledgeIcon);
        }
        // When a heading exists, it is stacked above the name and date row, with 8 px of bottom
        // padding.
        if (superLabel != null) {
            superLabel.getStyleClass().add("message-text");
            superLabel.setPadding(new Insets(0,0,8,0));
            return new VBox(superLabel, hBox);
        }

        return hBox;
    }

    /**
     * Builds a preview when thumbnailValid accepts the file name and the message is not a
     * face-recognition request. With no thumbnail entity, the box stays empty with the preview
     * class. Otherwise the box shows the file icon, the name and the size.
     */
    private HBox buildAttachmentBox() {
        HBox attachmentBox = new HBox();
        attachmentBox.getStyleClass().add("attachment");

        if (ThumbnailsManager.thumbnailValid(message.getFileName()) && !FaceRecognizeBean.isRecognizable(message, Globals.SERVICE.getUserManager().getCurrentUser())) {
            ThumbnailEntity entity = controller.getThumbnail(message.getHash());

            if (entity != null) {
                attachmentBox.getStyleClass().add("preview");
                // Status 1 with the file on disk shows the image fitted into 195 by 195 with its
                // ratio kept. If the file is missing, the preview is downloaded again and the cell
                // registers on the bus so onPreviewDownloaded can rebuild it.
                if (entity.getStatus() == 1) {
                    try {
                        File file = new File(entity.getPath());
                        if (file.exists()) {
                            Image image = new Image(file.toURI().toString());
                            ImageView preview = new ImageView(image);
                            preview.setFitHeight(195);
                            preview.setFitWidth(195);
                            preview.setPreserveRatio(true);
                            attachmentBox.getChildren().addAll(preview);
                        } else {
                            controller.reDownloadPreview(this.message);
                            Globals.EVENT_BUS.register(this);
                            SVGPath placeHolder = new SVGPath();
                            placeHolder.setContent(Globals.SVG_BUNDLE.getString("preview_placeholder"));
                            placeHolder.setFill(Paint.valueOf("#C1C1C1"));
                            attachmentBox.getChildren().addAll(placeHolder);
                        }
                    } catch (Exception ex) {
                        SVGPath placeHolder = new SVGPath();
                        placeHolder.setContent(Globals.SVG_BUNDLE.getString("preview_placeholder"));
                        placeHolder.setFill(Paint.valueOf("#C1C1C1"));
                        attachmentBox.getChildren().addAll(placeHolder);
                    }
                } else if (entity.getStatus() == 2) {
                    Globals.EVENT_BUS.register(this);
                    ProgressIndicator uiProgress = new ProgressIndicator();
                    uiProgress.setEffect(new Glow());
                    uiProgress.setPrefSize(60,60);
                    uiProgress.setProgress(-1);
                    uiProgress.getStyleClass().add("t-rodon");
                    attachmentBox.getChildren().addAll(uiProgress);
                } else {
                    SVGPath placeHolder = new SVGPath();
                    placeHolder.setContent(Globals.SVG_BUNDLE.getString("preview_placeholder"));
                    placeHolder.setFill(Paint.valueOf("#C1C1C1"));
                    attachmentBox.getChildren().addAll(placeHolder);
                }
            }
        } else {
            ImageView attachmentImage = new ImageView("/img/send_attach.png");


            Text fileName = new Text(message.getFileName());
            fileName.getStyleClass().add("filename");
            TextFlow textFlow = new TextFlow(fileName);

            // The size line is added only for sizes above 1, so a size of 0 or 1 shows just the
            // name.
            if (message.getFileSize() > 1) {
                Text size = new Text("\n" + CommonUtils.getFileSize(message.getFileSize()));
                size.getStyleClass().add("filename");
                textFlow.getChildren().add(size);
            }



            attachmentBox.getChildren().addAll(attachmentImage, textFlow);
        }
        return attachmentBox;
    }

    private ProgressBar buildProgressBar() {
        ProgressBar progressBar = new ProgressBar();
        // Binding keeps the bar in step with the message's upload progress.
        progressBar.progressProperty().bind(message.uploadProgressProperty());

        return progressBar;
    }

    /**
     * True when the bound message's sender equals the current user's contact, and false when there
     * is no message or no sender.
     */
    private boolean isCurrentContact() {
        Contact currentContact = controller.getContactsProvider().getCurrentUserContact();
        return message != null && message.getSender() != null && message.getSender().equals(currentContact);
    }

    /**
     * Same test for a message that is not yet bound, as updateItem needs before updateModel runs.
     */
    private boolean isCurrentContact(Message mes) {
        Contact currentContact = controller.getContactsProvider().getCurrentUserContact();
        return mes != null && mes.getSender() != null && mes.getSender().equals(currentContact);
    }

    /**
     * File messages with a valid thumbnail measure "" with the preview offset, and other files
     * measure their file name. The larger of text plus offset and name plus NAME_LABEL_OFFSET is
     * then clamped to the range MIN_WRAPPER_WIDTH to MAX_WRAPPER_WIDTH. Example: text at 120 plus
     * an offset of 40 against a name at 80 plus an offset of 30 gives 160 before clamping.
     */
    private double calculateMaxWrapperWidth() {
        String textForSizeCalculating = text;
        double offset = MessageCellConfig.CELL_TEXT_OFFSET;
        if (message.getType() == NorvivexProto.TAMessage.Type.FileTransfer) {
            if (ThumbnailsManager.thumbnailValid(message.getFileName())) {
                textForSizeCalculating = "";
                offset = MessageCellConfig.ATTACHMENT_PREVIEW_TEXT_OFFSET;
            } else {
                textForSizeCalculating = message.getFileName();
                offset = MessageCellConfig.ATTACHMENT_CELL_TEXT_OFFSET;
            }
        }

        Text uiTextForSizeCalculating = new Text(textForSizeCalculating);
        uiTextForSizeCalculating.getStyleClass().add("message-text");
        if (message.getPriorityLevel() == PriorityLevel.EMERGENCY || message.getPriorityLevel() == PriorityLevel.EVENT) {
            uiTextForSizeCalculating.getStyleClass().add("emergency");
        }

        Text nameText = new Text(isCurrentContact() ? "" : name);
        nameText.getStyleClass().add("message-text");

        double textWidth = uiTextForSizeCalculating.getLayoutBounds().getWidth() + offset;
        double nameWidth = nameText.getLayoutBounds().getWidth() + MessageCellConfig.NAME_LABEL_OFFSET;
        double textOrNameWidth = Math.max(textWidth, nameWidth);
        return Math.max(Math.min(textOrNameWidth, MessageCellConfig.MAX_WRAPPER_WIDTH), MessageCellConfig.MIN_WRAPPER_WIDTH);
    }
    /**
     * The second label is unmanaged and shifted by 8,8, so it overlaps the first without changing
     * the box layout. Marks are drawn only on the current user's own messages; other senders get
     * empty paths.
     */
    private Node getAcknowledgeIconPath() {
        SVGPath svgPath1 = new SVGPath();
        svgPath1.setPickOnBounds(true);

        SVGPath svgPath2 = new SVGPath();
        svgPath2.setPickOnBounds(true);
        String pathStr1 = "";
        String pathStr2 = "";
        Label label1 = new Label("", svgPath1);
        label1.getStyleClass().add("lb1");
        Label label2 = new Label("", svgPath2);
        label2.getStyleClass().add("lb2");
        label2.setManaged(false);
        label2.setTranslateX(8);
        label2.setTranslateY(8);

        HBox box = new HBox(label1, label2);
        box.getStyleClass().add("message-marks-box");
        box.setSpacing(0);

        if (message.getSender().getId() == Globals.SERVICE.getUserManager().getCurrentUser().getId()) {

            // The checks run in order and later matches overwrite earlier ones. An unsent request
            // gets one mark, a sent request in SENT gets another, and SEEN gets two paths styled
            // one gray and one green. READ on a request, or any ACKNOWLEDGED message, gets both
            // paths styled green.
            if (message.isNotSent() && message.isRequest()) {
                pathStr1 = Globals.SVG_BUNDLE.getString("chatCheck2Sent");
            }
            if (!message.isNotSent() && message.isRequest() && message.getAcknowledgeState() == AcknowledgeState.SENT) {
                pathStr1 = Globals.SVG_BUNDLE.getString("chatCheck3SeenRead");
            }
            if (message.isRequest() && message.getAcknowledgeState() == AcknowledgeState.SEEN) {
                pathStr1 = Globals.SVG_BUNDLE.getString("chatCheck1Mark");
                pathStr2 = Globals.SVG_BUNDLE.getString("chatCheck2Sent");
                box.getStyleClass().add("one-gray-one-green");
            }
            if (message.isRequest() && message.getAcknowledgeState() == AcknowledgeState.READ || message.getAcknowledgeState() == AcknowledgeState.ACKNOWLEDGED) {
                pathStr1 = Globals.SVG_BUNDLE.getString("chatCheck1Mark");
                pathStr2 = Globals.SVG_BUNDLE.getString("chatCheck2Sent");
                box.getStyleClass().add("two-green");
            }
            svgPath1.setContent(pathStr1);
            svgPath2.setContent(pathStr2);
        }

        // Both labels are fixed at 21 by 16, so the 8 px overlay offset lines up the same way each
        // time.
        label1.setMinSize(21,16);
        label1.setMaxSize(21,16);
        label1.setPrefSize(21,16);


        label2.setMinSize(21,16);
        label2.setMaxSize(21,16);
        label2.setPrefSize(21,16);

        return box;
    }

    private void onAcknowledgeIconClicked() {
        // Guards against a click that arrives after reset() has cleared the message.
        if (message == null) return;

        controller.onMessageAcknowledgeIconClicked(message);
    }
}
