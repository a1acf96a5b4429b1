/*
 * Stand-in PTT server, written from the client's callers (DynamicCallService, SipCallBridgeController,
 * Channel.putConfig, ChannelService.putChannelToMultichannel): channels made, changed and removed by
 * the clients. A ChannelState without an id makes a channel (temporary ones for dynamic group,
 * SIP, TETRA and LXR calls) with the next free id; one with an id changes its name, parent and
 * config (a key without a value is deleted). ChannelRemove removes a channel and its sub-channels,
 * and a temporary channel goes away when its last user leaves it; their users go to the parent.
 * The notifications MC_CREATE, MC_ADD and MC_REMOVE put channels into a multi-channel (a patch, whose
 * channels hear each other) or take them out. Every change goes to every client.
 */
package standin.ptt;

import de.vontis.vontis.NorvivexProto;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

final class ChannelEdits {

	private final Server server;
	private int nextMultiChannel = 1;
	private int lastId;
	/** Told of a channel made, changed or removed (the SIP bridge watches its call channels). */
	private final List<Consumer<Channel>> watchers = new ArrayList<>();

	ChannelEdits(Server server) {
		this.server = server;
	}

	void watch(Consumer<Channel> watcher) {
		watchers.add(watcher);
	}

	/** A channel id not used before, so that a console never takes a new channel for a removed one. */
	private int newId() {
		synchronized (server) {
			lastId = Math.max(lastId, server.accounts.channels.keySet().stream().mapToInt(Integer::intValue).max().orElse(0)) + 1;
			return lastId;
		}
	}

	/** The channel made or changed; null when there is none. */
	Channel state(ClientSession from, NorvivexProto.ChannelState state) {
		synchronized (server) {
			Channel channel;
			if (!state.hasChannelId()) {
				if (!state.hasName() || (state.hasParent() && state.getParent() != 0 && !server.accounts.channels.containsKey(state.getParent()))) {
					return null;
				}
				int id = newId();
				channel = new Channel(id);
				channel.temporary = state.getTemporary();
				server.accounts.channels.put(id, channel);
				PttServer.log("%s: makes %s channel %d '%s' under %d", from.describe(),
						channel.temporary ? "temporary" : "", id, state.getName(), state.getParent());
			} else {
				channel = server.accounts.channels.get(state.getChannelId());
				if (channel == null) {
					return null;
				}
			}
			apply(channel, state);
			server.sendToAll(Type.CHANNEL_STATE, Server.channelState(channel), null);
			if (!state.hasChannelId()) {
				server.sendToAll(Type.PERMISSION_QUERY, NorvivexProto.PermissionQuery.newBuilder()
						.setChannelId(channel.id).setPermissions(Server.CHANNEL_PERMISSIONS).build(), null);
			}
			tell(channel);
			return channel;
		}
	}

	/** Changes a channel as the bridge (or another part of the server) does, and tells everyone. */
	void config(Channel channel, String key, String value) {
		synchronized (server) {
			if (!server.accounts.channels.containsKey(channel.id)) {
				return;
			}
			NorvivexProto.ChannelState.Builder change = NorvivexProto.ChannelState.newBuilder().setChannelId(channel.id);
			NorvivexProto.KeyValue.Builder entry = NorvivexProto.KeyValue.newBuilder().setKey(key);
			if (value != null) {
				entry.setValue(value);
			}
			change.addConfig(entry);
			apply(channel, change.build());
			server.sendToAll(Type.CHANNEL_STATE, change.build(), null);
			tell(channel);
		}
	}

	void remove(ClientSession from, NorvivexProto.ChannelRemove remove) {
		synchronized (server) {
			Channel channel = server.accounts.channels.get(remove.getChannelId());
			if (channel != null) {
				PttServer.log("%s: removes channel %d '%s'", from.describe(), channel.id, channel.name);
				removeChannel(channel);
			}
		}
	}

	/** The server (the SIP bridge) ends a channel. */
	void remove(Channel channel) {
		synchronized (server) {
			if (server.accounts.channels.get(channel.id) == channel) {
				PttServer.log("Channel %d '%s' removed by the server", channel.id, channel.name);
				removeChannel(channel);
			}
		}
	}

	/** A user left the channel (moved away or offline): an empty temporary channel goes. */
	void left(Integer channelId) {
		synchronized (server) {
			Channel channel = channelId != null ? server.accounts.channels.get(channelId) : null;
			if (channel != null && channel.temporary && usersIn(channel).isEmpty()) {
				PttServer.log("Temporary channel %d '%s' is empty - removed", channel.id, channel.name);
				removeChannel(channel);
			}
		}
	}

	/** MC_CREATE, MC_ADD (the multi-channel first) and MC_REMOVE with the channel ids. */
	void multiChannel(NorvivexProto.Notification notification) {
		synchronized (server) {
			List<Integer> ids = new ArrayList<>(notification.getChannelIdList());
			int multiChannel;
			switch (notification.getType()) {
				case "MC_CREATE" -> multiChannel = nextMultiChannel++;
				case "MC_ADD" -> {
					if (ids.isEmpty()) {
						return;
					}
					multiChannel = ids.removeFirst();
				}
				case "MC_REMOVE" -> multiChannel = -1;
				default -> {
					return;
				}
			}
			for (int id : ids) {
				Channel channel = server.accounts.channels.get(id);
				if (channel == null || (multiChannel < 0 && channel.multiChannel <= 0)) {
					continue;
				}
				channel.multiChannel = multiChannel;
				server.sendToAll(Type.CHANNEL_STATE, NorvivexProto.ChannelState.newBuilder()
						.setChannelId(id).setMultiChannelId(multiChannel).build(), null);
			}
		}
	}

	private void apply(Channel channel, NorvivexProto.ChannelState state) {
		if (state.hasName()) {
			channel.name = state.getName();
		}
		if (state.hasParent() && state.getParent() != channel.id) {
			channel.parent = state.getParent() == 0 ? null : state.getParent();
		}
		if (state.hasDescription()) {
			channel.description = state.getDescription();
		}
		if (state.hasPosition()) {
			channel.position = state.getPosition();
		}
		Server.applyConfig(channel.config, state.getConfigList());
	}

	private void removeChannel(Channel channel) {
		for (Channel child : new ArrayList<>(server.accounts.channels.values())) {
			if (child.parent != null && child.parent == channel.id) {
				removeChannel(child);
			}
		}
		server.accounts.channels.remove(channel.id);
		Integer to = channel.parent != null ? channel.parent : server.accounts.channels.keySet().stream().findFirst().orElse(null);
		for (User user : usersIn(channel)) {
			server.moveTo(user, to);
		}
		server.sendToAll(Type.CHANNEL_REMOVE, NorvivexProto.ChannelRemove.newBuilder().setChannelId(channel.id).build(), null);
		channel.removed = true;
		tell(channel);
	}

	private List<User> usersIn(Channel channel) {
		List<User> users = new ArrayList<>();
		for (User user : server.accounts.users.values()) {
			if (user.isOnline() && Integer.valueOf(channel.id).equals(user.channelId)) {
				users.add(user);
			}
		}
		return users;
	}

	private void tell(Channel channel) {
		for (Consumer<Channel> watcher : watchers) {
			watcher.accept(channel);
		}
	}
}
