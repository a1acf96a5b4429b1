package norvivex.plugins.chat;

import java.util.Date;

import norvivex.model.Channel;
import norvivex.model.User;

/**
 * One message of the old chat: a text or a file offer to a user or to a channel, with its
 * priority and, for files, the transfer and download state.
 */
public class ChatMessage {

	public enum MessageType {
		TextMessage,
		FileTransfer
	}

	public enum Type {
		Group,
		Individual
	}

	public enum Direction {
		Incomming,
		Outgoing
	}

	/**
	 * The TAMessage priority: 0 is Normal, 1 to 9 the levels, a negative number Emergency.
	 */
	public enum PriorityType {
		Normal,
		Level1,
		Level2,
		Level3,
		Level4,
		Level5,
		Level6,
		Level7,
		Level8,
		Level9,
		Emergency
	}

	/**
	 * Whether the sender still offers the file or has cancelled it.
	 */
	public enum TransferState {
		Offered,
		Canceled
	}

	/**
	 * Where the local copy of an offered file is.
	 */
	public enum DownloadState {
		Waiting,
		Downloading,
		Downloaded,
		NotAvailable
	}

	private int messageId;
	private MessageType messageType;
	private Type type;
	private Direction direction;
	private PriorityType priorityType;
	private User sender;
	private User receivingUser;
	private Channel receivingChannel;
	private boolean sent;
	private boolean newMessage;
	private String text;
	private Date time;
	private String fileName;
	private String hash;
	private TransferState state;
	private DownloadState downloaded;
	private String savedPath;

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public PriorityType getPriorityType() {
		return priorityType;
	}

	public void setPriorityType(PriorityType priorityType) {
		this.priorityType = priorityType;
	}

	public User getSender() {
		return sender;
	}

	public void setSender(User sender) {
		this.sender = sender;
	}

	public User getReceivingUser() {
		return receivingUser;
	}

	public void setReceivingUser(User receivingUser) {
		this.receivingUser = receivingUser;
	}

	public Channel getReceivingChannel() {
		return receivingChannel;
	}

	public void setReceivingChannel(Channel receivingChannel) {
		this.receivingChannel = receivingChannel;
	}

	public boolean isSent() {
		return sent;
	}

	public void setSent(boolean sent) {
		this.sent = sent;
	}

	public boolean isNewMessage() {
		return newMessage;
	}

	public void setNewMessage(boolean newMessage) {
		this.newMessage = newMessage;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public TransferState getState() {
		return state;
	}

	public void setState(TransferState state) {
		this.state = state;
	}

	public DownloadState getDownloaded() {
		return downloaded;
	}

	public void setDownloaded(DownloadState downloaded) {
		this.downloaded = downloaded;
	}

	public String getSavedPath() {
		return savedPath;
	}

	public void setSavedPath(String savedPath) {
		this.savedPath = savedPath;
	}
}
