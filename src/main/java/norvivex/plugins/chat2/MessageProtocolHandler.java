/*
 * Decodes chat protobuf frames from the server and passes the Message objects it builds to the
 * delegate on the JavaFX thread. Single messages and lists both go through handleTaMessages, which
 * skips messages with an error, with audio or with an unsupported type, and looks up sender and
 * receiver through the contacts provider. A message whose sender, receiver or current-user contact
 * cannot be found is parked in unknownMessages and tried again each time contacts are added. A
 * remove frame goes straight to the delegate as a delete mark by id.
 */
package norvivex.plugins.chat2;

import com.google.protobuf.InvalidProtocolBufferException;

import de.vontis.vontis.NorvivexProto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.application.Platform;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jetty.util.ConcurrentHashSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.User;
import norvivex.modules.multimedia.encryption.EncryptionProvider;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.contact.listener.ContactsChangeListener;
import norvivex.plugins.chat2.message.AcknowledgeState;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.MessageHelper;
import norvivex.plugins.chat2.message.PriorityLevel;
import norvivex.plugins.chat2.message.status_message.StatusMessageHelper;
import norvivex.plugins.encryption.EncryptionPlugin;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;

/**
 * Handler of chat messages received from the server
 */
public class MessageProtocolHandler extends ProtocolHandler
		implements ContactsChangeListener {

	private static final Logger logger = LoggerFactory
			.getLogger(MessageProtocolHandler.class.getName());

	private final MessageProtocolHandlerDelegate delegate;
	private final ContactsProvider contactsProvider;
	/**
	 * Parked messages waiting for their contacts. The set is concurrent, and the code that adds to
	 * it and the retry pass also lock on it.
	 */
	private final Set<NorvivexProto.TAMessage> unknownMessages = new ConcurrentHashSet<>();

	public MessageProtocolHandler(MessageProtocolHandlerDelegate delegate,
								  ContactsProvider contactsProvider) {
		this.delegate = delegate;
		this.contactsProvider = contactsProvider;

		// Registering here means parked messages are retried as soon as the contacts they need are
		// added.
		contactsProvider.addContactsChangeListener(this);
	}

	@Override
	public void handleMessage(MessageType type, byte[] protoBufMessage, ProtocolContext context) {
		try {
			// Other message types are ignored, and a frame that fails to parse is logged and
			// dropped.
			switch (type) {
				case TAMessage:
					final NorvivexProto.TAMessage taMessage = NorvivexProto.TAMessage
							.parseFrom(protoBufMessage);

					handleTaMessage(taMessage);
					break;
				case TAMessageList:
					final NorvivexProto.TAMessageList taMessageList = NorvivexProto.TAMessageList
							.parseFrom(protoBufMessage);

					handleTaMessages(taMessageList.getMessageList());
					break;
				case TAMessageRemove:
					final NorvivexProto.TAMessageRemove taMessageRemove = NorvivexProto.TAMessageRemove
							.parseFrom(protoBufMessage);

					Platform.runLater(() -> delegate.markDeleteMessages(taMessageRemove.getMsgId()));
					break;
			}
		} catch (InvalidProtocolBufferException e) {
			logger.error(ExceptionUtils.buildStackTrace(e));
		}
	}

	@Override
	public void onContactsAdded(Collection<Contact> contacts) {
		// Retries every parked message. Those that can now be resolved leave the set, and the rest
		// are added again, which changes nothing because they are already in it.
		synchronized (unknownMessages) {
			handleTaMessages(unknownMessages);
		}
	}

	@Override
	public void onContactsUpdated(Collection<Contact> contacts) {}

	private void handleTaMessage(NorvivexProto.TAMessage taMessage) {
		handleTaMessages(Collections.singleton(taMessage));
	}

	private void handleTaMessages(Collection<NorvivexProto.TAMessage> taMessages) {
		final List<Message> messagesToAdd = new ArrayList<>();
		final List<NorvivexProto.TAMessage> handledTAMessages = new ArrayList<>();

		// Read once for each batch; while there is no current-user contact, every valid message in
		// the batch is parked.
		Contact currentContact = contactsProvider.getCurrentUserContact();

		for (NorvivexProto.TAMessage taMessage : taMessages) {
			// Don't handle messages with any error
			if (taMessage.hasError()) {
				continue;
			}

			boolean eventTypeIsValid = taMessageEventTypeIsValid(taMessage.getEventType());

			Contact sender = getSender(taMessage);
			Contact receiver = getReceiver(taMessage);
			if (!eventTypeIsValid || (taMessage.getAudioCount() != 0)) {
				// Don't handle messages with unknown event types
				// Don't handle audio messages
				continue;
			}

			// Only individual messages get a sender built from the user manager, so a group or
			// file message from an unknown sender is parked instead.
			if ((sender == null) && (taMessage.getEventType() == NorvivexProto.TAMessage.Type.IndividualMessage)) {
				// Sender is not in the contact list; build one from the user manager
				sender = getFakeSender(taMessage);
			}

			if ((sender == null) || (receiver == null) || (currentContact == null)) {
				synchronized (unknownMessages) {
					unknownMessages.add(taMessage);
				}
			} else {
				final Message message = buildMessage(taMessage, sender, receiver);
				messagesToAdd.add(message);
				handledTAMessages.add(taMessage);
			}
		}

		// Messages handled in this batch are taken out of the parked set, and unresolved ones stay
		// in it. The delegate later gets the batch on the JavaFX thread, in input order.
		if (messagesToAdd.size() > 0) {
			unknownMessages.removeAll(handledTAMessages);
			Platform.runLater(() -> delegate.handleMessages(messagesToAdd));
		}
	}

	/**
	 * Returns the text. When the message is marked encrypted and a decryption key is set, the text
	 * is decoded from MIME Base64, decrypted and read as UTF-8. If that throws or yields null, the
	 * raw text is kept. For a non-null message it also stores the text and, for encrypted input,
	 * sets the encrypted flag even when decryption did not succeed.
	 */
	private static String decryptTheMessageIfNeed(Message message, NorvivexProto.TAMessage taMessage) {
		String baseText = taMessage.getText();
		if (taMessage.getEncrypted()) {
			EncryptionProvider encryptionProvider =
					Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class);

			if (!StringUtils.isEmpty(encryptionProvider.getDecryptionKey())) {
				try {
					byte[] data = Base64.getMimeDecoder().decode(baseText);
					byte[] decrypt = encryptionProvider.decrypt(data, data.length);
					if (decrypt != null) {
						data = decrypt;
						baseText = new String(data, StandardCharsets.UTF_8);
					}
				} catch (Exception ignored) {
				}
			}
			if (message != null) {
				message.setEncrypted(true);
			}
		}
		if (message != null) {
			message.setText(baseText);
		}
		return baseText;
	}

	/**
	 * Only group, individual and file-transfer types pass, and handleTaMessages skips the rest.
	 */
	public static boolean taMessageEventTypeIsValid(NorvivexProto.TAMessage.Type eventType) {
		return (eventType == NorvivexProto.TAMessage.Type.GroupMessage) || (eventType == NorvivexProto.TAMessage.Type.IndividualMessage)
				|| (eventType == NorvivexProto.TAMessage.Type.FileTransfer);
	}

	public static Message buildMessage(NorvivexProto.TAMessage taMessage, Contact sender, Contact receiver) {
		final Message message = new Message();
		message.setId(taMessage.getMsgId());
		message.setSender(sender);
		message.setReceiver(receiver);
		message.setSent(taMessage.getSent());
		message.setType(taMessage.getEventType());
		message.setPriorityLevel(PriorityLevel.getById(taMessage.getType()));
		message.setDownloadState(taMessage.getFile().getState());
		// A message is new only when the sent field is present and false.
		message.setIsNew(taMessage.hasSent() && !taMessage.getSent());
		// The timestamp is taken as milliseconds since the epoch.
		message.setDate(new Date(taMessage.getTimestamp()));

		// If the message is encrypted from the server, we try to decrypt it and mark in what condition it is
		decryptTheMessageIfNeed(message, taMessage);

		// The acknowledge flag starts as the request field; when request is true it becomes
		// whether acknowledge is present and true. For example, request true with no acknowledge
		// field gives false.
		message.setAcknowledgeRequested(taMessage.getRequest());
		message.setStatusMessage(StatusMessageHelper.stmDeserialize(taMessage.getTextStm()));
		message.setRequest(taMessage.hasRequest() && taMessage.getRequest());
		if (taMessage.getRequest()) {
			message.setAcknowledgeRequested(taMessage.hasAcknowledge() && taMessage.getAcknowledge());
		}
		// A message without a state field counts as SENT.
		if (taMessage.hasState()) {
			message.setAcknowledgeState(AcknowledgeState.getById(taMessage.getState().getNumber()));
		} else {
			message.setAcknowledgeState(AcknowledgeState.SENT);
		}

		if (message.getType() == NorvivexProto.TAMessage.Type.FileTransfer) {
			message.setFileName(taMessage.getFile().getFileName());
			message.setFileSize(taMessage.getFile().getSize());
			// The file's destination path is stored as the message hash.
			message.setHash(taMessage.getFile().getDstPath());
		}

		// Emergency messages are always tagged SOS and get a localized type line before their
		// text. The replace removes an empty line, such as the one a text that begins with a
		// newline would leave.
		if (message.getPriorityLevel() == PriorityLevel.EMERGENCY) {
			message.setEmergencyEventType(EmergencyEventType.SOS);
			String text = String.format("%s: %s\n%s", ChatGlobals.BUNDLE.getString("type"),
					message.getEmergencyEventType().getLabel(), message.getText());
			text = text.replace("\n\n", "\n");
			message.setText(text);
		}
		// Event messages decrypt the raw text again, without changing the message, and parse it
		// into key-value info: subtype picks the event type and the text entry becomes the body.
		if (message.getPriorityLevel() == PriorityLevel.EVENT) {
			final Map<String, String> info = MessageHelper
					.parseMessageText(decryptTheMessageIfNeed(null, taMessage));
			message.setEmergencyEventType(EmergencyEventType.getByDeprecatedValue(info.get("subtype")));
			String text = String.format("%s: %s\n%s", ChatGlobals.BUNDLE.getString("type"),
					message.getEmergencyEventType().getLabel(), info.get("text"));
			text = text.replace("\n\n", "\n");
			message.setText(text);
		}

		return message;
	}

	/**
	 * A sender is looked up as a USER contact, and only when senderId is present.
	 */
	private Contact getSender(NorvivexProto.TAMessage taMessage) {
		return taMessage.hasSenderId() ? contactsProvider
				.getContact(taMessage.getSenderId(), ContactType.USER) : null;
	}

	/**
	 * A userId makes the receiver a user and otherwise a channelId makes it a channel; with
	 * neither, null is returned and the message is parked.
	 */
	private Contact getReceiver(NorvivexProto.TAMessage taMessage) {
		if (!taMessage.hasUserId() && !taMessage.hasChannelId()) {
			return null;
		}

		final int receiverId = taMessage.hasUserId() ? taMessage.getUserId()
				: taMessage.getChannelId();
		final ContactType receiverType = taMessage.hasUserId() ? ContactType.USER
				: ContactType.CHANNEL;
		return contactsProvider.getContact(receiverId, receiverType);
	}

	/**
	 * Builds a bare USER contact from the user's id and name without adding it to the contacts
	 * provider, and returns null when the user manager does not know the sender.
	 */
	public static Contact getFakeSender(NorvivexProto.TAMessage taMessage) {
		User user = Globals.SERVICE.getUserManager().getUser(taMessage.getSenderId());
		Contact sender = null;
		if (user != null) {
			sender = new Contact();
			sender.setType(ContactType.USER);
			sender.setId(user.getId());
			sender.setName(user.getName());
		}
		return sender;
	}
}
