package norvivex.plugins.chat2.message;

import com.google.protobuf.MessageLite;

import de.vontis.vontis.NorvivexProto;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.ChannelOrUser;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.chat2.MessageProtocolHandlerDelegate;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.message.file.FileManagementService;
import norvivex.plugins.chat2.message.file.FileUploaderDelegate;
import norvivex.plugins.chat2.message.file.face_recognition.FaceRecognizeBean;
import norvivex.plugins.chat2.message.listener.LastMessagesDatesListener;
import norvivex.plugins.chat2.message.listener.ReadMessageInfoListener;
import norvivex.plugins.chat2.message.status_message.StatusMessage;
import norvivex.plugins.chat2.message.status_message.StatusMessageHelper;
import norvivex.plugins.chat2.thumbnails.ThumbnailEntity;
import norvivex.plugins.chat2.thumbnails.ThumbnailsManager;
import norvivex.plugins.encryption.EncryptionPlugin;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.mcgw.McgwManager;
import norvivex.plugins.mcgw.channels.SmsChannel;
import norvivex.service.MessageType;

/**
 * The chat messages of the session: sends text, status messages, files, acknowledgements and
 * deletions as TAMessages, keeps the messages received (at most the history length per
 * conversation), the last message date and the unread messages of every contact, and hands
 * the file work to the file service and the thumbnails manager. Received messages and the
 * view calls arrive on the FX thread.
 */
public class MessageManager implements MessageProtocolHandlerDelegate {

    public static final Logger logger = LoggerFactory.getLogger(MessageManager.class.getName());

    private static final String EMAIL_CHANNEL_ID = "email";

    private final ChatPlugin chatPlugin;
    private final ContactsProvider contactsProvider;

    private final ObservableList<Message> messages = FXCollections.observableArrayList();
    private final Map<Contact, Date> lastMessageDates = new HashMap<>();

    private final List<ReadMessageInfoListener> readMessageInfoListeners = new CopyOnWriteArrayList<>();
    private final List<LastMessagesDatesListener> lastMessagesDatesListeners = new CopyOnWriteArrayList<>();

    private final FileManagementService fileManagementService = new FileManagementService();
    private final McgwManager mcgwManager = new McgwManager();

    private MessageSaveManager messageSaveManager;
    private ThumbnailsManager thumbnailsManager;

    /**
     * Messages of uploads in progress get ids counted down from the top, so they sort after every
     * message the server numbered.
     */
    private int uploadMessageId = Integer.MAX_VALUE;

    public MessageManager(ChatPlugin chatPlugin, ContactsProvider contactsProvider) {
        this.chatPlugin = chatPlugin;
        this.contactsProvider = contactsProvider;
    }

    /**
     * Loads the read state saved for this server and asks the server for the message history.
     */
    public void start() {
        messageSaveManager = NorvivexDC.SETTINGS.getSettings(MessageSaveManager.class);
        thumbnailsManager = new ThumbnailsManager(chatPlugin);
        requestHistory();
    }

    public void stop() {
        if (messageSaveManager != null) {
            messageSaveManager.stop();
        }
        readMessageInfoListeners.clear();
        lastMessagesDatesListeners.clear();
        messages.clear();
        lastMessageDates.clear();
    }

    public ObservableList<Message> getMessages() {
        return messages;
    }

    public void addReadMessageInfoListener(ReadMessageInfoListener listener) {
        readMessageInfoListeners.add(listener);
    }

    public void addLastMessagesDatesListener(LastMessagesDatesListener listener) {
        lastMessagesDatesListeners.add(listener);
    }

    /**
     * @return the date of the latest message with the contact, or the epoch when there is none
     */
    public Date getLastMessageDate(Contact contact) {
        return lastMessageDates.getOrDefault(contact, new Date(0));
    }

    public int getUnreadCount(Contact contact) {
        MessageSaveManager.ContactMessageReadInfo info = messageSaveManager == null ? null
                : messageSaveManager.getMessageInfoForContact(contact, false);
        return info == null ? 0 : info.getUnreads().size();
    }

    /**
     * Marks every message of the conversation with the contact read.
     */
    public void readMessages(Contact contact) {
        MessageSaveManager.ContactMessageReadInfo info = messageSaveManager == null ? null
                : messageSaveManager.getMessageInfoForContact(contact, false);
        if (info == null || info.getUnreads().isEmpty()) {
            return;
        }
        List<Integer> readIds = new ArrayList<>(info.getUnreads());
        info.getUnreads().clear();
        info.setLastRead(Math.max(info.getLastRead(), readIds.stream().max(Integer::compare).orElse(-1)));
        messageSaveManager.setMessageReadInfo();
        chatPlugin.removeUnreadSession(readIds);

        List<Message> readMessages = new ArrayList<>();
        for (Message message : messages) {
            if (readIds.contains(message.getId())) {
                readMessages.add(message);
            }
        }
        readMessageInfoListeners.forEach(listener -> listener.onReadMessageInfoUpdate(readMessages));
    }

    /**
     * A message already known is updated in place (state, acknowledgement, text decrypted
     * again). A new one is added; when it is new to the user and not the user's own, it counts
     * as unread, raises the tray notification and, for alarms, the emergency event; an image
     * for face recognition opens the recognition dialog.
     */
    @Override
    public void handleMessages(List<Message> receivedMessages) {
        Contact currentContact = contactsProvider.getCurrentUserContact();
        List<Message> added = new ArrayList<>();
        List<Integer> unreadIds = new ArrayList<>();
        Set<Contact> conversations = new HashSet<>();
        boolean datesChanged = false;

        for (Message message : receivedMessages) {
            int index = indexOf(message.getId());
            if (index >= 0) {
                Message known = messages.get(index);
                known.fillFrom(message);
                // Setting the same element fires a list change, so the cell is drawn again.
                messages.set(index, known);
                continue;
            }

            // The thumbnail's record (downloading) comes first: the cell may be built while the
            // message is added, and only a cell that finds the record waits for the preview.
            if (message.getType() == NorvivexProto.TAMessage.Type.FileTransfer && thumbnailsManager != null
                    && message.getFileName() != null && ThumbnailsManager.thumbnailValid(message.getFileName())) {
                thumbnailsManager.findThumbnail(message);
            }

            messages.add(message);
            added.add(message);

            Contact contact = getConversationContact(message, currentContact);
            conversations.add(contact);
            if (message.getDate().after(getLastMessageDate(contact))) {
                lastMessageDates.put(contact, message.getDate());
                datesChanged = true;
            }

            boolean incoming = !message.getSender().equals(currentContact);
            if (message.isNew() && incoming && messageSaveManager != null) {
                MessageSaveManager.ContactMessageReadInfo info = messageSaveManager.getMessageInfoForContact(contact);
                if (message.getId() > info.getLastRead() && !info.getUnreads().contains(message.getId())) {
                    info.getUnreads().add(message.getId());
                    unreadIds.add(message.getId());
                }
            }

            if (message.isNew() && incoming) {
                onNewIncomingMessage(message);
            }
        }

        conversations.forEach(this::trimHistory);

        if (!unreadIds.isEmpty()) {
            messageSaveManager.setMessageReadInfo();
            chatPlugin.updateUnreadSession(unreadIds);
        }
        if (datesChanged) {
            lastMessagesDatesListeners.forEach(LastMessagesDatesListener::onLastMessagesDatesChanged);
        }
        if (!added.isEmpty()) {
            readMessageInfoListeners.forEach(listener -> listener.onReadMessageInfoUpdate(added));
        }
    }

    /**
     * The server removed the message: it leaves the list and no longer counts as unread.
     */
    @Override
    public void markDeleteMessages(int msgId) {
        int index = indexOf(msgId);
        if (index < 0) {
            return;
        }
        // Removed before it is marked: the cell still showing it then clears itself, and the
        // list view finds nothing left to take out of its sorted (unmodifiable) items.
        Message message = messages.remove(index);
        message.getDeletedProperty().set(true);

        Contact contact = getConversationContact(message, contactsProvider.getCurrentUserContact());
        MessageSaveManager.ContactMessageReadInfo info = messageSaveManager == null ? null
                : messageSaveManager.getMessageInfoForContact(contact, false);
        if (info != null && info.getUnreads().remove(Integer.valueOf(msgId))) {
            messageSaveManager.setMessageReadInfo();
            chatPlugin.removeUnreadSession(List.of(msgId));
        }
    }

    /**
     * The server sends the message back, numbered, to the sender and the receivers. The text may
     * also be forwarded by SMS and e-mail to the receiver's MCGW addresses.
     */
    public void sendText(String text, Contact receiver, boolean needAcknowledge, boolean needEncrypt,
                         boolean needSendSms, boolean needSendEmail) {
        NorvivexProto.TAMessage.Builder builder = buildMessage(receiver, needAcknowledge);
        EncryptionPlugin encryptionPlugin = Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class);
        // Without an encryption key the text goes in plain form.
        if (needEncrypt && StringUtils.isNotEmpty(encryptionPlugin.getEncryptionKey())) {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            byte[] encrypted = encryptionPlugin.encrypt(data, data.length);
            builder.setText(Base64.getEncoder().encodeToString(encrypted));
            builder.setEncrypted(true);
        } else {
            builder.setText(text);
        }
        send(MessageType.TAMessage, builder);
        forwardToMcgw(text, receiver, needSendSms, needSendEmail);
    }

    /**
     * The status message travels serialized in text_stm, its text as the message text.
     */
    public void sendStatusMessage(StatusMessage statusMessage, Contact receiver, boolean needAcknowledge,
                                  boolean needSendSms, boolean needSendEmail) {
        String text = StringUtils.defaultString(statusMessage.getMessage());
        NorvivexProto.TAMessage.Builder builder = buildMessage(receiver, needAcknowledge);
        builder.setText(text);
        builder.setTextStm(StatusMessageHelper.stmSerialize(statusMessage));
        send(MessageType.TAMessage, builder);
        forwardToMcgw(text, receiver, needSendSms, needSendEmail);
    }

    /**
     * Uploads each file to /actions/files and then offers it to the receiver. Files over the
     * upload size limit are refused with an alert and not offered. While a file uploads, a
     * message with its progress stands in the conversation.
     */
    public void sendFiles(List<File> files, Contact receiver, boolean needAcknowledge) {
        fileManagementService.uploadFiles(files, receiver, new Upload(needAcknowledge));
    }

    public void sendDeleteMessage(int msgId) {
        send(MessageType.TAMessageRemove, NorvivexProto.TAMessageRemove.newBuilder().setMsgId(msgId));
    }

    public void sendAcknowledgeState(AcknowledgeState acknowledgeState, int msgId) {
        NorvivexProto.TAMessage.Builder builder = NorvivexProto.TAMessage.newBuilder();
        builder.setMsgId(msgId);
        builder.setState(NorvivexProto.TAMessage.AcknowledgeState.forNumber(acknowledgeState.getId()));
        send(MessageType.TAMessage, builder);
    }

    public void downloadFile(File file, Message message, Consumer<Boolean> onFinish) {
        fileManagementService.downloadFile(file, message, onFinish);
    }

    public void deleteFile(Message message) {
        fileManagementService.deleteFile(message);
    }

    public ThumbnailEntity getThumbnail(String hash) {
        return thumbnailsManager.getImage(hash);
    }

    public void reDownloadPreview(Message message) {
        thumbnailsManager.markAsNotExist(message.getHash());
        thumbnailsManager.findThumbnail(message);
    }

    /**
     * Asks for the messages again, for example after the decryption key changed; the messages
     * already shown are updated from the answer. The server sends the history of all contacts,
     * the contact's included.
     */
    public void requestContactMsgs(Contact contact) {
        requestHistory();
    }

    /**
     * @param channelId the MCGW channel, "sms" or "email"
     * @return whether the contact has an address in it and the channel is configured
     */
    public boolean isChannelEnabled(String channelId, Contact contact) {
        ChannelOrUser item = getChannelOrUser(contact);
        return item != null && mcgwManager.isChannelEnabled(channelId, item);
    }

    private void requestHistory() {
        NorvivexProto.TAMessageReq.Builder request = NorvivexProto.TAMessageReq.newBuilder();
        request.setCount(chatPlugin.getHistoryLength()).setMsgId(0);
        send(MessageType.TAMessageReq, request);
    }

    private void onNewIncomingMessage(Message message) {
        MessageNotificationUtil.validateAndShowNotification(message);

        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        if (lwpPlugin != null && lwpPlugin.isEnabled()) {
            lwpPlugin.onEmergencyMessage(message);
        }

        // A status message sent to a channel is shown on the channel's tiles.
        if (message.getStatusMessage() != null && message.getReceiver().getType() == ContactType.CHANNEL) {
            chatPlugin.getStatusMessageManager().onStatusMessageReceived(message.getReceiver().getId(), message.getStatusMessage());
        }

        if (FaceRecognizeBean.isRecognizable(message, Globals.SERVICE.getUserManager().getCurrentUser())) {
            new FaceRecognizeBean().doFaceRecognitionRequest(this, message, false);
        }
    }

    /**
     * Drops the oldest messages of the conversation beyond the history length.
     */
    private void trimHistory(Contact contact) {
        Contact currentContact = contactsProvider.getCurrentUserContact();
        List<Message> conversation = new ArrayList<>();
        for (Message message : messages) {
            if (contact.equals(getConversationContact(message, currentContact))) {
                conversation.add(message);
            }
        }
        int excess = conversation.size() - chatPlugin.getHistoryLength();
        if (excess > 0) {
            conversation.sort(Comparator.comparingInt(Message::getId));
            messages.removeAll(conversation.subList(0, excess));
        }
    }

    /**
     * The channel for a channel message, otherwise the user on the other side.
     */
    private static Contact getConversationContact(Message message, Contact currentContact) {
        if (message.getReceiver().getType() == ContactType.CHANNEL || !message.getReceiver().equals(currentContact)) {
            return message.getReceiver();
        }
        return message.getSender();
    }

    private int indexOf(int msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() == msgId) {
                return i;
            }
        }
        return -1;
    }

    private static NorvivexProto.TAMessage.Builder buildMessage(Contact receiver, boolean needAcknowledge) {
        NorvivexProto.TAMessage.Builder builder = NorvivexProto.TAMessage.newBuilder();
        builder.setType(PriorityLevel.NORMAL.getId());
        if (receiver.getType() == ContactType.USER) {
            builder.setUserId(receiver.getId());
            builder.setEventType(NorvivexProto.TAMessage.Type.IndividualMessage);
        } else {
            builder.setChannelId(receiver.getId());
            builder.setEventType(NorvivexProto.TAMessage.Type.GroupMessage);
        }
        if (needAcknowledge) {
            builder.setRequest(true);
            builder.setAcknowledge(true);
        }
        return builder;
    }

    private static void send(MessageType type, MessageLite.Builder builder) {
        if (Globals.SERVICE.getConnectionManager() != null) {
            Globals.SERVICE.getConnectionManager().sendMessage(type, builder);
        }
    }

    private void forwardToMcgw(String text, Contact receiver, boolean needSendSms, boolean needSendEmail) {
        if (!needSendSms && !needSendEmail) {
            return;
        }
        User sender = Globals.SERVICE.getUserManager().getCurrentUser();
        ChannelOrUser item = getChannelOrUser(receiver);
        List<String> channelIds = new ArrayList<>();
        if (needSendSms) {
            channelIds.add(SmsChannel.SMS_CHANNEL_ID);
        }
        if (needSendEmail) {
            channelIds.add(EMAIL_CHANNEL_ID);
        }
        for (String channelId : channelIds) {
            try {
                mcgwManager.getChannel(channelId).sendMessage(sender, item, sender.getName(), text);
            } catch (Exception e) {
                logger.warn(String.format("Failed to forward message by %s: %s", channelId, e.getMessage()));
            }
        }
    }

    private static ChannelOrUser getChannelOrUser(Contact contact) {
        return contact.getType() == ContactType.USER
                ? Globals.SERVICE.getUserManager().getUser(contact.getId())
                : Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).getChannel(contact.getId());
    }

    /**
     * The uploads of one sendFiles call; its hooks come on the FX thread.
     */
    private final class Upload implements FileUploaderDelegate {

        private final boolean needAcknowledge;
        private final Map<File, Message> uploadMessages = new HashMap<>();

        private Upload(boolean needAcknowledge) {
            this.needAcknowledge = needAcknowledge;
        }

        @Override
        public void onUploadStart(File file, Contact receiver) {
            Message message = new Message();
            message.setId(uploadMessageId--);
            message.setSender(contactsProvider.getCurrentUserContact());
            message.setReceiver(receiver);
            message.setSent(false);
            message.setType(NorvivexProto.TAMessage.Type.FileTransfer);
            message.setPriorityLevel(PriorityLevel.NORMAL);
            message.setAcknowledgeState(AcknowledgeState.SENT);
            message.setDownloadState(NorvivexProto.FileTransfer.State.Offered);
            message.setDate(new Date());
            message.setFileName(file.getName());
            message.setFileSize(file.length());
            uploadMessages.put(file, message);
            messages.add(message);
        }

        @Override
        public void onUploadProgress(File file, double progress) {
            Message message = uploadMessages.get(file);
            if (message != null) {
                message.setUploadProgress(progress);
            }
        }

        @Override
        public void onUploadSuccess(File file, Contact receiver, String hash) {
            String mime = null;
            try {
                mime = Files.probeContentType(file.toPath());
            } catch (IOException e) {
                logger.warn(e.getMessage());
            }
            NorvivexProto.FileTransfer.Builder fileTransfer = NorvivexProto.FileTransfer.newBuilder()
                    .setFileName(file.getName())
                    .setMime(StringUtils.defaultString(mime))
                    .setDstPath(hash)
                    .setSize(file.length())
                    .setAction(NorvivexProto.FileTransfer.Action.Offer);
            NorvivexProto.TAMessage.Builder builder = buildMessage(receiver, needAcknowledge);
            builder.setEventType(NorvivexProto.TAMessage.Type.FileTransfer);
            builder.setFile(fileTransfer);
            send(MessageType.TAMessage, builder);
        }

        @Override
        public void onUploadStop(File file) {
            Message message = uploadMessages.remove(file);
            if (message != null) {
                messages.remove(message);
            }
        }
    }
}
