/*
 * Stand-in PTT server, written from the client's callers (plugins/idividualcall: IndividualCallManager
 * and IndividualCallProtocolHandler): one-to-one calls. A CallReq rings the called session (CallReq
 * with calling_session), its CallRes goes back to the caller, a CallEnd from either side ends the
 * call for both. While a call is answered its parties talk to each other: a PttRequest of a party
 * takes the call's floor (half duplex, PttUpdate to both), and voice with target 1 goes to the
 * other party. A CallReq with called session 0 and no user id opens an emergency, not a call.
 * A call to an account that is offline is answered for it: the caller's console notes the offline
 * call in the user journal, read at the callee's next login; the call, with no callee, lasts until
 * the caller ends it.
 */
package standin.ptt;

import de.vontis.vontis.NorvivexProto;

import java.util.LinkedHashMap;
import java.util.Map;

final class Calls {

	private static final class Call {
		final ClientSession caller;
		final ClientSession callee;
		boolean answered;
		/** The session that holds the call's floor; 0 while it is free. */
		int floorHolder;

		Call(ClientSession caller, ClientSession callee) {
			this.caller = caller;
			this.callee = callee;
		}

		ClientSession other(ClientSession party) {
			return party == caller ? callee : caller;
		}
	}

	private final Server server;
	/** The call of each session in one, both parties under the same call. */
	private final Map<ClientSession, Call> calls = new LinkedHashMap<>();

	Calls(Server server) {
		this.server = server;
	}

	void request(ClientSession from, NorvivexProto.CallReq request) {
		synchronized (server) {
			ClientSession callee = null;
			User offline = null;
			if (request.getCalledSession() != 0) {
				callee = server.session(request.getCalledSession());
			} else if (request.hasUserId()) {
				User user = server.accounts.users.get(request.getUserId());
				callee = user != null ? user.session : null;
				offline = callee == null ? user : null;
			} else {
				return;
			}
			NorvivexProto.CallRes.Result refusal = null;
			if (offline == null && (callee == null || callee.user == null)) {
				refusal = NorvivexProto.CallRes.Result.decline;
			} else if (callee == from || calls.containsKey(from) || calls.containsKey(callee)) {
				refusal = NorvivexProto.CallRes.Result.busy;
			}
			if (refusal != null) {
				PttServer.log("%s: call to %s refused (%s)", from.describe(),
						callee != null ? callee.describe() : "no user", refusal);
				from.send(Type.CALL_RES, NorvivexProto.CallRes.newBuilder().setResult(refusal).build());
				return;
			}
			Call call = new Call(from, callee);
			calls.put(from, call);
			if (offline != null) {
				call.answered = true;
				PttServer.log("%s: calls %s, who is offline - answered for it", from.describe(), offline.name);
				from.send(Type.CALL_RES, NorvivexProto.CallRes.newBuilder().setResult(NorvivexProto.CallRes.Result.accept).build());
				return;
			}
			calls.put(callee, call);
			PttServer.log("%s: calls %s%s", from.describe(), callee.describe(), request.getDirectThrough() ? " (direct)" : "");
			callee.send(Type.CALL_REQ, NorvivexProto.CallReq.newBuilder()
					.setCallingSession(from.id)
					.setUserId(from.user.id)
					.setDirectThrough(request.getDirectThrough()).build());
		}
	}

	/** The called party's answer: accept starts the call; decline and busy end it for the caller. */
	void response(ClientSession from, NorvivexProto.CallRes response) {
		synchronized (server) {
			Call call = calls.get(from);
			if (call == null || call.callee != from || call.answered) {
				return;
			}
			call.caller.send(Type.CALL_RES, response);
			if (response.getResult() == NorvivexProto.CallRes.Result.accept) {
				call.answered = true;
				PttServer.log("%s: answers the call of %s", from.describe(), call.caller.describe());
				return;
			}
			PttServer.log("%s: does not answer the call of %s (%s)", from.describe(), call.caller.describe(), response.getResult());
			forget(call);
			if (response.getResult() == NorvivexProto.CallRes.Result.decline) {
				// the declining side keeps its ringing call until the server ends it
				from.send(Type.CALL_END, NorvivexProto.CallEnd.getDefaultInstance());
			}
		}
	}

	void end(ClientSession from) {
		synchronized (server) {
			Call call = calls.get(from);
			if (call == null) {
				return;
			}
			PttServer.log("%s: ends the call with %s", from.describe(), call.callee != null ? call.other(from).describe() : "an offline user");
			endCall(call);
		}
	}

	/** The session's connection ended: its call ends for the other party. */
	void gone(ClientSession session) {
		synchronized (server) {
			Call call = calls.get(session);
			if (call != null) {
				forget(call);
				if (call.callee != null) {
					call.other(session).send(Type.CALL_END, NorvivexProto.CallEnd.getDefaultInstance());
				}
			}
		}
	}

	/**
	 * A PttRequest of a party of an answered call is for the call's floor: granted when it is
	 * free, otherwise answered with the holder. False when the sender is in no answered call.
	 */
	boolean ptt(ClientSession from, NorvivexProto.PttRequest request) {
		synchronized (server) {
			Call call = calls.get(from);
			if (call == null || !call.answered) {
				return false;
			}
			if (request.getStart()) {
				if (call.floorHolder == 0) {
					call.floorHolder = from.id;
					sendFloor(call);
				} else {
					from.send(Type.PTT_UPDATE, NorvivexProto.PttUpdate.newBuilder().setGrantedSession(call.floorHolder).build());
				}
			} else if (call.floorHolder == from.id) {
				call.floorHolder = 0;
				sendFloor(call);
			}
			return true;
		}
	}

	/** Voice of a party of an answered call (target 1): to the other party. */
	void voice(ClientSession from, byte[] packet) {
		ClientSession to;
		synchronized (server) {
			Call call = calls.get(from);
			if (call == null || !call.answered) {
				return;
			}
			to = call.other(from);
		}
		if (to == null) {
			return;
		}
		to.sendVoice(packet, server.udp());
	}

	private void endCall(Call call) {
		forget(call);
		call.caller.send(Type.CALL_END, NorvivexProto.CallEnd.getDefaultInstance());
		if (call.callee != null) {
			call.callee.send(Type.CALL_END, NorvivexProto.CallEnd.getDefaultInstance());
		}
	}

	private void forget(Call call) {
		calls.remove(call.caller, call);
		calls.remove(call.callee, call);
		if (call.floorHolder != 0) {
			call.floorHolder = 0;
			sendFloor(call);
		}
	}

	private void sendFloor(Call call) {
		NorvivexProto.PttUpdate update = NorvivexProto.PttUpdate.newBuilder().setGrantedSession(call.floorHolder).build();
		call.caller.send(Type.PTT_UPDATE, update);
		if (call.callee != null) {
			call.callee.send(Type.PTT_UPDATE, update);
		}
	}
}
