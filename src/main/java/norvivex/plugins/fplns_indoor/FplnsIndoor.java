/*
 * Plugin that, once connected, prepares indoor floor plans and fixed beacons for its view
 * controller. On connect, a background thread asks the map tool's floor plans service to check its
 * floor plan file and then starts watching server config. Event bus events move the view through
 * download, image download, error and ready states. On READY it makes sure a service location
 * named fixed_service_location and a level named fixed_service_level exist on the server, creating
 * whichever is missing, and then loads beacons and buildings into the view. Beacon create, update
 * and delete messages from the connection are parsed from JSON and passed to the view controller.
 */
package norvivex.plugins.fplns_indoor;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.fplns_indoor.controller.FplnsIndoorViewController;
import norvivex.plugins.fplns_indoor.repository.FplnsIndoorRepository;
import norvivex.plugins.fplns_indoor.view.beacon_management_window.SelectFixedBeaconEvent;
import norvivex.plugins.fplns_indoor.view.model.FloorPlanDownload;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.buildingsservice.FloorPlansService;
import norvivex.plugins.maptooljs.buildingsservice.event.FloorPlansFileDownloaded;
import norvivex.plugins.maptooljs.buildingsservice.event.ImageFloorDownload;
import norvivex.plugins.maptooljs.buildingsservice.event.ImageFloorDownloadError;
import norvivex.plugins.maptooljs.buildingsservice.event.ImageFloorDownloaded;
import norvivex.plugins.maptooljs.buildingsservice.event.ResetBeaconsFromIdFloor;
import norvivex.plugins.maptooljs.buildingsservice.model.entity.FloorPlanEntity;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.NorvivexService;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;
import norvivex.settings.SettingsPresenter;

public class FplnsIndoor extends Plugin implements ConnectionServiceListener, NorvivexService.ServerConfigObserver {
    /**
     * The bundle is looked up in the indoor localization plugin's package, so this plugin takes
     * its texts from that plugin's resources.
     */
    private static final String RESOURCE_BASE_NAME = IndoorLocalizationPlugin.class.getPackage().getName().concat(".indoorLocalizationPlugin");
    public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
    /**
     * Set in enable and cleared in disable; several handlers return early when it is null.
     */
    private FplnsIndoorViewController viewController;
    /**
     * Set only in onConnected, and only when the MapToolJS plugin is enabled. While it is null,
     * downloadEvent ignores events and no buildings are loaded.
     */
    private FloorPlansService floorPlansService;
    private final ConnectionService connectionService = ConnectionPlugin.getConnectionService();
    private final FplnsIndoorRepository repository;
    /**
     * Stays null until the server lookup in checkDependencies finds the location;
     * checkServiceLevel fills the level the same way.
     */
    private IndoorLocation serviceLocation = null;
    private IndoorLocationLevel serviceLevel = null;

    public FplnsIndoor() {
        mWeight = 1100;
        // The same weight is passed to the toggle button.
        pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("indoorPluginIcon"), mWeight);
        repository = new FplnsIndoorRepository(connectionService);
    }

    @Override
    public Node getView() {
        return (viewController != null) ? viewController.getView() :  null;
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
        return null;
    }

    @Override
    public void enable() {
        // Registration lets the @Subscribe methods below receive download, image and beacon
        // selection events.
        Globals.EVENT_BUS.register(this);
        viewController = new FplnsIndoorViewController(connectionService, this);

        this.connectionService.addListener(this);

        enabled = true;
    }

    public IndoorLocation getServiceLocation() {
        return this.serviceLocation;
    }

    public IndoorLocationLevel getServiceLevel() {
        return this.serviceLevel;
    }

    @Override
    public void disable() {
        enabled = false;
        viewController = null;
        Globals.EVENT_BUS.unregister(this);
        NorvivexService.ServerManager serverManager = Globals.SERVICE.getServerManager();
        // Removes the observer that onConnected registered, together with the connection listener
        // added in enable.
        serverManager.unregisterServerConfigObserver(this);
        connectionService.removeListener(this);
    }

    @Override
    public void onConnected() {
        // The work runs on a new thread so onConnected returns at once. The config observer is
        // registered only after the floor plan check has run.
        new Thread(() -> {
            if (Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class).isEnabled()) {
                floorPlansService = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class).getFloorPlansService();
                floorPlansService.checkAndUpdateMaptoolFloorPlansFileJSON();
            }

            NorvivexService.ServerManager serverManager = Globals.SERVICE.getServerManager();
            serverManager.registerServerConfigObserver(this);
        }).start();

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
     * Falls back to the key itself when the bundle is null or lookup throws; for example, "title"
     * is returned as is if the bundle lacks it.
     */
    public static String getResourceByName(String name) {
        try {
            return (BUNDLE != null) ? BUNDLE.getString(name) : name;
        } catch (Exception exception) {
            return name;
        }
    }

    private int getServerPort() {
        return 8891;
    }



    @Subscribe
    void downloadEvent(FloorPlansFileDownloaded event) {
        // Events are ignored until enable has created the controller and onConnected has obtained
        // the floor plans service.
        if (viewController == null) {
            return;
        }
        if (floorPlansService != null) {
            // The view state changes run on the JavaFX application thread.
            Platform.runLater(() -> {
                switch (event.getState()) {
                    case DOWNLOAD -> viewController.getView().setDownloadState();
                    case TO_CHECK_IMAGE -> {
                        // Each queued floor plan becomes a download entry with its name, a
                        // starting value of 0 and its file id.
                        List<FloorPlanEntity> list = floorPlansService.getDownloadImageQueue();
                        ArrayList<FloorPlanDownload> downloadList = new ArrayList<>();
                        list.forEach(l -> {
                            downloadList.add(new FloorPlanDownload(
                                    l.getName(),
                                    0,
                                    l.getFileId()
                            ));
                        });
                        viewController.getView().setDownloadList(downloadList);
                        viewController.getView().setDownloadImagesState();
                    }
                    case ERROR -> viewController.getView().setErrorState();
                    // READY starts the server-side dependency chain; any state not listed shows
                    // the "config not found" state.
                    case READY -> checkDependencies();
                    default -> viewController.getView().setNotFindConfigState();
                }
            });
        }
    }

    @Subscribe
    void onSelectBeacon(SelectFixedBeaconEvent event) {
        if (viewController == null) {
            return;
        }
        viewController.onSelectBeaconEvent(event);
    }

    /**
     * Looks up a location whose name and description are both "fixed_service_location". If none is
     * found, one is created and this method runs again, so the lookup is retried until the
     * location is found. Errors show the error state, which ends the chain.
     */
    private void checkDependencies() {
        if (viewController != null && viewController.getView() != null) {
            viewController.getView().setCheckDependenciesState();
        }
        // On success, the first location whose name and description both match is kept.
        repository.getAll((httpStatusCode, list) -> {
            boolean found = false;
            for (IndoorLocation s : list) {
                if (s.getName().equals("fixed_service_location") && s.getDescription().equals("fixed_service_location")) {
                    found = true;
                    serviceLocation = s;
                    break;
                }
            }
            if (!found) {
                createServiceLocation();
            } else {
                checkServiceLevel();
            }

        }, () -> {
            showErrorState();
        });
    }

    @Subscribe
    void imageStartDownload(ImageFloorDownload event) {
        viewController.getView().imageStartDownload(event.getFileId(), event.getName());
    }

    @Subscribe
    void imageErrorDownload(ImageFloorDownloadError event) {
        viewController.getView().imageErrorDownload(event.getFileId(), event.getName());
    }

    @Subscribe
    void okDownload(ImageFloorDownloaded event) {
        viewController.getView().imageDownloaded(event.getFileId(), event.getName());
    }

    @Subscribe
    void resetBeaconsFromFloor(ResetBeaconsFromIdFloor event) {
        viewController.resetBeaconsByFloorId(event.getFloorId());
    }

    private void createServiceLocation() {
        IndoorLocation indoorLocation = new IndoorLocation();
        indoorLocation.setName("fixed_service_location");
        indoorLocation.setDescription("fixed_service_location");
        // Any success response reruns checkDependencies, which lists locations again; the created
        // object is not used directly.
        repository.createServiceLocation(indoorLocation, (createStatusCode, e) ->  {
            checkDependencies();
        }, error -> {
            showErrorState();
        });
    }

    /**
     * Needs serviceLocation, which checkDependencies sets first. The first level named
     * fixed_service_level is kept; once it is found, the view is marked ready and its content
     * loads.
     */
    private void checkServiceLevel() {
        repository.getByIndoorLocationId(this.serviceLocation.getId(), (statusCode, list) -> {
            boolean found = false;
            for (IndoorLocationLevel s : list) {
                if (s.getName().equals("fixed_service_level")) {
                    found = true;
                    serviceLevel = s;
                    break;
                }
            }
            if (!found) {
                createServiceLevel();
            } else {
                viewController.getView().setReady();
                updateContent();
            }
        }, error -> {
            showErrorState();
        });
    }

    /**
     * Builds a placeholder level for the service location: floor -1, 1 by 1 in size, with a fixed
     * non-file id. On success checkServiceLevel runs again to read it back.
     */
    private void createServiceLevel() {
        IndoorLocationLevel level = new IndoorLocationLevel();
        level.setName("fixed_service_level");
        level.setFloor(-1);
        level.setIndoorLocationId(serviceLocation.getId());
        level.setFileInfoId("not_file");
        level.setWidth(1L);
        level.setHeight(1L);

        repository.createServiceLevel(level, (statusCode, lvl) -> {
            checkServiceLevel();
        }, error -> {
            showErrorState();
        });
    }

    private void showErrorState() {
        // The controller is checked again when the task runs, because disable may have cleared it
        // by then.
        Platform.runLater(() -> {
            if (viewController != null && viewController.getView() != null) {
                viewController.getView().setErrorState();
            }
        });
    }

    private void updateContent() {
        Platform.runLater(() -> {
            viewController.loadBeacons();
            // Buildings are set only when the floor plans service was obtained on connect.
            if (floorPlansService != null) {
                viewController.setBuildings(floorPlansService.getBuildings());
            }
        });
    }

    /**
     * When both coordinates are at or below zero, the beacon's placed status is set to "0" before
     * the update. For example, (0, 0) and (-5, -1) set it; (0, 3) leaves it unchanged.
     */
    public void resetBeaconUpdate(FixedBeaconDto beacon, Point2D point2D) {
        if (0 + point2D.getX() <= 0 && 0 + point2D.getY() <= 0) {
            beacon.setPlacedStatus("0");
        }
        viewController.beaconUpdate(beacon, point2D);
    }

    @Override
    public void onDataReceived(String type, String data) {

        if (type.equals("beacon_update")) {
            JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
            Type dataType = new TypeToken<List<FixedBeaconDto>>(){}.getType();
            Gson gson = new GsonBuilder().create();
            setUpdateBeacons(gson.fromJson(jsonArray, dataType));
            WeakReference<Gson>  gsonWeakReference = new WeakReference<>(gson);
        }
        if (type.equals("beacon_delete")) {
            JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
            Type dataType = new TypeToken<List<FixedBeaconDto>>(){}.getType();
            Gson gson = new GsonBuilder().create();
            setDeletedBeacons(gson.fromJson(jsonArray, dataType));
            WeakReference<Gson>  gsonWeakReference = new WeakReference<>(gson);
        }
        if (type.equals("beacon_create")) {
            JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
            Type dataType = new TypeToken<List<FixedBeaconDto>>(){}.getType();
            Gson gson = new GsonBuilder().create();
            setCreateBeacon(gson.fromJson(jsonArray, dataType));
            WeakReference<Gson>  gsonWeakReference = new WeakReference<>(gson);
        }

    }

    private void setDeletedBeacons(List<FixedBeaconDto> listBeacons) {
        viewController.setDeletedBeacons(listBeacons);
    }

    private void setCreateBeacon(List<FixedBeaconDto> listBeacons) {
        viewController.setCreateBeacon(listBeacons);
    }

    private void setUpdateBeacons(List<FixedBeaconDto> listBeacons) {
        viewController.setFixedBeaconsFromUpdate(listBeacons);
    }

    public List<FloorPlanEntity> getFloorsByBuildingId(Integer id) {
        // Returns null instead of an empty list when the floor plans service is not available.
        return floorPlansService != null ? floorPlansService.getFloorPlans(id) : null;
    }

    @Override
    public void onServerConfigChanged(String key) {
        // Only the "fplns" key causes the floor plan file to be checked again.
        if (key.equals("fplns")) {
            if (floorPlansService != null) {
                floorPlansService.checkAndUpdateMaptoolFloorPlansFileJSON();
            }
        }
    }

    @Override
    public void onBeforeDisconnected() {
        // Gives the view controller a chance to react before the connection closes; does nothing
        // while the plugin is disabled.
        if (viewController != null) {
            viewController.onDisconnect();
        }
    }
}
