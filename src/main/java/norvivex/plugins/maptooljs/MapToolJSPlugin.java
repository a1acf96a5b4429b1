/*
 * Connects the application to the MapTool map: enable() attaches listeners to the MapPlugin,
 * starts the local MapService HTTP server, registers a user observer and event-bus subscriptions,
 * may auto-start the external Qt program, and starts position sharing. disable() undoes these
 * steps in roughly the reverse order. Fields such as settings, mapService, sharedUserListManager
 * and sharePositionService are filled only between enable and disable, so the methods that use
 * them need the plugin to be enabled. Markers reach the map as AddMarkerEvent posts; if the
 * external program is not running yet, it is started first and the post waits for its Ready state.
 * A settings update restarts the map server, and floor-plan requests are answered only once a
 * FloorPlansService exists.
 */
package norvivex.plugins.maptooljs;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.scene.Node;
import javafx.scene.image.Image;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.settings.SettingsUpdatedEvent;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.map.MapPlugin;
import norvivex.plugins.maptooljs.buildingsservice.FloorPlansService;
import norvivex.plugins.maptooljs.buildingsservice.event.Base64ImageToMaptool;
import norvivex.plugins.maptooljs.buildingsservice.event.MapToolGetFplnsImage;
import norvivex.plugins.maptooljs.buildingsservice.event.UpdateFplnsConfig;
import norvivex.plugins.maptooljs.buildingsservice.model.FloorPlanImageAnswer;
import norvivex.plugins.maptooljs.dispatcher_position.SharePositionService;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicator;
import norvivex.plugins.maptooljs.externalcontrollers.events.AddMarkerEvent;
import norvivex.plugins.maptooljs.externalcontrollers.program.ExternalProgramController;
import norvivex.plugins.maptooljs.externalcontrollers.program.ExternalProgramState;
import norvivex.plugins.maptooljs.externalcontrollers.program.QtProgramController;
import norvivex.plugins.maptooljs.managers.SharedUserListManager;
import norvivex.plugins.maptooljs.mapserver.MapService;

import norvivex.plugins.maptooljs.repository.restful.zones.ZoneService;
import norvivex.plugins.maptooljs.scenario.ScenarioAlertService;
import norvivex.plugins.maptooljs.zonepermitted.GeoZonesService;
import norvivex.plugins.osm.LastPositionUserActionView;
import norvivex.plugins_common.local_map.gson.DetailedMapSerializer;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.ProtocolProvider;
import norvivex.service.NorvivexService;
import norvivex.service.map.ChannelSerializer;
import norvivex.service.map.UserSerializer;
import norvivex.settings.SettingsPresenter;
import norvivex.plugins.maptooljs.repository.NetworkUtils;

public class MapToolJSPlugin extends Plugin implements NorvivexService.ConnectionObserver {

    /**
     * One shared Gson. It has custom adapters for User, Channel and DetailedMap, writes dates as
     * ISO-8601 with an offset, and writes null fields explicitly. getGson returns it, and
     * getRetrofit uses it as the converter.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(User.class, new UserSerializer())
            .registerTypeAdapter(Channel.class, new ChannelSerializer())
            .registerTypeAdapter(DetailedMap.class, new DetailedMapSerializer())
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            .serializeNulls()
            .create();

    /**
     * Resolved when the class is initialized. The map_tool folder is created in the working
     * directory if it is absent, and this field holds its path.
     */
    public static final String MAP_TOOL_DIRECTORY_PATH = WorkingDirectoryManager
            .getInstance()
            .createFolderInWorkingDirectoryIfNotExist("map_tool");

    private static final Logger logger = LoggerFactory.getLogger(MapToolJSPlugin.class.getName());

    /**
     * The base name becomes "norvivex.plugins.maptooljs.maptoolsjs", the package name plus the
     * suffix.
     */
    private static final String RESOURCE_BASE_NAME = MapToolJSPlugin.class.getPackage().getName()
            .concat(".maptoolsjs");

    /**
     * Static, so it is shared by every instance. registerServiceHandlers sets it and
     * unregisterServiceHandlers sets it back to null.
     */
    private static NorvivexService.UserManager userManager;

    /**
     * Loaded for the application locale when the class is initialized. loadLangPropertiesFile may
     * later replace it with the English bundle.
     */
    private static ResourceBundle mBundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());

    public static boolean DEBUG = false;

    private final MapConnectionListener mapConnectionListener = new MapConnectionListener();
    private SharedUserListManager sharedUserListManager;
    private MapToolJSSettings settings;
    private final Properties langProperties = new Properties();
    private MapService mapService;
    /**
     * userList and userIndexById work as a pair: the map gives each user id's position in the
     * list. Positions stay correct only while entries are not removed or reordered through
     * getUserList, because nothing here rebuilds the map.
     */
    private final ObservableList<User> userList = FXCollections.synchronizedObservableList(FXCollections.observableArrayList());
    private final Map<Integer, Integer> userIndexById = new ConcurrentHashMap<>();
    /**
     * Created once per plugin instance and never replaced. Unlike the services built in enable, it
     * lasts through disable/enable cycles.
     */
    private final ExternalProgramController externalProgramController = new QtProgramController();
    private SharePositionService sharePositionService;
    /**
     * The last state reported through onConnectionStateChanged. disable skips stopping the
     * external program when this equals 4.
     */
    private int connectionState;
    /**
     * Optional callback, run at the end of each enable when it has been set.
     */
    private Runnable lwpStateChangedListener;
    private norvivex.plugins.maptooljs.zonepermitted.GeoZonesService zonePermittedService = null;
    private norvivex.plugins.maptooljs.buildingsservice.FloorPlansService floorPlansService = null;
    private norvivex.plugins.maptooljs.scenario.ScenarioAlertService scenarioAlertService;

    public MapToolJSPlugin() {
        // The weight is also passed to the toggle button, so the two must be set in this order.
        mWeight = 6;
        pluginToggleButton = new TSPluginToggleButton(getName(), mWeight);
    }

    /**
     * Never throws. A missing bundle or key (MissingResourceException is caught) returns the key
     * itself, e.g. "title" when no such entry exists.
     */
    public static String getResourceByName(String name) {
        try {
            return mBundle != null ? mBundle.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    public MapConnectionListener getMapConnectionListener() {
        return mapConnectionListener;
    }

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return getResourceByName("title");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return new MapToolJSSettingsPresenter(this);
    }

    @Override
    public synchronized void enable() {
        // Assumes MapPlugin is registered: the result is used with no null check, both here and in
        // disable.
        MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);
        mapPlugin.addConnectionServiceListener(mapConnectionListener);
        // The supplier calls getRetrofit on every invocation, so each ZoneService it returns comes
        // with a freshly built client.
        scenarioAlertService = new norvivex.plugins.maptooljs.scenario.ScenarioAlertService(
                () -> getRetrofit().create(ZoneService.class));
        mapPlugin.addConnectionServiceListener(scenarioAlertService);
        sharedUserListManager = new SharedUserListManager(this);
        loadLangPropertiesFile();
        settings = NorvivexDC.SETTINGS.getSettings(MapToolJSSettings.class);
        // The port comes from getServerPort, which reads the settings registry itself rather than
        // the settings field assigned above.
        startMapService();
        registerServiceHandlers();
        // From here on, the @Subscribe methods below receive settings and floor-plan events;
        // disable unregisters them.
        Globals.EVENT_BUS.register(this);
        // Boolean.parseBoolean treats null and any text other than "true" (in any case) as false.
        // The isStarted check keeps toggle from being called on a program that is already running.
        if (Boolean.parseBoolean(settings.getApplicationSetting(MapToolJSSettings.SettingsKeys.MAPTOOLJS_AUTO_START.getKey()))
                && !externalProgramController.isStarted()) {
            externalProgramController.toggle();
        }
        sharePositionService = new SharePositionService();
        sharePositionService.start();

        if (lwpStateChangedListener != null) {
            lwpStateChangedListener.run();
        }
        // Set last, so createUserActionViews keeps returning null until every step above has
        // completed.
        enabled = true;
    }

    public GeoZonesService getGeoZoneService() {
        // Created lazily on first request without locking. disable does not clear it, so the same
        // instance is kept across enable cycles.
        if (zonePermittedService == null) {
            zonePermittedService = new GeoZonesService();
        }
        return zonePermittedService;
    }

    public norvivex.plugins.maptooljs.scenario.ScenarioAlertService getScenarioAlertService() {
        return scenarioAlertService;
    }

    public FloorPlansService getFloorPlansService() {
        if (floorPlansService == null) {
            floorPlansService = new FloorPlansService();
        }
        return floorPlansService;
    }

    @Override
    public synchronized void disable() {
        // With this cleared, the floor-plan event handlers do nothing until getFloorPlansService
        // creates a new instance.
        floorPlansService = null;
        try {
            // A failure here, such as unregistering an object that was never registered, is logged
            // so the rest of the teardown still runs.
            Globals.EVENT_BUS.unregister(this);
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
        MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);
        mapPlugin.removeConnectionServiceListener(mapConnectionListener);
        if (scenarioAlertService != null) {
            mapPlugin.removeConnectionServiceListener(scenarioAlertService);
            scenarioAlertService.stop();
            scenarioAlertService = null;
        }
        // After this, getActiveServerPort reports -1 and the settings handler has no old server to
        // stop.
        if (mapService != null) {
            mapService.stop();
            mapService.closeAllConnections();
            mapService = null;
        }
        unregisterServiceHandlers();
        settings = null;
        // The external program is stopped only when the last connection state is not 4 and the
        // program is not already stopping or stopped. connectionState is reset to 0 only in that
        // case.
        if (connectionState != 4
                && externalProgramController.getState() != ExternalProgramState.Stopped
                && externalProgramController.getState() != ExternalProgramState.Stopping) {
            externalProgramController.stop();
            connectionState = 0;
        }
        sharedUserListManager = null;
        if (sharePositionService != null) {
            sharePositionService.stop();
        }
        sharePositionService = null;
        enabled = false;
    }

    /**
     * Needs the plugin to be enabled: sharePositionService exists only between enable and disable.
     */
    public void shareLastPositions(Consumer<List<GpsPosition>> positionListConsumer) {
        sharePositionService.shareLastPositions(positionListConsumer);
    }

    public void shareLastPositionFor(int userId, Consumer<GpsPosition> positionConsumer) {
        sharePositionService.shareLastPositionFor(userId, positionConsumer);
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        // Returns null while disabled. Unlike getResourceByName, mBundle.getString throws if
        // "user_action" is missing.
        return enabled
                ? Arrays.asList(
                new MapToolUserActionView(this, mBundle.getString("user_action")),
                new LastPositionUserActionView()
        )
                : null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    @Override
    public void onBeforeConnected(ProtocolProvider protocolProvider) {
        // Registering before the connection is made means onConnectionStateChanged sees every
        // state from the start; onDisconnected removes the registration.
        Globals.SERVICE.registerObserver(this);
    }

    @Override
    public void onDisconnected() {
        Globals.SERVICE.unregisterObserver(this);
    }

    /**
     * Locking on the index map keeps the lookup and the insert or replace together as one step.
     * Example: user id 7, not yet listed, is appended at index n and mapped 7→n; a later update
     * for id 7 replaces the entry at n.
     */
    public void updateUserList(User user) {
        synchronized (userIndexById) {
            Integer idx = userIndexById.get(user.getId());
            if (idx == null) {
                addUserToList(user);
            } else {
                userList.set(idx, user);
            }
        }
    }

    public void addMarker(GpsPosition gpsPosition, String userName, String description, boolean emergency, boolean isCurrentUser, boolean isRadio) {
        addMarker(gpsPosition, userName, description, emergency, isCurrentUser, isRadio, gpsPosition.getFloor());
    }

    /**
     * If the program has not started, it is started and the marker is posted once the program
     * reports Ready. Otherwise the event is posted at once, even if the program is not yet Ready.
     */
    public void addMarker(GpsPosition gpsPosition,
                          String userName,
                          String description,
                          boolean emergency,
                          boolean isCurrentUser,
                          boolean isRadio,
                          Integer floor) {
        final AddMarkerEvent event = new AddMarkerEvent(gpsPosition, userName, description, emergency, isCurrentUser, isRadio, floor);
        // not started yet: start it and post the marker once it becomes ready
        if (!externalProgramController.isStarted()) {
            externalProgramController.toggle();
            // The compare-and-set makes the marker post at most once, even if Ready is reported
            // several times. The handler stays registered and does nothing on later state changes.
            final AtomicBoolean posted = new AtomicBoolean(false);
            externalProgramController.addStateHandler(state -> {
                if (state == ExternalProgramState.Ready && posted.compareAndSet(false, true)) {
                    handleExternalMapState(event, state);
                }
            });
            // The warning check itself runs later on the JavaFX thread, so it may run before the
            // newly started program changes state.
            showConnectionErrorAlertIfNeeded();
        } else {
            Globals.EVENT_BUS.post(event);
        }
    }

    public void showConnectionErrorAlertIfNeeded() {
        mapConnectionListener.showConnectionWarningAndDisableEditingIfNeeded();
    }

    private void startMapService() {
        // The preferred port is resolved once. The server may end up on a later port, which
        // getActiveServerPort reports.
        final int preferredPort = getServerPort();
        try {
            // The factory builds a MapService for each candidate port, serving the
            // "html/maptooljs" folder with "index-ext.html" as its page.
            mapService = MapServerPort.startOnFirstFreePort(
                    preferredPort,
                    port -> new MapService(this, port, "html/maptooljs", "index-ext.html")
            );
        } catch (Exception exception) {
            // Don't let a port conflict take the whole plugin down with it:
            // the MapTool tab simply won't receive the map, the rest of the application keeps working.
            mapService = null;
            // The message shows only the preferred port, not the fallback ports that were tried.
            logger.error("Map server failed to start on 127.0.0.1:" + preferredPort
                            + " (and on every fallback port) - MapTool will not be able to load the map: "
                            + ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * The port MapService actually listened on, or -1 while the server isn't running.
     */
    public int getActiveServerPort() {
        // Reads the port from the running server, so it can differ from getServerPort after a
        // fallback.
        return mapService == null ? -1 : mapService.getListeningPort();
    }

    /**
     * The port the map page is (preferably) served on.
     *
     * <p>The stored setting is resolved through {@link MapServerPort#resolve}, which logs
     * a missing or invalid value and returns {@link MapServerPort#DEFAULT} instead.</p>
     */
    public int getServerPort() {
        // If the settings read throws, raw stays null and resolve returns 8888. Likewise "abc" and
        // "70000" give 8888, while " 9000 " gives 9000.
        String raw = null;
        try {
            MapToolJSSettings settings = NorvivexDC.SETTINGS.getSettings(MapToolJSSettings.class);
            raw = settings.getApplicationSetting(
                    MapToolJSSettings.SettingsKeys.MAPTOOLJS_MAP_SERVER_PORT.getKey());
        } catch (Exception e) {
            // no readable setting - resolve() will fall back to DEFAULT
            logger.error("Can't read the map server port setting: " + ExceptionUtils.buildStackTrace(e));
        }
        return MapServerPort.resolve(raw);
    }

    @Override
    public void onConnectionStateChanged(int state) {
        connectionState = state;
    }

    @Override
    public void onError(int type, String details) {

    }

    @Subscribe
    void initializeFromSettings(SettingsUpdatedEvent event) {
        if (mapService != null) {
            mapService.stop();
        }
        startMapService();
    }

    @Subscribe
    void onMapToolGetFplnsImage(MapToolGetFplnsImage event) {
        // Ignored until a FloorPlansService exists. A null answer for the file id sends no reply.
        if (floorPlansService != null) {
            final FloorPlanImageAnswer item =
                    floorPlansService.getFloorPlanImageToAnswer(event.getFileId());
            if (item != null) {
                Globals.EVENT_BUS.post(new Base64ImageToMaptool(item));
            }
        }
    }

    @Subscribe
    void onUpdateFplnsConfigFromMT(UpdateFplnsConfig event) {
        if (floorPlansService != null) {
            logger.info("Start update fplns config from maptool");
            floorPlansService.updateConfigFile(event.getJson());
        }
    }

    /**
     * Posts only for the Ready state; addMarker's handler has already filtered for it.
     */
    private void handleExternalMapState(AddMarkerEvent event, ExternalProgramState state) {
        if (state == ExternalProgramState.Ready) {
            Globals.EVENT_BUS.post(event);
        }
    }

    private void registerServiceHandlers() {
        // The user manager is taken from the service on each enable, and shared-user tracking
        // starts receiving user updates.
        userManager = Globals.SERVICE.getUserManager();
        userManager.registerUserObserver(sharedUserListManager);
    }

    private void unregisterServiceHandlers() {
        // The manager is stopped before it is unregistered. If enable never created it, only the
        // static reference is cleared.
        if (sharedUserListManager != null) {
            sharedUserListManager.stop();
            userManager.unregisterUserObserver(sharedUserListManager);
        }
        userManager = null;
    }

    private void loadLangPropertiesFile() {
        // If the bundle that loaded is for a different locale than the application's, English is
        // loaded instead. For example, with a German application locale and only the base bundle
        // present, the loaded locale differs from German, so the English bundle is used.
        if (!mBundle.getLocale().equals(Globals.getLocale())) {
            mBundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Locale.ENGLISH);
        }

        // Every bundle entry is copied into langProperties. Repeated enables overwrite the same
        // keys, and keys from an earlier bundle remain.
        Enumeration<String> mBundleKeys = mBundle.getKeys();
        while (mBundleKeys.hasMoreElements()) {
            String key = mBundleKeys.nextElement();
            langProperties.put(key, mBundle.getString(key));
        }
    }

    private void addUserToList(User user) {
        userList.add(user);
        // The index is taken after the add, so it equals the new size minus one: the position of
        // the appended user.
        userIndexById.put(user.getId(), userList.size() - 1);
    }

    public MapToolJSSettings getSettings() {
        return settings;
    }

    public Gson getGson() {
        return GSON;
    }

    public Properties getLangProperties() {
        return langProperties;
    }

    /**
     * Needs the plugin to be enabled: sharedUserListManager is null before enable and after
     * disable.
     */
    public ObservableSet<User> getSharedUserList() {
        return sharedUserListManager.getSharedUsers();
    }

    public ObservableList<User> getUserList() {
        return userList;
    }

    /**
     * Synchronized on the plugin instance, the same lock as enable and disable, so callers wait
     * while either is running.
     */
    public synchronized ExternalProgramController getExternalProgramController() {
        return externalProgramController;
    }

    public void setLwpStateChangedListener(Runnable lwpStateChangedListener) {
        this.lwpStateChangedListener = lwpStateChangedListener;
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call, reading the base URL from
     * ConnectionUtil each time, so it uses the server URL current at that moment.
     */
    private Retrofit getRetrofit() {
        OkHttpClient.Builder httpClient = NetworkUtils.getUnsafeOkHttpClientBuilder();
        Gson gson = GSON;
        OkHttpClient client = httpClient.build();
        return new Retrofit.Builder()
                .baseUrl(ConnectionUtil.getServerUrl().toString())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Override
    public void setDebug(boolean debug) {
        // Both flags are static, so the change applies process-wide, including the wire logging in
        // ExternalCommunicator.
        DEBUG = debug;
        ExternalCommunicator.DEBUG_WIRE_LOG = debug;
    }
}
