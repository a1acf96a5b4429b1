/*
 * Holds the chat history and the current destination, linking views, the server connection and the
 * file service. Decoded messages from the protocol handler enter through handleMessage. They are
 * merged by id into a map plus an insertion-ordered list capped at the plugin's history length,
 * then pushed to every registered ChatListener. Outgoing text, files and level changes are built
 * as TAMessage protobufs addressed to the chosen user, else the chosen channel, else the current
 * channel. Registering a listener also asks the server for past messages, up to the history
 * length.
 */
package norvivex.plugins.chat;

import de.vontis.vontis.NorvivexProto;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;

public class ChatManager {

    private static final Logger logger = LoggerFactory.getLogger(ChatManager.class.getName());
    /**
     * Items in order Normal, Level 1 to Level 9; an item's index is the level that gets sent, so
     * the order must not change.
     */
    private final ContextMenu mContextMenu;
    private final ChatFileManagementService chatFileManagementService;
    private final NorvivexService.ConnectionManager connectionManager;
    /**
     * messagesMap and messagesList hold the same messages: the map for lookup by id, the list for
     * insertion order when trimming history.
     */
    private final Map<Integer, ChatMessage> messagesMap;
    private final List<ChatMessage> messagesList;
    /**
     * Used as a concurrent set: each listener maps to itself, so adding one twice keeps a single
     * entry.
     */
    private final Map<ChatListener, ChatListener> listeners;
    /**
     * At most one of destinationUser and destinationChannel is non-null; each setDestination
     * clears the other.
     */
    private User destinationUser;
    private Channel destinationChannel;
    private final int maxListLen;
    private ChatMessage mSelectedMessage;

    public ChatManager() {
        mContextMenu = new ContextMenu();
        chatFileManagementService = new ChatFileManagementService();
        connectionManager = Globals.SERVICE.getConnectionManager();
        messagesMap = new ConcurrentHashMap<>();
        messagesList = new ArrayList<>();
        listeners = new ConcurrentHashMap<>();
        // The history length comes from the ChatPlugin in the chat2 package, not the one in this
        // package.
        maxListLen = Globals.SERVICE.getPluginManager()
                .getPlugin(norvivex.plugins.chat2.ChatPlugin.class).getHistoryLength();
        
        mContextMenu.getItems().addAll(
                new MenuItem("Normal"),
                new MenuItem("Level 1"),
                new MenuItem("Level 2"),
                new MenuItem("Level 3"),
                new MenuItem("Level 4"),
                new MenuItem("Level 5"),
                new MenuItem("Level 6"),
                new MenuItem("Level 7"),
                new MenuItem("Level 8"),
                new MenuItem("Level 9")
        );
        EventHandler<ActionEvent> eh = new EventHandler<ActionEvent>() {

            @Override
            public void handle(ActionEvent e) {
                e.getSource();
                // The clicked item's position is the level: Normal gives 0, Level 3 gives 3.
                int idx = mContextMenu.getItems().indexOf(e.getSource());
                if (idx >= 0) {
                    sendMessageChangeLevel(idx);
                }
            }

        };
        for (MenuItem mi : mContextMenu.getItems()) {
            mi.setOnAction(eh);
        }
    }

    /**
     * Returns true only for an unseen id. For a known id the stored object is kept and updated in
     * place: sent can only go from false to true, while state and priority are copied when they
     * differ. Listeners are told about the stored object only if something changed.
     */
    private boolean put(ChatMessage msg) {
        if (!messagesMap.containsKey(msg.getMessageId())) {
            messagesList.add(msg);
            messagesMap.put(msg.getMessageId(), msg);
            return true;
        } else {
            boolean updated = false;
            ChatMessage oldMsg = messagesMap.get(msg.getMessageId());
            if (!oldMsg.isSent() && msg.isSent()) {
                oldMsg.setSent(true);
                updated = true;
            }
            if (oldMsg.getState() != msg.getState()) {
                oldMsg.setState(msg.getState());
                updated = true;
            }
            if (oldMsg.getPriorityType() != msg.getPriorityType()) {
                oldMsg.setPriorityType(msg.getPriorityType());
                updated = true;
            }
            if (updated) {
                for (ChatListener l : listeners.values()) {
                    l.onChatMessageUpdated(oldMsg);
                }
            }
        }
        return false;
    }

    /**
     * Drops the oldest inserted message from both the list and the map and returns it, or returns
     * null when the history is empty.
     */
    private ChatMessage removeFirst() {
        ChatMessage msg;
        if(!messagesList.isEmpty()) {
            msg = messagesList.get(0);
            messagesList.remove(msg);
            messagesMap.remove(msg.getMessageId());
            return msg;
        }
        return null;
    }
    
    private int messagesSize() {
        return messagesList.size();
    }
    
    /**
     * Called when item in context menu is clicked.
     */
    public void sendMessageChangeLevel(int level) {
        // Does nothing unless a message was selected; the level travels as the message type for
        // that message id.
        if (mSelectedMessage != null) {
            final NorvivexProto.TAMessage.Builder message = NorvivexProto.TAMessage.newBuilder();
            message.setMsgId(mSelectedMessage.getMessageId());
            message.setType(level);
            connectionManager.sendMessage(MessageType.TAMessage, message);
        }
    }

    public ContextMenu getContextMenu() {
        return mContextMenu;
    }
    
    public void setSelectedMessage(ChatMessage m){
        mSelectedMessage = m;
    }

    /**
     * Each registration sends a history request for maxListLen messages starting from id 0; the
     * replies arrive through the protocol handler and handleMessage.
     */
    public void addChatListener(ChatListener listener) {
        listeners.put(listener, listener);
        NorvivexProto.TAMessageReq.Builder req = NorvivexProto.TAMessageReq.newBuilder();
        req.setCount(maxListLen).setMsgId(0);
        connectionManager.sendMessage(MessageType.TAMessageReq, req);
    }

    public void removeChatListener(ChatListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only new ids reach listeners as additions; changes to known ids are reported from inside
     * put.
     */
    void handleMessage(ChatMessage message) {
        if (put(message)) {
            // Sound plays only for incoming messages flagged new: Normal priority uses the message
            // sound, any other priority the alarm on the emergency output, both read from the
            // working directory.
            if (message.getDirection() == ChatMessage.Direction.Incomming && message.isNewMessage()) {
                if (message.getPriorityType() == ChatMessage.PriorityType.Normal) {
                    Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/new_sds.wav", System.getProperty("user.dir")), false, OutputSoundType.MessagesType);
                } else {
                    Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/alarm.wav", System.getProperty("user.dir")), false, OutputSoundType.EmergencyNotificationsType);
                }
            }
            
            // keep history within maxListLen
            ChatMessage msg = null;
            // Each call adds at most one message, so removing one oldest entry keeps the size at
            // or below maxListLen; with a limit of 50, the 51st message evicts the first. Each
            // listener hears of the eviction before the addition.
            if(messagesSize() > maxListLen){
                msg = removeFirst();
            }
            for (ChatListener l : listeners.values()) {
                if(msg != null){
                    // remove item from list
                    l.onChatMessageRemoved(msg);
                }
                l.onChatMessageAdded(message);
            }
        }
    }

    /**
     * Listeners receive the new user, which may be null.
     */
    public void setDestination(User user) {
        destinationChannel = null;
        destinationUser = user;
        for (ChatListener l : listeners.values()) {
            l.onDestinationChanged(user);
        }
    }
    
    public void setDestination(Channel channel) {
        destinationUser = null;
        destinationChannel = channel;
        for (ChatListener l : listeners.values()) {
            l.onDestinationChanged(channel);
        }
    }

    /**
     * Marks the message Downloading and notifies listeners before the download starts; a second
     * update is queued on the FX thread to refresh views once downloadFile returns.
     */
    public void saveFile(File file, ChatMessage message) {
        message.setDownloaded(ChatMessage.DownloadState.Downloading);
        for (ChatListener l : listeners.values()) {
            l.onChatMessageUpdated(message);
        }
        chatFileManagementService.downloadFile(file, message);
        Platform.runLater(() -> {
            for (ChatListener l : listeners.values()) {
                l.onChatMessageUpdated(message);
            }
        });
    }
    
    /**
     * Addressed the same way as sendMessage. Once uploadFiles returns, onUploadStop is queued for
     * all listeners, which ends the progress display in ChatList.
     */
    public void sendFile(File file) {
        final NorvivexProto.TAMessage.Builder message = NorvivexProto.TAMessage.newBuilder();

        if (destinationUser != null) {
            message.setUserId(destinationUser.getId());
        } else if (destinationChannel != null) {
            message.setChannelId(destinationChannel.getId());
        } else { // Send to current channel
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            Channel currentChannel = channelPlugin.getCurrentChannel();
            message.setChannelId(currentChannel != null ? currentChannel.getId() : 0);
        }

        chatFileManagementService.uploadFiles(file, message);
        Platform.runLater(() -> {
            for (ChatListener l : listeners.values()) {
                l.onUploadStop();
            }
        });
    }
    
    public void deleteFile(ChatMessage msg) {
        chatFileManagementService.deleteFile(msg);
    }

    /**
     * Sends a text message to the selected destination.
     */
    public void sendMessage(String text) {
        // Empty text sends nothing. With no destination and no current channel, channel id 0 is
        // used.
        if (!text.isEmpty()) {
            
            final NorvivexProto.TAMessage.Builder message = NorvivexProto.TAMessage.newBuilder();

            if (destinationUser != null) {// user destination
                message.setUserId(destinationUser.getId());
            } else if (destinationChannel != null) {// channel destination
                message.setChannelId(destinationChannel.getId());
            } else { // Send to current channel
                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                Channel currentChannel = channelPlugin.getCurrentChannel();
                message.setChannelId(currentChannel != null ? currentChannel.getId() : 0);
            }
            message.setText(text);
            connectionManager.sendMessage(MessageType.TAMessage, message);
        }
    }
    
    /**
     * Opens the path with the desktop's default application; an IOException is only logged.
     */
    public void openFilePath(String path){
        File f = new File(path);
        try {
            Desktop.getDesktop().open(f);
        } catch (IOException ex) {
            LoggerFactory.getLogger(ChatManager.class.getName()).error(ex.getMessage());
        }
    }

}
