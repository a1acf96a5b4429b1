/*
 * Stand-in PTT server, written from the client's callers (VideoCallProtocolHandler,
 * EventServiceWithVideoWallImpl, RTPStreamSocket, RemoteRecordingManager, NorvivexProtocol.sendVoice):
 * the media that goes to the members of a call rather than to a channel.
 *
 * Video calls (push-to-video, multi-PTV, video, full-duplex): the consoles signal them with
 * notifications "<PTV|PTVM|VIDEO|FDX>_NORVIVEX_...". An INCOMING_CALL makes the sender and the users
 * it names one call; a CALL_STOP (or CALL_STOP_RING) ends the sender's own call, or takes the sender
 * out of the call it was asked into. Their RTP packets (voice packet type 0: the call's H.264 video
 * and Opus audio) go as they are to the other members of the sender's calls.
 *
 * A full-duplex call's channel ("fdx call #...", made by the caller's console as a dynamic call) is
 * one the consoles don't move the members into themselves: the server moves the users of its
 * dynamic_call_config (userIdsToAdd) in, which starts the call's audio on both sides.
 *
 * Remote listening: a user that answers AMBIENT_AUDIO_STARTED to one that asked it with
 * AMBIENT_AUDIO_START sends its microphone with voice target 3, which goes to that user until one
 * of them ends it (AMBIENT_AUDIO_STOPPED, AMBIENT_AUDIO_STOP) or goes offline.
 */
package standin.ptt;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import de.vontis.vontis.NorvivexProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MediaCalls {

	/** Voice packet type of the RTP packets of a video call. */
	static final int TYPE_RTP = 0;
	/** Voice target of a remote listening (ambience) stream. */
	static final int TARGET_REMOTE_RECORDING = 3;

	private static final String CALL_SIGNAL = "_NORVIVEX_";
	private static final String FDX_CHANNEL = "fdx call #";
	private static final String DYNAMIC_CALL_CONFIG = "dynamic_call_config";
	private static final String START = "AMBIENT_AUDIO_START";
	private static final String STARTED = "AMBIENT_AUDIO_STARTED";
	private static final String STOP = "AMBIENT_AUDIO_STOP";
	private static final String STOPPED = "AMBIENT_AUDIO_STOPPED";

	private final Server server;
	/** Each user's own outgoing calls: the members (user ids), the caller included. */
	private final Map<Integer, Set<Integer>> calls = new HashMap<>();
	/** Listened-to user id -> the users that asked to listen and were answered. */
	private final Map<Integer, Set<Integer>> listeners = new HashMap<>();
	/** Listened-to user id -> the users that asked and wait for the answer. */
	private final Map<Integer, Set<Integer>> asked = new HashMap<>();

	MediaCalls(Server server) {
		this.server = server;
	}

	/** Whether the notification type is a video call's signalling ("<PTV|PTVM|VIDEO|FDX>_NORVIVEX_..."). */
	static boolean isCallSignal(String type) {
		return type.contains(CALL_SIGNAL);
	}

	/** A notification a client sent (after the server delivered it). */
	void notification(ClientSession from, NorvivexProto.Notification notification) {
		User sender = from.user;
		String type = notification.getType();
		if (sender == null || type.isEmpty()) {
			return;
		}
		synchronized (this) {
			if (isCallSignal(type)) {
				callSignal(sender.id, type, notification.getUserIdList());
			}
			for (int userId : notification.getUserIdList()) {
				switch (type) {
					case START -> asked.computeIfAbsent(userId, id -> new LinkedHashSet<>()).add(sender.id);
					case STARTED -> {
						Set<Integer> waiting = asked.get(sender.id);
						if (waiting != null && waiting.remove(userId)) {
							listeners.computeIfAbsent(sender.id, id -> new LinkedHashSet<>()).add(userId);
							PttServer.log("%s: listened to by user %d", from.describe(), userId);
						}
					}
					case STOPPED -> remove(listeners, sender.id, userId);
					case STOP -> {
						remove(listeners, userId, sender.id);
						remove(asked, userId, sender.id);
					}
					default -> {
					}
				}
			}
		}
	}

	private void callSignal(int sender, String type, List<Integer> userIds) {
		if (type.endsWith("_INCOMING_CALL") || type.endsWith("_INCOMING_CALL_DIRECT")) {
			Set<Integer> members = calls.computeIfAbsent(sender, id -> new LinkedHashSet<>());
			members.add(sender);
			members.addAll(userIds);
			PttServer.log("Call of user %d (%s): members %s", sender, type, members);
		} else if (type.endsWith("_CALL_STOP") || type.endsWith("_CALL_STOP_RING")) {
			if (calls.remove(sender) != null) {
				PttServer.log("Call of user %d ended (%s)", sender, type);
			}
			for (int caller : userIds) {
				Set<Integer> members = calls.get(caller);
				if (members != null && members.remove(sender) && members.size() < 2) {
					calls.remove(caller);
					PttServer.log("Call of user %d ended: user %d left it", caller, sender);
				}
			}
		}
	}

	/**
	 * A channel a client made: the members of a full-duplex call's channel are moved into it, as
	 * if the caller had asked for each move.
	 */
	void channelMade(ClientSession from, Channel made) {
		String config = made.name.startsWith(FDX_CHANNEL) ? made.config.get(DYNAMIC_CALL_CONFIG) : null;
		if (config == null) {
			return;
		}
		JsonElement userIds = JsonParser.parseString(config).getAsJsonObject().get("userIdsToAdd");
		if (userIds == null || !userIds.isJsonArray()) {
			return;
		}
		for (JsonElement userId : userIds.getAsJsonArray()) {
			User user = server.user(userId.getAsInt());
			if (user != null && user.isOnline()) {
				server.userState(from, NorvivexProto.UserState.newBuilder()
						.setUserId(user.id).setChannelId(made.id).build());
			}
		}
	}

	/** The user went offline: out of every call and listening. */
	synchronized void gone(User user) {
		calls.remove(user.id);
		calls.values().removeIf(members -> members.remove(user.id) && members.size() < 2);
		listeners.remove(user.id);
		asked.remove(user.id);
		listeners.values().forEach(set -> set.remove(user.id));
		asked.values().forEach(set -> set.remove(user.id));
	}

	/**
	 * A packet of a call or of a remote listening from its sender: relayed to the other members or
	 * the listeners. False when it is neither (group or individual voice, handled elsewhere).
	 */
	boolean relay(ClientSession from, VoicePacket head, byte[] packet) {
		User sender = from.user;
		if (sender == null || head.session != from.id) {
			return false;
		}
		Set<Integer> to = new LinkedHashSet<>();
		synchronized (this) {
			if (head.type == TYPE_RTP) {
				for (Set<Integer> members : calls.values()) {
					if (members.contains(sender.id)) {
						to.addAll(members);
					}
				}
			} else if (head.isVoice() && head.target == TARGET_REMOTE_RECORDING) {
				to.addAll(listeners.getOrDefault(sender.id, Set.of()));
			} else {
				return false;
			}
		}
		to.remove(sender.id);
		List<ClientSession> sessions = new ArrayList<>();
		for (int userId : to) {
			User user = server.user(userId);
			ClientSession session = user != null ? user.session : null;
			if (session != null) {
				sessions.add(session);
			}
		}
		for (ClientSession session : sessions) {
			session.sendVoice(packet, server.udp());
		}
		return true;
	}

	private static void remove(Map<Integer, Set<Integer>> map, int key, int userId) {
		Set<Integer> set = map.get(key);
		if (set != null && set.remove(userId) && set.isEmpty()) {
			map.remove(key);
		}
	}
}
