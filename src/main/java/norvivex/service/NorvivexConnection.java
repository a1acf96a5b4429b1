package norvivex.service;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import de.vontis.vontis.NorvivexProto;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.plugins.debug.DebugPlugin;
import norvivex.security.tls.NorvivexTls;
import norvivex.security.tls.TlsTrustException;
import norvivex.service.crypt.CryptStateGCMBC;
import norvivex.service.crypt.ICryptState;

/**
 * The connection to the PTT server: a TLS socket that carries the protobuf messages as
 * {@code u16 type | u32 length | message}, and a UDP socket for the voice and the UDP pings,
 * encrypted with the key the server hands out in CryptSetup. Voice goes through the TCP socket
 * as UDPTunnel while no UDP ping has come back within the audio ping timeout.
 * <p>
 * Each {@link #start} runs one attempt on its own thread: connect, log in, read until the socket
 * closes, then report {@link NorvivexConnectionHost#STATE_DISCONNECTED}. The service starts the
 * next attempt after a lost connection, after {@link #setWaitObjects}.
 */
public class NorvivexConnection implements Runnable {

	private static final Logger logger = LoggerFactory.getLogger(NorvivexConnection.class.getName());

	/**
	 * The delay before each reconnect attempt; reset once a login completes.
	 */
	public static final NorvivexConnectionDelay connectionDelay = new NorvivexConnectionDelay();

	/** The protocol version sent in Version: 5.2.3. */
	static final int PROTOCOL_VERSION = 0x00050203;

	/** Largest UDP datagram sent or read, until the server's udp_mtu says otherwise. */
	private static final int DEFAULT_UDP_MTU = 1400;

	private static volatile int udpMtu = DEFAULT_UDP_MTU;

	/** Pause between two pings. */
	private static final int PING_DELAY_MS = 5000;

	/** UDP counts as working while a UDP ping came back within this time. */
	private static final int DEFAULT_AUDIO_PING_TIMEOUT_MS = 12000;

	/** A frame longer than this is taken for a broken stream. */
	private static final int MAX_FRAME_LENGTH = 64 * 1024 * 1024;

	private static final int CONTROL_LANE_CAPACITY = 1024;
	private static final int VOICE_LANE_CAPACITY = 64;
	private static final long WRITE_STALL_TIMEOUT_MS = 15000;
	private static final long WATCHDOG_TICK_MS = 1000;
	private static final long WRITER_IDLE_POLL_MS = 10;

	/** How long a close waits for the TLS close before it closes the TCP socket under it. */
	private static final long TLS_CLOSE_POLITE_MS = 1000;

	private static final int KEY_LENGTH = 32;
	private static final int NONCE_LENGTH = 16;

	private final NorvivexConnectionHost connectionHost;
	private final String host;
	private final int port;
	private final String username;
	private final String password;

	private final Object stateLock = new Object();

	private volatile boolean disconnecting;

	private NorvivexProtocol protocol;
	private volatile Thread connectionThread;
	private Thread waitThread;
	private int waitMillis;

	private volatile SSLSocket tcpSocket;
	private volatile DatagramSocket udpSocket;
	private volatile InetAddress hostAddress;
	private volatile ConnectionWriter writer;
	private volatile NorvivexSocketReader tcpReader;
	private volatile NorvivexSocketReader udpReader;
	private volatile Thread pingThread;

	private volatile ICryptState cryptState = new CryptStateGCMBC();

	private volatile int audioPort;
	private volatile int audioPingTimeout = DEFAULT_AUDIO_PING_TIMEOUT_MS;
	private volatile long lastUdpPingReceived;
	private volatile boolean usingUdp;
	private final SimpleBooleanProperty usingUdpProperty = new SimpleBooleanProperty(false);

	/**
	 * The console presents no client certificate: the service passes empty strings for the
	 * certificate and its password, and {@link NorvivexTls} holds no key material.
	 */
	public NorvivexConnection(NorvivexConnectionHost connectionHost, String host, int port, String username,
							  String password, String certificatePath, String certificatePassword) {
		this.connectionHost = connectionHost;
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
		this.audioPort = port;
	}

	public static int GET_UDP_MTU() {
		return udpMtu;
	}

	public static void SET_UDP_MTU(int mtu) {
		udpMtu = mtu;
	}

	public static void RESTORE_DEFAULT_UDP_MTU() {
		udpMtu = DEFAULT_UDP_MTU;
	}

	/**
	 * Starts one connection attempt on a new thread, which hands what it reads to the protocol.
	 */
	public Thread start(NorvivexProtocol protocol) {
		this.protocol = protocol;
		disconnecting = false;
		Thread thread = new Thread(this, "NorvivexConnection");
		thread.setDaemon(true);
		connectionThread = thread;
		thread.start();
		return thread;
	}

	/**
	 * Makes the next attempt a reconnect: it first waits up to waitMillis for the thread of the
	 * lost connection, then for {@link #connectionDelay}.
	 */
	public void setWaitObjects(Thread waitThread, int waitMillis) {
		this.waitThread = waitThread;
		this.waitMillis = waitMillis;
	}

	@Override
	public void run() {
		boolean reconnect = waitThread != null;
		try {
			if (reconnect) {
				Thread previous = waitThread;
				waitThread = null;
				previous.join(waitMillis);
				connectionDelay.run();
			}
			if (!disconnecting) {
				connectionHost.setConnectionState(NorvivexConnectionHost.STATE_CONNECTING);
				protocol.onConnecting();
				connect();
				connectionHost.setConnectionState(NorvivexConnectionHost.STATE_CONNECTED);
				sendLogin(reconnect);
				synchronized (stateLock) {
					// The UDP reader notifies too when it ends; only the TCP reader ends the
					// connection.
					while (!disconnecting && tcpReader.isRunning()) {
						stateLock.wait();
					}
				}
			}
		} catch (InterruptedException e) {
			logger.info("Connection thread interrupted");
		} catch (IOException e) {
			if (!disconnecting) {
				logger.warn(String.format("Connection to %s:%d failed: %s", host, port, ExceptionUtils.buildStackTrace(e)));
				connectionHost.setError(e.getMessage());
			}
		} finally {
			shutdown();
			connectionHost.setConnectionState(NorvivexConnectionHost.STATE_DISCONNECTED);
		}
	}

	/**
	 * Closes the connection; the connection thread then reports the disconnect.
	 */
	public void close() {
		synchronized (stateLock) {
			disconnecting = true;
			stateLock.notifyAll();
		}
		closeSockets();
		// Wakes a reconnect attempt that is still waiting out its delay.
		Thread thread = connectionThread;
		if (thread != null && thread != Thread.currentThread()) {
			thread.interrupt();
		}
	}

	public boolean isConnectionAlive() {
		NorvivexSocketReader reader = tcpReader;
		return !disconnecting && reader != null && reader.isRunning();
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public int getPingDelay() {
		return PING_DELAY_MS;
	}

	public void setAudioPort(int audioPort) {
		this.audioPort = audioPort;
	}

	public void setAudioPingTimeout(int audioPingTimeout) {
		this.audioPingTimeout = audioPingTimeout;
	}

	public boolean isCryptStateInitialized() {
		return cryptState.isInitialized();
	}

	public boolean usingUdp() {
		return usingUdp;
	}

	public ReadOnlyBooleanProperty usingUdpProperty() {
		return usingUdpProperty;
	}

	/**
	 * Queues a message on the control lane of the TCP socket.
	 */
	public void sendTcpMessage(MessageType type, MessageLite.Builder builder) {
		DebugPlugin debugPlugin = Globals.SERVICE.getPluginManager().getPlugin(DebugPlugin.class);
		if (debugPlugin != null) {
			debugPlugin.onProtoMessageSent(type, builder);
		}
		ConnectionWriter w = writer;
		if (w == null || !w.submitControl((short) type.ordinal(), builder.build().toByteArray())) {
			logger.warn("{} not sent: the connection is not open", type);
		}
	}

	/**
	 * Sends a voice, video or ping packet: encrypted over UDP while UDP works (always for
	 * forceUdp), otherwise unencrypted as UDPTunnel over the TCP socket.
	 */
	public void sendUdpMessage(byte[] buffer, int length, boolean forceUdp) {
		DatagramSocket socket = udpSocket;
		ICryptState crypt = cryptState;
		if (forceUdp) {
			checkUdpTimeout();
		}
		if ((forceUdp || usingUdp) && socket != null && crypt.isInitialized()) {
			byte[] encrypted = crypt.encrypt(buffer, length);
			try {
				socket.send(new DatagramPacket(encrypted, encrypted.length, hostAddress, audioPort));
			} catch (IOException e) {
				logger.warn("UDP send failed: {}", e.getMessage());
			}
			return;
		}
		if (forceUdp) {
			return;
		}
		ConnectionWriter w = writer;
		if (w != null) {
			w.submitVoice((short) MessageType.UDPTunnel.ordinal(), Arrays.copyOf(buffer, length));
		}
	}

	/**
	 * Starts pinging once the server has told the session id, which the UDP ping carries.
	 */
	void startPingThread(int session) {
		Thread previous = pingThread;
		if (previous != null) {
			previous.interrupt();
		}
		Thread thread = new Thread(new PingThread(this, session), "NorvivexPing");
		thread.setDaemon(true);
		pingThread = thread;
		thread.start();
	}

	/**
	 * Applies a CryptSetup: key and both nonces set the keys, a server nonce alone resynchronises
	 * the decryption, and an empty one is the server asking for our nonce.
	 */
	void cryptSetup(NorvivexProto.CryptSetup setup) {
		ICryptState crypt = cryptState;
		if (setup.hasKey() && setup.hasClientNonce() && setup.hasServerNonce()) {
			if (setup.getKey().size() != KEY_LENGTH || setup.getClientNonce().size() != NONCE_LENGTH
					|| setup.getServerNonce().size() != NONCE_LENGTH) {
				logger.error("CryptSetup with a key of {} bytes and nonces of {} and {} bytes ignored",
						setup.getKey().size(), setup.getClientNonce().size(), setup.getServerNonce().size());
				return;
			}
			crypt.setKeys(setup.getKey().toByteArray(), setup.getClientNonce().toByteArray(),
					setup.getServerNonce().toByteArray());
		} else if (setup.hasServerNonce()) {
			if (setup.getServerNonce().size() == NONCE_LENGTH) {
				crypt.setServerNonce(setup.getServerNonce().toByteArray());
			}
		} else if (crypt.isInitialized()) {
			sendTcpMessage(MessageType.CryptSetup, NorvivexProto.CryptSetup.newBuilder()
					.setClientNonce(ByteString.copyFrom(crypt.getClientNonce())));
		}
	}

	private void connect() throws IOException {
		cryptState = new CryptStateGCMBC();
		lastUdpPingReceived = 0;
		hostAddress = InetAddress.getByName(host);
		tcpSocket = connectTcp();
		tcpSocket.setTcpNoDelay(true);
		final DataInputStream in = new DataInputStream(new BufferedInputStream(tcpSocket.getInputStream()));
		final DataOutputStream out = new DataOutputStream(tcpSocket.getOutputStream());
		udpSocket = new DatagramSocket();

		writer = new ConnectionWriter("NorvivexWriter", out, CONTROL_LANE_CAPACITY, VOICE_LANE_CAPACITY,
				WRITE_STALL_TIMEOUT_MS, WATCHDOG_TICK_MS, WRITER_IDLE_POLL_MS,
				() -> disconnecting,
				e -> {
					logger.warn("TCP send failed: {}", e.getMessage());
					dropTcp();
				},
				inFlightMs -> {
					logger.error("TCP write stalled for {} ms - dropping the connection", inFlightMs);
					dropTcp();
				});

		tcpReader = new NorvivexSocketReader(stateLock, "NorvivexTcpReader") {
			@Override
			protected void process() throws IOException {
				final int type = in.readUnsignedShort();
				final int length = in.readInt();
				if (length < 0 || length > MAX_FRAME_LENGTH) {
					throw new IOException(String.format("Frame of type %d with length %d", type, length));
				}
				final byte[] message = new byte[length];
				in.readFully(message);
				markFrameReceived();
				final MessageType[] types = MessageType.values();
				final MessageType messageType = type < types.length ? types[type] : MessageType.DUMMY;
				try {
					protocol.processTcp(messageType, message);
				} catch (RuntimeException e) {
					// One message that cannot be applied must not end the connection.
					logger.error(String.format("%s not processed: %s", messageType, ExceptionUtils.buildStackTrace(e)));
				}
			}
		};

		udpReader = new NorvivexSocketReader(stateLock, "NorvivexUdpReader") {
			private final byte[] buffer = new byte[64 * 1024];

			@Override
			protected void process() throws IOException {
				final DatagramSocket socket = udpSocket;
				if (socket == null) {
					throw new SocketException("UDP socket closed");
				}
				final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				final ICryptState crypt = cryptState;
				if (!crypt.isInitialized()) {
					return;
				}
				final byte[] plain = crypt.decrypt(packet.getData(), packet.getLength());
				if (plain == null || plain.length == 0) {
					// Asks the server for its nonce once the stream has kept failing.
					if (crypt.takeResyncRequest()) {
						sendTcpMessage(MessageType.CryptSetup, NorvivexProto.CryptSetup.newBuilder());
					}
					return;
				}
				markFrameReceived();
				if (((plain[0] >> 5) & 7) == MediaSample.UDPMESSAGETYPE_UDPPING) {
					onUdpPingReceived();
				} else {
					try {
						protocol.processUdp(plain, plain.length);
					} catch (RuntimeException e) {
						logger.error(String.format("UDP packet not processed: %s", ExceptionUtils.buildStackTrace(e)));
					}
				}
			}
		};

		writer.start();
		tcpReader.start();
		udpReader.start();
	}

	/**
	 * TLS through the console's own trust: a certificate the trust manager refuses is offered to
	 * the operator once, where policy allows, and the connection is retried when approved.
	 */
	private SSLSocket connectTcp() throws IOException {
		NorvivexTls.adoptLegacyPin(host, port);
		try {
			return NorvivexTls.connect(host, port);
		} catch (IOException e) {
			TlsTrustException trust = TlsTrustException.unwrap(e);
			if (trust != null && !disconnecting && NorvivexTls.confirmAndPin(trust)) {
				return NorvivexTls.connect(host, port);
			}
			throw e;
		}
	}

	private void sendLogin(boolean reconnect) {
		NorvivexProto.Version.Builder version = NorvivexProto.Version.newBuilder()
				.setVersion(PROTOCOL_VERSION)
				.setRelease(ClientVersionBuilder.buildVersionString())
				.setOs(System.getProperty("os.name", ""))
				.setOsVersion(System.getProperty("os.version", ""));
		sendTcpMessage(MessageType.Version, version);

		NorvivexProto.Authenticate.Builder authenticate = NorvivexProto.Authenticate.newBuilder()
				.setUsername(username)
				.setPassword(password)
				.setReconnect(reconnect);
		sendTcpMessage(MessageType.Authenticate, authenticate);
	}

	private void onUdpPingReceived() {
		lastUdpPingReceived = System.currentTimeMillis();
		setUsingUdp(true);
	}

	private void checkUdpTimeout() {
		if (usingUdp && System.currentTimeMillis() - lastUdpPingReceived > audioPingTimeout) {
			logger.warn("No UDP ping answer for {} ms - voice goes over TCP", audioPingTimeout);
			setUsingUdp(false);
		}
	}

	private void setUsingUdp(boolean udp) {
		if (usingUdp == udp) {
			return;
		}
		usingUdp = udp;
		Platform.runLater(() -> usingUdpProperty.set(udp));
		Globals.EVENT_BUS.post(new ConnectionProtocolChangedEvent());
	}

	/** Closes the TCP socket under a failed or stalled writer, so the reader ends the connection. */
	private void dropTcp() {
		if (!disconnecting) {
			NorvivexTls.closeBounded(tcpSocket, 0);
		}
	}

	private void closeSockets() {
		SSLSocket socket = tcpSocket;
		if (socket != null) {
			NorvivexTls.closeBounded(socket, TLS_CLOSE_POLITE_MS);
		}
		DatagramSocket datagramSocket = udpSocket;
		if (datagramSocket != null) {
			datagramSocket.close();
		}
	}

	private void shutdown() {
		disconnecting = true;
		Thread ping = pingThread;
		pingThread = null;
		if (ping != null) {
			ping.interrupt();
		}
		closeSockets();
		ConnectionWriter w = writer;
		if (w != null) {
			w.stop();
		}
		NorvivexSocketReader reader = tcpReader;
		if (reader != null) {
			reader.stop();
		}
		reader = udpReader;
		if (reader != null) {
			reader.stop();
		}
		udpSocket = null;
		setUsingUdp(false);
	}
}
