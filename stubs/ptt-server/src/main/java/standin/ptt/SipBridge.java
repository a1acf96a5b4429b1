/*
 * Stand-in for the SIP bridge, written from the client's callers (plugins/sip_bridge:
 * SipCallBridgeController, TetraOutgoingCall, SipUserState): the bridge is a client of the PTT
 * server whose users stand for its lines and radios. Here the server keeps them online itself, in
 * the root channel of their provider (a top channel whose config br is "SIP", "TETRA Hytera" or
 * "ANALOG"; a user is the bridge's when its config br names such a provider).
 *
 * What it does, as the console expects it:
 * - A temporary channel a console makes under the SIP or Analog root with sip_phones=<number> is a
 *   call to place: a line takes the number (the user whose sip_contact is the number, e.g. an LXR
 *   gate, else a free SIP line) with sip_phone_alias=<number>, sip_direction=outgoing, sip_state=end,
 *   and the channel gets sip_phones_validation. The console moves the line in and sends it
 *   sip_action "sip_start": the far phone rings (sip_state=progress). An LXR gate answers at once
 *   (sip_state=established) and acknowledges a Sel Call (SEND_SEL_CALL) with SENT_SEL_CALL_ACK.
 * - "sip_answer" (the console answers an incoming call) makes the line established; "sip_end" and
 *   "sip_reject:..." free it (sip_state=end, the call's keys removed).
 * - A call the far party hung up that no console ends within UNCLAIMED_MS (it rang no console's
 *   number) takes its channel along when nobody is in it, as an empty temporary channel goes.
 * - A temporary channel under the TETRA root with tetra_single_call=1 is an individual TETRA call:
 *   the called member (tetra_permanent_members) goes into tetra_members with the status ringing.
 * - The far party is played through the HTTP API (see CallsApi): answer, hang up or be busy for a
 *   number, or ring a console's number (a SIP line with sip_direction=incoming, sip_state=progress,
 *   sip_resource=<number called> and a new call channel with sip_phones=<caller>).
 * Everything runs on one worker thread, in the order it arrived.
 */
package standin.ptt;

import de.vontis.vontis.NorvivexProto;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class SipBridge {

	static final String SIP = "SIP";
	static final String TETRA = "TETRA Hytera";
	static final String ANALOG = "ANALOG";
	private static final List<String> PROVIDERS = List.of(SIP, TETRA, ANALOG);
	/** The keys of a SIP line that belong to its current call. */
	private static final List<String> CALL_KEYS = List.of("sip_phone_alias", "sip_direction", "sip_resource", "sip_status_received");
	/** Why a TETRA call ended, when the far radio hangs up. */
	private static final String CLOSURE_NORMAL = "normal";
	/** How long a call the far party hung up is left to the consoles to end. */
	private static final long UNCLAIMED_MS = 5000;

	/** A call the bridge carries: its channel, the number of the far party and the line that has it (none for TETRA). */
	private record Call(int channelId, String number, User line) {
	}

	private final Server server;
	private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "sip-bridge");
		thread.setDaemon(true);
		return thread;
	});
	private final Map<Integer, Call> calls = new LinkedHashMap<>();
	/** Lines whose far phone was answered before the console started it: they answer when it does. */
	private final Set<User> answerOnStart = new HashSet<>();

	SipBridge(Server server) {
		this.server = server;
		for (User user : server.accounts.users.values()) {
			Channel root = root(user.config.get("br"));
			if (root != null) {
				server.keepOnline(user, root.id, (type, body) -> worker.execute(() -> received(user, type, body)));
			}
		}
		server.channelEdits.watch(channel -> worker.execute(() -> channelChanged(channel)));
	}

	// ----- the console's side ---------------------------------------------------------

	private void channelChanged(Channel channel) {
		synchronized (server) {
			if (channel.removed) {
				Call call = calls.remove(channel.id);
				if (call != null && call.line != null && call.line.isOnline()) {
					answerOnStart.remove(call.line);
					free(call.line);
				}
				return;
			}
			Channel parent = channel.parent != null ? server.accounts.channels.get(channel.parent) : null;
			if (!channel.temporary || parent == null || calls.containsKey(channel.id) || parent != root(parent.config.get("br"))) {
				return;
			}
			String provider = parent.config.get("br");
			if (TETRA.equals(provider) && channel.config.containsKey("tetra_ssi")) {
				calls.put(channel.id, new Call(channel.id, channel.config.get("tetra_ssi"), null));
				String member = channel.config.get("tetra_permanent_members");
				if ("1".equals(channel.config.get("tetra_single_call")) && member != null) {
					PttServer.log("SIP bridge: TETRA call to %s on channel %d rings", member, channel.id);
					server.channelEdits.config(channel, "tetra_members", member);
					server.channelEdits.config(channel, "tetra_member_statuses", "ringing");
				}
			} else if (!TETRA.equals(provider) && channel.config.containsKey("sip_phones") && !channel.config.containsKey("sip_phones_validation")) {
				String number = channel.config.get("sip_phones");
				User line = lineFor(number);
				if (line != null) {
					calls.put(channel.id, new Call(channel.id, number, line));
					Map<String, String> config = new LinkedHashMap<>();
					config.put("sip_phone_alias", number);
					config.put("sip_direction", "outgoing");
					config.put("sip_state", "end");
					config.put("sip_resource", channel.config.getOrDefault("sip_calling_id", ""));
					setConfig(line, config);
					PttServer.log("SIP bridge: %s places the call to %s (channel %d)", line.name, number, channel.id);
				} else {
					PttServer.log("SIP bridge: no free line for the call to %s (channel %d)", number, channel.id);
				}
				server.channelEdits.config(channel, "sip_phones_validation", "1");
			}
		}
	}

	/** A message the server sends to a line: the consoles' sip_action notifications. */
	private void received(User line, int type, byte[] body) {
		if (type != Type.NOTIFICATION) {
			return;
		}
		NorvivexProto.Notification notification;
		try {
			notification = NorvivexProto.Notification.parseFrom(body);
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			return;
		}
		Map<String, String> config = new LinkedHashMap<>();
		notification.getConfigList().forEach(entry -> config.put(entry.getKey(), entry.getValue()));
		String action = config.get("sip_action");
		if (action == null || notification.getActor() == line.id) {
			return;
		}
		synchronized (server) {
			if (!line.isOnline()) {
				return;
			}
			PttServer.log("SIP bridge: %s gets %s", line.name, action);
			if (action.equals("sip_start")) {
				if (isGate(line) || answerOnStart.remove(line)) {
					// a radio gateway, or a phone answered already, takes the call at once
					setConfig(line, Map.of("sip_state", "established", "sip_status_received", "200"));
				} else {
					setConfig(line, Map.of("sip_state", "progress", "sip_status_received", "180"));
				}
			} else if (action.equals("sip_answer")) {
				setConfig(line, Map.of("sip_state", "established", "sip_status_received", "200"));
			} else if (action.equals("sip_end") || action.startsWith("sip_reject")) {
				calls.values().removeIf(call -> call.line == line);
				answerOnStart.remove(line);
				free(line);
			} else if (action.equals("sip_message") && "SEND_SEL_CALL".equals(config.get("parity_command_tag"))) {
				User actor = server.accounts.users.get(notification.getActor());
				if (actor != null && actor.isOnline()) {
					server.notification(line.session, NorvivexProto.Notification.newBuilder()
							.setType("sip_action")
							.addUserId(actor.id)
							.addConfig(Server.keyValue("parity_command_tag", "SENT_SEL_CALL_ACK"))
							.addConfig(Server.keyValue("parity_command_data", config.getOrDefault("parity_command_data", "")))
							.addConfig(Server.keyValue("bridge_user_id", String.valueOf(line.id))).build());
				}
			}
		}
	}

	// ----- the far party ------------------------------------------------------------------

	/** The far party answers the call to the number; the call's description, or null when there is none. */
	String answer(String number) {
		return onWorker(() -> {
			Call call = call(number);
			if (call == null) {
				return null;
			}
			if (call.line == null) {
				server.channelEdits.config(server.accounts.channels.get(call.channelId), "tetra_member_statuses", "established");
			} else if ("outgoing".equals(call.line.config.get("sip_direction")) && !"progress".equals(call.line.config.get("sip_state"))) {
				// the console has not started the line yet: the phone answers as soon as it rings
				answerOnStart.add(call.line);
				return describe("answers when it rings", call);
			} else {
				setConfig(call.line, Map.of("sip_state", "established", "sip_status_received", "200"));
			}
			return describe("answered", call);
		});
	}

	/** The far party hangs up. */
	String hangUp(String number) {
		return onWorker(() -> {
			Call call = call(number);
			if (call == null) {
				return null;
			}
			if (call.line == null) {
				Channel channel = server.accounts.channels.get(call.channelId);
				boolean established = "established".equals(channel.config.get("tetra_member_statuses"));
				server.channelEdits.config(channel, "tetra_call_closure_reason", CLOSURE_NORMAL);
				server.channelEdits.config(channel, "tetra_member_statuses", "end");
				if (established) {
					// a call that was up ends on the network: its channel goes
					server.channelEdits.remove(channel);
				}
			} else {
				setConfig(call.line, Map.of("sip_state", "end"));
				// the console the call rings ends it and removes its channel; one that rang nobody is left to the bridge
				CompletableFuture.delayedExecutor(UNCLAIMED_MS, TimeUnit.MILLISECONDS, worker).execute(() -> {
					synchronized (server) {
						if (calls.get(call.channelId) == call) {
							server.channelEdits.left(call.channelId);
						}
					}
				});
			}
			return describe("hung up", call);
		});
	}

	/** The far party is busy: the line reports 486. */
	String busy(String number) {
		return onWorker(() -> {
			Call call = call(number);
			if (call == null || call.line == null) {
				return null;
			}
			setConfig(call.line, Map.of("sip_status_received", "486"));
			return describe("busy", call);
		});
	}

	/** The phone {@code from} calls the number {@code to}: an incoming SIP call; null when no line is free. */
	String ring(String from, String to) {
		return onWorker(() -> {
			Channel root = root(SIP);
			User line = freeLine(SIP);
			if (root == null || line == null) {
				return null;
			}
			Map<String, String> config = new LinkedHashMap<>();
			config.put("sip_phone_alias", from);
			config.put("sip_direction", "incoming");
			config.put("sip_resource", to);
			config.put("sip_state", "progress");
			setConfig(line, config);
			Channel channel = server.channelEdits.state(line.session, NorvivexProto.ChannelState.newBuilder()
					.setTemporary(true)
					.setParent(root.id)
					.setName("sip call from " + from)
					.addConfig(Server.keyValue("sip_phones", from))
					.addConfig(Server.keyValue("sip_phones_validation", "1"))
					.addConfig(Server.keyValue("call_channel", "1")).build());
			Call call = new Call(channel.id, from, line);
			calls.put(channel.id, call);
			return describe("rings " + to, call);
		});
	}

	/** The lines and radios with their config, and the calls. */
	Map<String, Object> state() {
		return onWorker(() -> {
			Map<String, Object> state = new LinkedHashMap<>();
			Map<String, Object> users = new LinkedHashMap<>();
			for (User user : server.accounts.users.values()) {
				if (root(user.config.get("br")) != null) {
					Map<String, String> keys = new LinkedHashMap<>();
					user.config.forEach((key, value) -> {
						if (key.equals("br") || key.startsWith("sip_") || key.startsWith("tetra_") || key.equals("msg_plugin")) {
							keys.put(key, value);
						}
					});
					keys.put("channel", String.valueOf(user.channelId));
					users.put(user.name, keys);
				}
			}
			state.put("users", users);
			state.put("calls", calls.values().stream().map(call -> describe("call", call)).toList());
			return state;
		});
	}

	// ----- helpers ------------------------------------------------------------------------

	private <T> T onWorker(Callable<T> task) {
		try {
			return worker.submit(() -> {
				synchronized (server) {
					return task.call();
				}
			}).get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The root channel of a provider: a top channel whose br is the provider. */
	private Channel root(String provider) {
		if (provider == null || !PROVIDERS.contains(provider)) {
			return null;
		}
		for (Channel channel : server.accounts.channels.values()) {
			if (channel.parent == null && provider.equals(channel.config.get("br"))) {
				return channel;
			}
		}
		return null;
	}

	private Call call(String number) {
		for (Call call : calls.values()) {
			if (call.number.replace(" ", "").equals(number.replace(" ", ""))) {
				return call;
			}
		}
		return null;
	}

	/** The user the bridge reaches the number through: its own contact (an LXR gate), else a free SIP line. */
	private User lineFor(String number) {
		for (User user : server.accounts.users.values()) {
			if (user.isOnline() && root(user.config.get("br")) != null && number.equals(user.config.get("sip_contact"))) {
				return user;
			}
		}
		return freeLine(SIP);
	}

	private User freeLine(String provider) {
		for (User user : server.accounts.users.values()) {
			if (user.isOnline() && provider.equals(user.config.get("br")) && !isGate(user) && user.config.get("sip_contact") == null
					&& calls.values().stream().noneMatch(call -> call.line == user)) {
				return user;
			}
		}
		return null;
	}

	private static boolean isGate(User user) {
		return "ims_user_message".equals(user.config.get("msg_plugin"));
	}

	/** The line's call is over: sip_state end, the call's keys gone. */
	private void free(User line) {
		Map<String, String> config = new LinkedHashMap<>();
		config.put("sip_state", "end");
		for (String key : CALL_KEYS) {
			if (line.config.containsKey(key)) {
				config.put(key, null);
			}
		}
		setConfig(line, config);
	}

	/** Sets (a null value removes) config keys of a line, as its own UserState. */
	private void setConfig(User line, Map<String, String> config) {
		NorvivexProto.UserState.Builder state = NorvivexProto.UserState.newBuilder().setUserId(line.id);
		config.forEach((key, value) -> {
			NorvivexProto.KeyValue.Builder entry = NorvivexProto.KeyValue.newBuilder().setKey(key);
			if (value != null) {
				entry.setValue(value);
			}
			state.addConfig(entry);
		});
		server.userState(line.session, state.build());
	}

	private static String describe(String what, Call call) {
		return what + ": " + call.number + " on channel " + call.channelId
				+ (call.line != null ? " (line " + call.line.name + ")" : "");
	}
}
