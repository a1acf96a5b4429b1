/*
 * Registers the detailed map feature as a plugin and as a local map provider for the shared
 * calibration code. The constructor builds the map, position and calibration services over the
 * shared connection service. enable builds the view controller and starts two of the services, and
 * disable stops them and the controller. getView reads the controller without a null check, so
 * enable must run first. The three build methods assemble calibration requests from the current
 * host, port, token and shared Gson.
 */
package norvivex.plugins.detailed_map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.ConnectionUtil;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.detailed_map.controllers.DetailedMapViewController;
import norvivex.plugins.detailed_map.gson.DetailedMapCalibrationPointSerializer;
import norvivex.plugins.detailed_map.request.calibration.CalibrateDetailedMapRequest;
import norvivex.plugins.detailed_map.services.DetailedMapPositionService;
import norvivex.plugins.detailed_map.services.DetailedMapService;
import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.request.CalculateAccuracyRequest;
import norvivex.plugins_common.local_map.calibration.request.CalibrateLocalMapRequest;
import norvivex.plugins_common.local_map.calibration.request.GetLocalMapPointsRequest;
import norvivex.plugins_common.local_map.calibration.service.CalibrationService;
import norvivex.plugins_common.local_map.calibration.service.CalibrationServiceImpl;
import norvivex.service.connection.ConnectionService;
import norvivex.settings.SettingsPresenter;

public class DetailedMapPlugin extends Plugin implements ILocalMapPlugin {

    public static final int SHORTCUT = 11;
    /**
     * Resolved once when the class loads, and the map_tool folder is created in the working
     * directory if it is absent.
     */
    public static final String MAP_TOOL_DIRECTORY_PATH = WorkingDirectoryManager.getInstance().createFolderInWorkingDirectoryIfNotExist("map_tool");
    /**
     * Shared Gson that writes CalibrationPoint through a custom serializer. It is passed to every
     * request built below.
     */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(CalibrationPoint.class, new DetailedMapCalibrationPointSerializer())
            .create();
    /**
     * The base name is this package plus ".DetailedMapPlugin". BUNDLE loads it once for the global
     * locale.
     */
    private static final String RESOURCE_BASE_NAME = DetailedMapPlugin.class.getPackage().getName().concat(".DetailedMapPlugin");
    public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
    private final DetailedMapService detailedMapService;
    private final DetailedMapPositionService positionService;
    /**
     * Taken from ConnectionPlugin's static accessor when the plugin is constructed.
     */
    private final ConnectionService connectionService = ConnectionPlugin.getConnectionService();
    private final CalibrationService calibrationService;
    private DetailedMapViewController viewController;

    public DetailedMapPlugin() {
        // mWeight is set before the toggle button is created, because it is also passed to the
        // button.
        mWeight = 1300;

        detailedMapService = new DetailedMapService(connectionService);
        positionService = new DetailedMapPositionService(connectionService);
        // The calibration service receives this plugin, which supplies the request builders and
        // file path below.
        calibrationService = new CalibrationServiceImpl(this);

        pluginToggleButton = new TSPluginToggleButton(
            getName(),
            Globals.SVG_BUNDLE.getString("detailed_map_plugin_icon"),
            mWeight
        );
    }

    @Override
    public Integer getShortcutIndex() {
        return SHORTCUT;
    }

    @Override
    public Node getView() {
        return viewController.getView();
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        // Bundle title with the shortcut's text form appended.
        return BUNDLE.getString("title") + shortcutToString(getShortcutIndex());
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
        // A new controller is built on each enable, so the one from an earlier session is
        // replaced.
        viewController = DetailedMapViewController.build(this, detailedMapService, connectionService, positionService, calibrationService);

        positionService.start();
        detailedMapService.start();

        enabled = true;
    }

    @Override
    public void disable() {
        // The null check covers a disable that comes before any enable.
        enabled = false;
        positionService.stop();
        detailedMapService.stop();
        if (viewController != null) {
            viewController.onStop();
        }
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    @Override
    public String getBundle(String bundleName) {
        return BUNDLE.getString(bundleName);
    }

    public void onCoordinatesReceived(int lat, int lon, int id) {
        positionService.onCoordinatesReceived(lat, lon, id);
    }

    @Override
    public String getFilePath() {
        // Returns a format pattern whose %s slot is left for the caller to fill.
        return MAP_TOOL_DIRECTORY_PATH + "/file-%s.jpg";
    }

    @Override
    public CalculateAccuracyRequest buildCalculateAccuracyRequest(Long mapId, List<CalibrationPoint> calibrationPoints) {
        // The host becomes the protocol-prefixed host and the port joined by a colon, the same
        // base address the repository uses.
        String host = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());
        String token = connectionService.getToken();
        // The path keeps %s slots for the request to fill. This builder passes the map id as a
        // String, while the other two pass the Long for a %d slot.
        String path = "%s/actions/detailed_maps/%s/calculate_accuracy";
        return new CalculateAccuracyRequest(host, path, String.valueOf(mapId), calibrationPoints, token, gson);
    }

    @Override
    public CalibrateLocalMapRequest buildCalibrateLocalMapRequest(Long localMapId, List<CalibrationPoint> calibrationPoints) {
        String host = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());
        String token = connectionService.getToken();
        String path = "%s/actions/detailed_maps/%d/calibrate";
        return new CalibrateDetailedMapRequest(host, path, localMapId, calibrationPoints, token, gson);
    }

    @Override
    public GetLocalMapPointsRequest buildGetLocalMapPointsRequest(Long mapId) {
        String host = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());
        String token = connectionService.getToken();
        String path = "%s/api/detailed_maps/%d";
        // The extra "detailed_map" string is passed through to the shared points request along
        // with the path and id.
        return new GetLocalMapPointsRequest(host, path, mapId, token, "detailed_map", gson);
    }
}
