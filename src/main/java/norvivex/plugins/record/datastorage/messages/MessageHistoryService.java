/*
 * Receives chat protobuf messages as a protocol handler while chat recording is enabled. It turns
 * each acceptable TAMessage into a MessageHistory, stores it through the repository and notifies
 * registered listeners. start() creates the repository and must run before trim or message
 * handling, which use it directly. After stop(), getAllHistory and get return empty lists.
 */
package norvivex.plugins.record.datastorage.messages;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import de.vontis.vontis.NorvivexProto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.chat2.MessageProtocolHandler;
import norvivex.plugins.chat2.contact.ContactManager;
import norvivex.plugins.record.RecordPlugin;
import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;

public class MessageHistoryService extends ProtocolHandler {

    private static final Logger logger = LoggerFactory.getLogger((MessageHistoryService.class).getName());
    /**
     * Null before start() and after stop(). The query methods copy it into a local first, so a
     * concurrent stop cannot null it between the check and the use.
     */
    private MessageHistoryRepository repository = null;
    public static final Gson gson = new GsonBuilder().create();
    private ContactManager contactManager;
    private RecordPlugin recordPlugin;

    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop runs; such a
     * change does not affect a loop already in progress.
     */
    private final List<MessageHistoryServiceListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set only through the package-private constructor; when present, start() uses it instead of
     * creating a new repository.
     */
    private final MessageHistoryRepository injectedRepository;

    public MessageHistoryService(RecordPlugin recordPlugin) {
        this(recordPlugin, null);
    }

    MessageHistoryService(RecordPlugin recordPlugin, MessageHistoryRepository repository) {
        this.recordPlugin = recordPlugin;
        this.injectedRepository = repository;
    }

    public void start() {
        // Each call replaces the repository. Without an injected one, MessageHistoryRepository's
        // constructor opens its JDBC connection at this point.
        this.repository = injectedRepository != null ? injectedRepository : new MessageHistoryRepository();
    }

    public void stop() {
        this.repository = null;
    }

    public boolean trim(long date) {
        // Listeners hear about the trim only when the repository reports success.
        boolean trimmed = repository.trim(date);
        if (trimmed) {
            listeners.forEach((listener) -> listener.onHistoryTrimmed(date));
        }
        return trimmed;
    }

    public List<MessageHistory> getAllHistory() {
        MessageHistoryRepository repo = repository;
        if (repo == null) {
            return new ArrayList<>();
        }
        return repo.getAll();
    }

    public List<MessageHistory> get(Restriction<MessageHistory> restriction) {
        MessageHistoryRepository repo = repository;
        if (repo == null) {
            return new ArrayList<>();
        }
        return repo.get(restriction);
    }

    public void addListener(MessageHistoryServiceListener messageHistoryServiceListener) {
        this.listeners.add(messageHistoryServiceListener);
    }

    public void removeListener(MessageHistoryServiceListener messageHistoryServiceListener) {
        this.listeners.remove(messageHistoryServiceListener);
    }

    @Override
    public void handleMessage(MessageType type, byte[] protoBufMessage, ProtocolContext context) {
        // Nothing is parsed or stored while chat recording is off, and message types other than
        // the two below are ignored.
        if (recordPlugin.isRecordChatEnabled()) {
            try {
                switch (type) {
                    case TAMessage:
                        NorvivexProto.TAMessage taMessage = NorvivexProto.TAMessage.parseFrom(protoBufMessage);
                        handleTaMessages(Collections.singleton(taMessage));
                        break;
                    case TAMessageList:
                        NorvivexProto.TAMessageList taMessageList = NorvivexProto.TAMessageList.parseFrom(protoBufMessage);
                        handleTaMessages(taMessageList.getMessageList());
                        break;
                }
            } catch (InvalidProtocolBufferException e) {
                logger.error(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    /**
     * Skips messages that carry an error, have an event type that MessageProtocolHandler rejects,
     * or contain audio. Each remaining message is stored on its own, and listeners are notified
     * after each add.
     */
    private void handleTaMessages(Collection<NorvivexProto.TAMessage> taMessages) {
        for (NorvivexProto.TAMessage taMessage : taMessages) {
            // taMessage have errors
            if (taMessage.hasError()) {
                continue;
            }

            // invalid message
            boolean eventTypeIsValid = MessageProtocolHandler.taMessageEventTypeIsValid(taMessage.getEventType());
            if (!eventTypeIsValid) {
                continue;
            }

            // messages carrying audio are not stored in the chat history
            if (taMessage.getAudioCount() != 0) {
                continue;
            }

            // A message with a channel id is stored against that channel; any other message is
            // stored against its user id as a direct target.
            int targetType = taMessage.hasChannelId()
                    ? MessageHistoryBuilder.TARGET_TYPE_CHANNEL
                    : MessageHistoryBuilder.TARGET_TYPE_USER;

            String text = taMessage.getEventType() != NorvivexProto.TAMessage.Type.FileTransfer
                    ? taMessage.getText()
                    : (taMessage.getFile() != null)

                    ? String.format("file://%s", taMessage.getFile().getFileName())
                    : "unknown file";

            final MessageHistory messageHistory = MessageHistoryBuilder.build(
                    ConnectionUtil.HOST_HASH,
                    taMessage.getMsgId(),
                    taMessage.getTimestamp(),
                    taMessage.getSenderId(),
                    targetType == MessageHistoryBuilder.TARGET_TYPE_CHANNEL
                            ? taMessage.getChannelId()
                            : taMessage.getUserId(),
                    targetType,
                    "",
                    text);

            // add returns true in every case, so listeners are notified even when storing the row
            // failed.
            repository.add(messageHistory);
            listeners.forEach((listener) -> listener.onMessageCreated(messageHistory));
        }
    }
}
