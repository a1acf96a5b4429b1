/*
 * Plugs indoor localization into the application. The constructor creates the connection-backed
 * services once. enable builds a fresh view controller over them, registers most of them as
 * connection listeners and starts a local deep-map service. disable undoes this and drops the
 * controller. The plugin also builds server requests for local-map calibration and exposes lookups
 * that mostly delegate to the controller. Several of those lookups dereference viewController
 * without a check, so they need enable to have run first.
 */
package norvivex.plugins.indoor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.indoor.beacon.model.BeaconRule;
import norvivex.plugins.indoor.beacon.model.BeaconRuleService;
import norvivex.plugins.indoor.beacon.model.IndoorViewState;
import norvivex.plugins.indoor.calibration.request.CalibrateIndoorLevelRequest;
import norvivex.plugins.indoor.controllers.IndoorLocalizationViewController;
import norvivex.plugins.indoor.gson.IndoorCalibrationPointAdapter;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurementService;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins.indoor.services.IndoorDeepMapService;
import norvivex.plugins.indoor.services.IndoorLocationLevelService;
import norvivex.plugins.indoor.services.IndoorLocationService;
import norvivex.plugins.indoor.services.IndoorPositionService;
import norvivex.plugins.indoor.training.model.TrainingService;
import norvivex.plugins.indoor.waypoints.IndoorWaypointService;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.request.CalculateAccuracyRequest;
import norvivex.plugins_common.local_map.calibration.request.CalibrateLocalMapRequest;
import norvivex.plugins_common.local_map.calibration.request.GetLocalMapPointsRequest;
import norvivex.plugins_common.local_map.calibration.service.CalibrationService;
import norvivex.plugins_common.local_map.calibration.service.CalibrationServiceImpl;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.position.PositionListener;
import norvivex.service.connection.ConnectionService;
import norvivex.settings.SettingsPresenter;

public class IndoorLocalizationPlugin extends Plugin implements ILocalMapPlugin {
    /**
     * Głowne katalogi i stałe
     */
    public static final int SHORTCUT = 13;
    /**
     * Evaluated at class load, so the "indoor" folder is created in the working directory as soon
     * as the class is initialised.
     */
    public static final String INDOOR_WORKING_DIRECTORY_PATH = WorkingDirectoryManager.getInstance()
            .createFolderInWorkingDirectoryIfNotExist("indoor");
    /**
     * The format has one %d slot; getFilePath appends a further %s slot for the file name.
     */
    public static final String LOCATION_DIRECTORY_PATH_FORMAT = INDOOR_WORKING_DIRECTORY_PATH + "/location-%d";

    /**
     * Gson formatter dla CalibrationPoint
     */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(CalibrationPoint.class, new IndoorCalibrationPointAdapter())
            .create();

    /**
     * Resources
     */
    private static final String RESOURCE_BASE_NAME = IndoorLocalizationPlugin.class.getPackage().getName() + ".indoorLocalizationPlugin";
    public static final ResourceBundle BUNDLE;

    Logger logger = LoggerFactory.getLogger(IndoorLocalizationPlugin.class.getName());

    /**
     * Serwisy
     */
    private final IndoorLocationLevelService indoorLocationLevelService;
    private final IndoorLocationService indoorLocationService;
    private final IndoorPositionService indoorPositionService;
    private final IndoorMeasurementService indoorMeasurementService;
    private final TrainingService indoorTrainingService;
    private final BeaconRuleService beaconRuleService;

    /**
     * Serwisy
     */
    private final IndoorWaypointService indoorWaypointService;
    /**
     * Kontroler
     */
    private IndoorLocalizationViewController viewController;

    /**
     * Connection
     */
    private final ConnectionService connectionService = ConnectionPlugin.getConnectionService();

    /**
     * Services impls
     */
    private final CalibrationService calibrationService;

    /**
     * IndoorDeepMapService
     */
    private IndoorDeepMapService indoorDeepMapService;

    static {
        // Loaded once at class initialisation for Globals.getLocale(); getResourceByName falls
        // back to the key if a lookup fails.
        BUNDLE = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
    }

    public IndoorLocalizationPlugin() {
        // Weight must be set before the toggle button is created below, which receives it.
        mWeight = 1100;

        // Registers this instance with IndoorUtil before any service is created.
        IndoorUtil.setPlugin(this);

        indoorLocationLevelService = new IndoorLocationLevelService(connectionService);
        // The location service is given the level service, so the level service has to be
        // constructed first.
        indoorLocationService = new IndoorLocationService(connectionService, indoorLocationLevelService);
        indoorPositionService = new IndoorPositionService(connectionService);
        indoorTrainingService = new TrainingService(connectionService);
        indoorMeasurementService = new IndoorMeasurementService(connectionService);
        calibrationService = new CalibrationServiceImpl(this);
        beaconRuleService = new BeaconRuleService(connectionService);
        indoorWaypointService = new IndoorWaypointService(connectionService);

        pluginToggleButton = new TSPluginToggleButton(
                getName(),
                Globals.SVG_BUNDLE.getString("indoorPluginIcon"),
                mWeight
        );
    }

    @Override
    public Integer getShortcutIndex() {
        return SHORTCUT;
    }

    @Override
    public Node getView() {
        // Null before enable and after disable.
        return viewController != null ? viewController.getView() : null;
    }

    public IndoorViewState getIndoorViewState() {
        // Requires enable to have run; otherwise viewController is null.
        return getViewController().getView().getIndoorViewState();
    }

    public void setIndoorViewState(IndoorViewState indoorViewState) {
        getViewController().setIndoorViewState(indoorViewState);
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        // Example: a title resource plus the string form of shortcut 13.
        return getResourceByName("title") + shortcutToString(getShortcutIndex());
    }

    public static String getResourceByName(String name) {
        try {
            // Returns the key itself when the bundle is absent or the key is missing.
            return BUNDLE != null ? BUNDLE.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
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
        // A new controller is built on every enable, wired to the same service instances created
        // in the constructor.
        viewController = IndoorLocalizationViewController.build(
                this,
                indoorLocationService,
                indoorLocationLevelService,
                indoorPositionService,
                indoorMeasurementService,
                connectionService,
                calibrationService,
                indoorTrainingService,
                beaconRuleService,
                indoorWaypointService);

        // Six services are registered here.
        connectionService.addListener(indoorLocationService);
        connectionService.addListener(indoorMeasurementService);
        connectionService.addListener(indoorWaypointService);
        connectionService.addListener(indoorLocationLevelService);
        connectionService.addListener(indoorPositionService);
        connectionService.addListener(indoorTrainingService);

        // A failure to start the deep-map service is only logged; the plugin still ends up
        // enabled.
        try {
            indoorDeepMapService = new IndoorDeepMapService(
                    this,
                    getServerPort(),
                    "html/indoordeepmap",
                    "dmtassta.html");
            indoorDeepMapService.start();
        } catch (Exception e) {
            logger.error(String.format("Can't run IndoorDeepMapService. %s", ExceptionUtils.buildStackTrace(e)));
        }

        // Set last, so the enabled-guarded lookups stay inert until setup is complete.
        enabled = true;
    }

    private int getServerPort(){
        return 8891;
    }

    @Override
    public void disable() {
        // Cleared first, so getLocation and getLocationLevel return null while teardown runs.
        enabled = false;

        if (indoorDeepMapService != null) {
            indoorDeepMapService.stop();
            indoorDeepMapService = null;
        }

        connectionService.removeListener(indoorLocationService);
        connectionService.removeListener(indoorMeasurementService);
        connectionService.removeListener(indoorWaypointService);
        connectionService.removeListener(indoorPositionService);
        connectionService.removeListener(indoorLocationLevelService);

        // The location, level and measurement services are cleared.
        indoorLocationService.clear();
        indoorLocationLevelService.clear();
        indoorMeasurementService.clear();

        // The controller is stopped before the reference is dropped, and getView returns null
        // afterwards.
        if (viewController != null) {
            viewController.onStop();
        }
        viewController = null;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    public IndoorLocationLevel getLevel(long levelId) {
        // Unlike getLocation, this has no enabled or null check.
        return viewController.getLocationLevel(levelId);
    }

    public IndoorLocation getLocation(long locationId) {
        return enabled && viewController != null ? viewController.getLocation(locationId) : null;
    }

    public IndoorLocationLevel getLocationLevel(long locationLevelId) {
        // Goes straight to the level service rather than the controller, but only while enabled.
        return enabled && indoorLocationLevelService != null ? indoorLocationLevelService.getByIndoorLocationLevelIdForce(locationLevelId) : null;
    }

    public void markEmergencyEvent(EmergencyEvent emergencyEvent) {
        if (viewController != null) {
            viewController.markEmergencyEvent(emergencyEvent);
        }
    }

    public IndoorPosition getLastPosition(int userId) {
        // Takes the first of the service's last positions for this user, skipping emergency-event
        // markers; returns null if none matches.
        return indoorPositionService.getLast().stream()
                .filter(indoorPosition -> !indoorPosition.isEmergencyEventMarker() && indoorPosition.getUserId() == userId)
                .findFirst().orElse(null);
    }

    @Override
    public String getBundle(String bundleName) {
        // Throws for a missing key, unlike getResourceByName and the overload below.
        return BUNDLE.getString(bundleName);
    }

    public String getBundle(String name, Object... arguments) {
        try {
            // Example: a pattern "{0} m" with argument 5 gives "5 m"; a missing key or a bad
            // pattern returns the key name instead.
            return MessageFormat.format(
                    BUNDLE.getString(name),
                    arguments
            );
        } catch (Exception e) {
            return name;
        }
    }

    @Override
    public String getFilePath() {
        // The result still has both slots unfilled: a numeric location first, then a string file
        // part.
        return LOCATION_DIRECTORY_PATH_FORMAT + "/file-%s.jpg";
    }

    @Override
    public CalculateAccuracyRequest buildCalculateAccuracyRequest(Long id, List<CalibrationPoint> points) {
        // Base URL is host-with-protocol, a colon and the port, rebuilt on each call so it follows
        // the current connection settings.
        String url = String.format("%s:%d",
                ConnectionUtil.getHostWithProtocol(),
                ConnectionUtil.getPort());
        String token = connectionService.getToken();
        // The path has two %s slots. An empty string is passed where the other builders pass the
        // level id.
        String formattedPath = "%s/actions/indoor/levels/calculate_accuracy%s";
        return new CalculateAccuracyRequest(
                url,
                formattedPath,
                "",
                points,
                token,
                gson
        );
    }

    @Override
    public CalibrateLocalMapRequest buildCalibrateLocalMapRequest(Long id, List<CalibrationPoint> points) {
        String url = String.format("%s:%d",
                ConnectionUtil.getHostWithProtocol(),
                ConnectionUtil.getPort());
        String token = connectionService.getToken();
        // The first slot takes the base URL and %d takes the level id.
        String formattedPath = "%s/actions/indoor/levels/%d/calibrate";
        return new CalibrateIndoorLevelRequest(
                url,
                formattedPath,
                id,
                points,
                token,
                gson
        );
    }

    @Override
    public GetLocalMapPointsRequest buildGetLocalMapPointsRequest(Long id) {
        String url = String.format("%s:%d",
                ConnectionUtil.getHostWithProtocol(),
                ConnectionUtil.getPort());
        String token = connectionService.getToken();
        // Reads from the api path rather than the actions path used by the two builders above;
        // "level" is also passed to the request.
        String formattedPath = "%s/api/indoor/levels/%d";

        return new GetLocalMapPointsRequest(
                url,
                formattedPath,
                id,
                token,
                "level",
                gson
        );
    }

    public void setBeaconList(List<BeaconRule> beaconRules) {
        // Needs the controller, so only valid while enabled.
        getViewController().setBeaconList(beaconRules);
    }

    public void beaconUpdate(BeaconRule beacon, Point2D imgBound) {
        viewController.beaconUpdate(beacon, imgBound);
    }

    public void waypointEdit(IWaypoint waypoint, Point2D imgBound) {
        viewController.waypointEdit(waypoint, imgBound);
    }

    public void measurementUpdate(IndoorMeasurement measurement, Point2D imgBound) {
        viewController.measurementUpdate(measurement, imgBound);
    }

    /**
     * Selection is passed to the controller by ids, not by objects.
     */
    public void switchToLevel(IndoorLocation il, IndoorLocationLevel ill) {
        viewController.selectLocationLevel(
                il.getId(),
                ill.getId()
        );
    }

    public void selectLocationLevel(IndoorLocationLevel indoorLocationLevel) {
        viewController.selectLocationLevel(indoorLocationLevel);
    }

    public List<IndoorLocation> getLocations() {
        return viewController.getLocations();
    }
    public IndoorLocation getSelectedLocation() {
        return viewController.getSelectedLocation();
    }
    public IndoorLocationLevel getSelectedLocationLevel() { return viewController.getSelectedLocationLevel(); }

    public IndoorPosition getUserPosition(long userId) {
        // Null-safe, unlike getLocations and getSelectedLocation above.
        return viewController != null ? viewController.getUserPosition(userId) : null;
    }

    public IndoorLocationService getIndoorLocationService() {
        return indoorLocationService;
    }

    public IndoorLocationLevelService getIndoorLocationLevelService() {
        return indoorLocationLevelService;
    }

    public IndoorLocalizationViewController getViewController() {
        return viewController;
    }

    public void addPositionListener(PositionListener<IndoorPosition> listener) {
        // Listeners attach to the position service directly, so they can be added whether or not
        // the plugin is enabled.
        indoorPositionService.addListener(listener);
    }

    public void removePositionListener(PositionListener<IndoorPosition> listener) {
        indoorPositionService.removeListener(listener);
    }

    public IndoorPositionService getIndoorPositionService() {
        return indoorPositionService;
    }
}
