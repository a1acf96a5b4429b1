package norvivex.plugins.browser_map;

import fi.iki.elonen.NanoWSD;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Web and web socket server of the browser map, on 127.0.0.1. It serves the page files under
 * {@value #ROOT} on the class path, the default page for "/", and keeps the map sockets opened at the
 * web socket path; every text sent to the maps goes to all of them.
 */
public class HttpServer extends NanoWSD implements CloseDelegate {
	private static final Logger logger = LoggerFactory.getLogger(HttpServer.class.getName());
	private static final String ROOT = "/html/browser_map";

	private final String defaultUrl;
	private final String webSocketUrl;
	private final List<fi.iki.elonen.WebSocket> sockets = new CopyOnWriteArrayList<>();
	private volatile HttpServerListener listener;

	public HttpServer(int port, String defaultUrl, String webSocketUrl) {
		super("127.0.0.1", port);
		this.defaultUrl = defaultUrl;
		this.webSocketUrl = webSocketUrl;
	}

	public void setListener(HttpServerListener listener) {
		this.listener = listener;
	}

	/**
	 * Sends the text to every open map; a map whose send fails is closed and dropped.
	 */
	public void sendToMaps(String message) {
		for (fi.iki.elonen.WebSocket socket : sockets) {
			try {
				socket.send(message);
			} catch (IOException e) {
				logger.warn("Map socket send failed: {}", e.getMessage());
				onClose(socket);
			}
		}
	}

	@Override
	public void onClose(fi.iki.elonen.WebSocket webSocket) {
		sockets.remove(webSocket);
	}

	@Override
	protected boolean isWebsocketRequested(IHTTPSession session) {
		return webSocketUrl.equals(session.getUri()) && isOwnOrigin(session.getHeaders().get("origin"))
				&& super.isWebsocketRequested(session);
	}

	private boolean isOwnOrigin(String origin) {
		if (origin == null) {
			return true;
		}
		int port = getListeningPort();
		return origin.equals("http://127.0.0.1:" + port) || origin.equals("http://localhost:" + port);
	}

	@Override
	protected WebSocket openWebSocket(IHTTPSession handshake) {
		return new MapSocket(handshake, this);
	}

	/**
	 * "/" gives the default page; a path that climbs out of the root is refused.
	 */
	@Override
	protected Response serveHttp(IHTTPSession session) {
		String uri = session.getUri();
		if (uri == null || uri.isEmpty() || uri.equals("/")) {
			uri = defaultUrl;
		}
		if (uri.contains("..")) {
			return newFixedLengthResponse(Response.Status.FORBIDDEN, MIME_PLAINTEXT, "Forbidden");
		}
		InputStream resource = HttpServer.class.getResourceAsStream(ROOT + uri);
		if (resource == null) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: " + uri);
		}
		return newChunkedResponse(Response.Status.OK, getMimeTypeForFile(uri), resource);
	}

	private void opened(fi.iki.elonen.WebSocket socket) {
		sockets.add(socket);
		HttpServerListener l = listener;
		if (l != null) {
			l.newConnection();
		}
	}

	/**
	 * One open map; it tells the server when it opens and closes. (Inside the server the simple names
	 * WebSocket and WebSocketFrame are NanoWSD's, hence the full names.)
	 */
	private static final class MapSocket extends fi.iki.elonen.WebSocket {
		private final HttpServer server;

		MapSocket(IHTTPSession handshakeRequest, HttpServer server) {
			super(handshakeRequest);
			this.server = server;
		}

		@Override
		protected void onOpen() {
			server.opened(this);
		}

		@Override
		protected void onMessage(fi.iki.elonen.WebSocketFrame messageFrame) {
		}

		@Override
		protected void onPong(fi.iki.elonen.WebSocketFrame pongFrame) {
		}

		@Override
		protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
			server.onClose(this);
		}

		@Override
		protected void onException(IOException exception) {
			logger.debug("Map socket error: {}", exception.getMessage());
		}
	}
}
