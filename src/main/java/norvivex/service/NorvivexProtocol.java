package norvivex.service;

import com.google.protobuf.InvalidProtocolBufferException;

import de.vontis.vontis.NorvivexProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.audio.AudioListener;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.model.User;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.modules.multimedia.encryption.EncryptionProvider;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.debug.DebugPlugin;
import norvivex.plugins.encryption.EncryptionPlugin;
import norvivex.plugins.idividualcall.IndividualCall;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.inputdevices.devices.tipro.TiproAudioRouter;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.plugins.video_call.VideoCallProtocolHandler;

/**
 * The client side of the server protocol. It keeps the users (by user id, and the online ones
 * by session), the own session, the PTT floor and the server config; every message then goes to
 * the registered {@link ProtocolHandler}s. It also turns the captured Opus frames into voice
 * packets and plays the received ones.
 * <p>
 * Voice packet: {@code header | session | sequence | payload length | payload}, the three
 * numbers as PacketDataStream varints. The header holds the packet type in its top three bits
 * (4 = Opus, 0 = RTP, 1 = ping), the end-to-end encryption flag 0x10 and the audio target in
 * its low bits.
 */
public class NorvivexProtocol implements ProtocolProvider, ProtocolContext, UserProvider {

	private static final Logger logger = LoggerFactory.getLogger(NorvivexProtocol.class.getName());

	/** Header bit of a voice payload encrypted end to end. */
	private static final int ENCRYPTED_FLAG = 0x10;

	private static final int NO_CHANNEL = -1;

	private final NorvivexProtocolHost host;
	private final NorvivexConnection connection;
	private final AudioEngine audioEngine;
	private final Ptt ptt;

	private final List<ProtocolHandler> handlers = new CopyOnWriteArrayList<>();

	/** Every user the server told about, online or not, by user id. */
	private final Map<Integer, User> users = new ConcurrentHashMap<>();

	/** The online users by session. */
	private final Map<Integer, User> sessions = new ConcurrentHashMap<>();

	/** The session that holds the floor of each channel. */
	private final Map<Integer, Integer> floorHolders = new ConcurrentHashMap<>();

	private volatile int session;
	private volatile User currentUser;
	private Consumer<User> onCurrentUserReceived;

	/** The channel whose floor the server granted to us; kept over a reconnect. */
	private volatile int floorChannel = NO_CHANNEL;

	public NorvivexProtocol(NorvivexProtocolHost host, NorvivexConnection connection, AudioEngine audioEngine, Ptt ptt) {
		this.host = host;
		this.connection = connection;
		this.audioEngine = audioEngine;
		this.ptt = ptt;
		audioEngine.setTargetDescriber(new OutgoingAudioTargetDescriber());
		audioEngine.setAudioConsumer(this::sendVoice);
	}

	@Override
	public void addProtocolHandler(ProtocolHandler protocolHandler) {
		if (protocolHandler != null && !handlers.contains(protocolHandler)) {
			handlers.add(protocolHandler);
		}
	}

	@Override
	public void removeProtocolHandler(ProtocolHandler protocolHandler) {
		if (protocolHandler != null) {
			handlers.remove(protocolHandler);
		}
	}

	@Override
	public User getCurrentUser() {
		return currentUser;
	}

	@Override
	public User getUser(int userId) {
		return users.get(userId);
	}

	@Override
	public User getOnlineUser(int session) {
		return sessions.get(session);
	}

	/**
	 * Runs the action with the own user as soon as the server has told which it is.
	 */
	public synchronized void setOnCurrentUserReceived(Consumer<User> action) {
		User user = currentUser;
		if (user != null) {
			onCurrentUserReceived = null;
			action.accept(user);
		} else {
			onCurrentUserReceived = action;
		}
	}

	/**
	 * After a reconnect, releases a floor the server granted on the lost connection.
	 */
	public void sendFalsePttRequestIfNeeded() {
		if (floorChannel == NO_CHANNEL) {
			return;
		}
		logger.warn("Releasing the floor of channel {} granted before the reconnect", floorChannel);
		floorChannel = NO_CHANNEL;
		connection.sendTcpMessage(MessageType.PttRequest, NorvivexProto.PttRequest.newBuilder()
				.setStart(false)
				.setType(NorvivexProto.PttRequest.Type.Normal));
	}

	/**
	 * Forgets the users and the session of the lost connection; the next one sends them again.
	 */
	public void onDisconnect() {
		synchronized (this) {
			onCurrentUserReceived = null;
		}
		currentUser = null;
		session = 0;
		users.clear();
		sessions.clear();
		floorHolders.clear();
	}

	/**
	 * A connection attempt has started: the service waits for its ServerSync again. Called after
	 * the attempt reported itself connecting; while the service sees a lost connection, a change
	 * of the synchronized state would start another attempt.
	 */
	void onConnecting() {
		host.setSynchronized(false);
	}

	/**
	 * Stops sending the captured audio and drops the handlers.
	 */
	public void stop() {
		audioEngine.setAudioConsumer(null);
		handlers.clear();
	}

	/**
	 * A message read from the TCP socket, on the reader thread.
	 */
	void processTcp(MessageType type, byte[] message) {
		if (type == MessageType.UDPTunnel) {
			// The tunnel carries a voice packet as it is, not a protobuf message.
			processUdp(message, message.length);
			return;
		}
		DebugPlugin debugPlugin = Globals.SERVICE.getPluginManager().getPlugin(DebugPlugin.class);
		if (debugPlugin != null) {
			debugPlugin.onProtoMessageReceived(type, message);
		}
		try {
			switch (type) {
				case Reject -> {
					NorvivexProto.Reject reject = NorvivexProto.Reject.parseFrom(message);
					host.setError(reject.getReason(), reject.getType().getNumber());
				}
				case ServerSync -> handleServerSync(NorvivexProto.ServerSync.parseFrom(message));
				case UserState -> handleUserState(NorvivexProto.UserState.parseFrom(message));
				case UserRemove -> handleUserRemove(NorvivexProto.UserRemove.parseFrom(message));
				case PttUpdate -> handlePttUpdate(NorvivexProto.PttUpdate.parseFrom(message));
				case CryptSetup -> connection.cryptSetup(NorvivexProto.CryptSetup.parseFrom(message));
				case ServerRecord -> handleServerRecord(NorvivexProto.ServerRecord.parseFrom(message));
				case Notification -> handleNotification(NorvivexProto.Notification.parseFrom(message));
				default -> {
				}
			}
		} catch (InvalidProtocolBufferException e) {
			logger.error(String.format("Malformed %s message: %s", type, ExceptionUtils.buildStackTrace(e)));
		}
		for (ProtocolHandler handler : handlers) {
			try {
				handler.handleMessage(type, message, this);
			} catch (RuntimeException e) {
				logger.error(String.format("%s failed on %s: %s", handler.getClass().getSimpleName(), type,
						ExceptionUtils.buildStackTrace(e)));
			}
		}
	}

	/**
	 * A decrypted UDP packet or a tunnelled one: voice, or an RTP packet of a video call.
	 */
	void processUdp(byte[] buffer, int length) {
		if (length < 1) {
			return;
		}
		int packetType = (buffer[0] >> 5) & 7;
		if (packetType == MediaSample.UDPMESSAGETYPE_UDPVOICECELTALPHA) {
			VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
			if (videoCallPlugin != null && videoCallPlugin.getProtocolHandler() instanceof VideoCallProtocolHandler handler) {
				handler.handleVideoPacket(buffer, length, this);
			}
			return;
		}
		if (packetType != MediaSample.UDPMESSAGETYPE_UDPVOICEOPUS && packetType != MediaSample.UDPMESSAGETYPE_UDPVOICESPEEX) {
			return;
		}
		PacketDataStream stream = new PacketDataStream(Arrays.copyOf(buffer, length));
		if (packetType == MediaSample.UDPMESSAGETYPE_UDPVOICESPEEX || (buffer[0] & ENCRYPTED_FLAG) != 0) {
			EncryptionProvider encryptionProvider = encryptionProvider();
			stream = encryptionProvider == null ? null : encryptionProvider.decrypt(stream, true);
			if (stream == null) {
				return;
			}
		}
		stream.next();
		int fromSession = (int) stream.readLong();
		int sequence = (int) stream.readLong();
		int size = (int) stream.readLong();
		if (!stream.isValid() || size <= 0 || size > stream.left() || fromSession == session) {
			return;
		}
		byte[] frame = new byte[size];
		stream.dataBlock(frame, size);

		User user = sessions.get(fromSession);
		if (user == null) {
			return;
		}
		// the local recording keeps the packet as it came (an encrypted payload stays encrypted)
		RecordPlugin recordPlugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);
		if (recordPlugin != null) {
			recordPlugin.onMediadataReceived(Arrays.copyOf(buffer, length), user);
		}
		Channel channel = user.getChannel();
		if (!user.isMuted() && (channel == null || !channel.isMuted())) {
			if (channel != null) {
				TiproAudioRouter.FrameRoute route = TiproAudioRouter.routeFrame(channel, activeCall(), user,
						channel.getVolumeLevel());
				audioEngine.addFrameToBuffer(fromSession, frame, sequence,
						route.device != null ? route.device : channel.getAudioDeviceName(), route.volume, channel.getId());
			} else {
				audioEngine.addFrameToBuffer(fromSession, frame, sequence);
			}
		}
		if (channel != null) {
			for (AudioListener listener : Globals.SERVICE.getAudioListeners()) {
				listener.onVoiceReceived(frame, user, channel);
			}
		}
	}

	/**
	 * An Opus frame from the audio engine: sent to the target as a voice packet.
	 */
	private void sendVoice(byte[] frame, Integer target, Boolean onlyStream) {
		if (frame == null || target == null) {
			return;
		}
		if (target != OutgoingAudioTargetDescriber.TARGET_GROUP_CALL
				&& target != OutgoingAudioTargetDescriber.TARGET_INDIVIDUAL_CALL
				&& target != OutgoingAudioTargetDescriber.TARGET_REMOTE_RECORDING) {
			logger.warn("Voice frame for unknown target {} rejected", target);
			return;
		}
		int ownSession = session;
		if (ownSession == 0) {
			return;
		}
		int header = (MediaSample.UDPMESSAGETYPE_UDPVOICEOPUS << 5) | target;
		byte[] payload = frame;
		EncryptionProvider encryptionProvider = encryptionProvider();
		if (encryptionProvider != null && encryptionProvider.isVoiceEncryptionEnabled()) {
			payload = encryptionProvider.encrypt(frame, frame.length);
			header |= ENCRYPTED_FLAG;
		}
		byte[] packet = new byte[payload.length + 32];
		PacketDataStream stream = new PacketDataStream(packet);
		stream.append(header);
		stream.writeLong(ownSession);
		stream.writeLong(audioEngine.incrementAndGetSeq());
		stream.writeLong(payload.length);
		stream.append(payload, payload.length);
		connection.sendUdpMessage(packet, stream.size(), false);
		RecordPlugin recordPlugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);
		if (recordPlugin != null) {
			recordPlugin.onMediadataSent(Arrays.copyOf(packet, stream.size()));
		}

		User user = currentUser;
		if (user != null) {
			for (AudioListener listener : Globals.SERVICE.getAudioListeners()) {
				listener.onVoiceSent(frame, user, user.getChannel());
			}
		}
	}

	private void handleServerSync(NorvivexProto.ServerSync serverSync) {
		session = serverSync.getSession();
		audioEngine.setSessionId(session);
		connection.startPingThread(session);
		NorvivexConnection.connectionDelay.reset();
		User user = sessions.get(session);
		if (user != null) {
			onCurrentUser(user);
		}
		host.setSynchronized(true);
	}

	private void onCurrentUser(User user) {
		Consumer<User> action;
		synchronized (this) {
			currentUser = user;
			user.setCurrent(true);
			action = onCurrentUserReceived;
			onCurrentUserReceived = null;
		}
		if (action != null) {
			action.accept(user);
		}
	}

	/**
	 * Creates or updates a user: the fields the state carries change, the others stay. A user
	 * with a session is online.
	 */
	private void handleUserState(NorvivexProto.UserState state) {
		User user = state.hasUserId() ? users.get(state.getUserId()) : null;
		if (user == null && state.hasSession()) {
			user = sessions.get(state.getSession());
		}
		boolean added = false;
		if (user == null) {
			if (!state.hasUserId()) {
				return;
			}
			user = new User(new HashMap<>());
			user.setId(state.getUserId());
			users.put(user.getId(), user);
			added = true;
		}

		if (state.hasSession() && (state.getSession() != user.getSession() || !user.isOnline())) {
			sessions.remove(user.getSession(), user);
			user.setSession(state.getSession());
			if (state.getSession() != 0) {
				sessions.put(state.getSession(), user);
			}
			user.setOnline(state.getSession() != 0);
		}
		if (state.hasName() && !state.getName().equals(user.nameProperty.getValue())) {
			user.setName(state.getName());
		}
		if (state.hasNameAlias()) {
			user.setNameAlias(state.getNameAlias());
		}
		if (state.hasChannelId()) {
			Channel channel = channel(state.getChannelId());
			if (channel != user.getChannel()) {
				user.setChannel(channel);
			}
		}
		if (state.hasLastOnline()) {
			user.setLastOnline(new Date(state.getLastOnline()));
		} else if (user.getLastOnline() == null) {
			// no last_online (an online user's state): seen now if online, else never (0, 1970);
			// the user lists show it whenever the user has no channel, e.g. after a lost connection
			user.setLastOnline(new Date(user.isOnline() ? System.currentTimeMillis() : 0));
		}
		if (state.hasAllowMap()) {
			user.setAllowMap(state.getAllowMap());
		}
		if (state.hasAllowOfs()) {
			user.setAllowOfs(state.getAllowOfs());
		}
		if (state.hasAllowIndividualCalls()) {
			user.setAllowIndividualCall(state.getAllowIndividualCalls());
		}
		if (state.hasShareLocation()) {
			user.setShareLocation(state.getShareLocation());
		}
		if (state.hasPriority()) {
			user.setPriority(state.getPriority());
		}
		if (state.hasMaxListLen()) {
			user.setMaxListLen(state.getMaxListLen());
		}
		for (NorvivexProto.KeyValue keyValue : state.getConfigList()) {
			if (!keyValue.hasKey()) {
				continue;
			}
			if (keyValue.hasValue()) {
				user.putConfigPrivate(keyValue.getKey(), keyValue.getValue());
			} else {
				user.removeConfigPrivate(keyValue.getKey());
			}
		}

		if (currentUser == null && session != 0 && user.getSession() == session) {
			onCurrentUser(user);
		}
		if (added) {
			host.userAdded(user);
		} else {
			host.userUpdated(user);
		}
	}

	/**
	 * A session that ended takes its user offline; a user id without a session removes the user.
	 */
	private void handleUserRemove(NorvivexProto.UserRemove remove) {
		if (remove.hasSession() && remove.getSession() != 0) {
			User user = sessions.remove(remove.getSession());
			if (user == null) {
				return;
			}
			audioEngine.removeBuffer(remove.getSession());
			user.setOnline(false);
			user.setChannel(null);
			user.setLastOnline(new Date());
			host.userUpdated(user);
		} else if (remove.hasUserId()) {
			User user = users.remove(remove.getUserId());
			if (user == null) {
				return;
			}
			sessions.remove(user.getSession(), user);
			user.setUserRemoved(true);
			host.userRemoved(user);
		}
	}

	/**
	 * The floor holder of a channel changed. A grant to our session starts the transmission, the
	 * floor going to anyone else in that channel ends it.
	 */
	private void handlePttUpdate(NorvivexProto.PttUpdate update) {
		int channelId = update.hasChannelId() ? update.getChannelId() : currentChannelId();
		int granted = update.getGrantedSession();
		Integer previous = granted != 0 ? floorHolders.put(channelId, granted) : floorHolders.remove(channelId);
		if (previous != null && previous != granted && previous != session) {
			// The previous speaker is done: play what is left in its jitter buffer.
			audioEngine.playFramesImmediately(previous);
		}

		if (session != 0 && granted == session) {
			floorChannel = channelId;
			if (!ptt.isGranted()) {
				Globals.SERVICE.getPttManager().togglePtt(true, true);
			}
		} else if (floorChannel != NO_CHANNEL && floorChannel == channelId) {
			floorChannel = NO_CHANNEL;
			if (ptt.isGranted()) {
				Globals.SERVICE.getPttManager().togglePtt(false, true);
			}
		}
	}

	private void handleServerRecord(NorvivexProto.ServerRecord serverRecord) {
		if (serverRecord.hasId()) {
			host.serverIdReceived(serverRecord.getId());
		}
		for (NorvivexProto.KeyValue keyValue : serverRecord.getConfigList()) {
			if (keyValue.hasKey()) {
				host.serverConfigChanged(keyValue.getKey(), keyValue.hasValue() ? keyValue.getValue() : null);
			}
		}
	}

	/**
	 * Our own notification comes back with us as the actor and the users it reached; any other
	 * one is delivered with its data or its config.
	 */
	private void handleNotification(NorvivexProto.Notification notification) {
		User user = currentUser;
		if (user != null && notification.getActor() == user.getId() && notification.hasId()) {
			List<User> reached = new ArrayList<>();
			for (Integer userId : notification.getUserIdList()) {
				User reachedUser = users.get(userId);
				if (reachedUser != null) {
					reached.add(reachedUser);
				}
			}
			host.onServerNotificationSent(notification.getId(), reached);
		} else if (notification.hasData()) {
			host.onServerNotificationReceived(notification.getType(), notification.getData().toByteArray(),
					notification.getActor());
		} else {
			HashMap<String, String> config = new HashMap<>();
			for (NorvivexProto.KeyValue keyValue : notification.getConfigList()) {
				if (keyValue.hasKey()) {
					config.put(keyValue.getKey(), keyValue.getValue());
				}
			}
			host.onServerNotificationReceived(notification.getType(), config, notification.getActor());
		}
	}

	private Channel channel(int channelId) {
		ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
		if (channelPlugin == null) {
			return null;
		}
		// Channels the user cannot see are users' channels too.
		Channel channel = channelPlugin.getChannel(channelId);
		return channel != null ? channel : channelPlugin.getProbablyInvisibleChannel(channelId);
	}

	private int currentChannelId() {
		User user = currentUser;
		Channel channel = user != null ? user.getChannel() : null;
		return channel != null ? channel.getId() : NO_CHANNEL;
	}

	private static IndividualCall activeCall() {
		IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
		IndividualCallManager manager = plugin != null ? plugin.getManager() : null;
		return manager != null ? manager.getActiveCall() : null;
	}

	private static EncryptionProvider encryptionProvider() {
		return Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class);
	}
}
