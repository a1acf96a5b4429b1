/*
 * Stand-in for the call recorder, written from the client's callers (plugins/server_record:
 * RecorderConnectionUtil, GetServerRecordsRequest, GetServerRecordByIdRequest,
 * DownloadServerRecordRequest, GetServerRecordStateRequest, ServerRecordsReader, PlayerService).
 * It records the group voice the PTT server relays and serves the recordings over HTTPS on the
 * server's host, port 8082:
 *
 *   GET /logger_state.json                                 {"logger_state": {activation_state, recording_state}}
 *   GET /calls.json?limit=&server_id=&rodon_user_id=|flex_user_id=   {"calls": [...]}, newest first, the user's calls
 *   GET /call/group/{server id}/{call id}                  {"call": {...}}
 *   GET /download/call/proto2/{server id}/{call id}.json   the recorded packets: a TAMessage {audio, audio_len, encrypted}
 *
 * A call of a channel begins when its floor is taken and ends when it is freed; taken again within
 * HANG_TIME_MS, the same call goes on. Each packet is kept as relayed (end-to-end encrypted
 * payloads stay encrypted) with the recorder trailer appended (RtpPacket.recorderVarsPutToBuffer):
 * user id int32, ms since the call began int64, wall ms int64, "NRVR". The server id of the
 * recordings is the PTT port, as the client sends it. When the server config has recorder_key,
 * requests must carry it in the Norvivex-Recorder-Key header.
 */
package standin.ptt;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;

import de.vontis.vontis.NorvivexProto;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


final class Recorder {

	static final int DEFAULT_PORT = 8082;
	/** A floor taken again this soon after it was freed continues the call. */
	static final long HANG_TIME_MS = 3000;
	private static final int TRAILER_MARKER = 0x4E525652;
	private static final int ENCRYPTED_FLAG = 0x10;
	private static final String KEY_HEADER = "Norvivex-Recorder-Key";
	private static final String KEY_CONFIG = "recorder_key";
	private static final Pattern CALL = Pattern.compile("/call/group/(\\d+)/(\\d+)");
	private static final Pattern DOWNLOAD = Pattern.compile("/download/call/proto2?/(\\d+)/(\\d+)(\\.json)?");
	private static final Gson GSON = new Gson();

	/** A speaker's turn or a listener's presence in a call. */
	private static final class Change {
		final User user;
		final long begin;
		long end;

		Change(User user, long begin) {
			this.user = user;
			this.begin = begin;
		}
	}

	private static final class Call {
		final int id;
		final Channel channel;
		final long begin;
		long end;
		final List<Change> ptts = new ArrayList<>();
		final Map<Integer, Change> listeners = new LinkedHashMap<>();
		final List<byte[]> packets = new ArrayList<>();
		boolean encrypted;

		Call(int id, Channel channel, long begin) {
			this.id = id;
			this.channel = channel;
			this.begin = begin;
		}

		boolean open() {
			return end == 0;
		}

		boolean hasPart(int userId) {
			return listeners.containsKey(userId) || ptts.stream().anyMatch(change -> change.user.id == userId);
		}
	}

	private final Server server;
	private final int serverId;
	private final List<Call> calls = new ArrayList<>();
	/** The last call of each channel, open or ended. */
	private final Map<Integer, Call> lastCall = new HashMap<>();

	Recorder(Server server, int serverId) {
		this.server = server;
		this.serverId = serverId;
	}

	// ----- recording --------------------------------------------------------------------------

	/** The floor of the channel went to the user; the others online in it listen. */
	synchronized void floorTaken(Channel channel, User speaker, Set<ClientSession> audience) {
		long now = System.currentTimeMillis();
		Call call = lastCall.get(channel.id);
		if (call == null || (!call.open() && now - call.end > HANG_TIME_MS)) {
			call = new Call(calls.size() + 1, channel, now);
			calls.add(call);
			lastCall.put(channel.id, call);
			PttServer.log("Recorder: call %d of channel %d (%s) begins", call.id, channel.id, channel.name);
		}
		call.end = 0;
		call.ptts.stream().filter(change -> change.end == 0).forEach(change -> change.end = now);
		call.ptts.add(new Change(speaker, now));
		for (ClientSession session : audience) {
			if (session.user != null && session.user != speaker) {
				call.listeners.putIfAbsent(session.user.id, new Change(session.user, now));
			}
		}
	}

	/** The floor of the channel is free: its call ends (unless it is taken again soon). */
	synchronized void floorFreed(Channel channel) {
		Call call = lastCall.get(channel.id);
		if (call != null && call.open()) {
			long now = System.currentTimeMillis();
			call.end = now;
			call.ptts.stream().filter(change -> change.end == 0).forEach(change -> change.end = now);
			call.listeners.values().forEach(change -> change.end = now);
			PttServer.log("Recorder: call %d of channel %d ends, %d packets", call.id, channel.id, call.packets.size());
		}
	}

	/** A voice packet the speaker sent to the channel, kept with the recorder trailer. */
	synchronized void voice(Channel channel, User speaker, byte[] packet) {
		Call call = lastCall.get(channel.id);
		if (call == null || !call.open()) {
			return;
		}
		long now = System.currentTimeMillis();
		byte[] recorded = new byte[packet.length + 24];
		System.arraycopy(packet, 0, recorded, 0, packet.length);
		ByteBuffer.wrap(recorded, packet.length, 24)
				.putInt(speaker.id)
				.putLong(now - call.begin)
				.putLong(now)
				.putInt(TRAILER_MARKER);
		call.packets.add(recorded);
		call.encrypted |= (packet[0] & ENCRYPTED_FLAG) != 0;
	}

	// ----- the recorder's HTTP service ------------------------------------------------------

	void start(InetSocketAddress address, Tls tls) throws IOException {
		tls.serve(address, this::handle);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try (exchange) {
			exchange.getRequestBody().readAllBytes();
			int status;
			byte[] body;
			String type = "application/json; charset=utf-8";
			String key = keyOfServer();
			Matcher call = CALL.matcher(path);
			Matcher download = DOWNLOAD.matcher(path);
			if (!exchange.getRequestMethod().equals("GET")) {
				status = 405;
				body = json(Map.of("success", false, "message", "GET only"));
			} else if (key != null && !key.equals(exchange.getRequestHeaders().getFirst(KEY_HEADER))) {
				status = 403;
				body = json(Map.of("success", false, "message", "Wrong recorder key"));
			} else if (path.equals("/logger_state.json")) {
				status = 200;
				body = json(Map.of("logger_state", Map.of("activation_state", 0, "recording_state", 2)));
			} else if (path.equals("/calls.json")) {
				status = 200;
				body = json(Map.of("calls", calls(HttpApi.query(exchange.getRequestURI()))));
			} else if (call.matches()) {
				Map<String, Object> found = callJson(Integer.parseInt(call.group(1)), Integer.parseInt(call.group(2)));
				status = found != null ? 200 : 404;
				body = json(found != null ? Map.of("call", found) : Map.of("success", false));
			} else if (download.matches()) {
				byte[] recording = recording(Integer.parseInt(download.group(1)), Integer.parseInt(download.group(2)));
				status = recording != null ? 200 : 404;
				body = recording != null ? recording : json(Map.of("success", false));
				type = recording != null ? "application/octet-stream" : type;
			} else {
				status = 404;
				body = json(Map.of("success", false, "message", "Not found"));
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			PttServer.log("Recorder %s -> %d", exchange.getRequestURI(), status);
		} catch (IOException | RuntimeException e) {
			PttServer.log("Recorder %s failed: %s", path, e);
		}
	}

	private String keyOfServer() {
		synchronized (server) {
			String key = server.accounts.serverConfig.get(KEY_CONFIG);
			return key == null || key.isBlank() ? null : key.trim();
		}
	}

	/** The ended calls the user took part in, newest first, at most limit of them. */
	private synchronized List<Map<String, Object>> calls(Map<String, String> query) {
		int limit = number(query.get("limit"), Integer.MAX_VALUE);
		int askedServer = number(query.get("server_id"), serverId);
		int userId = number(query.getOrDefault("rodon_user_id", query.get("flex_user_id")), -1);
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = calls.size() - 1; i >= 0 && list.size() < limit; i--) {
			Call call = calls.get(i);
			if (askedServer == serverId && !call.open() && (userId < 0 || call.hasPart(userId))) {
				list.add(json(call));
			}
		}
		return list;
	}

	private synchronized Map<String, Object> callJson(int askedServer, int callId) {
		Call call = ended(askedServer, callId);
		return call != null ? json(call) : null;
	}

	private synchronized byte[] recording(int askedServer, int callId) {
		Call call = ended(askedServer, callId);
		if (call == null) {
			return null;
		}
		NorvivexProto.TAMessage.Builder message = NorvivexProto.TAMessage.newBuilder()
				.setAudioLen(call.packets.size())
				.setEncrypted(call.encrypted);
		for (byte[] packet : call.packets) {
			message.addAudio(NorvivexProto.UDPTunnel.newBuilder().setPacket(ByteString.copyFrom(packet)));
		}
		return message.build().toByteArray();
	}

	private Call ended(int askedServer, int callId) {
		if (askedServer != serverId || callId < 1 || callId > calls.size()) {
			return null;
		}
		Call call = calls.get(callId - 1);
		return call.open() ? null : call;
	}

	private Map<String, Object> json(Call call) {
		Map<String, Object> json = new LinkedHashMap<>();
		json.put("call_type", 0);
		json.put("server_id", serverId);
		json.put("call_id", call.id);
		json.put("channel", Map.of("id", call.channel.id, "name", call.channel.name));
		json.put("emergency", false);
		json.put("begin", Journals.time(call.begin));
		json.put("end", Journals.time(call.end));
		json.put("listeners_changes", call.listeners.values().stream().map(Recorder::json).toList());
		json.put("ptts_changes", call.ptts.stream().map(Recorder::json).toList());
		json.put("missed", false);
		json.put("length", call.end - call.begin);
		return json;
	}

	private static Map<String, Object> json(Change change) {
		Map<String, Object> user = new LinkedHashMap<>();
		user.put("id", change.user.id);
		user.put("name", change.user.name);
		if (change.user.alias != null) {
			user.put("alias", change.user.alias);
		}
		return Map.of("begin", Journals.time(change.begin), "end", Journals.time(change.end), "user", user);
	}

	private static byte[] json(Object value) {
		return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
	}

	private static int number(String text, int otherwise) {
		try {
			return text == null ? otherwise : Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
