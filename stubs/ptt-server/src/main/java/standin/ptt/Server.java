/*
 * Stand-in PTT server, written from the client's callers: the state of the server (accounts,
 * channels, sessions, who is in which channel, who holds each channel's floor) and what it does
 * with the client's messages: the login and its sync, joins and user config, the PTT floor,
 * voice relay, notifications, server config, pings and the UDP keys. Every change happens under
 * this object's lock; what goes out is queued on the sessions.
 */
package standin.ptt;

import com.google.protobuf.ByteString;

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

final class Server {

	/** 5.2.3: the client wants major version 3 or later. */
	static final int VERSION = (5 << 16) | (2 << 8) | 3;
	static final String RELEASE = "Stand-in PTT server";

	/** Traverse, Enter, Speak, Listen: every user may use every channel. */
	static final int CHANNEL_PERMISSIONS = 0x02 | 0x04 | 0x08 | 0x10;

	private static final int DEFAULT_AUDIO_PING_TIMEOUT_MS = 12000;
	private static final int MAX_BANDWIDTH = 128000;

	final Accounts accounts;
	private final Map<Integer, ClientSession> sessions = new LinkedHashMap<>();
	private final AtomicInteger nextSession = new AtomicInteger(1);
	final TextMessages messages = new TextMessages(this);
	private UdpVoice udp;

	Server(Accounts accounts) {
		this.accounts = accounts;
	}

	void setUdp(UdpVoice udp) {
		this.udp = udp;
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

		NorvivexProto.UserState joined = userState(user);
		for (ClientSession other : sessions.values()) {
			if (other != from) {
				other.send(Type.USER_STATE, joined);
			}
		}
	}

	/** The connection ended: its user goes offline. */
	synchronized void logout(ClientSession session) {
		if (session.user != null && session.user.session == session) {
			goOffline(session, "Disconnected");
		}
		sessions.remove(session.id);
		if (udp != null) {
			udp.forget(session);
		}
		removeEmptyTemporaryChannels();
	}

	private void goOffline(ClientSession session, String reason) {
		User user = session.user;
		PttServer.log("%s: offline (%s)", session.describe(), reason);
		leaveFloors(session);
		user.session = null;
		user.listening.clear();
		user.lastOnline = System.currentTimeMillis();
		session.user = null;
		sessions.remove(session.id);
		NorvivexProto.UserRemove remove = NorvivexProto.UserRemove.newBuilder()
				.setSession(session.id).setReason(reason).build();
		session.send(Type.USER_REMOVE, remove);
		for (ClientSession other : sessions.values()) {
			other.send(Type.USER_REMOVE, remove);
		}
	}

	private Integer defaultChannel(User user) {
		try {
			int group = Integer.parseInt(user.config.getOrDefault("group", ""));
			if (accounts.channels.containsKey(group)) {
				return group;
			}
		} catch (NumberFormatException ignored) {
		}
		return accounts.channels.isEmpty() ? null : accounts.channels.keySet().iterator().next();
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
		for (NorvivexProto.KeyValue entry : state.getConfigList()) {
			if (!entry.hasKey()) {
				continue;
			}
			if (entry.hasValue()) {
				target.config.put(entry.getKey(), entry.getValue());
			} else {
				target.config.remove(entry.getKey());
			}
			echo.addConfig(entry);
		}
		if (state.hasNameAlias()) {
			target.alias = state.getNameAlias();
		}
		NorvivexProto.UserState message = echo.build();
		for (ClientSession session : sessions.values()) {
			session.send(Type.USER_STATE, message);
		}
		removeEmptyTemporaryChannels();
	}

	/** A temporary channel nobody online is in any longer goes away. */
	void removeEmptyTemporaryChannels() {
		for (Channel channel : new ArrayList<>(accounts.channels.values())) {
			if (!channel.temporary) {
				continue;
			}
			boolean used = false;
			for (ClientSession session : sessions.values()) {
				used |= session.user != null && Integer.valueOf(channel.id).equals(session.user.channelId);
			}
			if (!used) {
				accounts.channels.remove(channel.id);
				PttServer.log("Temporary channel %d (%s) removed: nobody is in it", channel.id, channel.name);
				NorvivexProto.ChannelRemove remove = NorvivexProto.ChannelRemove.newBuilder().setChannelId(channel.id).build();
				for (ClientSession session : sessions.values()) {
					session.send(Type.CHANNEL_REMOVE, remove);
				}
			}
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
		NorvivexProto.PttUpdate update = pttUpdate(channel);
		Set<ClientSession> to = audience(channel);
		to.add(session);
		for (ClientSession s : to) {
			s.send(Type.PTT_UPDATE, update);
		}
	}

	private void release(Channel channel) {
		channel.floorHolder = 0;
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
		if (head == null || !head.isVoice() || head.session != from.id || head.target != VoicePacket.TARGET_GROUP) {
			return;
		}
		List<ClientSession> to = new ArrayList<>();
		synchronized (this) {
			for (Channel channel : accounts.channels.values()) {
				if (channel.floorHolder == from.id) {
					to.addAll(audience(channel));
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
	 * users it reached.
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
		from.send(Type.NOTIFICATION, confirm.build());
	}

	/** Sets (or, without a value, removes) server config keys and tells everyone. */
	synchronized void serverRecord(ClientSession from, NorvivexProto.ServerRecord record) {
		NorvivexProto.ServerRecord.Builder changed = NorvivexProto.ServerRecord.newBuilder().setId(accounts.serverId);
		for (NorvivexProto.KeyValue entry : record.getConfigList()) {
			if (!entry.hasKey()) {
				continue;
			}
			if (entry.hasValue()) {
				accounts.serverConfig.put(entry.getKey(), entry.getValue());
			} else {
				accounts.serverConfig.remove(entry.getKey());
			}
			changed.addConfig(entry);
		}
		NorvivexProto.ServerRecord message = changed.build();
		for (ClientSession session : sessions.values()) {
			session.send(Type.SERVER_RECORD, message);
		}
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

	static NorvivexProto.KeyValue keyValue(String key, String value) {
		return NorvivexProto.KeyValue.newBuilder().setKey(key).setValue(value).build();
	}

	static NorvivexProto.ChannelState channelState(Channel channel) {
		NorvivexProto.ChannelState.Builder state = NorvivexProto.ChannelState.newBuilder()
				.setChannelId(channel.id)
				.setName(channel.name)
				.setPosition(channel.position)
				.setTemporary(channel.temporary);
		if (channel.parent != null) {
			state.setParent(channel.parent);
		}
		if (channel.description != null) {
			state.setDescription(channel.description);
		}
		channel.config.forEach((key, value) -> state.addConfig(keyValue(key, value)));
		return state.build();
	}

	/** Everything the server keeps of a user; the session and channel only while it is online. */
	private static NorvivexProto.UserState userState(User user) {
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
