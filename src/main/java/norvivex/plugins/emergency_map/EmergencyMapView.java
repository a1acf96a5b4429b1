/*
 * Shows emergency users as markers on a Leaflet map drawn in an embedded WebView, and drives the
 * page by running JavaScript functions on its document. init loads the bundled HTML page; once
 * loading succeeds, initMap registers this view for user, talking-user and tile-server events,
 * sets up tiles, zoom and the saved view, and starts a one-second timer. User events all pass
 * through updateUser, which adds, moves or removes markers and records their ids in usersOnMap.
 * Users who leave the emergency state are queued in usersToRemove and cleared later by the timer.
 * Script failures caught by executeQuietly lead to a stop-and-init restart, limited to a fixed
 * number of attempts.
 */
package norvivex.plugins.emergency_map;

import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.concurrent.Worker;
import javafx.event.EventType;
import javafx.geometry.Bounds;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Popup;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.ticker.Ticker;
import norvivex.dc.component.WebMapTouchInput;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.osm.IconNameResolver;
import norvivex.plugins.talking_user.TalkingUserChangeListener;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.plugins.tiles_server.SourceTileServerListeners;
import norvivex.plugins.tiles_server.SourceTilesPlugin;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;
import norvivex.service.NorvivexService;

/**
 * Doubles as the JavaScript bridge object: the page's window holds this instance as the jfxMap
 * member, so its public methods can be called from the map script.
 */
public class EmergencyMapView extends StackPane implements NorvivexService.UserObserver, TalkingUserChangeListener, SourceTileServerListeners {

    private static final Logger logger = LoggerFactory.getLogger(EmergencyMapView.class.getName());
    /**
     * A loaded page whose outerHTML has at most this many characters counts as not rendered, and
     * initMap reloads it.
     */
    private static final int DEFAULT_HTML_MAX_LENGTH = 500;
    /**
     * Upper bound on restarts from scheduleRestart; the count is reset only when markInitSucceeded
     * runs.
     */
    private static final int MAX_RESTART_ATTEMPTS = 5;
    private final WebView webView = new WebView();
    private final WebEngine webEngine = webView.getEngine();
    /**
     * Works as a set of the user ids that currently have a marker, stored as id mapped to the same
     * id. It is a concurrent map because the ticker task works on this view too.
     */
    private final Map<Integer, Integer> usersOnMap = new ConcurrentHashMap<Integer, Integer>();
    /**
     * Users who went offline or left the emergency state, mapped to the time in milliseconds when
     * they were last queued. updateUser refreshes that time on each such update.
     */
    private final Map<User, Long> usersToRemove = new ConcurrentHashMap<User, Long>();
    /**
     * Set on the first successful load and never cleared in this class.
     */
    private boolean initiated;
    private Popup statePopup;
    private Future<?> timerTask;
    private ChangeListener<Worker.State> loadStateListener;
    /**
     * True from a scheduled restart until the next successful load, so further script failures
     * don't stack up more restarts.
     */
    private volatile boolean restarting;
    private int restartAttempts;

    /**
     * Touch input is installed only here; init reloads the page but does not install it again.
     */
    public EmergencyMapView() {
        WebMapTouchInput.installOn(webView);
    }

    public boolean isInitiated() {
        return initiated;
    }

    public void log(final String message) {
        logger.warn(message);
    }

    @Override
    public void onUserAdded(User user) {
        updateUser(user);
    }

    @Override
    public void onUserUpdated(User user) {
        updateUser(user);
    }

    @Override
    public void onUserRemoved(User user) {
    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        // Each user gets its own try block, so one failure does not skip the rest of the batch.
        for (User user : users) {
            try {
                updateUser(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Coordinates are joined as Java double text: 52.5 and 13.4 give
     * document.centerMap(52.5,13.4). A null position is ignored. The script runs directly, so the
     * caller must be on the FX thread.
     */
    public void centreMap(GpsPosition gpsPosition) {
        if (gpsPosition != null) {
            webEngine.executeScript("document.centerMap(" + gpsPosition.getLatitude() + "," + gpsPosition.getLongitude()
                    + ")");
        }
    }

    public void addMarker(GpsPosition gpsPosition, String userName, String description, boolean emergency,
                          boolean isCurrentUser, boolean isRadio) {
        // The name and description are HTML-escaped, then escaped for use inside a single-quoted JS
        // string. Newlines in the description become <br> between the two escapes, so they show as
        // HTML line breaks. A null description is drawn as empty.
        try {
            // A null position draws nothing, and any escaping or script error is logged rather
            // than rethrown.
            if (gpsPosition != null) {
                webEngine
                        .executeScript("document.addMarker(".concat(Double.toString(gpsPosition.getLatitude()))
                                .concat(", ").concat(Double.toString(gpsPosition.getLongitude())).concat(", '<b>")
                                .concat(StringEscapeUtils.escapeEcmaScript(StringEscapeUtils.escapeHtml4(userName))).concat("</b><br>")
                                .concat(StringEscapeUtils.escapeEcmaScript(
                                        StringEscapeUtils.escapeHtml4(StringUtils.defaultString(description)).replace("\n", "<br>"))).concat("', ")
                                .concat("'" + IconNameResolver.resolvePreviousStateIcon(emergency, isCurrentUser, isRadio) + "'")
                                .concat(")"));
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Can run more than once, as scheduleRestart does. The previous load listener is removed
     * first, so only one listener reacts to each load. The listener sees every state change but
     * acts only on SUCCEEDED.
     */
    public void init(final Runnable initHandler) {
        logger.info("Init EmergencyMapView.");
        if (loadStateListener != null) {
            webEngine.getLoadWorker().stateProperty().removeListener(loadStateListener);
        }

        loadStateListener = (observable, oldState, newState) -> {
            logger.info(String.format("Old state: %s; New state: %s", oldState.toString(), newState.toString()));
            // On success the page's window gets jfxMap again and the restart flag clears. The
            // caller's handler then runs before initMap, so it already sees initiated as true.
            if (newState == Worker.State.SUCCEEDED) {
                ((JSObject) webEngine.executeScript("window")).setMember("jfxMap", this);
                initiated = true;
                restarting = false;
                initHandler.run();
                initMap(newState);
            }
        };
        webEngine.getLoadWorker().stateProperty().addListener(loadStateListener);
        loadContent();
        // Removing and then re-adding the WebView leaves exactly one copy of it as the last child,
        // on top of the others, however often init runs.
        getChildren().remove(webView);
        getChildren().add(webView);
        webView.toFront();
    }

    @Override
    public void onTalkingUserChanged(Channel channel, Channel oldChannel, User talkingUser, User oldTalkingUser) {
        // Both the new and the previous talking user are refreshed, so both markers are redrawn
        // from current user data.
        if (talkingUser != null) {
            updateUser(talkingUser);
        }

        if (oldTalkingUser != null) {
            updateUser(oldTalkingUser);
        }
    }

    private void initMap(Worker.State newState) {
        NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
        EmergencyMapPlugin emergencyMapPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyMapPlugin.class);
        // Returns unless the load succeeded, the plugin is enabled and a user manager exists. In
        // that case nothing is registered.
        if (!newState.equals(Worker.State.SUCCEEDED) || !emergencyMapPlugin.isEnabled() || userManager == null) {
            return;
        }

        String html = (String) webEngine.executeScript("document.documentElement.outerHTML");
        // A short document, e.g. 300 characters against the 500 limit, means the map page didn't
        // render. It is reloaded, and the next SUCCEEDED calls initMap again.
        if (html.length() <= DEFAULT_HTML_MAX_LENGTH) {
            loadContent();
            return;
        }

        // The timer and the observers start only after the page passes the length check.
        startExecutorService();
        userManager.registerUserObserver(this);

        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.addTalkingUserChangeListener(this);

        EmergencyMapSettings emergencyMapSettings = NorvivexDC.SETTINGS.getSettings(EmergencyMapSettings.class);
        SourceTilesPlugin tilesServerPlugin = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class);
        tilesServerPlugin.registerTileServerListener(this);
        // Tiles, max zoom, the saved view and the shortcut are set up only if both scripts got
        // through executeQuietly. setClustered returning false skips setTileServer entirely, and a
        // failure has already scheduled a restart, so markInitSucceeded is not reached.
        if (setClustered(false) && setTileServer()) {
            onMaxZoomChanged();
            MapState mapState = new MapState();
            mapState.unserialize(
                    emergencyMapSettings.getApplicationSetting(EmergencyMapSettingsKey.MAP_STATE.getKey()));
            setMapState(mapState);
            // Filters every event type, so non-key events are dropped first. The shortcut key is
            // read from settings on each event. With Ctrl held it saves the current view and shows
            // a confirmation popup; without Ctrl it restores the saved view.
            addEventFilter(EventType.ROOT, event -> {
                if (!(event instanceof KeyEvent)) {
                    return;
                }

                KeyEvent keyEvent = (KeyEvent) event;
                KeyCode keyCode = KeyCode.getKeyCode(
                        emergencyMapSettings.getApplicationSetting(EmergencyMapSettingsKey.SAVE_STATE_SHORTCUT.getKey()));
                if (keyCode != null && keyCode.equals(keyEvent.getCode())) {
                    // Any open confirmation popup is closed before either action, so popups don't
                    // pile up.
                    if (statePopup != null && statePopup.isShowing()) {
                        statePopup.hide();
                    }

                    if (keyEvent.isControlDown()) {

                        saveMapState();
                        statePopup = new Popup();
                        statePopup.setAutoHide(true);
                        statePopup.setX(300);
                        statePopup.setY(200);
                        statePopup.getContent()
                                .addAll(new Text(EmergencyMapPlugin.getResourceByName("map_state_saved_msg")));
                        Bounds calendarBounds = webView.getBoundsInLocal();
                        Bounds bounds = localToScene(this.getBoundsInLocal());
                        // Screen position is the pane's offset in the scene plus the scene and
                        // window positions. Adding the pane height and subtracting 20 puts the
                        // popup just above the pane's bottom-left corner.
                        double posX = calendarBounds.getMinX() + bounds.getMinX() + this.getScene().getX()
                                + this.getScene().getWindow().getX();
                        double posY = calendarBounds.getMinY() + bounds.getHeight() + bounds.getMinY()
                                + this.getScene().getY() + this.getScene().getWindow().getY() - 20;
                        statePopup.show(webView, posX, posY);
                        return;
                    }

                    MapState savedMapState = new MapState();
                    savedMapState.unserialize(
                            emergencyMapSettings.getApplicationSetting(EmergencyMapSettingsKey.MAP_STATE.getKey()));
                    setMapState(savedMapState);
                }
            });
            // The restart counter is reset only after the whole setup has completed.
            markInitSucceeded();
        }

    }

    /**
     * Undoes what init and initMap registered, and scheduleRestart calls it before starting init
     * again. The user manager is checked for null; the plugins are looked up without a null check.
     */
    public void stop() {
        Ticker.stop(timerTask);

        if (loadStateListener != null) {
            webEngine.getLoadWorker().stateProperty().removeListener(loadStateListener);
            loadStateListener = null;
        }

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
     * Reads the bundled page as UTF-8 and replaces each {name} placeholder with the external URL
     * of the matching classpath resource, so the page loads its scripts and styles from there.
     */
    private void loadContent() {
        try {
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
            // The map-server-port placeholder gets the directory of the last script URL:
            // .../html/osm/leaflet.label.js becomes .../html/osm.
            js = js.substring(0, js.lastIndexOf('/'));
            content = content.replace("{map-server-port}", js);
            webEngine.loadContent(content);
        } catch (IOException exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }

        // jfxMap is set here right after the load starts, and init's listener sets it again on
        // SUCCEEDED.
        JSObject window = (JSObject) webEngine.executeScript("window");
        window.setMember("jfxMap", this);
    }

    private boolean setTileServer() {
        boolean result = false;
        String url = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getFullTileServerUrl();
        String copyright = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getCurrentCopyright();
        int zoom = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getValidZoomValue();
        result = executeQuietly("document.changeTileLayer('" + url + "', '" + copyright + "', " + zoom + ")");
        if (result) {
            result = executeQuietly("document.setMaxZoom(" + zoom + ")");
        }
        return result;
    }

    /**
     * Reads the centre and zoom from document.getMapState(), parsing lat and lng from their string
     * form, and stores the serialized MapState in settings. Any failure, such as a zoom that isn't
     * an Integer, leaves the stored state as it was.
     */
    private void saveMapState() {
        try {
            JSObject state = (JSObject) webEngine.executeScript("document.getMapState()");
            JSObject latLng = (JSObject) state.getMember("latlng");
            GpsPosition gpsPosition = GpsPositionBuilder.toPosition(Double.parseDouble(latLng.getMember("lat").toString()),
                    Double.parseDouble(latLng.getMember("lng").toString()), 0L, 0, null, null);
            MapState mapState = new MapState((Integer) state.getMember("zoom"), gpsPosition);
            EmergencyMapSettings settings = NorvivexDC.SETTINGS.getSettings(EmergencyMapSettings.class);
            settings.putApplicationSetting(EmergencyMapSettingsKey.MAP_STATE.getKey(), mapState.serialize());
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The zoom is formatted with %d and the coordinates with %s: zoom 7 with 51.0 and 10.5 gives
     * document.setMapState(7, 51.0, 10.5).
     */
    private boolean setMapState(MapState mapState) {
        return executeQuietly(String.format("document.setMapState(%d, %s, %s)", mapState.getZoom(),
                mapState.getGpsPosition().getLatitude(), mapState.getGpsPosition().getLongitude()));
    }

    /**
     * Synchronized with removeUser so marker changes from different callers don't interleave. It
     * skips invisible users, users for whom isChanged(1) is false and who have no marker, and
     * users in a forbidden emergency channel.
     */
    private synchronized void updateUser(User user) {
        if (user != null) {
            if (!user.isVisible()) {
                return;
            }

            if (!user.isChanged(1) && !usersOnMap.containsKey(user.getId())) {
                return;
            }

            if (user.getChannel() != null && EmergencyPlugin.isEmergencyChannelForbidden(user.getChannel().getId())) {
                return;
            }

            // An offline or non-emergency user is queued for the timer and its marker is removed
            // at once. If that removal fails, the update stops here.
            if (!user.isOnline() || !EmergencyPlugin.isUserEmergency(user)) {
                usersToRemove.put(user, System.currentTimeMillis());

                if (!removeUser(user.getId())) {
                    return;
                }
            }

            // A user who enters the map in an emergency pulls the view to their position before
            // the marker is drawn.
            if (!usersOnMap.containsKey(user.getId()) && EmergencyPlugin.isUserEmergency(user)) {
                GpsPosition gpsPosition = user.getGpsPosition();
                if (gpsPosition != null) {
                    webEngine.executeScript("document.centerMap(" + user.getGpsPosition().getFormattedCoordinates()
                            + ")");
                }
            }

            // A user already on the map keeps getting updates. The user is set as JSON on
            // window.user just before document.updateUser() is called.
            if (usersOnMap.containsKey(user.getId()) || EmergencyPlugin.isUserEmergency(user)) {
                usersOnMap.put(user.getId(), user.getId());
                JSObject window = (JSObject) webEngine.executeScript("window");
                window.setMember("user", MapToolJSPlugin.GSON.toJson(user));
                webEngine.executeScript("document.updateUser()");
            }
        }
    }

    /**
     * The id is dropped first, so later updates treat the user as off the map even if the script
     * fails.
     */
    private synchronized boolean removeUser(int userId) {
        usersOnMap.remove(userId);
        return executeQuietly("document.removeMarker(" + userId + ")");
    }

    private boolean setClustered(boolean clustered) {
        return executeQuietly("document.setClustered(" + clustered + ")");
    }

    /**
     * Runs from the ticker. A queued user who is back in emergency is just removed from the queue.
     * Others queued more than 10 s ago, e.g. queued at 0 ms and checked at 11000 ms, are removed,
     * and their marker removal is posted to the FX thread.
     */
    private void checkUsersToRemove() {
        Iterator<Map.Entry<User, Long>> iterator = usersToRemove.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<User, Long> entry = iterator.next();
            User user = entry.getKey();
            long lastOnlineTime = entry.getValue();
            if (EmergencyPlugin.isUserEmergency(user)) {
                iterator.remove();
            } else {
                if (System.currentTimeMillis() - lastOnlineTime > 10 * 1000L) {
                    iterator.remove();
                    Platform.runLater(() -> removeUser(user.getId()));
                }
            }
        }
    }

    private void startExecutorService() {
        // Both timing arguments are 1000 ms; stop later passes timerTask back to Ticker.stop.
        timerTask = Ticker.start(this::checkUsersToRemove, 1000L, 1000L);
    }

    /**
     * On the FX thread the script runs at once, and a JSException schedules a restart and returns
     * false. Off that thread the script is queued with runLater and true is returned at once, so
     * errors in the queued script never reach this catch.
     */
    private boolean executeQuietly(String query) {
        try {
            if (Platform.isFxApplicationThread()) {
                webEngine.executeScript(query);
            } else {
                Platform.runLater(() ->
                        webEngine.executeScript(query)
                );
            }
        } catch (JSException e) {
            scheduleRestart();
            return false;
        }
        return true;
    }

    /**
     * Synchronized, so only one caller can see restarting as false and start a restart. At most
     * MAX_RESTART_ATTEMPTS, 5, restarts happen before markInitSucceeded resets the count. stop
     * runs now, and init is queued on the FX thread with an empty handler.
     */
    private synchronized void scheduleRestart() {
        if (restarting) {
            return;
        }
        if (restartAttempts >= MAX_RESTART_ATTEMPTS) {
            return;
        }
        restarting = true;
        restartAttempts++;
        logger.warn("Trying to restart emergency map view. Attempt {}/{}",
                restartAttempts, MAX_RESTART_ATTEMPTS);
        stop();
        Platform.runLater(() -> init(() -> {}));
    }

    private synchronized void markInitSucceeded() {
        restarting = false;
        restartAttempts = 0;
    }

    @Override
    public void onSourceTileServerChange() {
        setTileServer();
    }

    @Override
    public void onMaxZoomChanged() {
        executeQuietly("document.setMaxZoom("
                + Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getValidZoomValue() + ")");
    }
}
