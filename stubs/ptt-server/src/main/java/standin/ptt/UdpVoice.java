/*
 * Stand-in PTT server, written from the client's callers: the UDP side on the same port as TLS.
 * A datagram is taken for the session whose key decrypts it (the one last seen at its address
 * first, then every session's). UDP pings are sent back encrypted, which tells the client that
 * UDP works; voice is relayed. When a session's datagrams keep failing, it is asked for its IV
 * with an empty CryptSetup.
 */
package standin.ptt;

import de.vontis.vontis.NorvivexProto;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class UdpVoice {

	private final DatagramSocket socket;
	private final Server server;
	private final Map<InetSocketAddress, ClientSession> byAddress = new ConcurrentHashMap<>();

	UdpVoice(InetSocketAddress address, Server server) throws IOException {
		this.socket = new DatagramSocket(address);
		this.server = server;
	}

	void start() {
		Thread.ofPlatform().daemon().name("udp").start(this::receiveLoop);
	}

	void send(byte[] datagram, InetSocketAddress to) {
		try {
			socket.send(new DatagramPacket(datagram, datagram.length, to));
		} catch (IOException e) {
			PttServer.log("UDP send to %s failed: %s", to, e.getMessage());
		}
	}

	void forget(ClientSession session) {
		byAddress.values().removeIf(s -> s == session);
	}

	private void receiveLoop() {
		byte[] buffer = new byte[64 * 1024];
		while (!socket.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(packet);
			} catch (IOException e) {
				PttServer.log("UDP receive failed: %s", e.getMessage());
				continue;
			}
			try {
				received((InetSocketAddress) packet.getSocketAddress(), packet.getData(), packet.getLength());
			} catch (RuntimeException e) {
				PttServer.log("UDP packet from %s not processed: %s", packet.getSocketAddress(), e);
			}
		}
	}

	private void received(InetSocketAddress from, byte[] data, int length) {
		ClientSession session = byAddress.get(from);
		byte[] plain = null;
		if (session != null) {
			plain = session.crypt.decrypt(data, length);
			if (plain == null) {
				session.crypt.failed();
				if (session.crypt.takeResyncRequest()) {
					session.send(Type.CRYPT_SETUP, NorvivexProto.CryptSetup.getDefaultInstance());
				}
			}
		}
		if (plain == null) {
			for (ClientSession candidate : server.onlineSessions()) {
				if (candidate != session && candidate.user != null) {
					plain = candidate.crypt.decrypt(data, length);
					if (plain != null) {
						session = candidate;
						break;
					}
				}
			}
		}
		if (plain == null) {
			return;
		}
		session.crypt.good();
		session.udpAddress = from;
		session.lastUdpReceived = System.currentTimeMillis();
		byAddress.put(from, session);

		VoicePacket head = VoicePacket.read(plain, plain.length);
		if (head != null && head.type == VoicePacket.TYPE_PING) {
			send(session.crypt.encrypt(plain, plain.length), from);
		} else {
			server.voice(session, plain);
		}
	}
}
