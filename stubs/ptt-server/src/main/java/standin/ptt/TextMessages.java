/*
 * Stand-in PTT server, written from the client's callers (chat2 MessageManager and
 * MessageProtocolHandler): the text, status and file messages. A new message gets an id, the
 * sender and the time, and goes to the receivers (sent=false: new to them) and back to the
 * sender (sent=true once it reached someone). A message with a known id updates it (state, a
 * cancelled file offer); a removal goes to sender and receivers; a history request is answered
 * with the last messages of each conversation. Channel messages reach every user online, as
 * every user has every channel. Kept in memory while the server runs. Its HTTP side (files,
 * thumbnails, status messages) is MessagesApi.
 */
package standin.ptt;

import de.vontis.vontis.NorvivexProto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TextMessages {

	private static final int DEFAULT_HISTORY = 50;

	private final Server server;
	private final Map<Integer, NorvivexProto.TAMessage> store = new LinkedHashMap<>();
	/** Per message, the users it has reached. */
	private final Map<Integer, Set<Integer>> reached = new LinkedHashMap<>();
	private int nextId = 1;
	/** The files, thumbnails and status messages of the HTTP API. */
	final MessagesApi api;

	TextMessages(Server server) {
		this.server = server;
		this.api = new MessagesApi(server);
	}

	void message(ClientSession from, NorvivexProto.TAMessage message) {
		synchronized (server) {
			if (message.getMsgId() != 0) {
				update(from, message);
				return;
			}
			if (!message.hasUserId() && !message.hasChannelId()) {
				return;
			}
			if (message.hasUserId() ? server.accounts.users.get(message.getUserId()) == null
					: !server.accounts.channels.containsKey(message.getChannelId())) {
				PttServer.log("%s: message to an unknown receiver dropped", from.describe());
				return;
			}
			NorvivexProto.TAMessage stored = message.toBuilder()
					.setMsgId(nextId++)
					.setSenderId(from.user.id)
					.setTimestamp(System.currentTimeMillis())
					.clearSent()
					.build();
			store.put(stored.getMsgId(), stored);
			if (stored.hasChannelId() && stored.hasTextStm()) {
				api.statusMessageSent(stored.getChannelId(), stored.getTextStm());
			}
			Set<Integer> reachedUsers = new HashSet<>();
			reached.put(stored.getMsgId(), reachedUsers);
			for (User receiver : receivers(stored)) {
				if (receiver.isOnline() && receiver != from.user) {
					receiver.session.send(Type.TA_MESSAGE, stored.toBuilder().setSent(false).build());
					reachedUsers.add(receiver.id);
				}
			}
			from.send(Type.TA_MESSAGE, stored.toBuilder().setSent(!reachedUsers.isEmpty()).build());
		}
	}

	void remove(ClientSession from, NorvivexProto.TAMessageRemove remove) {
		synchronized (server) {
			NorvivexProto.TAMessage stored = store.get(remove.getMsgId());
			if (stored == null || stored.getSenderId() != from.user.id) {
				return;
			}
			store.remove(stored.getMsgId());
			reached.remove(stored.getMsgId());
			for (User user : receivers(stored)) {
				if (user.isOnline()) {
					user.session.send(Type.TA_MESSAGE_REMOVE, remove);
				}
			}
		}
	}

	/** The last `count` messages of each of the user's conversations, oldest first. */
	void history(ClientSession from, NorvivexProto.TAMessageReq request) {
		synchronized (server) {
			int count = request.getCount() > 0 ? request.getCount() : DEFAULT_HISTORY;
			int userId = from.user.id;
			Map<String, List<NorvivexProto.TAMessage>> conversations = new LinkedHashMap<>();
			for (NorvivexProto.TAMessage message : store.values()) {
				if (message.hasUserId() && message.getUserId() != userId && message.getSenderId() != userId) {
					continue;
				}
				String key = message.hasUserId()
						? "u" + Math.min(message.getUserId(), message.getSenderId()) + "-" + Math.max(message.getUserId(), message.getSenderId())
						: "c" + message.getChannelId();
				conversations.computeIfAbsent(key, k -> new ArrayList<>()).add(message);
			}
			List<NorvivexProto.TAMessage> answer = new ArrayList<>();
			for (List<NorvivexProto.TAMessage> conversation : conversations.values()) {
				answer.addAll(conversation.subList(Math.max(0, conversation.size() - count), conversation.size()));
			}
			answer.sort((a, b) -> Integer.compare(a.getMsgId(), b.getMsgId()));
			NorvivexProto.TAMessageList.Builder list = NorvivexProto.TAMessageList.newBuilder();
			for (NorvivexProto.TAMessage message : answer) {
				Set<Integer> reachedUsers = reached.get(message.getMsgId());
				boolean sent = message.getSenderId() == userId ? !reachedUsers.isEmpty() : reachedUsers.contains(userId);
				list.addMessage(message.toBuilder().setSent(sent));
				if (message.getSenderId() != userId) {
					reachedUsers.add(userId);
				}
			}
			from.send(Type.TA_MESSAGE_LIST, list.build());
		}
	}

	/** An acknowledgement state or a cancelled file offer for a stored message. */
	private void update(ClientSession from, NorvivexProto.TAMessage change) {
		NorvivexProto.TAMessage stored = store.get(change.getMsgId());
		if (stored == null) {
			return;
		}
		Set<User> parties = receivers(stored);
		if (!parties.contains(from.user)) {
			return;
		}
		NorvivexProto.TAMessage.Builder updated = stored.toBuilder();
		if (change.hasState()) {
			updated.setState(change.getState());
		}
		if (change.hasFile() && change.getFile().getAction() == NorvivexProto.FileTransfer.Action.Cancel
				&& stored.getSenderId() == from.user.id) {
			updated.setFile(stored.getFile().toBuilder()
					.setAction(NorvivexProto.FileTransfer.Action.Cancel)
					.setState(NorvivexProto.FileTransfer.State.Stopped));
			api.forget(stored.getFile().getDstPath());
		}
		stored = updated.build();
		store.put(stored.getMsgId(), stored);
		NorvivexProto.TAMessage message = stored.toBuilder().setSent(true).build();
		for (User user : parties) {
			if (user.isOnline()) {
				user.session.send(Type.TA_MESSAGE, message);
			}
		}
	}

	/** The sender and the receiver user, or the sender and every user for a channel message. */
	private Set<User> receivers(NorvivexProto.TAMessage message) {
		Set<User> users = new LinkedHashSet<>();
		User sender = server.accounts.users.get(message.getSenderId());
		if (sender != null) {
			users.add(sender);
		}
		if (message.hasUserId()) {
			User receiver = server.accounts.users.get(message.getUserId());
			if (receiver != null) {
				users.add(receiver);
			}
		} else {
			users.addAll(server.accounts.users.values());
		}
		return users;
	}
}
