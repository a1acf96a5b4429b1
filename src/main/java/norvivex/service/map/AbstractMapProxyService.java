package norvivex.service.map;

import fi.iki.elonen.IWebSocketFactory;
import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.Plugin;

/**
 * Local HTTP server of a map page: serves the files under {@code rootPath} on the class path, the
 * index file for "/", on 127.0.0.1. When a web socket factory is set, web socket requests open map
 * sockets, which register here once they send their handshake message.
 */
public abstract class AbstractMapProxyService extends NanoWSD implements IAbstractMapProxyService {
    private static final Logger logger = LoggerFactory.getLogger(AbstractMapProxyService.class.getName());

    private final Plugin plugin;
    private final String rootPath;
    private final String indexFile;
    private final List<AbstractMapSocket> sockets = new CopyOnWriteArrayList<>();
    private IWebSocketFactory webSocketFactory;

    public AbstractMapProxyService(Plugin plugin, int port, String rootPath, String indexFile) {
        super("127.0.0.1", port);
        this.plugin = plugin;
        this.rootPath = rootPath;
        this.indexFile = indexFile;
    }

    /**
     * Null turns web sockets off: such requests are then served like any other.
     */
    public void setWebSocketFactory(IWebSocketFactory webSocketFactory) {
        this.webSocketFactory = webSocketFactory;
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (webSocketFactory == null) {
            return serveHttp(session);
        }
        return super.serve(session);
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return webSocketFactory.openWebSocket(new Session(handshake));
    }

    /**
     * "/" gives the index file; a path that climbs out of the root is refused.
     */
    @Override
    protected Response serveHttp(IHTTPSession session) {
        String uri = session.getUri();
        if (uri == null || uri.isEmpty() || uri.equals("/")) {
            uri = "/" + indexFile;
        }
        if (uri.contains("..")) {
            return newFixedLengthResponse(Response.Status.FORBIDDEN, MIME_PLAINTEXT, "Forbidden");
        }
        InputStream resource = AbstractMapProxyService.class.getResourceAsStream("/" + rootPath + uri);
        if (resource == null) {
            logger.warn("{}: no {} under {}", plugin != null ? plugin.getClass().getSimpleName() : "map", uri, rootPath);
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: " + uri);
        }
        return newChunkedResponse(Response.Status.OK, getMimeTypeForFile(uri), resource);
    }

    @Override
    public List<AbstractMapSocket> getSockets() {
        return sockets;
    }

    @Override
    public void onWebSocketClientConnected(Long socketId, byte[] message) {
        logger.debug("Map socket {} connected", socketId);
    }

    @Override
    public void parseMessage(byte[] message) {
        logger.debug("Map socket message of {} bytes", message.length);
    }

    @Override
    public void onCloseSocket() {
        logger.debug("Map socket closed, {} left", sockets.size());
    }

    /**
     * The handshake request as the web socket factory takes it.
     */
    private static final class Session implements fi.iki.elonen.IHTTPSession {
        private final NanoHTTPD.IHTTPSession session;

        Session(NanoHTTPD.IHTTPSession session) {
            this.session = session;
        }

        @Override
        public void execute() throws IOException {
            session.execute();
        }

        @Override
        public CookieHandler getCookies() {
            return session.getCookies();
        }

        @Override
        public Map<String, String> getHeaders() {
            return session.getHeaders();
        }

        @Override
        public InputStream getInputStream() {
            return session.getInputStream();
        }

        @Override
        public Method getMethod() {
            return session.getMethod();
        }

        @Override
        @SuppressWarnings("deprecation")
        public Map<String, String> getParms() {
            return session.getParms();
        }

        @Override
        public Map<String, List<String>> getParameters() {
            return session.getParameters();
        }

        @Override
        public String getQueryParameterString() {
            return session.getQueryParameterString();
        }

        @Override
        public String getUri() {
            return session.getUri();
        }

        @Override
        public void parseBody(Map<String, String> files) throws IOException, ResponseException {
            session.parseBody(files);
        }

        @Override
        public String getRemoteIpAddress() {
            return session.getRemoteIpAddress();
        }

        @Override
        public String getRemoteHostName() {
            return session.getRemoteHostName();
        }
    }
}
