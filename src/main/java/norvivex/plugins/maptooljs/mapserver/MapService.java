/*
 * Runs the map page's HTTP and WebSocket server. A request whose URI equals the scenario-alert
 * route gets JSON built from the plugin's alert service; any other request goes to the inherited
 * static-file proxy. Each WebSocket handshake yields a new MaptoolsSocket bound to this service.
 * User ids inside the alerts are turned into names through the in-memory user manager.
 */
package norvivex.plugins.maptooljs.mapserver;

import fi.iki.elonen.IHTTPSession;
import fi.iki.elonen.IWebSocketFactory;
import fi.iki.elonen.NanoHTTPD;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.scenario.ScenarioAlertJson;
import norvivex.plugins.maptooljs.scenario.ScenarioAlertService;
import norvivex.service.map.AbstractMapProxyService;
import norvivex.service.map.AbstractMapSocket;

public class MapService extends AbstractMapProxyService {
    private final static Logger logger = LoggerFactory.getLogger(MapService.class.getName());

    /** Request route for live scenario alerts. */
    static final String SCENARIO_ALERTS_URI = "/scenario-alerts";

    /**
     * Field initializers run after the super constructor returns, so this factory is already set
     * when the constructor body passes it to setWebSocketFactory.
     */
    private final IWebSocketFactory webSocketFactory = handshake -> new MaptoolsSocket(handshake, this);
    private final MapToolJSPlugin plugin;

    public MapService(MapToolJSPlugin plugin, int port, String rootPath, String indexFile) {
        // http
        super(plugin, port, rootPath, indexFile);
        this.plugin = plugin;

        // websocket
        setWebSocketFactory(webSocketFactory);
    }

    /** Serves live scenario-alert zones as JSON at {@value #SCENARIO_ALERTS_URI}
     * and delegates every other route to the static-file proxy unchanged. */
    @Override
    public NanoHTTPD.Response serve(IHTTPSession session) {
        // The match is exact, so a path such as "/scenario-alerts/" with a trailing slash falls
        // through to the proxy.
        if (session != null && SCENARIO_ALERTS_URI.equals(session.getUri())) {
            return serveScenarioAlerts();
        }
        return super.serve(session);
    }

    /** Returns the plugin's scenario alerts as JSON, or {@code {"zones":[]}}
     * when no alert service is available. */
    NanoHTTPD.Response serveScenarioAlerts() {
        // A null plugin and a plugin without an alert service both lead to the empty zone list.
        ScenarioAlertService scenarioAlertService = plugin != null ? plugin.getScenarioAlertService() : null;
        String json = scenarioAlertService == null
                ? "{\"zones\":[]}"
                : ScenarioAlertJson.render(scenarioAlertService.getAlerts(), MapService::userName);
        NanoHTTPD.Response response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", json);
        // With no-store, each request gets the current alerts and not a copy held by the client.
        response.addHeader("Cache-Control", "no-store");
        return response;
    }

    /** Resolve a user id against the in-memory user manager; return null on
     * any lookup failure. */
    private static String userName(int userId) {
        try {
            // Any exception from the lookup is logged and turned into null, so one bad id does not
            // fail the whole response.
            User user = Globals.SERVICE.getUserManager().getUser(userId);
            return user != null ? user.getName() : null;
        } catch (Exception exception) {
            logger.warn("Could not resolve user {}: {}", userId, exception.getMessage());
            return null;
        }
    }

    @Override
    public void onWebSocketClientConnected(Long clientId, byte[] msg) {
        logger.info("onWebSocketClientConnected(): "+clientId+", total clients:"+getSockets().size());

        super.onWebSocketClientConnected(clientId, msg);
    }

    @Override
    public void parseMessage(byte[] msg) {
        super.parseMessage(msg);
    }

    @Override
    public void onCloseSocket() {
        logger.info("onCloseSocket()");

        super.onCloseSocket();
    }

    /**
     * Adds nothing to AbstractMapSocket; being static, it receives the service explicitly through
     * the constructor.
     */
    private static class MaptoolsSocket extends AbstractMapSocket {

        public MaptoolsSocket(fi.iki.elonen.IHTTPSession handshakeRequest, MapService mapService) {
            super(handshakeRequest, mapService);
        }

    }
}
