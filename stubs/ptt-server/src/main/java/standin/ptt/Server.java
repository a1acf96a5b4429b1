/*
 * Stand-in PTT server, written from the client's callers: the state of the server (accounts,
 * channels, sessions, who is in which channel, who holds each channel's floor) and what it does
 * with the client's messages: the login and its sync, joins and user config, the PTT floor,
 * voice relay, notifications, server config, pings and the UDP keys. Every change happens under
 * this object's lock; what goes out is queued on the sessions.
 */
package standin.ptt;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import de.vontis.vontis.NorvivexProto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

final class Server {

	/** 5.2.3: the client wants major version 3 or later. */
	static final int VERSION = (5 << 16) | (2 << 8) | 3;
	static final String RELEASE = "Stand-in PTT server";

	static final int ROOT_CHANNEL = 0;
	static final int TRAVERSE = 0x02;

	/** Traverse, Enter, Speak, Listen: every user may use every channel. */
	static final int CHANNEL_PERMISSIONS = 0x02 | 0x04 | 0x08 | 0x10;

	private static final int DEFAULT_AUDIO_PING_TIMEOUT_MS = 12000;
	private static final int MAX_BANDWIDTH = 128000;
	/** A user's refusal of a remote picture, listening or video, with the type of its event journal entry. */
	private static final Map<String, String> REFUSALS = Map.of("REMOTE_PICTURE_REJECTED", "remote_picture_rejected",
			"AMBIENT_AUDIO_REJECTED", "ambient_audio_rejected", "REMOTE_VIDEO_REJECTED", "ambient_camera_rejected");

	final Accounts accounts;
	private final Map<Integer, ClientSession> sessions = new LinkedHashMap<>();
	private final AtomicInteger nextSession = new AtomicInteger(1);
	final TextMessages messages = new TextMessages(this);
	final Journals journals = new Journals(this);
	final MediaCalls media = new MediaCalls(this);
	private UdpVoice udp;
	private Recorder recorder;
	final Calls calls = new Calls(this);
	final ChannelEdits channelEdits = new ChannelEdits(this);
	final SipBridge bridge;

	Server(Accounts accounts) {
		this.accounts = accounts;
		this.bridge = new SipBridge(this);
	}

	void setUdp(UdpVoice udp) {
		this.udp = udp;
	}

	void setRecorder(Recorder recorder) {
		this.recorder = recorder;
	}

	int newSessionId() {
		return nextSession.getAndIncrement();
	}

	synchronized int audioPingTimeoutMs() {
		try {
			return Integer.parseInt(accounts.serverConfig.getOrDefault("audio_ping_timeout", ""));
		} catch (NumberFormatException e) {
			return DEFAULT_AUDIO_PING_TIMEOUT_MS;
		}
	}

	synchronized List<ClientSession> onlineSessions() {
		return new ArrayList<>(sessions.values());
	}

	synchronized ClientSession session(int sessionId) {
		return sessions.get(sessionId);
	}

	UdpVoice udp() {
		return udp;
	}

	synchronized User user(int userId) {
		return accounts.users.get(userId);
	}

	/** The password the login form sends: the SHA-1 hex of what was typed, or (for a 5.4 server) the text itself. */
	static boolean passwordMatches(User user, String given) {
		return given != null && (given.equalsIgnoreCase(sha1Hex(user.password)) || given.equals(user.password));
	}

	// ----- login and logout ----------------------------------------------------

	void version(ClientSession from, NorvivexProto.Version version) {
		from.clientRelease = version.getRelease();
	}

	synchronized void login(ClientSession from, NorvivexProto.Authenticate authenticate) {
		if (from.user != null) {
			return;
		}
		User user = null;
		for (User candidate : accounts.users.values()) {
			if (candidate.name.equals(authenticate.getUsername())) {
				user = candidate;
			}
		}
		if (user == null || !passwordMatches(user, authenticate.getPassword())) {
			PttServer.log("%s: login as '%s' rejected", from.describe(), authenticate.getUsername());
			from.send(Type.REJECT, NorvivexProto.Reject.newBuilder()
					.setType(NorvivexProto.Reject.RejectType.WrongUserPW)
					.setReason("Wrong user name or password").build());
			from.closeAfterQueued();
			return;
		}
		if (user.session != null) {
			ClientSession old = user.session;
			if (!authenticate.getReconnect()) {
				// a second console with the same account
				PttServer.log("%s: '%s' is logged in already - rejected", from.describe(), user.name);
				from.send(Type.REJECT, NorvivexProto.Reject.newBuilder()
						.setType(NorvivexProto.Reject.RejectType.UsernameInUse)
						.setReason("The user is logged in already").build());
				from.closeAfterQueued();
				return;
			}
			// the client lost its connection before the server noticed: the new one replaces it
			PttServer.log("%s: %s is back - ending %s", from.describe(), user.name, old.describe());
			goOffline(old, "Connected again");
			old.closeAfterQueued();
		}
		from.user = user;
		user.session = from;
		user.listening.clear();
		if (user.channelId == null || !accounts.channels.containsKey(user.channelId)) {
			user.channelId = defaultChannel(user);
		}
		sessions.put(from.id, from);
		journals.loggedIn(user, from.clientRelease + " / " + System.getProperty("os.name", ""), connectedUsers());
		PttServer.log("%s: logged in%s with '%s', channel %s", from.describe(),
				authenticate.getReconnect() ? " again after a lost connection" : "", from.clientRelease, user.channelId);

		from.send(Type.VERSION, NorvivexProto.Version.newBuilder()
				.setVersion(VERSION)
				.setRelease(accounts.release)
				.setOs(System.getProperty("os.name", ""))
				.setOsVersion(System.getProperty("os.version", "")).build());
		from.send(Type.CRYPT_SETUP, NorvivexProto.CryptSetup.newBuilder()
				.setKey(ByteString.copyFrom(from.crypt.key()))
				.setClientNonce(ByteString.copyFrom(from.crypt.clientNonce()))
				.setServerNonce(ByteString.copyFrom(from.crypt.serverNonce())).build());
		for (Channel channel : accounts.channels.values()) {
			from.send(Type.CHANNEL_STATE, channelState(channel));
		}
		// the server's root channel, which holds the top channels; it can be passed, not entered
		// (after them, so that the first channel a client is told of is one it can join)
		from.send(Type.CHANNEL_STATE, NorvivexProto.ChannelState.newBuilder()
				.setChannelId(ROOT_CHANNEL).setName(accounts.serverName).setPosition(0).setTemporary(false).build());
		from.send(Type.PERMISSION_QUERY, NorvivexProto.PermissionQuery.newBuilder()
				.setChannelId(ROOT_CHANNEL).setPermissions(TRAVERSE).build());
		for (Channel channel : accounts.channels.values()) {
			from.send(Type.PERMISSION_QUERY, NorvivexProto.PermissionQuery.newBuilder()
					.setChannelId(channel.id).setPermissions(CHANNEL_PERMISSIONS).build());
		}
		for (User other : accounts.users.values()) {
			if (other != user) {
				from.send(Type.USER_STATE, userState(other));
			}
		}
		from.send(Type.USER_STATE, userState(user));
		NorvivexProto.ServerRecord.Builder record = NorvivexProto.ServerRecord.newBuilder()
				.setId(accounts.serverId)
				.setNameAlias(accounts.serverName)
				.setRunning(true)
				.setOnlineUsers(sessions.size());
		accounts.serverConfig.forEach((key, value) -> record.addConfig(keyValue(key, value)));
		from.send(Type.SERVER_RECORD, record.build());
		from.send(Type.SERVER_SYNC, NorvivexProto.ServerSync.newBuilder()
				.setSession(from.id)
				.setMaxBandwidth(MAX_BANDWIDTH)
				.setWelcomeText(accounts.welcome)
				.setPermissions(CHANNEL_PERMISSIONS)
				.setCallSurvived(NorvivexProto.ServerSync.CallState.None).build());

		sendToAll(Type.USER_STATE, userState(user), from);
	}

	/** The connection ended: its user goes offline. */
	synchronized void logout(ClientSession session) {
		if (session.user != null && session.user.session == session) {
			goOffline(session, "Disconnected");
		}
		sessions.remove(session.id);
		calls.gone(session);
		if (udp != null) {
			udp.forget(session);
		}
	}

	private void goOffline(ClientSession session, String reason) {
		User user = session.user;
		PttServer.log("%s: offline (%s)", session.describe(), reason);
		leaveFloors(session);
		user.session = null;
		user.listening.clear();
		media.gone(user);
		user.lastOnline = System.currentTimeMillis();
		session.user = null;
		sessions.remove(session.id);
		journals.loggedOut(user, connectedUsers());
		NorvivexProto.UserRemove remove = NorvivexProto.UserRemove.newBuilder()
				.setSession(session.id).setReason(reason).build();
		session.send(Type.USER_REMOVE, remove);
		sendToAll(Type.USER_REMOVE, remove, null);
		channelEdits.left(user.channelId);
	}

	Integer defaultChannel(User user) {
		try {
			int group = Integer.parseInt(user.config.getOrDefault("group", ""));
			if (accounts.channels.containsKey(group)) {
				return group;
			}
		} catch (NumberFormatException ignored) {
		}
		return accounts.channels.isEmpty() ? null : accounts.channels.keySet().iterator().next();
	}

	/**
	 * A user the server keeps online itself (the SIP bridge's lines, a device), in the channel, on
	 * a session with no connection: what is sent to it goes to {@code received} (type, body).
	 */
	synchronized ClientSession keepOnline(User user, Integer channelId, BiConsumer<Integer, byte[]> received) {
		ClientSession session = new ClientSession(newSessionId(), this, received);
		session.user = user;
		user.session = session;
		user.channelId = channelId;
		sessions.put(session.id, session);
		sendToAll(Type.USER_STATE, userState(user), session);
		return session;
	}

	/** Users online on a client's connection (not those the server keeps online itself). */
	private int connectedUsers() {
		return (int) sessions.values().stream().filter(session -> !session.isKept()).count();
	}

	/** Sends the message to every session online but {@code except} (none when null). */
	synchronized void sendToAll(int type, MessageLite message, ClientSession except) {
		for (ClientSession session : sessions.values()) {
			if (session != except) {
				session.send(type, message);
			}
		}
	}

	// ----- users ---------------------------------------------------------------

	/**
	 * A move, config change, listening change or other user field: applied to the user it names
	 * (by user id, else by session, else the sender) and echoed to everyone.
	 */
	synchronized void userState(ClientSession from, NorvivexProto.UserState state) {
		User target;
		if (state.hasUserId()) {
			target = accounts.users.get(state.getUserId());
		} else if (state.hasSession()) {
			ClientSession session = sessions.get(state.getSession());
			target = session != null ? session.user : null;
		} else {
			target = from.user;
		}
		if (target == null) {
			return;
		}
		Integer before = target.channelId;
		NorvivexProto.UserState.Builder echo = state.toBuilder()
				.setUserId(target.id)
				.setActor(from.id)
				.clearSession()
				.clearChannelId()
				.clearListeningChannels()
				.clearConfig();
		if (target.isOnline()) {
			echo.setSession(target.session.id);
		}
		if (state.hasChannelId()) {
			Channel channel = accounts.channels.get(state.getChannelId());
			if (channel != null && target.isOnline()) {
				move(target, channel);
				echo.setChannelId(channel.id);
			}
		}
		for (long entry : state.getListeningChannelsList()) {
			int channelId = (int) (entry >= 0 ? entry : -entry - 1);
			if (accounts.channels.containsKey(channelId) && target.isOnline()) {
				if (entry >= 0) {
					target.listening.add(channelId);
				} else {
					target.listening.remove(channelId);
					if (!Integer.valueOf(channelId).equals(target.channelId)) {
						leaveFloor(accounts.channels.get(channelId), target.session, false);
					}
				}
				echo.addListeningChannels(entry);
			}
		}
		echo.addAllConfig(applyConfig(target.config, state.getConfigList()));
		if (state.hasNameAlias()) {
			target.alias = state.getNameAlias();
		}
		sendToAll(Type.USER_STATE, echo.build(), null);
		if (before != null && !before.equals(target.channelId)) {
			channelEdits.left(before);
		}
	}

	/** Moves an online user (its channel was removed, or the bridge moves it) and tells everyone. */
	synchronized void moveTo(User user, Integer channelId) {
		Channel channel = channelId != null ? accounts.channels.get(channelId) : null;
		if (!user.isOnline() || channel == null) {
			return;
		}
		Integer before = user.channelId;
		move(user, channel);
		sendToAll(Type.USER_STATE, NorvivexProto.UserState.newBuilder()
				.setUserId(user.id).setSession(user.session.id).setChannelId(channel.id).build(), null);
		if (before != null && !before.equals(channel.id)) {
			channelEdits.left(before);
		}
	}

	void move(User user, Channel channel) {
		if (user.channelId != null && user.channelId != channel.id) {
			Channel old = accounts.channels.get(user.channelId);
			if (old != null && !user.listening.contains(old.id)) {
				leaveFloor(old, user.session, true);
			}
		}
		PttServer.log("%s: joins channel %d (%s)", user.session.describe(), channel.id, channel.name);
		user.channelId = channel.id;
	}

	// ----- PTT floor -------------------------------------------------------------

	/**
	 * Start: the floor goes to the sender if it is free, else the sender waits in the channel's
	 * queue (unless no_ptt_queue=1). Stop: the floor is released and goes to the next in the
	 * queue. Every request is answered with the channel's floor holder.
	 */
	synchronized void pttRequest(ClientSession from, NorvivexProto.PttRequest request) {
		if (calls.ptt(from, request)) {
			return;
		}
		Integer channelId = request.hasChannelId() ? Integer.valueOf(request.getChannelId()) : from.user.channelId;
		Channel channel = channelId != null ? accounts.channels.get(channelId) : null;
		if (channel == null) {
			NorvivexProto.PttUpdate.Builder none = NorvivexProto.PttUpdate.newBuilder().setGrantedSession(0);
			if (channelId != null) {
				none.setChannelId(channelId);
			}
			from.send(Type.PTT_UPDATE, none.build());
			return;
		}
		if (request.getStart()) {
			if (channel.floorHolder == 0 || channel.floorHolder == from.id) {
				grant(channel, from);
				return;
			}
			if (channel.queuesPtt() && !channel.floorQueue.contains(from.id)) {
				channel.floorQueue.add(from.id);
			}
			from.send(Type.PTT_UPDATE, pttUpdate(channel));
		} else if (channel.floorHolder == from.id) {
			release(channel);
		} else {
			channel.floorQueue.remove((Integer) from.id);
			from.send(Type.PTT_UPDATE, pttUpdate(channel));
		}
	}

	void grant(Channel channel, ClientSession session) {
		channel.floorHolder = session.id;
		channel.floorQueue.remove((Integer) session.id);
		PttServer.log("%s: has the floor of channel %d", session.describe(), channel.id);
		if (recorder != null) {
			recorder.floorTaken(channel, session.user, audience(channel));
		}
		NorvivexProto.PttUpdate update = pttUpdate(channel);
		Set<ClientSession> to = audience(channel);
		to.add(session);
		for (ClientSession s : to) {
			s.send(Type.PTT_UPDATE, update);
		}
	}

	private void release(Channel channel) {
		channel.floorHolder = 0;
		if (recorder != null) {
			recorder.floorFreed(channel);
		}
		while (!channel.floorQueue.isEmpty()) {
			ClientSession next = sessions.get(channel.floorQueue.poll());
			if (next != null && next.user != null) {
				grant(channel, next);
				return;
			}
		}
		NorvivexProto.PttUpdate update = pttUpdate(channel);
		for (ClientSession s : audience(channel)) {
			s.send(Type.PTT_UPDATE, update);
		}
	}

	private void leaveFloors(ClientSession session) {
		for (Channel channel : accounts.channels.values()) {
			leaveFloor(channel, session, false);
		}
	}

	/** The session no longer speaks in the channel: out of its queue, and its floor released. */
	private void leaveFloor(Channel channel, ClientSession session, boolean tellSession) {
		if (channel == null || session == null) {
			return;
		}
		channel.floorQueue.remove((Integer) session.id);
		if (channel.floorHolder == session.id) {
			release(channel);
			if (tellSession && !audience(channel).contains(session)) {
				session.send(Type.PTT_UPDATE, pttUpdate(channel));
			}
		}
	}

	private NorvivexProto.PttUpdate pttUpdate(Channel channel) {
		NorvivexProto.PttUpdate.Builder update = NorvivexProto.PttUpdate.newBuilder()
				.setChannelId(channel.id).setGrantedSession(channel.floorHolder);
		ClientSession holder = sessions.get(channel.floorHolder);
		if (holder != null && holder.user != null) {
			update.setGrantedInfo(holder.user.alias != null ? holder.user.alias : holder.user.name);
		}
		return update.build();
	}

	/** The online sessions in the channel or listening to it. */
	Set<ClientSession> audience(Channel channel) {
		Set<ClientSession> to = new LinkedHashSet<>();
		for (ClientSession session : sessions.values()) {
			User user = session.user;
			if (user != null && (Integer.valueOf(channel.id).equals(user.channelId) || user.listening.contains(channel.id))) {
				to.add(session);
			}
			// the channels of a multi-channel (patch) hear each other
			Channel in = user != null && user.channelId != null ? accounts.channels.get(user.channelId) : null;
			if (in != null && channel.multiChannel > 0 && in.multiChannel == channel.multiChannel) {
				to.add(session);
			}
		}
		return to;
	}

	// ----- voice ------------------------------------------------------------------

	/**
	 * A voice packet from a client (UDP or UDPTunnel): group voice of the floor holder goes, as
	 * it is, to the others in the channel it holds the floor of.
	 */
	void voice(ClientSession from, byte[] packet) {
		VoicePacket head = VoicePacket.read(packet, packet.length);
		if (head != null && media.relay(from, head, packet)) {
			return;
		}
		if (head != null && head.isVoice() && head.session == from.id && head.target == VoicePacket.TARGET_INDIVIDUAL) {
			calls.voice(from, packet);
			return;
		}
		if (head == null || !head.isVoice() || head.session != from.id || head.target != VoicePacket.TARGET_GROUP) {
			return;
		}
		List<ClientSession> to = new ArrayList<>();
		synchronized (this) {
			for (Channel channel : accounts.channels.values()) {
				if (channel.floorHolder == from.id) {
					to.addAll(audience(channel));
					if (recorder != null) {
						recorder.voice(channel, from.user, packet);
					}
				}
			}
		}
		to.remove(from);
		for (ClientSession session : to) {
			session.sendVoice(packet, udp);
		}
	}

	// ----- notifications, config, pings -------------------------------------------

	/**
	 * Delivered to the users and the members of the channels it names (to every user online when
	 * it names none), with the sender as actor; the sender gets it back with the same id and the
	 * users it reached. The video calls' signalling is not sent back: its sender would take it for
	 * a call to itself. A refusal (REFUSALS) is written to the event journal.
	 */
	synchronized void notification(ClientSession from, NorvivexProto.Notification notification) {
		int actor = from.user.id;
		Set<User> reached = new LinkedHashSet<>();
		if (notification.getUserIdCount() == 0 && notification.getChannelIdCount() == 0) {
			for (ClientSession session : sessions.values()) {
				reached.add(session.user);
			}
		}
		for (int userId : notification.getUserIdList()) {
			User user = accounts.users.get(userId);
			if (user != null && user.isOnline()) {
				reached.add(user);
			}
		}
		for (int channelId : notification.getChannelIdList()) {
			Channel channel = accounts.channels.get(channelId);
			if (channel != null) {
				for (ClientSession session : audience(channel)) {
					reached.add(session.user);
				}
			}
		}
		reached.remove(from.user);
		NorvivexProto.Notification delivered = notification.toBuilder().setActor(actor).build();
		NorvivexProto.Notification.Builder confirm = NorvivexProto.Notification.newBuilder()
				.setType(notification.getType()).setActor(actor);
		if (notification.hasId()) {
			confirm.setId(notification.getId());
		}
		for (User user : reached) {
			user.session.send(Type.NOTIFICATION, delivered);
			confirm.addUserId(user.id);
		}
		PttServer.log("%s: notification %s to %s", from.describe(), notification.getType(), confirm.getUserIdList());
		if (REFUSALS.containsKey(notification.getType())) {
			journals.add(REFUSALS.get(notification.getType()), REFUSALS.get(notification.getType()), actor, null);
		}
		if (!MediaCalls.isCallSignal(notification.getType())) {
			from.send(Type.NOTIFICATION, confirm.build());
		}
	}

	/** Sets (or, without a value, removes) server config keys and tells everyone. */
	synchronized void serverRecord(ClientSession from, NorvivexProto.ServerRecord record) {
		sendToAll(Type.SERVER_RECORD, NorvivexProto.ServerRecord.newBuilder().setId(accounts.serverId)
				.addAllConfig(applyConfig(accounts.serverConfig, record.getConfigList())).build(), null);
	}

	synchronized void permissionQuery(ClientSession from, NorvivexProto.PermissionQuery query) {
		if (accounts.channels.containsKey(query.getChannelId())) {
			from.send(Type.PERMISSION_QUERY, NorvivexProto.PermissionQuery.newBuilder()
					.setChannelId(query.getChannelId()).setPermissions(CHANNEL_PERMISSIONS).build());
		}
	}

	void ping(ClientSession from, NorvivexProto.Ping ping) {
		from.send(Type.PING, ping);
	}

	/**
	 * The client's nonce after we asked for it, or an empty one: the client asks for ours to
	 * decrypt again.
	 */
	void cryptSetup(ClientSession from, NorvivexProto.CryptSetup setup) {
		if (setup.hasClientNonce()) {
			if (setup.getClientNonce().size() == CryptState.NONCE_LENGTH) {
				from.crypt.setDecryptIv(setup.getClientNonce().toByteArray());
			}
		} else if (!setup.hasKey() && !setup.hasServerNonce()) {
			from.send(Type.CRYPT_SETUP, NorvivexProto.CryptSetup.newBuilder()
					.setServerNonce(ByteString.copyFrom(from.crypt.encryptIv())).build());
		}
	}

	// ----- messages -------------------------------------------------------------

	/** Sets the config keys given with a value, removes those without one; the entries with a key. */
	static List<NorvivexProto.KeyValue> applyConfig(Map<String, String> config, List<NorvivexProto.KeyValue> entries) {
		List<NorvivexProto.KeyValue> applied = new ArrayList<>();
		for (NorvivexProto.KeyValue entry : entries) {
			if (entry.hasKey()) {
				if (entry.hasValue()) {
					config.put(entry.getKey(), entry.getValue());
				} else {
					config.remove(entry.getKey());
				}
				applied.add(entry);
			}
		}
		return applied;
	}

	static NorvivexProto.KeyValue keyValue(String key, String value) {
		return NorvivexProto.KeyValue.newBuilder().setKey(key).setValue(value).build();
	}

	static NorvivexProto.ChannelState channelState(Channel channel) {
		NorvivexProto.ChannelState.Builder state = NorvivexProto.ChannelState.newBuilder()
				.setChannelId(channel.id)
				.setName(channel.name)
				.setPosition(channel.position)
				.setTemporary(channel.temporary);
		if (channel.multiChannel > 0) {
			state.setMultiChannelId(channel.multiChannel);
		}
		if (channel.parent != null) {
			state.setParent(channel.parent);
		} else {
			// the top channels hang under the server's root channel (0)
			state.setParent(0);
		}
		if (channel.description != null) {
			state.setDescription(channel.description);
		}
		channel.config.forEach((key, value) -> state.addConfig(keyValue(key, value)));
		return state.build();
	}

	/** Everything the server keeps of a user; the session and channel only while it is online. */
	static NorvivexProto.UserState userState(User user) {
		NorvivexProto.UserState.Builder state = NorvivexProto.UserState.newBuilder()
				.setUserId(user.id)
				.setName(user.name);
		if (user.alias != null) {
			state.setNameAlias(user.alias);
		}
		if (user.isOnline()) {
			state.setSession(user.session.id);
			if (user.channelId != null) {
				state.setChannelId(user.channelId);
			}
			user.listening.forEach(channelId -> state.addListeningChannels(channelId));
		} else {
			// 0 (1970) for a user never seen online
			state.setLastOnline(user.lastOnline);
		}
		user.config.forEach((key, value) -> state.addConfig(keyValue(key, value)));
		return state.build();
	}

	static String sha1Hex(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
