/*
 * Decodes chat protobufs from the server into ChatMessage objects and hands them to the
 * ChatManager on the main thread. Single TAMessage packets and TAMessageList batches both go
 * through handleTaMessage. It keeps only error-free group, individual or file-transfer messages
 * with a sender id and no audio, whose sender and a matching receiver resolve to a known user or
 * channel. Parse failures are logged and the packet is dropped.
 */
package norvivex.plugins.chat;

import com.google.protobuf.InvalidProtocolBufferException;

import de.vontis.vontis.NorvivexProto;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;

public class ChatProtocolHandler extends ProtocolHandler {

    private static final Logger logger = LoggerFactory.getLogger(ChatProtocolHandler.class.getName());

    final ChatManager chatManager;

    public ChatProtocolHandler(ChatManager manager) {
        this.chatManager = manager;
    }

    @Override
    public void handleMessage(MessageType type, byte[] protoBufMessage, ProtocolContext context) {
        try {
            // Types other than TAMessage and TAMessageList are ignored.
            switch (type) {
                case TAMessage: {
                    NorvivexProto.TAMessage taMessage = NorvivexProto.TAMessage.parseFrom(protoBufMessage);
                    handleTaMessage(taMessage, context);
                }
                break;
                case TAMessageList: {
                    NorvivexProto.TAMessageList taMessageList = NorvivexProto.TAMessageList.parseFrom(protoBufMessage);
                    handleTaMessageList(taMessageList, context);
                }
                break;
                default:
                    //nothing
            }
        } catch (InvalidProtocolBufferException ex) {
            LoggerFactory.getLogger(ChatProtocolHandler.class.getName()).error(ex.getMessage());
        }
    }

    private void handleTaMessage(NorvivexProto.TAMessage msg, ProtocolContext context) {
        // Messages carrying an error are dropped, as are event types other than group, individual
        // or file transfer.
        if (msg.hasError()) {
            //nothing
        } else if (msg.getEventType() == NorvivexProto.TAMessage.Type.GroupMessage
                || msg.getEventType() == NorvivexProto.TAMessage.Type.IndividualMessage
                || msg.getEventType() == NorvivexProto.TAMessage.Type.FileTransfer) {
            // Messages with no sender id or with any audio entries are skipped.
            if (msg.hasSenderId() && !msg.hasError() && msg.getAudioCount() <= 0) {
                final ChatMessage message = new ChatMessage();
                if (msg.getEventType() == NorvivexProto.TAMessage.Type.GroupMessage
                        || msg.getEventType() == NorvivexProto.TAMessage.Type.IndividualMessage) {
                    message.setMessageType(ChatMessage.MessageType.TextMessage);
                } else {
                    message.setMessageType(ChatMessage.MessageType.FileTransfer);
                }
                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                message.setDownloaded(ChatMessage.DownloadState.Waiting);
                // Sender and receiving user are looked up by id in the protocol context; the
                // channel comes from the ChannelPlugin.
                message.setSender(context.getUser(msg.getSenderId()));
                message.setReceivingUser(context.getUser(msg.getUserId()));
                message.setReceivingChannel(channelPlugin.getChannel(msg.getChannelId()));
                message.setSent(msg.getSent());

                // Dropped unless the sender is known and at least one receiver, user or channel,
                // resolved.
                if (message.getSender() == null || (message.getReceivingUser() == null && message.getReceivingChannel() == null)) {
                    //Nothing
                } else {
                    // A message from the current user is outgoing; any other is incoming.
                    if (message.getSender().equals(context.getCurrentUser())) {
                        message.setDirection(ChatMessage.Direction.Outgoing);
                    } else {
                        message.setDirection(ChatMessage.Direction.Incomming);
                    }

                    if (msg.getEventType() == NorvivexProto.TAMessage.Type.GroupMessage) {
                        message.setType(ChatMessage.Type.Group);
                    } else if (msg.getEventType() == NorvivexProto.TAMessage.Type.IndividualMessage) {
                        message.setType(ChatMessage.Type.Individual);
                    } else if (message.getReceivingUser() == null) {
                        message.setType(ChatMessage.Type.Group);
                    } else {
                        message.setType(ChatMessage.Type.Individual);
                    }
                    // Any negative value is Emergency, 1 to 9 map to Level1 to Level9, and 0 or
                    // above 9 falls to Normal; e.g. 3 gives Level3, 12 gives Normal. These match
                    // the manager's context menu indexes.
                    if (msg.getType() < 0) {
                        message.setPriorityType(ChatMessage.PriorityType.Emergency);
                    } else {
                        switch (msg.getType()) {
                            case 1:
                                message.setPriorityType(ChatMessage.PriorityType.Level1);
                                break;
                            case 2:
                                message.setPriorityType(ChatMessage.PriorityType.Level2);
                                break;
                            case 3:
                                message.setPriorityType(ChatMessage.PriorityType.Level3);
                                break;
                            case 4:
                                message.setPriorityType(ChatMessage.PriorityType.Level4);
                                break;
                            case 5:
                                message.setPriorityType(ChatMessage.PriorityType.Level5);
                                break;
                            case 6:
                                message.setPriorityType(ChatMessage.PriorityType.Level6);
                                break;
                            case 7:
                                message.setPriorityType(ChatMessage.PriorityType.Level7);
                                break;
                            case 8:
                                message.setPriorityType(ChatMessage.PriorityType.Level8);
                                break;
                            case 9:
                                message.setPriorityType(ChatMessage.PriorityType.Level9);
                                break;
                            default:
                                message.setPriorityType(ChatMessage.PriorityType.Normal);
                                break;
                        }

                    }

                    message.setMessageId(msg.getMsgId());
                    // A message counts as new only when the sent flag is present and false;
                    // without the flag it is never new, so no sound plays for it.
                    message.setNewMessage(msg.hasSent() ? !msg.getSent() : false);
                    message.setText(msg.getText());
                    // The timestamp is read as milliseconds since the epoch, as java.util.Date
                    // expects.
                    message.setTime(new Date(msg.getTimestamp()));
                    if (message.getMessageType() == ChatMessage.MessageType.FileTransfer) {
                        message.setFileName(msg.getFile().getFileName());
                        message.setHash(msg.getFile().getDstPath());
                        // Any file state other than Stopped becomes Offered; Stopped becomes
                        // Canceled.
                        message.setState(msg.getFile().getState() != NorvivexProto.FileTransfer.State.Stopped ? ChatMessage.TransferState.Offered : ChatMessage.TransferState.Canceled);
                    }

                    // Group messages need a resolved channel and individual ones a resolved user;
                    // e.g. a GroupMessage that resolves only to a known user is dropped here.
                    if ((message.getType() == ChatMessage.Type.Group && message.getReceivingChannel() != null)
                            || (message.getType() == ChatMessage.Type.Individual && message.getReceivingUser() != null)) {
                        // ChatManager's listeners change JavaFX nodes, so the message is handed
                        // over through runOnMainThread.
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                chatManager.handleMessage(message);
                            }
                        });
                    }
                }
            } else if (msg.hasError()) {
                //nothing
            }
        }
    }

    private void handleTaMessageList(NorvivexProto.TAMessageList list, ProtocolContext context) {
        NorvivexProto.TAMessage msg = null;
        List<NorvivexProto.TAMessage> l = list.getMessageList();
        // Walks the batch from last to first. ChatList sorts by id, so display order does not
        // depend on this, but the manager's insertion-ordered history, and so which message is
        // trimmed first, does.
        for (int i = l.size() - 1; i >= 0; i--) {
            msg = l.get(i);
            handleTaMessage(msg, context);
        }
    }
}
