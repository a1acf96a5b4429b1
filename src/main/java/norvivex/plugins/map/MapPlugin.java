/*
 * A plugin with no view of its own that owns the map event and position services and relays
 * connection events. enable initializes both services, starts them and then subscribes to the
 * shared connection service, and disable undoes these steps. The connection callbacks pass each
 * event on to every listener registered through addConnectionServiceListener. The position methods
 * hand their work to PositionService.
 */
package norvivex.plugins.map;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.map.event.MapEventService;
import norvivex.plugins.map.position.PositionService;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;
import norvivex.settings.SettingsPresenter;

public class MapPlugin extends Plugin implements ConnectionServiceListener {

    /**
     * Loaded once, at class initialization, for the application's locale.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(MapPlugin.class.getName(), Globals.getLocale());
    private final ConnectionService connectionService = ConnectionPlugin.getConnectionService();
    private final MapEventService mapEventService = new MapEventService(connectionService);
    private final PositionService positionService = new PositionService(connectionService);
    /**
     * A copy-on-write set ignores duplicate registrations and iterates over a snapshot, so a
     * listener may add or remove listeners inside a callback without disturbing the current relay.
     */
    private final Set<ConnectionServiceListener> connectionListeners = new CopyOnWriteArraySet<>();

    public static String getResourceByName(String name) {
        // Any lookup failure, such as a missing key, returns the key itself, so
        // getResourceByName("x") yields "x" when the bundle has no entry for it.
        try {
            return bundle != null ? bundle.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    @Override
    public Node getView() {
        // This plugin contributes no view, icon, name, protocol handler, settings or action views;
        // each of these getters returns null.
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    @Override
    public void enable() {
        // The services are initialized and started before the listener is added, so connection
        // callbacks only reach this plugin once the services are running.
        this.mapEventService.init();
        this.positionService.init();
        this.mapEventService.start();
        this.positionService.start();
        this.connectionService.addListener(this);
        enabled = true;
    }

    @Override
    public void disable() {
        this.enabled = false;
        // Unsubscribing first stops connection events from being relayed while the services are
        // stopped and reset. Clearing the listeners means callers must register again after a
        // later enable.
        this.connectionService.removeListener(this);
        this.mapEventService.stop();
        this.positionService.stop();
        this.mapEventService.reset();
        this.positionService.reset();
        this.connectionListeners.clear();
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    /**
     * The result comes back through the given callbacks rather than as a return value.
     */
    public void requestLastPosition(int userId, Consumer<GpsPosition> onSuccessCallback, Callback failureCallback) {
        this.positionService.requestLastPosition(userId, onSuccessCallback, failureCallback);
    }

    public void requestPositions(int userId, long millisStart, long millisEnd, Consumer<List<GpsPosition>> onSuccessCallback, Callback failureCallback) {
        this.positionService.requestPositions(userId, millisStart, millisEnd, onSuccessCallback, failureCallback);
    }

    public void onCoordinatesReceived(int latitude, int longitude, int userId) {
        this.positionService.onCoordinatesReceived(latitude, longitude, userId);
    }

    public boolean isConnected() {
        return this.connectionService.isConnected();
    }

    public String getToken() {
        return this.connectionService.getToken();
    }

    public void addConnectionServiceListener(ConnectionServiceListener connectionServiceListener) {
        this.connectionListeners.add(connectionServiceListener);
    }

    @Override
    public void onConnected() {
        this.connectionListeners.forEach(ConnectionServiceListener::onConnected);
    }

    @Override
    public void onDisconnected() {
        this.connectionListeners.forEach(ConnectionServiceListener::onDisconnected);
    }

    @Override
    public void onDataReceived(String dataType, String data) {
        this.connectionListeners.forEach(connectionServiceListener -> connectionServiceListener.onDataReceived(dataType, data));
    }

    public void removeConnectionServiceListener(ConnectionServiceListener connectionServiceListener) {
        this.connectionListeners.remove(connectionServiceListener);
    }

    /**
     * Requests the last positions of all users, with no callbacks. getCurrentUserPosition reads
     * the positions for each user from the same PositionService.
     */
    public void loadUsersLastPositions() {
        this.positionService.requestLastPositions();
    }

    public GpsPosition getCurrentUserPosition(int userId) {
        return this.positionService.getCurrentUserPosition(userId);
    }
}
