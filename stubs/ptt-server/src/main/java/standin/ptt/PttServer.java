/*
 * Stand-in for the PTT server, written from the client's callers (norvivex.service.NorvivexConnection,
 * NorvivexProtocol, the protocol handlers of the plugins, and the REST requests). Not the real
 * server: a small program that lets the console and the autotest harness log in, join channels,
 * talk, and exchange messages and notifications on one machine.
 *
 *   java -jar stubs/ptt-server/target/ptt-server-1.0.jar [port] [--http-port N] [--accounts FILE] [--tls-dir DIR]
 *        [--host 127.0.0.N] [--recorder-port N]
 *        [--tiles URL]   (the tile server behind /osm/tile/, http://127.0.0.1:8090 by default)
 *
 * On 127.0.0.1: the PTT protocol over TLS 1.2 and the voice over UDP on `port` (65000), the HTTP
 * API over HTTPS on the HTTP port (4000, where the console looks for it). Accounts, channels and
 * config come from accounts.properties (next to target/; a jar started elsewhere uses the copy
 * packed into it). The certificate is made on the first start in the TLS directory (target/tls):
 * give the console or the harness its trust store with
 * -Djavax.net.ssl.trustStore=<tls dir>/truststore.jks, or accept it in the console's trust dialog.
 * Prints "READY ..." once it listens. The call recorder's service (Recorder) listens on the same
 * address, HTTPS port 8082 (--recorder-port).
 */
package standin.ptt;

import de.vontis.vontis.NorvivexProto;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

public final class PttServer {

	private static final int DEFAULT_PORT = 65000;
	private static final int DEFAULT_HTTP_PORT = 4000;

	private PttServer() {
	}

	public static void main(String[] args) throws IOException, GeneralSecurityException, URISyntaxException {
		// target/ when started from the jar
		Path home = Path.of(PttServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		int port = DEFAULT_PORT;
		int httpPort = DEFAULT_HTTP_PORT;
		int recorderPort = Recorder.DEFAULT_PORT;
		Path accountsFile = home.resolveSibling("accounts.properties");
		boolean accountsGiven = false;
		Path tlsDir = home.resolve("tls");
		// a loopback address of 127.0.0.1-127.0.0.16 (the certificate names those), so that
		// several stand-ins can run side by side on the same ports
		String host = "127.0.0.1";
		String tiles = "http://127.0.0.1:8090";
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--http-port" -> httpPort = Integer.parseInt(args[++i]);
				case "--accounts" -> {
					accountsFile = Path.of(args[++i]);
					accountsGiven = true;
				}
				case "--tls-dir" -> tlsDir = Path.of(args[++i]);
				case "--host" -> host = args[++i];
				case "--recorder-port" -> recorderPort = Integer.parseInt(args[++i]);
				case "--tiles" -> tiles = args[++i];
				default -> port = Integer.parseInt(args[i]);
			}
		}
		InetAddress loopback = InetAddress.getByName(host);

		boolean bundled = !accountsGiven && !Files.exists(accountsFile);
		Accounts accounts = bundled ? Accounts.loadBundled() : Accounts.load(accountsFile);
		Tls tls = Tls.load(tlsDir);
		Server server = new Server(accounts);
		Recorder recorder = new Recorder(server, port);
		server.setRecorder(recorder);
		Handlers handlers = handlers(server);
		RemoteVideoDevices.start(server, host);

		UdpVoice udp = new UdpVoice(new InetSocketAddress(loopback, port), server);
		server.setUdp(udp);
		SSLServerSocket listener = (SSLServerSocket) tls.context.getServerSocketFactory().createServerSocket(port, 50, loopback);
		listener.setEnabledProtocols(new String[] {Tls.PROTOCOL});
		HttpApi http = new HttpApi(server);
		new Emergencies(server, http, handlers);
		server.journals.register(http);
		ProfilesApi.register(http, server);
		UpdatesApi.register(http, server);
		UnitiesApi.register(http, server);
		ServiceStatusApi.register(http, host, port, httpPort);
		new MapsApi(server, http, handlers, tiles);
		new RedmineApi(server, http);
		http.start(new InetSocketAddress(loopback, httpPort), tls);
		try {
			recorder.start(new InetSocketAddress(loopback, recorderPort), tls);
		} catch (BindException e) {
			// another stand-in on this address has the recorder's port: the rest still works
			log("Recorder not started on %s:%d: %s", host, recorderPort, e.getMessage());
		}
		udp.start();

		log("Accounts from %s: %d users, %d channels", bundled ? "the jar" : accountsFile, accounts.users.size(), accounts.channels.size());
		log("Trust store for the clients: %s", tls.trustStore);
		System.out.printf("READY ptt=%s:%d udp=%s:%d http=https://%s:%d truststore=%s recorder=https://%s:%d%n",
				host, port, host, port, host, httpPort, tls.trustStore, host, recorderPort);
		System.out.flush();

		while (true) {
			SSLSocket socket = (SSLSocket) listener.accept();
			socket.setTcpNoDelay(true);
			ClientSession session = new ClientSession(server.newSessionId(), socket, server, handlers);
			log("%s: connected", session.describe());
			session.start();
		}
	}

	/** What the server does with each message type from a client. */
	private static Handlers handlers(Server server) {
		Handlers handlers = new Handlers();
		handlers.on(Type.VERSION, (from, body) -> server.version(from, NorvivexProto.Version.parseFrom(body)));
		handlers.on(Type.AUTHENTICATE, (from, body) -> server.login(from, NorvivexProto.Authenticate.parseFrom(body)));
		handlers.on(Type.PING, (from, body) -> server.ping(from, NorvivexProto.Ping.parseFrom(body)));
		handlers.on(Type.UDP_TUNNEL, server::voice);
		handlers.on(Type.CRYPT_SETUP, (from, body) -> server.cryptSetup(from, NorvivexProto.CryptSetup.parseFrom(body)));
		handlers.on(Type.USER_STATE, (from, body) -> server.userState(from, NorvivexProto.UserState.parseFrom(body)));
		handlers.on(Type.PERMISSION_QUERY, (from, body) -> server.permissionQuery(from, NorvivexProto.PermissionQuery.parseFrom(body)));
		handlers.on(Type.PTT_REQUEST, (from, body) -> server.pttRequest(from, NorvivexProto.PttRequest.parseFrom(body)));
		handlers.on(Type.NOTIFICATION, (from, body) -> server.notification(from, NorvivexProto.Notification.parseFrom(body)));
		handlers.on(Type.SERVER_RECORD, (from, body) -> server.serverRecord(from, NorvivexProto.ServerRecord.parseFrom(body)));
		handlers.on(Type.TA_MESSAGE, (from, body) -> server.messages.message(from, NorvivexProto.TAMessage.parseFrom(body)));
		handlers.on(Type.TA_MESSAGE_REQ, (from, body) -> server.messages.history(from, NorvivexProto.TAMessageReq.parseFrom(body)));
		handlers.on(Type.TA_MESSAGE_REMOVE, (from, body) -> server.messages.remove(from, NorvivexProto.TAMessageRemove.parseFrom(body)));
		handlers.on(Type.CALL_REQ, (from, body) -> server.calls.request(from, NorvivexProto.CallReq.parseFrom(body)));
		handlers.on(Type.CALL_RES, (from, body) -> server.calls.response(from, NorvivexProto.CallRes.parseFrom(body)));
		handlers.on(Type.CALL_END, (from, body) -> server.calls.end(from));
		handlers.on(Type.CHANNEL_STATE, (from, body) -> {
			NorvivexProto.ChannelState state = NorvivexProto.ChannelState.parseFrom(body);
			Channel channel = server.channelEdits.state(from, state);
			if (channel != null && !state.hasChannelId()) {
				server.media.channelMade(from, channel);
			}
		});
		handlers.on(Type.CHANNEL_REMOVE, (from, body) -> server.channelEdits.remove(from, NorvivexProto.ChannelRemove.parseFrom(body)));
		handlers.on(Type.NOTIFICATION, (from, body) -> server.channelEdits.multiChannel(NorvivexProto.Notification.parseFrom(body)));
		handlers.on(Type.NOTIFICATION, (from, body) -> server.media.notification(from, NorvivexProto.Notification.parseFrom(body)));
		return handlers;
	}

	static void log(String format, Object... args) {
		System.out.println(LocalTime.now().truncatedTo(ChronoUnit.MILLIS) + " " + String.format(format, args));
	}
}
