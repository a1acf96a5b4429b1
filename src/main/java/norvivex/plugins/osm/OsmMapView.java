/*
 * Shows a Leaflet map page inside a JavaFX WebView and keeps user markers on it in step with user,
 * talking-user and tile-server events. init loads the bundled HTML with resource URLs filled in.
 * Once the load succeeds, initMap registers the listeners, starts a ticker, and applies the tile
 * layer, the zoom limit and the saved map state. Event callbacks only queue user JSON and offline
 * timestamps under one lock. The ticker drains those queues and sends updateUser and removeMarker
 * calls to the page on the FX thread. stop removes the registrations and the ticker.
 */
package norvivex.plugins.osm;

import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Future;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Popup;

import netscape.javascript.JSObject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.UserItemFactory;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.ticker.Ticker;
import norvivex.dc.component.WebMapTouchInput;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.talking_user.TalkingUserChangeListener;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.plugins.tiles_server.SourceTileServerListeners;
import norvivex.plugins.tiles_server.SourceTilesPlugin;
import norvivex.plugins.tiles_server.TileServerUrls;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;
import norvivex.service.NorvivexService;

public class OsmMapView extends StackPane implements NorvivexService.UserObserver, TalkingUserChangeListener,
        SourceTileServerListeners {

    private static final Logger logger = LoggerFactory.getLogger(OsmMapView.class.getName());

    /**
     * A page whose outer HTML is at most this many characters is treated as not really loaded, so
     * initMap reloads it instead of wiring up the map; for example, 500 characters reloads and 501
     * continues.
     */
    private static final int DEFAULT_HTML_MAX_LENGTH = 500;

    private final WebView webView = new WebView();
    private final WebEngine webEngine = webView.getEngine();

    /**
     * Screen coordinates of the last mouse press, written by the filter from addEventFilter();
     * userClicked places the context menu here because it receives only a user id.
     */
    private double lastPressedX;
    private double lastPressedY;

    private final OsmMapPlugin plugin;

    /**
     * Kept so that a repeated shortcut press can hide the previous confirmation before showing a
     * new one.
     */
    private Popup statePopup;


    /**
     * Offline users mapped to the time in milliseconds when they were queued. Its monitor also
     * guards usersToUpdate, so both queues are drained together.
     */
    private final Map<User, Long> usersToRemove = new HashMap<>();
    /**
     * Gson snapshots of users awaiting delivery to the page; duplicates are kept, and each one is
     * sent.
     */
    private final Collection<String> usersToUpdate = new ArrayList<>();
    /**
     * Handle of the ticker started in initMap; stop passes it to Ticker.stop.
     */
    private Future<?> timerTask;

    /**
     * Set only after a successful page load; UserActionController keeps its button hidden until
     * then.
     */
    private boolean initiated = false;

    public OsmMapView(OsmMapPlugin plugin) {
        this.plugin = plugin;
        WebMapTouchInput.installOn(webView);
    }

    public boolean isInitiated() {
        return initiated;
    }

    public OsmMapPlugin getPlugin() {
        return plugin;
    }

    public void log(String string) {
        logger.warn(string);
    }

    /**
     * Reachable from page script through the jfxMap window member; unknown ids are ignored,
     * otherwise the shared user menu is refreshed and shown at the last press position.
     */
    public void userClicked(int userId) {
        User u = Globals.SERVICE.getUserManager().getUser(userId);
        if (u != null) {
            UserItemFactory.updateContextMenu(u);
            ContextMenu cm = UserItemFactory.getContextMenu();
            cm.show(this, lastPressedX, lastPressedY);
        }
    }

    /**
     * Hidden users are not queued; updateUser records an offline time itself when needed.
     */
    @Override
    public void onUserAdded(final User user) {
        if (user.isVisible()) {
            updateUser(user);
        }
    }

    @Override
    public void onUserUpdated(final User user) {
        if (user.isVisible()) {
            updateUser(user);
        }
    }

    @Override
    public void onUserRemoved(final User user) {
    }


    /**
     * A failure for one user is printed and skipped, so the rest of the batch is still queued.
     */
    @Override
    public void onUsersAdded(final Collection<User> users) {
        for (final User user : users) {
            if (!user.isVisible()) continue;
            try {
                updateUser(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the page directly, so it must run on the FX thread; a null position does nothing.
     */
    public void centreMap(GpsPosition gpsPosition) {
        if (gpsPosition != null) {
            webEngine.executeScript(
                    "document.centerMap(" +
                            gpsPosition.getLatitude() + "," +
                            gpsPosition.getLongitude() + ")");
        }
    }


    /**
     * Builds addMarker(lat, lng, '<b>name</b><br>description', 'icon'). Text is HTML-escaped and
     * then JS-escaped, because it sits as HTML inside a single-quoted literal. For example, O'Neil
     * becomes O&#39;Neil, leaving no quote for the JS step. Newlines turn into <br> after HTML
     * escaping, so those tags survive. A null description becomes empty. Any exception is logged,
     * not thrown.
     */
    public void addMarker(GpsPosition gpsPosition, String userName, String description, boolean emergency, boolean isCurrentUser, boolean isRadio) {
        try {
            if (gpsPosition != null) {
                String cmd = "document.addMarker(".concat(Double.toString(gpsPosition.getLatitude())).concat(", ")
                        .concat(Double.toString(gpsPosition.getLongitude())).concat(", '<b>").concat(escapeJsString(escapeHtml(userName)))
                        .concat("</b><br>").concat(escapeJsString(escapeHtml(StringUtils.defaultString(description)).replace("\n", "<br>"))).concat("', ")
                        .concat("'" + IconNameResolver.resolvePreviousStateIcon(emergency, isCurrentUser, isRadio) + "'").concat(")");
                webEngine.executeScript(cmd);
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    // Escapes plain text placed inside HTML markup
    private static String escapeHtml(String text) {
        // Null passes through unchanged. The ampersand is replaced first so the entities added by
        // later replacements are not escaped again; for example, a<b gives a&lt;b.
        if (text == null) {
            return null;
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    // Escapes text placed inside a single-quoted JavaScript string literal
    private static String escapeJsString(String text) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example, it's gives it\'s.
        if (text == null) {
            return null;
        }
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * The listener is attached before loading, so every state change, including the one from a
     * reload triggered by initMap, passes through initMap. On each SUCCEEDED the jfxMap member is
     * set on the new window, initiated is set, and initHandler runs.
     */
    public void init(Runnable initHandler) {
        logger.info("Init OSM MAP...");
        webEngine.getLoadWorker().stateProperty().addListener((observable, oldValue, newValue) -> {
            final javafx.concurrent.Worker.State
                    oldState = oldValue,
                    newState = newValue;
            initMap(newState);
            logger.info(String.format("Old state: %s; New state: %s", oldState.toString(), newState.toString()));
            if (newState == javafx.concurrent.Worker.State.SUCCEEDED) {
                ((JSObject) webEngine.executeScript("window")).setMember("jfxMap", this);
                initiated = true;
                initHandler.run();
            }
        });
        loadContent();
        addEventFilter();
        // Removing before adding keeps the WebView among the children exactly once if init runs
        // again.
        getChildren().remove(webView);
        getChildren().add(webView);
    }

    @Override
    public void onTalkingUserChanged(Channel channel, Channel oldChannel, User talkingUser, User oldTalkingUser) {
        if (talkingUser != null) {
            updateUser(talkingUser);
        }
        if (oldTalkingUser != null) {
            updateUser(oldTalkingUser);
        }
    }

    /**
     * Acts only on SUCCEEDED with the plugin enabled and a user manager present. A too-short page
     * is reloaded, and the method returns before anything is registered. The script calls below
     * are queued with runLater, so they run after this listener returns, in the order they are
     * queued.
     */
    private void initMap(javafx.concurrent.Worker.State newState) {
        final NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
        if (newState.equals(javafx.concurrent.Worker.State.SUCCEEDED) && plugin.isEnabled() && userManager != null) {
            String html = (String) webEngine.executeScript("document.documentElement.outerHTML");
            if (!(html.length() > DEFAULT_HTML_MAX_LENGTH)) {
                loadContent();
                addEventFilter();
                return;
            }
            startExecutorService();
            userManager.registerUserObserver(this);
            TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
            talkingUserPlugin.addTalkingUserChangeListener(this);
            SourceTilesPlugin tilesServerPlugin = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class);
            tilesServerPlugin.registerTileServerListener(this);
            final OsmMapSettings osmSettings = NorvivexDC.SETTINGS.getSettings(OsmMapSettings.class);

            setClustered(false);
            setTileServer();
            onMaxZoomChanged();

            final MapState ms = new MapState();
            ms.unserialize(osmSettings.getApplicationSetting(OsmMapSettingsKey.MAP_STATE.getKey()));
            setMapState(ms);

            // The shortcut key name is read from settings on every event, so a changed setting
            // applies without re-registering. Ctrl plus the key saves the state and shows a
            // confirmation; the key alone restores the saved state. An unknown key name gives a
            // null KeyCode and matches nothing.
            addEventFilter(EventType.ROOT, event -> {
                if (!(event instanceof KeyEvent)) return;
                final KeyCode keyCode = KeyCode.getKeyCode(osmSettings.getApplicationSetting(OsmMapSettingsKey.SAVE_STATE_SHORTCUT.getKey()));
                if (keyCode != null && keyCode.equals(((KeyEvent) event).getCode())) {
                    if (statePopup != null && statePopup.isShowing()) {
                        statePopup.hide();
                    }
                    if (((KeyEvent) event).isControlDown()) {
                        saveMapState();
                        statePopup = new Popup();
                        statePopup.setAutoHide(true);
                        statePopup.setX(300);
                        statePopup.setY(200);
                        statePopup.getContent().addAll(new Node[]{new Text(OsmMapPlugin.getResourceByName("map_state_saved_msg"))});
                        final Bounds calendarBounds = webView.getBoundsInLocal();
                        final Bounds bounds = localToScene(getBoundsInLocal());
                        // Adds window, scene, node-in-scene and WebView offsets to get the view's
                        // bottom-left corner in screen coordinates, then lifts the popup by 20 px.
                        final double posX = calendarBounds.getMinX() + bounds.getMinX() + getScene().getX() + getScene().getWindow().getX();
                        final double posY = calendarBounds.getMinY() + bounds.getHeight() + bounds.getMinY() + getScene().getY() + getScene().getWindow().getY() - 20D;
                        statePopup.show(webView, posX, posY);
                    } else {
                        final MapState savedMapState = new MapState();
                        savedMapState.unserialize(osmSettings.getApplicationSetting(OsmMapSettingsKey.MAP_STATE.getKey()));
                        setMapState(savedMapState);
                    }
                    return;
                }
            });
        }
    }

    /**
     * Undoes what initMap registered; the user manager is null-checked here as it is in initMap.
     */
    public void stop() {
        Ticker.stop(timerTask);
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.removeTalkingUserChangeListener(this);
        SourceTilesPlugin tilesServerPlugin = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class);
        tilesServerPlugin.unregisterTileServerListener(this);
        NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
        if (userManager != null) {
            userManager.unregisterUserObserver(this);
        }
    }

    /**
     * Reads the page template from the classpath as UTF-8 and replaces each {name} placeholder
     * with the external URL of the bundled file, so the page loads its scripts and styles from the
     * classpath. On IOException nothing is loaded, but jfxMap is still set on the current window.
     */
    private void loadContent() {
        try {
            OsmMapPlugin osmMapPlugin = Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class);
            Object inputStream = getClass().getResource("/html/osm/osmmap.html").getContent();

            String content = new String(ByteStreams.toByteArray((InputStream) inputStream), Charsets.UTF_8);
            String js = getClass().getResource("/html/osm/jquery-1.10.2.min.js").toExternalForm();
            content = content.replace("{jquery-1.10.2.min.js}", js);

            String css = getClass().getResource("/html/osm/leaflet.css").toExternalForm();
            content = content.replace("{leaflet.css}", css);
            js = getClass().getResource("/html/osm/leaflet.js").toExternalForm();
            content = content.replace("{leaflet.js}", js);

            css = getClass().getResource("/html/osm/MarkerCluster.css").toExternalForm();
            content = content.replace("{MarkerCluster.css}", css);
            css = getClass().getResource("/html/osm/MarkerCluster.Default.css").toExternalForm();
            content = content.replace("{MarkerCluster.Default.css}", css);
            js = getClass().getResource("/html/osm/leaflet.markercluster.js").toExternalForm();
            content = content.replace("{leaflet.markercluster.js}", js);

            css = getClass().getResource("/html/osm/leaflet.label.css").toExternalForm();
            content = content.replace("{leaflet.label.css}", css);
            js = getClass().getResource("/html/osm/leaflet.label.js").toExternalForm();
            content = content.replace("{leaflet.label.js}", js);

            // base location of the bundled resources
            js = js.substring(0, js.lastIndexOf('/'));
            // For example, a URL ending in html/osm/leaflet.label.js becomes the URL ending in
            // html/osm.
            content = content.replace("{map-server-port}", js);

            webEngine.loadContent(content);
        } catch (IOException exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
        // The load started above finishes later, which is why the load listener sets this member
        // again on SUCCEEDED.
        JSObject window = (JSObject) webEngine.executeScript("window");
        window.setMember("jfxMap", this);
    }

    /**
     * Each call adds another press filter; a reload from initMap adds one more.
     */
    private void addEventFilter() {
        addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
            lastPressedX = event.getScreenX();
            lastPressedY = event.getScreenY();
        });
    }

    private void setTileServer() {
        String url = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getFullTileServerUrl();
        String copyright = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getCurrentCopyright();
        int zoom = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getValidZoomValue();
        runOnWebEngineAsync("document.changeTileLayer('" + escapeJsString(url) + "', '" + escapeJsString(copyright) + "', " + zoom + ")", "");
        runOnWebEngineAsync("document.setMaxZoom(" + zoom + ")", "");
    }

    /**
     * Reads the page state synchronously, so it must run on the FX thread, as the key filter does.
     * It expects latlng with lat and lng, and an integer zoom. lat and lng go through toString and
     * parseDouble, so numbers and numeric strings both work. Any failure leaves the stored setting
     * unchanged.
     */
    private void saveMapState() {
        try {
            final JSObject state = (JSObject) runOnWebEngineSync("document.getMapState()");
            final JSObject latLng = (JSObject) state.getMember("latlng");
            final GpsPosition gpsPosition = GpsPositionBuilder.toPosition(
                    Double.parseDouble(latLng.getMember("lat").toString()), Double.parseDouble(latLng.getMember("lng").toString()), 0L, 0, null, null);
            final MapState ms = new MapState((Integer) state.getMember("zoom"), gpsPosition);
            final OsmMapSettings settings = NorvivexDC.SETTINGS.getSettings(OsmMapSettings.class);
            settings.putApplicationSetting(OsmMapSettingsKey.MAP_STATE.getKey(), ms.serialize());
        } catch (Exception e) {
        }
    }

    /**
     * %d needs an integer zoom; lat and lng use %s, which prints Double.toString form (52.5 gives
     * 52.5) regardless of locale.
     */
    private void setMapState(MapState ms) {
        runOnWebEngineAsync(String.format("document.setMapState(%d, %s, %s)",
                ms.getZoom(), ms.getGpsPosition().getLatitude(), ms.getGpsPosition().getLongitude()), "");
    }

    /**
     * May be called from any observer thread and only queues work. The user's JSON is queued
     * whether or not they are online, so offline markers are updated too. put replaces an earlier
     * timestamp, so each offline report restarts the removal wait.
     */
    private void updateUser(final User user) {
        if (user != null) {
            synchronized (usersToRemove) {
                if (!user.isOnline()) {
                    usersToRemove.put(user, System.currentTimeMillis());
                }
                usersToUpdate.add(MapToolJSPlugin.GSON.toJson(user));
            }
        }
    }

    private void setClustered(boolean clustered) {
        runOnWebEngineAsync("document.setClustered(" + clustered + ")", "");
    }

    /**
     * Runs on the ticker thread. It takes both queues under the lock and empties them, decides
     * removals outside the lock so updateUser is not blocked, and hands the page calls to the FX
     * thread. Users who are back online are dropped from tracking.
     */
    private void checkUsersToRemove() {
        final ArrayList<Map.Entry<User, Long>> users;
        final ArrayList<String> toUpdate;
        synchronized (usersToRemove) {
            users = new ArrayList<>(usersToRemove.entrySet());
            usersToRemove.clear();
            toUpdate = new ArrayList<>(usersToUpdate);
            usersToUpdate.clear();
        }
        final Collection<Integer> toRemove = new ArrayList<>();
        for (Iterator<Map.Entry<User, Long>> iterator = users.iterator(); iterator.hasNext(); ) {
            Map.Entry<User, Long> entry = iterator.next();
            final User user = entry.getKey();
            final long lastOnlineTime = entry.getValue();
            if (user.isOnline()) {
                iterator.remove();
                continue;
            }
            // Offline users are dropped from the map only after 40000 ms (20000 * 2) without
            // coming back online. An entry taken from usersToRemove that is not yet old enough is
            // put back, so it is checked again on a later run.
            if (System.currentTimeMillis() - lastOnlineTime > 20000 * 2) {
                iterator.remove();
                toRemove.add(user.getId());
            }
        }
        // putIfAbsent keeps any newer timestamp that updateUser stored while the check ran
        // unlocked, instead of overwriting it with the older one.
        synchronized (usersToRemove) {
            for (Map.Entry<User, Long> entry : users) {
                usersToRemove.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
        // Updates are sent before removals. Each JSON string is placed in window.user for
        // document.updateUser() to read. The first exception ends this batch, and items not yet
        // sent are not re-queued, since the queues were already cleared.
        Platform.runLater(() -> {
            String command = "";
            try {
                final JSObject window = (JSObject) webEngine.executeScript("window");
                for (final String userJson : toUpdate) {
                    window.setMember("user", userJson);
                    command = "document.updateUser()";
                    webEngine.executeScript(command);
                }
                for (final Integer i : toRemove) {
                    command = "document.removeMarker(" + i + ")";
                    webEngine.executeScript(command);
                }
            } catch (Exception e) {
                logger.error(String.format("command '%s' error: %s", command, e.getMessage()));
            }
        });
    }

    private void startExecutorService() {
        // The ticker drives checkUsersToRemove; the handle is kept for stop.
        timerTask = Ticker.start(this::checkUsersToRemove, 500, 500);
    }

    /**
     * Returns null after logging if the script throws; the caller must already be on the FX
     * thread.
     */
    private Object runOnWebEngineSync(String command) {
        Object result = null;
        try {
            result = webEngine.executeScript(command);
        } catch (Exception e) {
            logger.error(String.format("command '%s' error: %s", command, e.getMessage()));
        }
        return result;
    }

    /**
     * Queues the call on the FX thread so it can be used from any thread. The description appears
     * only in the log, and the command passes through maskAccessToken before it is logged.
     */
    private void runOnWebEngineAsync(String command, String description) {
        Platform.runLater(() -> {
            try {
                webEngine.executeScript(command);
            } catch (Exception e) {
                logger.error(String.format("command '%s', desc '%s' error: %s",
                        TileServerUrls.maskAccessToken(command), description, e.getMessage()));
            }
        });
    }


    @Override
    public void onSourceTileServerChange() {
        setTileServer();
    }

    @Override
    public void onMaxZoomChanged() {
        runOnWebEngineAsync("document.setMaxZoom("
                + Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getValidZoomValue() + ")", "");
    }
}
