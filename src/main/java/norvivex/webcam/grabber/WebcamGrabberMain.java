/*
 * Reads "--key value" options, requires a positive port, and connects to that port over loopback
 * TCP. It builds the sarxos backend and a session over the socket, links the backend's progress
 * sink to the session before running it, and exits with 2 for a bad port, 1 if setup or the
 * session throws, or 0 otherwise.
 */
package norvivex.webcam.grabber;

import java.net.InetAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.webcam.proto.MessageIO;

/**
 * Grabber-process entry point: {@code --port <p> --nonce <n> --fps <f>}. Connects to the
 * given port on the loopback address and runs a {@link GrabberSession} over it.
 */
public final class WebcamGrabberMain {
	private static final Logger log = LoggerFactory.getLogger(WebcamGrabberMain.class);

	public static void main(String[] args) {
		Map<String, String> options = parseArgs(args);
		int port = intArg(options, "port", 0);
		String nonce = options.getOrDefault("nonce", "");
		int fps = intArg(options, "fps", 30);
		if (port <= 0) {
			log.error("missing/invalid --port");
			System.exit(2);
			return;
		}
		int exit = 0;
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
			// Disables Nagle batching so small command replies and PROGRESS messages are not held
			// back.
			socket.setTcpNoDelay(true);
			MessageIO io = new MessageIO(socket.getInputStream(), socket.getOutputStream());
			SarxosCaptureBackend backend = new SarxosCaptureBackend();
			GrabberSession session = new GrabberSession(backend, io, nonce, fps);
			backend.setProgressSink(session::emitProgress); // wire PROGRESS before running
			session.run();
		} catch (Exception e) {
			log.error("grabber failed: {}", e.getMessage(), e);
			exit = 1;
		}
		System.exit(exit);
	}

	private static Map<String, String> parseArgs(String[] args) {
		Map<String, String> map = new HashMap<>();
		// Stopping one short of the end drops a trailing key with no value, so
		// ["--port","5000","x","--fps"] yields only port=5000.
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].startsWith("--")) {
				map.put(args[i].substring(2), args[i + 1]);
				i++;
			}
		}
		return map;
	}

	private static int intArg(Map<String, String> options, String key, int def) {
		try {
			// An unparsable value falls back to the default, so "--fps abc" gives 30, while "--fps
			// 0" passes through and GrabberSession clamps it to 1.
			return options.containsKey(key) ? Integer.parseInt(options.get(key)) : def;
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
