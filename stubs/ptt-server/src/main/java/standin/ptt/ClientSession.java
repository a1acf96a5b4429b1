/*
 * Stand-in PTT server, written from the client's callers: one client's TLS connection. It reads
 * the frames (u16 type | u32 length | body) and hands them to the handlers; what is sent to it is
 * queued and written by its own thread, so a slow client holds up nobody else. Voice goes to it
 * over UDP while its UDP packets arrive, otherwise as UDPTunnel on this connection.
 */
package standin.ptt;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BiConsumer;

import javax.net.ssl.SSLSocket;

final class ClientSession {

	/** A frame longer than this is taken for a broken stream and ends the connection. */
	static final int MAX_FRAME_LENGTH = 8 * 1024 * 1024;
	/** Voice for this client is dropped while this many frames wait to be written. */
	private static final int VOICE_BACKLOG = 256;
	private static final byte[] CLOSE = new byte[0];

	final int id;
	private final SSLSocket socket;
	private final Server server;
	private final Handlers handlers;
	private final LinkedBlockingQueue<byte[]> outgoing = new LinkedBlockingQueue<>();
	/** For a session the server keeps itself (a user of the SIP bridge): takes what is sent to it. */
	private final BiConsumer<Integer, byte[]> local;

	/** Set by the login; null before it. */
	volatile User user;
	String clientRelease = "";
	final CryptState crypt = new CryptState();
	/** Where its UDP packets come from, once one decrypted. */
	volatile InetSocketAddress udpAddress;
	volatile long lastUdpReceived;

	ClientSession(int id, SSLSocket socket, Server server, Handlers handlers) {
		this.id = id;
		this.socket = socket;
		this.server = server;
		this.handlers = handlers;
		this.local = null;
	}

	/** A session with no connection: what is sent to it goes to {@code local} (type, body); no voice. */
	ClientSession(int id, Server server, BiConsumer<Integer, byte[]> local) {
		this.id = id;
		this.socket = null;
		this.server = server;
		this.handlers = null;
		this.local = local;
	}

	/** Whether the server keeps it itself, with no connection. */
	boolean isKept() {
		return local != null;
	}

	void start() {
		Thread.ofPlatform().daemon().name("session-" + id + "-writer").start(this::writeLoop);
		Thread.ofPlatform().daemon().name("session-" + id + "-reader").start(this::readLoop);
	}

	String describe() {
		User u = user;
		return "session " + id + (u != null ? " (" + u.name + ")" : "") + (socket != null ? " from " + socket.getRemoteSocketAddress() : "");
	}

	void send(int type, MessageLite message) {
		sendRaw(type, message.toByteArray());
	}

	void sendRaw(int type, byte[] body) {
		if (local != null) {
			if (type != Type.UDP_TUNNEL) {
				local.accept(type, body);
			}
			return;
		}
		ByteBuffer frame = ByteBuffer.allocate(6 + body.length);
		frame.putShort((short) type).putInt(body.length).put(body);
		outgoing.add(frame.array());
	}

	/** A voice packet for this client: over UDP while that works, else tunnelled over TCP. */
	void sendVoice(byte[] packet, UdpVoice udp) {
		InetSocketAddress address = udpAddress;
		if (local != null) {
			return;
		}
		if (address != null && System.currentTimeMillis() - lastUdpReceived < server.audioPingTimeoutMs()) {
			udp.send(crypt.encrypt(packet, packet.length), address);
		} else if (outgoing.size() < VOICE_BACKLOG) {
			sendRaw(Type.UDP_TUNNEL, packet);
		}
	}

	/** Ends the connection once what is queued has been written. */
	void closeAfterQueued() {
		if (local != null) {
			return;
		}
		outgoing.add(CLOSE);
	}

	void close() {
		if (socket == null) {
			return;
		}
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	private void readLoop() {
		try {
			socket.startHandshake();
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			while (true) {
				int type = in.readUnsignedShort();
				int length = in.readInt();
				if (length < 0 || length > MAX_FRAME_LENGTH) {
					PttServer.log("%s: frame of type %d with length %d - closing", describe(), type, length);
					break;
				}
				byte[] body = new byte[length];
				in.readFully(body);
				try {
					handlers.dispatch(this, type, body);
				} catch (InvalidProtocolBufferException e) {
					PttServer.log("%s: malformed message of type %d ignored: %s", describe(), type, e.getMessage());
				} catch (RuntimeException e) {
					PttServer.log("%s: message of type %d failed: %s", describe(), type, e);
				}
			}
		} catch (EOFException e) {
			// the client closed the connection
		} catch (IOException e) {
			if (!socket.isClosed()) {
				PttServer.log("%s: %s", describe(), e.getMessage());
			}
		} finally {
			close();
			outgoing.add(CLOSE);
			server.logout(this);
		}
	}

	private void writeLoop() {
		try {
			OutputStream out = socket.getOutputStream();
			while (true) {
				byte[] frame = outgoing.take();
				if (frame == CLOSE) {
					break;
				}
				out.write(frame);
				if (outgoing.isEmpty()) {
					out.flush();
				}
			}
		} catch (IOException | InterruptedException e) {
			// the reader ends the session
		} finally {
			close();
		}
	}
}
