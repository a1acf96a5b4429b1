/*
 * A JavaFX chat panel: a ListView of chat messages kept in message-id order, above a send bar
 * loaded from an FXML file with this object as its controller. It registers itself as a listener
 * on the ChatManager it is given. The manager's add, remove and update callbacks then drive the
 * observable list behind the view, and its destination and upload callbacks show or hide the
 * destination label and the upload progress area. User actions (send, file, remove destination,
 * Shift+Enter) go the other way, into the manager.
 */
package norvivex.plugins.chat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;

/**
 * Chat container.
 */
public class ChatList extends VBox implements ChatListener {

    private static final Logger logger = LoggerFactory.getLogger(ChatList.class.getName());

    /**
     * Orders messages by ascending message id using the difference of the two ids, e.g. ids 7 and
     * 9 give -2, so 7 sorts first.
     */
    private final static Comparator<ChatMessage> messageComparator = new Comparator<ChatMessage>() {

        @Override
        public int compare(ChatMessage first, ChatMessage second) {
            return first.getMessageId() - second.getMessageId();
        }

    };
    private final List<ChatMessage> mHiddenMessages = new ArrayList<>();
    private final ChatManager chatManager;
    private final FileChooser fileChooser = new FileChooser();
    private final ListView<ChatMessage> lwMessages = new ListView<>();
    /**
     * Backing list of the ListView; all changes to it come through the ChatListener callbacks
     * below.
     */
    private final ObservableList<ChatMessage> olMessages = FXCollections.observableArrayList();
    /**
     * VBox containing items for sending messages.
     */
    private final VBox sendMessageBox;

    @FXML
    private Label destinationName;

    @FXML
    private TextArea text;
    @FXML
    private Node destination;

    @FXML
    private Label lUploading;

    @FXML
    private Button btnFile;

    @FXML
    private StackPane progressStack;

    public ChatList(ChatManager manager) {
        getStylesheets().add(getClass().getResource("Chat.css").toExternalForm());
        chatManager = manager;
        fileChooser.setTitle("Choose file");
        fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));

        // Each cell gets the manager and reuses a single ChatItem graphic for whatever message it
        // shows.
        lwMessages.setCellFactory(listView -> new ChatMessageCell(manager));
        lwMessages.setMinHeight(100);
        lwMessages.setItems(olMessages);
        
        // Lets the message list take all extra vertical space, leaving the send bar at its
        // preferred height.
        VBox.setVgrow(lwMessages, Priority.ALWAYS);

        this.getChildren().addAll(lwMessages);
        
        // Must run before any use of text, destination, btnFile or progressStack, since the loader
        // injects them.
        sendMessageBox = (VBox) loadSendMessage();
        // progressStack is detached rather than hidden so it takes no space; file() adds it back
        // and onUploadStop removes it again.
        sendMessageBox.getChildren().remove(progressStack); // hide upload progress
        this.getChildren().add(sendMessageBox);
        
        // Registering makes the manager request history from the server, whose replies come back
        // through onChatMessageAdded.
        manager.addChatListener(this);
        text.setText("");
        // An event filter runs before the TextArea handles the key, so consuming Shift+Enter here
        // stops the newline and sends instead; plain Enter still breaks the line.
        text.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {

            @Override
            public void handle(KeyEvent ke) {
                if (ke.getCode().equals(KeyCode.ENTER) && ke.isShiftDown()) {
                    ke.consume();
                    send(null);
                }
            }

        });
        // The destination row stays hidden until a destination callback passes a non-null user or
        // channel.
        destination.setVisible(false);
    }

    /**
     * Called from FXML to send message to selected destination.
     */
    @FXML
    private void send(ActionEvent ev) {
        // The manager sends nothing for empty text; the field is cleared either way.
        chatManager.sendMessage(text.getText());
        text.setText("");
    }

    /**
     * Called from FXML to send file to selected destination.
     */
    @FXML
    private void file(ActionEvent ev) {
        // A cancelled dialog returns null and nothing changes; otherwise the file button stays
        // disabled and the progress area shown until the manager calls onUploadStop.
        File file = fileChooser.showOpenDialog(getScene().getWindow());
        if (file != null) {
            btnFile.setDisable(true);
            lUploading.setText("Sending file: " + file.getName());
            sendMessageBox.getChildren().add(progressStack); // show upload progress
            chatManager.sendFile(file);
            logger.error("file exist > " + file.getName());
        }
    }

    /**
     * Called from FXML to remove selected destination.
     */
    @FXML
    private void removeDestination(ActionEvent ev) {
        // Clearing both destination kinds makes the manager fall back to the current channel; each
        // call notifies listeners, which hides the destination row.
        chatManager.setDestination((User) null);
        chatManager.setDestination((Channel) null);
    }

    /**
     * Loads the send bar with the chat resource bundle for the global locale; an IOException is
     * rethrown unchecked, so a missing or broken FXML file fails the constructor.
     */
    private Node loadSendMessage() {
        Node hb = null;
        final FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/fxml/SendMessage.fxml"));
        fxmlLoader.setResources(ResourceBundle.getBundle(ChatPlugin.RESOURCE_BASE_NAME, Globals.getLocale()));
        fxmlLoader.setController(this);
        try {
            hb = fxmlLoader.load();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return hb;
    }

    @Override
    public void onChatMessageAdded(ChatMessage message) {
        // Sorting after each add keeps id order even when history arrives out of order, and the
        // scroll then shows the highest-id message.
        olMessages.add(message);
        olMessages.sort(messageComparator);
        lwMessages.scrollTo(olMessages.size() - 1);
    }

    @Override
    public void onChatMessageRemoved(ChatMessage message){
        // removeAll drops every element equal to message, not just the first one.
        olMessages.removeAll(message);
    }

    @Override
    public void onChatMessageUpdated(ChatMessage message) {
        int idx;
        // Removing and reinserting at the same index makes the ListView redraw that cell, since
        // the manager passes the same instance that is already in the list.
        idx = olMessages.indexOf(message);
        if (idx != -1) {
            olMessages.remove(idx);
            olMessages.add(idx, message);
        }
    }

    @Override
    public void onDestinationChanged(User destination) {
        if (destination != null) {
            destinationName.setText(destination.getName());
            this.destination.setVisible(true);
        } else {
            this.destination.setVisible(false);
        }
        // Focus is requested later on the FX thread, after the current event finishes, so the user
        // can type straight away.
        Platform.runLater(text::requestFocus);
    }

    @Override
    public void onDestinationChanged(Channel destination) {
        if (destination != null) {
            destinationName.setText(destination.getName());
            this.destination.setVisible(true);
        } else {
            this.destination.setVisible(false);
        }
        // Same handling as the User overload, with the channel's name as the label.
        Platform.runLater(text::requestFocus);
    }

    @Override
    public void onUploadStop() {
        btnFile.setDisable(false);
        lUploading.setText("");
        // Undoes what file() did: re-enables the button, clears the label and detaches the
        // progress area.
        sendMessageBox.getChildren().remove(progressStack); // hide upload progress
    }

    /**
     * Shows a message through one ChatItem per cell, updated in place instead of building a new
     * node on each update.
     */
    static class ChatMessageCell extends ListCell<ChatMessage> {

        private final ChatItem ci = new ChatItem();

        public ChatMessageCell(ChatManager m) {
            ci.setManager(m);
            setPadding(new Insets(0));
            // When the cell is detached from its parent it is emptied, so its ChatItem stops being
            // shown with a stale message.
            parentProperty().addListener(new ChangeListener<Parent>() {

                @Override
                public void changed(ObservableValue<? extends Parent> ov, Parent t, Parent newValue) {
                    if (newValue == null) {
                        updateItem(null, true);
                    }
                }

            });
        }

        @Override
        public void updateItem(ChatMessage message, boolean empty) {
            // Empty cells get no graphic; super.updateItem runs last, after the graphic is set.
            if (empty || message == null) {
                setGraphic(null);
            } else {
                ci.updateView(message);
                setGraphic(ci);
            }
            super.updateItem(message, empty);
        }
    }
}
