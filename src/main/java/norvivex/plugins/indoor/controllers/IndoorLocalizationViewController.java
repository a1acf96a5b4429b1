/*
 * Drives the indoor localization screen. It fills the location, level, waypoint, beacon, position
 * and measurement tables and the 2D and deep maps from the indoor services. It turns table
 * selections, clicks and drags into map updates and management-controller calls. Listener and
 * request callbacks mostly change the shared observable lists inside Platform.runLater, so table
 * and map state is updated on the JavaFX Application Thread. Selecting a location loads its
 * levels; selecting a level sets the map, the position filter and the measurement load, and
 * records locationId and locationLevelId for later callbacks. onStart attaches listeners and
 * starts the position-age check, and suspend undoes both; the ConnectionScope created in init runs
 * them.
 */
package norvivex.plugins.indoor.controllers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.event.ActionEvent;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.DragEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseButton;
import javafx.scene.input.TransferMode;
import javafx.scene.shape.Rectangle;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.ticker.Ticker;
import norvivex.dc.window.WindowController;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.beaconLists.BeaconTableView;
import norvivex.plugins.indoor.beacon.beacon_layer.BeaconLayerController;
import norvivex.plugins.indoor.beacon.model.BeaconRule;
import norvivex.plugins.indoor.beacon.model.BeaconRuleService;
import norvivex.plugins.indoor.beacon.model.IndoorViewState;
import norvivex.plugins.indoor.beacon.request.GetWBListBeaconRequest;
import norvivex.plugins.indoor.location.IndoorLocationListener;
import norvivex.plugins.indoor.measurements.measurements_layer.MeasurementsLayerController;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurementListener;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurementService;
import norvivex.plugins.indoor.measurements.restriction.RestrictionViewController;
import norvivex.plugins.indoor.position.GpsCoordinates;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins.indoor.position.request.OptionIndoorLocalisationRequest;
import norvivex.plugins.indoor.position.restriction.PositionRestrictionViewController;
import norvivex.plugins.indoor.services.IndoorLocationLevelService;
import norvivex.plugins.indoor.services.IndoorLocationService;
import norvivex.plugins.indoor.services.IndoorPositionService;
import norvivex.plugins.indoor.training.model.TrainingService;
import norvivex.plugins.indoor.view.DeepMapView;
import norvivex.plugins.indoor.view.EditView;
import norvivex.plugins.indoor.view.IndoorLocalizationView;
import norvivex.plugins.indoor.view.InfoView;
import norvivex.plugins.indoor.view.table.LocationLevelTableView;
import norvivex.plugins.indoor.view.table.LocationTableView;
import norvivex.plugins.indoor.view.table.WaypointsTableView;
import norvivex.plugins.indoor.view.table.position.HistoryDialog;
import norvivex.plugins.indoor.view.table.position.HistoryDialogResult;
import norvivex.plugins.indoor.view.table.position.MeasurementsTableView;
import norvivex.plugins.indoor.view.table.position.PositionTableView;
import norvivex.plugins.indoor.view.table.position.PositionTableViewRowFactory;
import norvivex.plugins.indoor.waypoints.IndoorWaypointListener;
import norvivex.plugins.indoor.waypoints.IndoorWaypointService;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins.indoor.waypoints.view.WaypointView;
import norvivex.plugins.indoor.waypoints.view_layer.WaypointLayerController;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.LwpEventServiceListener;
import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.LocalMapListener;
import norvivex.plugins_common.local_map.calibration.service.CalibrationService;
import norvivex.plugins_common.local_map.controllers.ILocalMapViewController;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.position.LocalMapPosition;
import norvivex.plugins_common.local_map.position.PositionListener;
import norvivex.plugins_common.local_map.position.history.HistoryLayerController;
import norvivex.plugins_common.local_map.utils.LocalMapUtils;
import norvivex.plugins_common.local_map.view.LocalMapView;
import norvivex.plugins_common.local_map.view.ViewLayer;
import norvivex.service.NorvivexService;
import norvivex.service.connection.ConnectionScope;
import norvivex.service.connection.ConnectionService;

/**
 * Listens to location, level, position, waypoint, measurement, user and emergency-event sources at
 * once. Each listener method either updates one of the observable lists below or re-runs a
 * selection step.
 */
public class IndoorLocalizationViewController implements IndoorLocationListener,
        LocalMapListener<IndoorLocationLevel>,
        PositionListener<IndoorPosition>,
        NorvivexService.UserObserver,
        LwpEventServiceListener,
        ILocalMapViewController,
        IndoorWaypointListener,
        IndoorMeasurementListener {

    /**
     * Format names sent to the server by initCoordinateFormat. onPositionAddedNow drops positions
     * that lack the coordinates of the current format.
     */
    public static final String COORDINATES_FORMAT_PIXEL = "PixelFormat";
    public static final String COORDINATES_FORMAT_GPS = "GpsFormat";

    private static final Logger logger = LoggerFactory.getLogger(IndoorLocalizationViewController.class.getName());
    /**
     * Passed to LocalMapUtils.isPositionActual by checkPositionsRelevance. Positions failing that
     * check are removed from the live list.
     */
    private static final int POSITION_RELEVANCE_DELAY = 30;
    /**
     * Period handed to Ticker.startDaemon in onStart for the relevance check.
     */
    private static final int CHECKING_POSITIONS_DELAY = 10000;
    private static final ResourceBundle BUNDLE = IndoorLocalizationPlugin.BUNDLE;

    private final IndoorLocationService locationService;
    private final IndoorLocationLevelService locationLevelService;
    private final IndoorPositionService positionService;
    private final IndoorWaypointService waypointService;
    private final IndoorMeasurementService indoorMeasurementService;

    /**
     * Backing lists bound to the tables and map layers. The tables show whatever these lists hold,
     * so refilling a list is how a view is refreshed.
     */
    private final ObservableList<IndoorLocation> locations = FXCollections.observableArrayList();
    private final ObservableList<IndoorLocationLevel> locationLevels = FXCollections.observableArrayList();
    private final ObservableList<IWaypoint> waypoints = FXCollections.observableArrayList();
    /**
     * Starts with a predicate that accepts every waypoint. It is also handed to view.init along
     * with the table.
     */
    private final FilteredList<IWaypoint> waypointsFiltered = new FilteredList<>(waypoints, p -> true);
    /**
     * Holds one live entry per user, replaced in place by onPositionAddedNow, plus emergency
     * markers added by markEmergencyEvent.
     */
    private final ObservableList<IndoorPosition> lastPositions = FXCollections.observableArrayList();
    /**
     * Feeds LocalMapView. Its predicate is set in onLocationLevelSelected to keep only positions
     * of the shown level or deep-map project. Until then it has no predicate and shows every
     * entry, emergency markers included.
     */
    private final FilteredList<IndoorPosition> filteredLastPositions = new FilteredList<>(lastPositions);
    /**
     * Flat list of the shown level's measurements. Tables and the measurements layer get grouped
     * lists built from it by groupMeasurements.
     */
    private final ObservableList<IndoorMeasurement> measurements = FXCollections.observableArrayList();
    private final ObservableList<BeaconRule> beacons = FXCollections.observableArrayList();

    private final IndoorLocalizationView view;
    private final LocalMapView localMapView;
    private final DeepMapView localDeepMap;
    private final InfoView infoView = new InfoView();
    private final LocationTableView locationTableView = new LocationTableView();
    private final LocationLevelTableView locationLevelTableView = new LocationLevelTableView();
    private final WaypointsTableView waypointsTableView = new WaypointsTableView();
    private final WaypointLayerController waypointLayerController;
    private final BeaconLayerController beaconLayerController;
    private final BeaconTableView beaconTableView = new BeaconTableView(IndoorLocalizationPlugin.BUNDLE.getString("beacons_available"), "totalListTable");
    private final PositionTableView positionTableView = new PositionTableView();
    private final MeasurementsTableView measurementsTableView = new MeasurementsTableView();
    private final Rectangle progress = new Rectangle();

    private final ConnectionService connectionService;
    private final CalibrationService calibrationService;
    private final BeaconRuleService beaconRuleService;


    private final ILocalMapPlugin plugin;
    private final ManagementController managementController;
    private final RestrictionViewController measurementsRestrictions;
    private final PositionRestrictionViewController positionRestrictions;
    /**
     * Id of the level whose waypoints are loaded, or -1 when none. onWaypointVisibilityAction
     * fetches again only when it differs from locationLevelId.
     */
    private long waypointsLevel = -1;
    /**
     * Id of the level whose beacon rules are loaded, or -1 when none. Hiding beacons or clearing
     * the level selection resets it, so the next show fetches again.
     */
    private long beaconsLevel = -1;
    private final MeasurementsLayerController measurementsLayerController;
    /**
     * Handle from Ticker.startDaemon, kept so suspend can stop the relevance check.
     */
    private Future<?> checkPositionsRelevanceTask;
    /**
     * Last non-null position chosen in the position table. onPositionAddedNow matches it by user
     * id, so the table selection follows a user when a newer position replaces the row.
     */
    private IndoorPosition selectedPosition;
    /**
     * Created in init with onStart and suspend as its actions; onStop disposes it.
     */
    private ConnectionScope scope;

    // selected location and location level id.
    private long locationId = -1;
    /**
     * Both stay -1 until a level is shown. onLocationLevelSelected sets them, using 0 when the
     * level carries a null id.
     */
    private long locationLevelId = -1;

    /**
     * Decides which coordinates a position needs to be listed. onDeepMapModeViewSwitch can force
     * it back to pixel.
     */
    private String locationCoordinateFormat = COORDINATES_FORMAT_PIXEL;

    /**
     * Instruction file id of the shown level. It is resolved to a local path only when the
     * emergency manual button is pressed.
     */
    private String locationEmergencyManualFileId = null;

    /**
     * Total reported by getCount for the shown level. It is the 100% mark of the paged
     * measurement-loading progress.
     */
    private int targetMeasurementsCount = 0;
    /**
     * Null until onStart and again after suspend. Code that reaches the emergency plugin checks it
     * or runs after onStart has set it.
     */
    private LwpPlugin lwpPlugin;

    /**
     * Stores the services and builds the four map layers and the LocalMapView over
     * filteredLastPositions. It then creates the ManagementController over the same view and
     * services. init() runs last because it binds handlers to all of these fields.
     */
    private IndoorLocalizationViewController(ILocalMapPlugin plugin,
                                             IndoorLocalizationView indoorLocalizationView,
                                             IndoorLocationService locationService,
                                             IndoorLocationLevelService locationLevelService,
                                             IndoorPositionService positionService,
                                             IndoorMeasurementService indoorMeasurementService,
                                             ConnectionService connectionService,
                                             CalibrationService calibrationService,
                                             TrainingService trainingService,
                                             BeaconRuleService beaconRuleService,
                                             IndoorWaypointService waypointService) {
        this.plugin = plugin;
        this.view = indoorLocalizationView;
        this.locationService = locationService;
        this.locationLevelService = locationLevelService;
        this.positionService = positionService;
        this.indoorMeasurementService = indoorMeasurementService;
        this.connectionService = connectionService;
        this.calibrationService = calibrationService;
        this.beaconRuleService = beaconRuleService;
        this.waypointService = waypointService;
        this.measurementsLayerController = new MeasurementsLayerController();

        // Each restriction panel calls back here with its restriction when the user applies a
        // filter.
        measurementsRestrictions = new RestrictionViewController(this::onApplyRestrictionMeasurements);
        positionRestrictions = new PositionRestrictionViewController(this::onApplyRestrictionPosition);
        localDeepMap = new DeepMapView();
        List<ViewLayer> layers = new ArrayList<>();
        // The waypoint and beacon layers read the same waypoints and beacons lists the tables
        // show, so one list change reaches both table and layer.
        waypointLayerController = new WaypointLayerController(waypoints, waypointService);
        beaconLayerController = new BeaconLayerController(beacons, beaconRuleService);
        // Layer list given to LocalMapView. setIndoorViewState and beaconUpdate find layers in it
        // by type, not by index.
        layers.add(new HistoryLayerController());
        layers.add(beaconLayerController);
        layers.add(waypointLayerController);
        layers.add(measurementsLayerController);
        localMapView = new LocalMapView<>(filteredLastPositions, layers);
        managementController = new ManagementController(view,
                connectionService,
                locationService,
                locationLevelService,
                calibrationService,
                trainingService,
                beaconRuleService,
                indoorMeasurementService,
                waypointService);
        init();
    }

    /**
     * Factory that creates a fresh IndoorLocalizationView for the controller. The constructor is
     * private, so this is the way callers get an instance.
     */
    public static IndoorLocalizationViewController build(ILocalMapPlugin plugin,
                                                          IndoorLocationService locationService,
                                                          IndoorLocationLevelService locationLevelService,
                                                          IndoorPositionService positionService,
                                                          IndoorMeasurementService indoorMeasurementService,
                                                          ConnectionService connectionService,
                                                          CalibrationService calibrationService,
                                                          TrainingService trainingService,
                                                          BeaconRuleService beaconRuleService,
                                                          IndoorWaypointService waypointService) {
        final IndoorLocalizationView view = new IndoorLocalizationView();
        return new IndoorLocalizationViewController(plugin,
                view,
                locationService,
                locationLevelService,
                positionService,
                indoorMeasurementService,
                connectionService,
                calibrationService,
                trainingService,
                beaconRuleService,
                waypointService);
    }


    /**
     * Posts locationCoordinateFormat to the server at host:port together with the session token.
     * The success callback does nothing, and no failure callback is set here.
     */
    private void initCoordinateFormat() {
        // Sends the current coordinate format to the server
        OptionIndoorLocalisationRequest or = new OptionIndoorLocalisationRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), connectionService.getToken(), locationCoordinateFormat);
        or.setSuccessCallback(() -> {});
        or.execute();
    }


    /**
     * Called once from the constructor. Binds every table to its list and installs selection and
     * click handlers. Hands all widgets and action callbacks to view.init, then creates the
     * ConnectionScope and the map context menu.
     */
    private void init() {

        locationTableView.setItems(locations);
        locationTableView.getSelectionModel().selectedItemProperty().addListener(this::onLocationTableViewSelectionChanged);
        // Any primary click refreshes the info labels. A double click opens the location editor
        // for the currently selected row.
        locationTableView.setOnMouseClicked(event -> {
            if (event.getButton().equals(MouseButton.PRIMARY)) {
                if (event.getClickCount() >= 1) {
                    IndoorLocation indoorLocation = locationTableView.getSelectionModel().getSelectedItem();
                    infoView.updateLabels();
                    if (event.getClickCount() == 2) {
                        managementController.editLocation(indoorLocation, (result) -> {});
                    }
                }
            }
        });
        disableUnsortColumns(locationTableView);

        locationLevelTableView.setItems(locationLevels);
        locationLevelTableView.getSelectionModel().selectedItemProperty().addListener(this::onLocationLevelTableViewSelectionChanged);
        // Re-runs the selection handler on every click, because a selectedItemProperty listener
        // does not fire when the same row is clicked again. A click that picked a node passes the
        // level to the management controller; otherwise its editor is hidden.
        locationLevelTableView.setOnMouseClicked(event -> {
            IndoorLocationLevel selectedItem = locationLevelTableView.getSelectionModel().getSelectedItem();
            IndoorLocation location = locationTableView.getSelectionModel().getSelectedItem();
            if(selectedItem != null) {
                onLocationLevelTableViewSelectionChanged(null, null, selectedItem);
                if (event.getPickResult() != null && event.getPickResult().getIntersectedNode() != null) {
                    managementController.onLocationLevelChanged(location, selectedItem);
                }
                else {
                    managementController.editorHide();
                }
            }
            // A double click passes the selected level, which may be null, to editLocationLevel;
            // onCreateLevelAction passes null the same way for a new level.
            if (event.getClickCount() == 2 && location != null) {
                managementController.editLocationLevel(location, selectedItem, (result) -> {});
            }
        });
        disableUnsortColumns(locationLevelTableView);

        waypointsTableView.setItems(waypointsFiltered);
        waypointsTableView.getSelectionModel().selectedItemProperty().addListener(this::onWaypointsTableViewSelectionChanged);
        waypointsTableView.setOnMouseClicked(event -> {
            IndoorLocation location = locationTableView.getSelectionModel().getSelectedItem();
            IndoorLocationLevel locLvl = locationLevelTableView.getSelectionModel().getSelectedItem();
            IWaypoint wayPoint = waypointsTableView.getSelectionModel().getSelectedItem();
            if(wayPoint != null) {
                // A click that picked no node hides the editor. A double click with a location
                // selected opens the waypoint editor on the clicked waypoint.
                if(event.getPickResult() == null || event.getPickResult().getIntersectedNode() == null) {
                    managementController.editorHide();
                }
                if (event.getClickCount() == 2 && location != null) {
                    managementController.editWaypoint(waypointLayerController, waypoints, location, locLvl, waypointsTableView, wayPoint, (result) -> {});
                }
            }
        });
        disableUnsortColumns(waypointsTableView);

        // The position table gets its own filtered view of lastPositions. That view hides
        // emergency markers and users barred from sending GPS, independent of the map's level
        // filter.
        FilteredList<IndoorPosition> filteredFromEmergencyEventList = filterPositions(lastPositions);
        positionTableView.setSortedList(filteredFromEmergencyEventList);
        positionTableView.getSelectionModel().selectedItemProperty().addListener(this::onPositionTableViewSelectionChanged);
        // Row factory callbacks: one moves the maps to a position, the other opens the history
        // dialog for the selected row.
        positionTableView.setRowFactory(new PositionTableViewRowFactory(this::onPositionSelected, this::onShowHistory));
        disableUnsortColumns(positionTableView);

        Button locationEmergencyManual = new Button(BUNDLE.getString("emergency_manual_title"));
        locationEmergencyManual.setOnAction(event -> onEmergencyManualButtonClicked());

        CheckBox rasterMapCheckBox = new CheckBox(BUNDLE.getString("view_deepmap_checkbox"));

        locationEmergencyManual.setOnAction(event -> onEmergencyManualButtonClicked());
        // The Delete key and the context-menu item both go through deleteSelectedMeasurement,
        // which asks for confirmation first.
        measurementsTableView.setOnKeyReleased(event -> {
            if(event.getCode() == KeyCode.DELETE) {
                deleteSelectedMeasurement();
            }
        });
        MenuItem deleteMeasurementItem = new MenuItem(IndoorLocalizationPlugin.BUNDLE.getString("delete"));
        deleteMeasurementItem.setOnAction(event -> {
           deleteSelectedMeasurement();
        });
        deleteMeasurementItem.getStyleClass().addAll("indoorMenuItem");
        ContextMenu measurementsContextMenu = new ContextMenu(deleteMeasurementItem);
        measurementsContextMenu.getStyleClass().addAll("indoorLevelContextMenu");
        // A right click shows the delete menu at the pointer; any other button hides it if it is
        // open.
        measurementsTableView.setOnMouseClicked(event -> {
           if(event.getButton() == MouseButton.SECONDARY) {
               measurementsContextMenu.show(measurementsTableView, event.getScreenX(), event.getScreenY());
           }
           else {
               if(measurementsContextMenu.isShowing()) {
                   measurementsContextMenu.hide();
               }
           }
        });
        // Table rows are groups of measurements. The first measurement of each selected group is
        // highlighted on the layer, and null clears the highlight when nothing is selected.
        measurementsTableView.getSelectionModel().selectedItemProperty().addListener((observable, oldSelection, newSelection) -> {
            Platform.runLater(() -> {
                view.disableDeleteMeasurementButton(newSelection == null);
                List<IndoorMeasurement> list = new ArrayList<>();
                for(Integer selectedCell : measurementsTableView.getSelectionModel().getSelectedIndices()){
                    list.add(measurementsTableView.getItems().get(selectedCell).get(0));
                }
                measurementsLayerController.highlightMeasure(list.size() > 0 ? list : null);
            });
        });
        // Multiple selection lets deleteSelectedMeasurement act on several groups at once.
        measurementsTableView.getSelectionModel().setSelectionMode(
                SelectionMode.MULTIPLE
        );
        disableUnsortColumns(measurementsTableView);

        infoView.init(locationTableView, locationLevelTableView);
        // Hands the view every widget and callback it needs. User actions in the view come back
        // through the method references listed here.
        view.init(localMapView,
                localDeepMap,
                locationTableView,
                locationLevelTableView,
                waypointsTableView,
                waypointsFiltered,
                beaconTableView,
                positionTableView,
                measurementsTableView,
                measurementsRestrictions,
                positionRestrictions,
                locationEmergencyManual,
                rasterMapCheckBox,
                infoView,
                progress,
                this::onDragEnter,
                this::onDragOver,
                this::onDragDropped,
                this::onCreateLocationAction,
                this::onCreateLevelAction,
                this::onCreateWaypointAction,
                this::onWaypointVisibilityAction,
                this::onBeaconsVisibilityAction,
                this::onBeaconsButtonAction,
                this::onCalibrateButtonAction,
                this::onTrainingLocationButtonAction,
                this::onTrainingLocationLevelButtonAction,
                this::deleteSelectedMeasurement,
                this::onDeepMapModeViewSwitch
        );
        // onStart and suspend become the start and stop actions of this scope. attach is given
        // connectionService::isStreamConnected as its connection test.
        scope = new ConnectionScope(connectionService, this::onStart, this::suspend, "Indoor");
        scope.attach(connectionService::isStreamConnected);

        // Right-click menu on the map. One item drops emergency markers from the live list; the
        // other stops history loading and hides the history layer.
        MenuItem clearEmergencyMarkersItem = new MenuItem(IndoorLocalizationPlugin.BUNDLE.getString("clear_markers"));
        clearEmergencyMarkersItem.setOnAction(event -> {
            removeEmergencyMarkers();
        });
        MenuItem clearHistoryItem = new MenuItem(IndoorLocalizationPlugin.BUNDLE.getString("clear_history"));
        clearHistoryItem.setOnAction(event -> {
            clearHistory();
        });
        ContextMenu mapContextMenu = new ContextMenu(clearEmergencyMarkersItem, clearHistoryItem);
        mapContextMenu.getStyleClass().addAll("indoorLevelContextMenu");
        clearEmergencyMarkersItem.getStyleClass().addAll("indoorMenuItem");
        // Same show/hide pattern as the measurements menu: a secondary click opens the menu, any
        // other click closes it.
        localMapView.setOnMouseClicked(event -> {
            if(event.getButton() == MouseButton.SECONDARY) {
                mapContextMenu.show(localMapView, event.getScreenX(), event.getScreenY());
            }
            else {
                if(mapContextMenu.isShowing()) {
                    mapContextMenu.hide();
                }
            }
        });
    }

    /**
     * The flag's value is not read. Whenever the deep-map switch is used while the format is not
     * pixel, the format is reset to pixel and sent to the server again.
     */
    private void onDeepMapModeViewSwitch(Boolean deepMapModeSwitched) {
        if(!COORDINATES_FORMAT_PIXEL.equals(locationCoordinateFormat)) {
            // switch to pixel mode (when switching to deepmap mode if not in pixel mode)
            locationCoordinateFormat = COORDINATES_FORMAT_PIXEL;
            initCoordinateFormat();
        }
    }

    /**
     * Registers as user observer, loads locations and replays the service's current last
     * positions. It then attaches to every indoor service and to the emergency plugin. Next it
     * starts the relevance ticker and sends the coordinate format to the server.
     */
    public void onStart() {
        Globals.SERVICE.getUserManager().registerUserObserver(this);

        updateLocations();

        // Existing last positions go through the same path as live ones, each queued on the FX
        // thread by onPositionAdded.
        positionService.getLast().forEach(this::onPositionAdded);
        indoorMeasurementService.addListener(this);
        locationService.addListener(this);
        locationLevelService.addListener(this);
        positionService.addListener(this);
        waypointService.addListener(this);

        lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        // The plugin lookup result is used without a null check, so the emergency plugin must be
        // registered before onStart runs.
        lwpPlugin.addLwpEventServiceListener(this);

        checkPositionsRelevanceTask = Ticker.startDaemon(this::checkPositionsRelevance, CHECKING_POSITIONS_DELAY);

        if (locationCoordinateFormat != null) {
            initCoordinateFormat();
        }
    }

    /**
     * Disposing the scope ends the connection-driven start/stop cycle; the management controller
     * is stopped separately.
     */
    public void onStop() {
        scope.dispose();
        managementController.stop();
    }

    /**
     * Undoes onStart. Detaches from the emergency plugin and all indoor services, clears the
     * location and level caches, stops the position service and unregisters the user observer.
     * Finally it closes the management window if open and stops the relevance ticker.
     */
    private void suspend() {
        if(lwpPlugin != null) {
            lwpPlugin.removeLwpEventServiceListener(this);
        }
        lwpPlugin = null;
        detachFromIndoorServices();
        locationLevelService.resetCache();
        locationService.resetCache();
        positionService.stop();
        Globals.SERVICE.getUserManager().unregisterUserObserver(this);

        WindowController windowController = Globals.WINDOWS_MANAGER.getWindowById("location_management");
        if (windowController != null) {
            // Closing is queued with runLater, so it happens after suspend has returned when
            // suspend runs on the FX thread.
            Platform.runLater(() -> Globals.WINDOWS_MANAGER.closeWindow(windowController));
        }

        Ticker.stop(checkPositionsRelevanceTask);
    }

    /**
     * Package-private. Removes this controller from the five services it registered with in
     * onStart.
     */
    void detachFromIndoorServices() {
        indoorMeasurementService.removeListener(this);
        positionService.removeListener(this);
        locationLevelService.removeListener(this);
        locationService.removeListener(this);
        waypointService.removeListener(this);
    }

    /**
     * Passing null as the location opens the editor for a new one.
     */
    private void onCreateLocationAction() {
        managementController.editLocation(null, (result) -> {});
    }

    /**
     * A new level needs a parent location. Without a selected location an error notification is
     * shown instead.
     */
    private void onCreateLevelAction() {
        IndoorLocation loc = locationTableView.getSelectionModel().getSelectedItem();
        if(loc != null) {
            managementController.editLocationLevel(loc, null, (result) -> {});
        }
        else {
            Globals.NOTIFICATION_MANAGER.error(plugin.getBundle("location_selection_need"));
        }
    }

    /**
     * A waypoint belongs to a level, so nothing happens unless a level is selected; the location
     * passed on may be null.
     */
    private void onCreateWaypointAction() {
        IndoorLocation loc = locationTableView.getSelectionModel().getSelectedItem();
        IndoorLocationLevel ll = locationLevelTableView.getSelectionModel().getSelectedItem();
        if(ll != null) {
            managementController.editWaypoint(waypointLayerController, waypoints, loc, ll, waypointsTableView, null, (result) -> {});
        }
    }

    /**
     * Shows or hides beacon management. With no level selected, the list is emptied and the
     * management button disabled. If the loaded rules belong to another level (beaconsLevel
     * differs from locationLevelId), the list is cleared, the state switched and all rules
     * fetched. The level's white or black list is then requested to mark each rule's membership.
     * If the rules are already loaded for this level, only the state switches. Hiding resets
     * beaconsLevel to -1 so the next show fetches again.
     */
    private void onBeaconsVisibilityAction(Boolean visibility) {
        if(visibility) {
            if(locationLevelTableView.getSelectionModel().getSelectedItem() == null) {
                beaconsLevel = -1;
                Platform.runLater(() -> {
                    beacons.clear();
                    beaconTableView.setItems(beacons);
                });
                view.disableBeaconManagementButton(true);
            }
            else {
                if(beaconsLevel != locationLevelId) {
                    Platform.runLater(() -> {
                        beacons.clear();
                        beaconTableView.setItems(beacons);
                    });
                    view.disableBeaconManagementButton(true);
                    setIndoorViewState(IndoorViewState.BeaconManagement);
                    // beaconsLevel is set only when the rules arrive, marking this level's rules
                    // as loaded.
                    beaconRuleService.getAll((code, beacons) -> {
                        beaconsLevel = locationLevelId;
                        Platform.runLater(() -> {
                            this.beacons.clear();
                            this.beacons.addAll(beacons);
                            this.beaconTableView.setItems(this.beacons);
                            // Management stays disabled when no level is selected or the level has
                            // no beacons.
                            view.disableBeaconManagementButton(locationLevelTableView.getSelectionModel().getSelectedItem() == null ||
                                    this.beacons.size() == 0);
                        });
                        beaconLayerController.setShowBeacons(true);
                        // Second request: the server's beacon code list for the level, together
                        // with its list type.
                        GetWBListBeaconRequest request = new GetWBListBeaconRequest(ConnectionUtil.getServerUrl().toString(), ConnectionPlugin.getConnectionService().getToken(),locationLevelId);
                        request.setSuccessCallback((List<String> beaconsList, String type) -> {
                            List<BeaconRule> bens = new ArrayList<>();
                            for(String beacon : beaconsList) {
                                BeaconRule b = new BeaconRule();
                                b.setBeaconCode(beacon);
                                bens.add(b);
                            }
                            for(BeaconRule br : this.beacons) {
                                // Every rule gets the same type flag. A type whose first nine
                                // letters are "whitelist" in any case marks it whitelist:
                                // "WhiteList" lowercases to "whitelist" and gives true, while
                                // "blacklist" gives false. The length test keeps substring(0, 9)
                                // in range.
                                br.setWhitelist(type.length() > 8 && type.substring(0, 9).toLowerCase().equals("whitelist"));
                                br.setInList(false);
                                for(BeaconRule exRule: bens) {
                                    // Membership is matched on beacon code ignoring letter case,
                                    // so "ab12" and "AB12" match. The inner loop stops at the
                                    // first hit.
                                    if(br.getBeaconCode().toUpperCase().equals(exRule.getBeaconCode().toUpperCase())) {
                                        br.setInList(true);
                                        break;
                                    }
                                }
                            }
                            Platform.runLater(() -> {
                                this.beacons.clear();
                                this.beacons.addAll(beacons);
                                this.beaconTableView.setItems(this.beacons);
                            });
                        });
                        request.setFailureCallback((Integer codeInteger) -> {
                            // A 404 reply means the level has no list, so every rule is reset to
                            // not whitelisted and not in a list. Other failure codes leave the
                            // flags as they were.
                            if(codeInteger != null && codeInteger == 404) {
                                for(BeaconRule br : this.beacons) {
                                    br.setWhitelist(false);
                                    br.setInList(false);
                                }
                                Platform.runLater(() -> {
                                    this.beacons.clear();
                                    this.beacons.addAll(beacons);
                                    this.beaconTableView.setItems(this.beacons);
                                });
                            }
                        });
                        request.execute();
                    }, () -> {
                        Globals.NOTIFICATION_MANAGER.error("Error while getting list of beacons");
                    }, locationLevelId);
                }
                else {
                    setIndoorViewState(IndoorViewState.BeaconManagement);
                }
            }
        }
        else {
            beaconsLevel = -1;
            if(view.getIndoorViewState() == IndoorViewState.BeaconManagement) {
                setIndoorViewState(IndoorViewState.IndoorLocalization);
            }
        }
    }

    /**
     * Same pattern as beacons, keyed by waypointsLevel. No selected level empties the list; a
     * level other than the loaded one triggers a fetch that refills waypoints and redraws the
     * layer; the same level only switches the state. Unlike beacons, hiding keeps waypointsLevel,
     * so showing again on the same level reuses the loaded list.
     */
    private void onWaypointVisibilityAction(Boolean visibility) {
        if(visibility) {
            if (locationLevelTableView.getSelectionModel().getSelectedItem() == null) {
                waypointsLevel = -1;
                Platform.runLater(() -> {
                    waypoints.clear();
                    waypointsTableView.setItems(waypointsFiltered);
                });
            }
            else {
                if(waypointsLevel != locationLevelId) {
                    setIndoorViewState(IndoorViewState.WaypointManagement);
                    waypointService.getList(waypoints -> {
                        waypointsLevel = locationLevelId;
                        Platform.runLater(() -> {
                            this.waypoints.clear();
                            this.waypoints.addAll(waypoints);
                            waypointsTableView.setItems(waypointsFiltered);
                        });
                        waypointLayerController.update();
                    }, (err) -> {
                        Globals.NOTIFICATION_MANAGER.error(err);
                    }, locationLevelId);
                }
                else {
                    setIndoorViewState(IndoorViewState.WaypointManagement);
                }
            }
        }
        else {
            // Hiding returns to localization only when waypoint management is the current state,
            // so another active mode is left alone.
            if(view.getIndoorViewState() == IndoorViewState.WaypointManagement) {
                setIndoorViewState(IndoorViewState.IndoorLocalization);
            }
        }
    }

    /**
     * Passes the current level selection, which may be null, to the management controller's beacon
     * list editor.
     */
    private void onBeaconsButtonAction() {
        IndoorLocationLevel lvl = locationLevelTableView.getSelectionModel().getSelectedItem();
        managementController.editBeaconList(lvl);
    }

    /**
     * Passes the current level selection, which may be null, to the management controller for
     * calibration.
     */
    private void onCalibrateButtonAction() {
        IndoorLocationLevel lvl = locationLevelTableView.getSelectionModel().getSelectedItem();
        managementController.calibrateLevel(lvl);
    }

    /**
     * Starts training for the selected location, passing the level service the training code uses.
     */
    private void onTrainingLocationButtonAction() {
        IndoorLocation selectedLocation = locationTableView.getSelectionModel().getSelectedItem();
        managementController.trainingLocation(selectedLocation, locationLevelService);
    }

    /**
     * Starts training for the selected location and level pair.
     */
    private void onTrainingLocationLevelButtonAction() {
        IndoorLocation selectedLocation = locationTableView.getSelectionModel().getSelectedItem();
        IndoorLocationLevel selectedLevel = locationLevelTableView.getSelectionModel().getSelectedItem();
        managementController.trainingLocationLevel(selectedLocation, selectedLevel, locationLevelService);
    }

    //region Implementation of IndoorLocationListener
    @Override
    public void onIndoorLocationCreated(IndoorLocation indoorLocation) {
        // Creation and deletion are applied on the FX thread; updates go through updateLocation,
        // which queues its own work.
        Platform.runLater(() -> addLocation(indoorLocation));
    }

    @Override
    public void onIndoorLocationUpdated(IndoorLocation indoorLocation) {
        updateLocation(indoorLocation);
    }

    @Override
    public void onIndoorLocationDeleted(IndoorLocation indoorLocation) {
        Platform.runLater(() -> deleteLocation(indoorLocation));
    }
    //endregion

    //region Implementation of LocalMapListener<IndoorLocationLevel>
    @Override
    public void onLocalMapCreated(IndoorLocationLevel indoorLocationLevel) {
        // Only levels of the currently selected location are added, because the level list shows
        // one location at a time.
        IndoorLocation location = locationTableView.getSelectionModel().getSelectedItem();
        if (location != null && location.getId() != null && location.getId().equals(indoorLocationLevel.getIndoorLocationId())) {
            Platform.runLater(() -> addLevel(indoorLocationLevel));
        }
    }

    @Override
    public void onLocalMapUpdated(IndoorLocationLevel indoorLocationLevel) {
        // Copies the server's values into the matching row objects so the table keeps the same
        // instances. The level list is then reloaded if the level belongs to the selected
        // location.
        for (IndoorLocationLevel level : locationLevelTableView.getItems()) {
            if (level.getId().equals(indoorLocationLevel.getId())) {
                level.setName(indoorLocationLevel.getName());
                level.setFloor(indoorLocationLevel.getFloor());
                level.setFileInfoId(indoorLocationLevel.getFileInfoId());
                level.setGpsCalibrationMetadata(indoorLocationLevel.getGpsCalibrationMetadata());
                level.setCalibrationPoints(indoorLocationLevel.getCalibrationPoints());
                level.setTrained(indoorLocationLevel.isTrained());
                level.setTraining(indoorLocationLevel.isTraining());
                level.setInstructionFileId(indoorLocationLevel.getInstructionFileId());
            }
        }
        IndoorLocation location = locationTableView.getSelectionModel().getSelectedItem();
        if (location != null && location.getId() != null && location.getId().equals(indoorLocationLevel.getIndoorLocationId())) {
            Platform.runLater(this::updateLocationLevels);
        }
    }

    @Override
    public void onLocalMapDeleted(IndoorLocationLevel indoorLocationLevel) {
        IndoorLocation location = locationTableView.getSelectionModel().getSelectedItem();
        // Ignored unless the deleted level belongs to the selected location.
        if (location != null && location.getId() != null && location.getId().equals(indoorLocationLevel.getIndoorLocationId())) {
            Platform.runLater(() -> deleteLevel(indoorLocationLevel));
        }
    }
    //endregion

    //region Implementation of PositionListener<IndoorPosition>
    @Override
    public void onPositionAdded(IndoorPosition position) {
        // Queues the work on the FX thread; onPositionAddedNow does the list changes.
        Platform.runLater(() -> onPositionAddedNow(position));
    }

    /**
     * Keeps one live position per user. A position without the coordinates of the current format
     * is dropped; with the pixel format, a GPS-only position is ignored. A previous entry of the
     * same user is replaced in place and its marks refreshed, the 2D mark only when the position
     * is on the shown level. Otherwise the position is appended. If it belongs to the selected
     * user, the new object is selected so the selection follows that user.
     */
    public void onPositionAddedNow(IndoorPosition position){
        if (position == null || ((position.getPixelCoordinates() == null) && COORDINATES_FORMAT_PIXEL.equals(locationCoordinateFormat)) || (position.getGpsCoordinates() == null && COORDINATES_FORMAT_GPS.equals(locationCoordinateFormat))) {
            return;
        }
        IndoorPosition bindingPosition = position;

        // getPosition skips emergency markers, so a user's marker is not picked as the entry to
        // replace.
        IndoorPosition oldPosition = getPosition(position.getUserId().intValue());
        // With no earlier entry getPosition returns null, indexOf finds no match and the position
        // is appended below.
        int oldPositionIndex = lastPositions.indexOf(oldPosition);
        if (oldPositionIndex >= 0) {
            lastPositions.set(oldPositionIndex, bindingPosition);
            localDeepMap.updateMarker(bindingPosition);
            if (bindingPosition.getIndoorLevelId().longValue() == locationLevelId) {
                localMapView.updateMark(bindingPosition);
            }
        } else {
            lastPositions.add(bindingPosition);
        }
        if (selectedPosition != null && selectedPosition.getUserId().equals(position.getUserId())) {
            positionTableView.getSelectionModel().select(bindingPosition);
        }
    }

    @Override
    public void onPositionRemoved(IndoorPosition position) {
        // When the removed position is the selected one, the selection is cleared first so
        // selectedPosition does not point at a dropped row.
        Platform.runLater(() -> {
            if (position.equals(selectedPosition)) {
                selectedPosition = null;
                positionTableView.getSelectionModel().clearSelection();
            }
            lastPositions.remove(position);
        });
    }
    //endregion

    @Override
    public void onUserUpdated(User user) {
        // Only visible users are redrawn. In deep view both maps refresh the user's mark;
        // otherwise only the 2D map does.
        if (user != null && user.isVisible()) {
            Platform.runLater(() -> {
                if (view.isDeepModeView()) {
                    localDeepMap.updateMark(user.getId());
                    localMapView.updateMark(user.getId());
                }
                else {
                    localMapView.updateMark(user.getId());
                }
            });
        }
    }

    //////////////////////////////////
    // REGION LWP EVENTS THINGS /
    //////////////////////////////////

    @Override
    public void onLwpEventReceived(EmergencyEvent emergencyEvent) {
        // Looks up the user's last known position; without it nothing is shown. Otherwise the
        // position is selected and the maps moved to it. A deep-map location then gets its marker
        // updated, while other locations get the emergency banner state from the event.
        Platform.runLater(() -> {

            IndoorPosition indoorPosition = positionService.getLast().stream().filter(position -> position.getUserId() == emergencyEvent.getUserId()).findFirst().orElse(null);

            // If we cannot find the indoor position we will not have a lat and lng and cannot show a marker on the map
            if(indoorPosition == null) {
                return;
            }

            // s'il existe, on le seléctionne dans la talbe
            onPositionSelected(indoorPosition);
            positionTableView.getSelectionModel().select(indoorPosition);

            // On ajoute un marqueur uniquement si la map actuellement affichee est une carte gps
            IndoorLocation indoorLocation = getLocation(locationId);
            if(IndoorLocation.locationIsDeepMap(indoorLocation)) {
                localDeepMap.updateMarker(indoorPosition);
            }

            else {
                // The nested runLater queues the emergency state after the selection work above.
                Platform.runLater(() -> {
                    setEmergencyState(emergencyEvent);
                });
            }
        });
    }

    @Override
    public void onLwpEventUpdated(EmergencyEvent original, EmergencyEvent updated) {
        // Updated events apply the new event's state directly, without the position lookup done
        // for new events.
        setEmergencyState(updated);
    }

    /**
     * Passes the event's active flag and level, with the shown level, to the view. Once the event
     * is inactive, its position is fed back as a normal position; onPositionAddedNow ignores it if
     * it is null.
     */
    private void setEmergencyState(EmergencyEvent emergencyEvent) {
        view.emergencyState(emergencyEvent.isActive(), emergencyEvent.getIndoorLevelId(), locationLevelId);
        if(!emergencyEvent.isActive()) {
            onPositionAdded(emergencyEvent.getIndoorPosition());
        }

    }

    //endregion

    /**
     * Called to add the new location to the location list, refresh the table view and sort it
     */
    private void addLocation(IndoorLocation location) {
        locations.add(location);
        locationService.resetCache();
        locationTableView.refresh();
        locationTableView.sort();
    }

    /**
     * Clears the whole level list, whichever location was selected, and resets the location cache.
     */
    private void deleteLocation(IndoorLocation indoorLocation) {
        locations.remove(indoorLocation);
        locationLevels.clear();
        locationService.resetCache();
    }

    /**
     * Update the existing entity of the location at its same place in the list and refresh, then sort the location list
     */
    private void updateLocation(IndoorLocation location) {
        // The selection is captured before queuing so it can be restored after the resort. clone
        // copies the new data into the existing row object instead of replacing it. The selection
        // is then restored by id, or falls back to the first entry.
        IndoorLocation selectedLoc = locationTableView.getSelectionModel().getSelectedItem();
        IndoorLocationLevel selectedLevel = locationLevelTableView.getSelectionModel().getSelectedItem();
        Platform.runLater(() -> {
            for(int i = 0; i < locations.size(); i++) {
                if (locations.get(i).getId() != null && location.getId() != null &&
                    locations.get(i).getId().equals(location.getId())) {
                    locations.get(i).clone(location);
                    locationTableView.refresh();
                    locationTableView.sort();
                    break;
                }
            }
            locationTableView.refresh();
            locationTableView.sort();
            this.selectFirstLocation(selectedLoc);
            this.selectFirstLocationLevelOrReset(selectedLevel);
        });
    }

    /**
     * Update the location list to the last and sort it
     */
    public void updateLocations() {
        // The selection is captured before the request and restored by id once the fresh list is
        // in place.
        IndoorLocation selectedLoc = locationTableView.getSelectionModel().getSelectedItem();
        IndoorLocationLevel selectedLevel = locationLevelTableView.getSelectionModel().getSelectedItem();

        locationService.getAll((integer, indoorLocations) -> {
            Platform.runLater(() -> {
                final List<IndoorLocation> sortedLocations = new ArrayList<IndoorLocation>(indoorLocations);
                // Sorts by ascending id: comparing 7 with 3 gives 4, so 3 comes first.
                sortedLocations.sort((IndoorLocation l1, IndoorLocation l2) -> (int)(l1.getId() - l2.getId()));

                if (!CollectionUtils.isEqualCollection(locationLevels, sortedLocations)) {
                    locations.setAll(sortedLocations);
                }
                // selectFirstLocation starts level loading for the kept or first location.
                // selectFirstLocationLevelOrReset then picks a level from the level list as it
                // stands at that moment.
                locationTableView.refresh();
                locationTableView.sort();
                this.selectFirstLocation(selectedLoc);
                this.selectFirstLocationLevelOrReset(selectedLevel);
            });
        }, () -> {
        });
    }

    /**
     * Works on a copy of the map-filtered view, so only markers that pass the current level filter
     * are removed, and the removal does not alter the list being streamed.
     */
    public void removeEmergencyMarkers() {
        List<IndoorPosition> positionList = new ArrayList<>(filteredLastPositions);
        positionList.stream().filter(IndoorPosition::isEmergencyEventMarker).forEach(lastPositions::remove);
    }

    /**
     * Stops any running history request, then hides the history layers. In a deep-map location
     * both maps hide their history layer; otherwise the 2D map also drops its history points.
     */
    private void clearHistory() {
        positionService.stopPositionsRequest();
        if(view.isDeepModeLocation()) {
            localDeepMap.updateHistoryLayer(false);
            localMapView.updateHistoryLayer(false);
        }
        else {
            localMapView.removeHistoryPositions();
            localMapView.updateHistoryLayer(false);
        }
    }

    /**
     * Collects the measurement groups of all selected rows and, after confirmation, deletes each
     * measurement with its own request. Success and failure both count toward the progress bar, so
     * it reaches 100 once every request has answered; 3 answers out of 4 gives 3/4*100 = 75. Only
     * the first failure is reported, and each failure reloads the selected level's measurements.
     */
    private void deleteSelectedMeasurement() {
        List<List<IndoorMeasurement>> selectedMeasurements = new ArrayList<>();
        for(Integer selectedCell : measurementsTableView.getSelectionModel().getSelectedIndices()){
            selectedMeasurements.add(measurementsTableView.getItems().get(selectedCell));
        }
        if(Globals.NOTIFICATION_MANAGER.showConfirmationDialog(BUNDLE.getString("delete_measurement"), BUNDLE.getString("delete_measurement_sure"), "")) {
            // The properties act as mutable holders captured by the callbacks and as locks for the
            // synchronized blocks.
            SimpleIntegerProperty targetCount = new SimpleIntegerProperty(0);
            SimpleDoubleProperty currentCount = new SimpleDoubleProperty(0);
            SimpleBooleanProperty haveFailed = new SimpleBooleanProperty(false);
            // The target is the sum of the group sizes: groups of 2 and 3 give 5 requests.
            for(List<IndoorMeasurement> selectedMeasurement : selectedMeasurements){
                targetCount.set(targetCount.get() + selectedMeasurement.size());
            }
            for(List<IndoorMeasurement> selectedMeasurement : selectedMeasurements){
                for(IndoorMeasurement currentMeasurement : selectedMeasurement) {
                    indoorMeasurementService.deleteById(code -> {
                        synchronized (currentCount) {
                            currentCount.set(currentCount.get() + 1);
                            Platform.runLater(() -> {
                                view.setProgressMeasurements((int) (currentCount.get() / targetCount.get() * 100.0));
                            });
                        }
                    }, () -> {
                        synchronized (haveFailed) {
                            if(!haveFailed.get()) {
                                Globals.NOTIFICATION_MANAGER.error(BUNDLE.getString("delete_measurement_failed") + ": ID=" + currentMeasurement.getId());
                            }
                            haveFailed.set(true);
                        }
                        IndoorLocationLevel selectedItem = locationLevelTableView.getSelectionModel().getSelectedItem();
                        if (selectedItem != null) {
                            updateMeasurements(selectedItem.getId());
                        }
                        synchronized (currentCount) {
                            currentCount.set(currentCount.get() + 1);
                            Platform.runLater(() -> {
                                view.setProgressMeasurements((int) (currentCount.get() / targetCount.get() * 100.0));
                            });
                        }
                    }, currentMeasurement.getId());
                }
            }
        }
    }

    /**
     * Add the new location level to the level list
     */
    private void addLevel(IndoorLocationLevel level) {
        locationLevels.add(level);
    }

    private void deleteLevel(IndoorLocationLevel level) {
        locationLevels.remove(level);
    }

    /**
     * Update the location level list by getting last from server and sort it
     */
    private void updateLocationLevels() {
        // Reloads the selected location's levels sorted by floor. If the selection changed during
        // the request, or the location has no levels, the list and the view are cleared. Otherwise
        // the previous level is reselected by id, or the first one.
        IndoorLocation currentLocation = locationTableView.getSelectionModel().getSelectedItem();
        if (currentLocation == null) {
            return;
        }
        IndoorLocationLevel selectedLevel = locationLevelTableView.getSelectionModel().getSelectedItem();
        locationLevelService.getByIndoorLocationId(currentLocation.getId(), (integer, indoorLocationLevels) -> {
            Platform.runLater(() -> {
                IndoorLocation actualLocation = locationTableView.getSelectionModel().getSelectedItem();
                if (actualLocation == null || !actualLocation.getId().equals(currentLocation.getId()) || indoorLocationLevels.size() == 0) {
                    locationLevels.clear();
                    view.clear();
                    return;
                }
                final List<IndoorLocationLevel> sortedLevels = new ArrayList<IndoorLocationLevel>(indoorLocationLevels);
                sortedLevels.sort((IndoorLocationLevel l1, IndoorLocationLevel l2) -> l1.getFloor().compareTo(l2.getFloor()));

                locationLevelTableView.refresh();
                locationLevelTableView.sort();
                if (!CollectionUtils.isEqualCollection(locationLevels, sortedLevels)) {
                    locationLevels.setAll(sortedLevels);
                }
                selectFirstLocationLevelOrReset(selectedLevel);
            });
        }, error -> {
        });
    }

    /**
     * Loads one page for the level. While pages come back full at 1000 items, it recurses with
     * page+1 and adds into the same list. A result is dropped if another level was selected
     * meanwhile. Progress is loaded/total: with 2500 measurements it shows 40 after page one and
     * 80 after page two, and the short third page of 500 resets it to 0. A failure clears the
     * measurements.
     */
    private void getMeasurements(long levelId, int page, List<IndoorMeasurement> sortedMeasurements) {
        indoorMeasurementService.getAll((integer, indoorMeasurements) -> {
            Platform.runLater(() -> {
                if (locationLevelTableView.getSelectionModel().getSelectedItem() == null ||
                        locationLevelTableView.getSelectionModel().getSelectedItem().getId() != levelId) {
                    return;
                }
                sortedMeasurements.addAll(indoorMeasurements);
                // Each page re-sorts the whole accumulated list by id and regroups, so the table
                // fills page by page.
                sortedMeasurements.sort(Comparator.comparingInt(IndoorMeasurement::getId));
                if (!CollectionUtils.isEqualCollection(locationLevels, sortedMeasurements)) {
                    measurements.setAll(sortedMeasurements);
                }
                ObservableList<List<IndoorMeasurement>> groupedMeasurements = groupMeasurements(measurements);
                applyMeasurements(groupedMeasurements);
                if(indoorMeasurements.size() == 1000) {
                    Platform.runLater(() -> view.setProgressMeasurements((int)(sortedMeasurements.size() * 1.0 / targetMeasurementsCount * 100.0)));
                    getMeasurements(levelId, page + 1, sortedMeasurements);
                }
                else {
                    view.setProgressMeasurements(0);
                }
            });

        }, () -> {
            Platform.runLater(() -> {
                view.setProgressMeasurements(0);
                measurements.clear();
                ObservableList<List<IndoorMeasurement>> groupedMeasurements = groupMeasurements(measurements);
                applyMeasurements(groupedMeasurements);
            });
        }, levelId, page);
    }

    /**
     * Asks for the level's count first, then starts paging from page 1 into a fresh list. If the
     * count request fails, the total is set to 0 and no page is requested.
     */
    private void updateMeasurements(long levelId) {
        view.setProgressMeasurements(0);
        indoorMeasurementService.getCount((integer, count) -> {
            targetMeasurementsCount = count;
            List<IndoorMeasurement> sortedMeasurements = new ArrayList<>();
            getMeasurements(levelId, 1, sortedMeasurements);
        }, () -> {
            targetMeasurementsCount = 0;
        }, levelId);
    }
    /**
     * Groups measurements by pixel coordinates, then each point's group by author id, giving one
     * table row per point and author. Three measurements at one point, two by author 5 and one by
     * author 7, give two rows. Row order follows HashMap iteration, not input order.
     */
    private ObservableList<List<IndoorMeasurement>> groupMeasurements(List<IndoorMeasurement> measurements) {
        HashMap<PixelCoordinates, List<IndoorMeasurement>> measurementHashMap = new HashMap<>();
        for(IndoorMeasurement measurement : measurements) {
            List<IndoorMeasurement> list = measurementHashMap.get(measurement.getPixelCoordinates());
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(measurement);
            measurementHashMap.put(measurement.getPixelCoordinates(), list);
        }
        ObservableList<List<IndoorMeasurement>> filteredMeasurementsList = FXCollections.observableArrayList();
        for(List<IndoorMeasurement> list : measurementHashMap.values()) {
            HashMap<Integer, List<IndoorMeasurement>> dividedHashMap = new HashMap<>();
            for(IndoorMeasurement measurement : list) {
                List<IndoorMeasurement> list2 = dividedHashMap.get(measurement.getAuthorId());
                if (list2 == null) {
                    list2 = new ArrayList<>();
                }
                list2.add(measurement);
                dividedHashMap.put(measurement.getAuthorId(), list2);
            }
            for(List<IndoorMeasurement> value : dividedHashMap.values()) {
                filteredMeasurementsList.add(value);
            }
        }
        return filteredMeasurementsList;
    }

    /**
     * For each user id, keeps the position with the latest parsed dateTime. On equal times the one
     * seen first stays, because the comparison is strict. A dateTime that ZonedDateTime.parse
     * cannot read throws DateTimeParseException. Output order follows HashMap iteration.
     */
    private ObservableList<IndoorPosition> groupPositions(List<IndoorPosition> positions) {
        HashMap<Long, List<IndoorPosition>> positionsHashMap = new HashMap<>();
        for(IndoorPosition position : positions) {
            List<IndoorPosition> list = positionsHashMap.get(position.getUserId());
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(position);
            positionsHashMap.put(position.getUserId(), list);
        }
        ObservableList<IndoorPosition> filteredPositionsList = FXCollections.observableArrayList();
        for(List<IndoorPosition> list : positionsHashMap.values()) {
            IndoorPosition lastPosition = null;
            ZonedDateTime lastDateTime = null;
            for(IndoorPosition position : list) {
                ZonedDateTime dateTime = ZonedDateTime.parse(position.getDateTime());
                if (lastPosition != null) {
                    if (dateTime.toInstant().toEpochMilli() > lastDateTime.toInstant().toEpochMilli()) {
                        lastPosition = position;
                        lastDateTime = dateTime;
                    }
                }
                else {
                    lastPosition = position;
                    lastDateTime = dateTime;
                }
            }
            filteredPositionsList.add(lastPosition);
        }
        return filteredPositionsList;
    }

    /**
     * @param positions The list of positions to filter.
     * @return A filtered view hiding emergency event markers and positions of users forbidden to send GPS.
     */
    private FilteredList<IndoorPosition> filterPositions(ObservableList<IndoorPosition> positions){
        final FilteredList<IndoorPosition> filteredFromEmergencyEventList = new FilteredList<>(positions);
        filteredFromEmergencyEventList.setPredicate(indoorPosition -> {
            boolean enable = true;

            Long userId = indoorPosition.getUserId();
            if(userId != null) {
                User user = Globals.SERVICE.getUserManager().getUser(userId.intValue());
                if(user != null) {
                    // A missing user, or a missing config that defaults to "0", keeps the position
                    // visible; only the value "1" hides it.
                    enable = !user.getConfigOrDefault("forbidden_to_send_gps","0").equals("1");
                }
            }

            return enable
                    && !indoorPosition.isEmergencyEventMarker();
        });

        return filteredFromEmergencyEventList;
    }

    /**
     * Filters the flat list with the restriction before grouping, so a group only holds
     * measurements that pass. Table and layer both get the same grouped list.
     */
    private void onApplyRestrictionMeasurements(Restriction<IndoorMeasurement> indoorMeasurementRestriction) {
        FilteredList<IndoorMeasurement> filteredMeasurementsList = new FilteredList<>(measurements);
        filteredMeasurementsList.setPredicate(indoorMeasurementRestriction::isValid);
        ObservableList<List<IndoorMeasurement>> groupedMeasurements = groupMeasurements(filteredMeasurementsList);

        measurementsTableView.setItems(groupedMeasurements);
        measurementsLayerController.setMeasurements(groupedMeasurements);
        measurementsTableView.refresh();
    }

    /**
     * If a condition has code "offline" and is valid for null, the table switches to server data:
     * the sort binding is dropped, the table emptied and the users' last positions requested.
     * Those are reduced to the latest per user, then filtered and restricted. Otherwise the table
     * shows live lastPositions under the same two filters. Only the first such condition is acted
     * on.
     */
    private void onApplyRestrictionPosition(Restriction<IndoorPosition> indoorPositionRestriction) {
        for(Condition<IndoorPosition> condition : indoorPositionRestriction.getConditions()) {
            if(condition.getCode().equals("offline") && condition.isValid(null)) {
                positionTableView.unbindSort();
                positionTableView.setItems(FXCollections.observableArrayList());
                positionTableView.refresh();
                String serverId = String.valueOf(Globals.SERVICE.getServerManager().getServerId());
                positionService.getLastUsersPositions((total, indoorPositions) -> {
                    // Wrapping in a second FilteredList keeps the restriction predicate from
                    // replacing filterPositions' own predicate; both apply.
                    final FilteredList<IndoorPosition> filteredLastPositions = new FilteredList<>(filterPositions(groupPositions(indoorPositions)));
                    filteredLastPositions.setPredicate(indoorPositionRestriction::isValid);

                    Platform.runLater(() -> {
                        positionTableView.setSortedList(filteredLastPositions);
                    });
                }, message -> {
                    Globals.NOTIFICATION_MANAGER.error(String.format("Error: %s", message));
                    logger.error("getIndoorPositions request failure: {}", message);
                }, serverId);
                return;
            }
        }
        final FilteredList<IndoorPosition> filteredLastPositions = new FilteredList<>(filterPositions(lastPositions));
        filteredLastPositions.setPredicate(position -> indoorPositionRestriction.isValid(position));
        Platform.runLater(() -> {
            positionTableView.setSortedList(filteredLastPositions);
        });
    }

    /**
     * Loads the levels with no follow-up callback.
     */
    private void onLocationSelected(IndoorLocation location, boolean selectFirstLocationLevel) {
        onLocationSelectedWithCallBack(location, selectFirstLocationLevel, null);
    }

    /**
     * Loads the location's levels asynchronously. The result is used only if that location is
     * still selected; otherwise levels and views are cleared. Levels are ordered by floor followed
     * by name, and a deep-map location also hands them to the view. Then either the first level is
     * selected or, only when selectFirstLocationLevel is false, the callback runs; a callback
     * passed with true is never run.
     */
    private void onLocationSelectedWithCallBack(IndoorLocation location, boolean selectFirstLocationLevel, Callback callback) {
        if (location == null) {
            return;
        }
        System.gc();
        locationLevelService.getByIndoorLocationId(location.getId(), (integer, indoorLocationLevels) -> {
            Platform.runLater(() -> {
                IndoorLocation selectedLocation = locationTableView.getSelectionModel().getSelectedItem();
                if (selectedLocation == null || !selectedLocation.getId().equals(location.getId())) {
                    locationLevels.clear();
                    Platform.runLater( () -> {
                        view.clear();
                        infoView.clear();
                    });
                    return;
                }

                List<IndoorLocationLevel> sortedLevels = new ArrayList<>(indoorLocationLevels);
                sortedLevels.sort(Comparator.comparing(level -> level.getFloor() + level.getName()));

                if (!CollectionUtils.isEqualCollection(locationLevels, sortedLevels)) {
                    locationLevels.setAll(sortedLevels);
                }

                locationLevelTableView.refresh();
                locationLevelTableView.sort();

                boolean isDeepMode = IndoorLocation.locationIsDeepMap(selectedLocation);
                if(isDeepMode) {                    // in deep map mode,
                    getView().initLocation(location, sortedLevels); // give the list of levels to the deepMap
                }
                view.setDeepMapModeLocation(isDeepMode);

                if (selectFirstLocationLevel) {
                    selectFirstLocationLevelOrReset(null);
                }
                else if (callback != null) {
                    callback.call();
                }
            });
        }, error -> {
        });
    }

    /**
     * Resolves the stored instruction file id to a local path and opens it with the desktop's
     * default application. A null path or a missing file does nothing, and an IOException is only
     * printed.
     */
    private void onEmergencyManualButtonClicked() {
        String fileId = locationLevelService.locationFileIdToFilePath(locationId, locationEmergencyManualFileId);
        if(fileId != null && Files.exists(new File(fileId).toPath())) {
            File file = new File(fileId);
            try {
                Desktop.getDesktop().open(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Makes the given level the shown one: stops history loading, records ids and the manual file,
     * sets the map filter and configures the maps. It returns early when the level has no id, or
     * when it is already shown for the same location with its image loaded, so repeated calls do
     * not reload the map.
     */
    private void onLocationLevelSelected(IndoorLocationLevel locationLevel) {
        positionService.stopPositionsRequest();
        // getLocalMap is cast to IndoorLocationLevel, the only type this controller passes to
        // setLocalMap.
        IndoorLocationLevel currentLocationLevel = (IndoorLocationLevel)localMapView.getLocalMap();
        Long currentIndoorLocationId = currentLocationLevel != null ? currentLocationLevel.getIndoorLocationId() : null;

        // check that we are not updating "dynamically" the same known location
        if (locationLevel == null || locationLevel.getId() == null || (locationLevel.getId().equals(locationLevelId) && locationLevel.getIndoorLocationId().equals(currentIndoorLocationId) && !(localMapView.getLocationLevelImage() == null))) {
            return;
        }

        locationId = locationLevel.getIndoorLocationId() != null ? locationLevel.getIndoorLocationId() : 0;
        locationLevelId = locationLevel.getId() != null ? locationLevel.getId() : 0;

        locationEmergencyManualFileId = locationLevel.getInstructionFileId();
        view.disableEmergencyManualButton(StringUtils.isEmpty(locationEmergencyManualFileId));

        IndoorLocation location = getLocation(locationLevel.getIndoorLocationId());

        // In deep-map mode, a position is kept when its location shares the shown location's
        // deep-map project id, so all levels of that project show. Otherwise both location and
        // level id must match. The predicate reads view.isDeepModeView each time it is evaluated.
        filteredLastPositions.setPredicate(position -> {
            if (IndoorLocation.locationIsDeepMap(location) && view.isDeepModeView()) {
                String dmProjectId = location.getDmProjectId();
                IndoorLocation posLocation = getLocation(position.getIndoorLocationId());
                if (posLocation != null && dmProjectId != null) {
                    String posProjectId = posLocation.getDmProjectId();
                    return dmProjectId.equals(posProjectId);
                }
                else {
                    return false;
                }
            }
            else {
                return locationLevel.getIndoorLocationId().equals(position.getIndoorLocationId()) && locationLevel.getId().equals(position.getIndoorLevelId());
            }
        });

        // The deep map is fed only for deep-map locations; the 2D map and its image are set in
        // both branches. An unknown location configures neither map.
        if(location != null) {
            if (IndoorLocation.locationIsDeepMap(location) && view.isDeepModeView()) {          // CASE GPS OR SWITCHED WHILE IN GPS LOCATION
                localDeepMap.setLocationLevel(locationLevel.getFloor());
                localDeepMap.setPositions(filteredLastPositions);

                localMapView.setLocalMap(locationLevel);
                localMapView.clearMarks();
                setMapImageFile(locationLevel);
            }
            else {                                                                              // CASE PIV LEVEL
                localMapView.setLocalMap(locationLevel);
                localMapView.clearMarks();
                setMapImageFile(locationLevel);
                if (IndoorLocation.locationIsDeepMap(location)) {                               // CASE PIV LOCATION AND DEEPMAP MODE AVAILABLE
                    localDeepMap.setLocationLevel(locationLevel.getFloor());
                    localDeepMap.setPositions(filteredLastPositions);
                }
            }
        }
    }

    /**
     * Asks the service to fetch the map image if needed, then points the 2D map at the local file
     * path.
     */
    private void setMapImageFile(IndoorLocationLevel level) {
        locationLevelService.downloadMapIfNeeded(level);

        localMapView.setImageFilePath(locationLevelService.getMapFilePath(level));

    }

    /**
     * Moves the maps to a position. It finds the position's location among the loaded ones,
     * returning if absent, and fetches its level. It selects the location without auto-selecting a
     * level. In a later FX task it selects the level and scrolls to the position.
     */
    private void onPositionSelected(IndoorPosition position) {
        if (position == null) {
            return;
        }
        IndoorLocation positionLocation = locations.stream().filter(location -> location.getId().equals(position.getIndoorLocationId())).findFirst().orElse(null);

        if(positionLocation == null) {
            return;
        }

        locationLevelService.getByIndoorLocationLevelId(position.getIndoorLevelId(), (httpStatusCode, positionLocationLevel) -> {
            Platform.runLater(() -> {
                onLocationSelected(positionLocation, false);
                locationTableView.getSelectionModel().select(positionLocation);

                Platform.runLater(() -> {
                    onLocationLevelSelected(positionLocationLevel);
                    locationLevelTableView.getSelectionModel().select(positionLocationLevel);
                    double scrollX = 0.0;
                    double scrollY = 0.0;
                    Bounds contentBounds = localMapView.getBounds();
                    Bounds viewportBounds = localMapView.getViewportBounds();
                    if (contentBounds.getWidth() != viewportBounds.getWidth()) {
                        // Scroll fraction that centres the position: (x - half viewport) /
                        // (content - viewport), clamped to 0..1. x 800, viewport 400 and content
                        // 1200 give (800 - 200) / 800 = 0.75. With equal widths the map cannot
                        // scroll and 0 is kept.
                        scrollX = (position.getX() - 0.5 * viewportBounds.getWidth()) / (contentBounds.getWidth() - viewportBounds.getWidth());
                        scrollX = Math.max(0, Math.min(1, scrollX));
                    }
                    if (contentBounds.getHeight() != viewportBounds.getHeight()) {
                        double posY = position.getY();
                        scrollY = (posY - 0.5 * viewportBounds.getHeight()) / (contentBounds.getHeight() - viewportBounds.getHeight());
                        scrollY = Math.max(0, Math.min(1, scrollY));
                    }

                    // The deep map centres on the raw x and y; the 2D map uses the scroll
                    // fractions.
                    if (IndoorLocation.locationIsDeepMap(positionLocation)) {
                        localDeepMap.center(position.getX(), position.getY());
                    }
                    else {
                        localMapView.center(scrollX, scrollY);
                    }
                    });
            });
        }, () -> {

        });
    }

    /**
     * Opens the history dialog. On a result it clears old history points, sets line drawing and
     * requests the selected user's positions on the selected level between the chosen start and
     * end. A selected position and a selected level are expected, since their ids are read without
     * checks. Results go to the 2D map, and also to the deep map in a deep-map location.
     */
    private void onShowHistory(ActionEvent event) {
        final HistoryDialog dialog = new HistoryDialog();
        Optional<HistoryDialogResult> result = dialog.showAndWait();
        result.ifPresent(r -> {
            localMapView.removeHistoryPositions();
            localMapView.updateHistoryLayer(r.isShowLines());

            final BiConsumer<Integer, List<IndoorPosition>> successCallback = (integer, positionList) -> {
                Platform.runLater(() -> {
                    localMapView.addHistoryPositions((List<LocalMapPosition>) (List) positionList);
                    if(view.isDeepModeLocation()) {
                        localDeepMap.addHistoryPositions(positionList);
                    }
                });
            };
            final Consumer<String> failureCallback = (message) -> {
                Platform.runLater(() -> {
                    String content = IndoorLocalizationPlugin.BUNDLE.getString("indoor_location_not_created");
                    Globals.NOTIFICATION_MANAGER.error(String.format("%s %s", content, message));
                });
            };
            final IndoorPosition position = positionTableView.getSelectionModel().getSelectedItem();
            final IndoorLocationLevel locationLevel = locationLevelTableView.getSelectionModel().getSelectedItem();
            final int userId = position.getUserId().intValue();
            final long levelId = locationLevel.getId();
            positionService.stopPositionsRequest();
            positionService.getUserPositions(userId, locationId, levelId, r.getStartDate(), r.getEndTime(), successCallback, failureCallback);
        });
    }

    /**
     * Linear search for a user's live entry that skips emergency markers; returns null if there is
     * none.
     */
    private IndoorPosition getPosition(int userId) {
        for (IndoorPosition position : lastPositions) {
            if(!position.isEmergencyEventMarker()) {
                if (position.getUserId() == userId) {
                    return position;
                }
            }
        }
        return null;
    }

    /**
     * A non-null selection loads its levels and refreshes beacons if beacon management is on.
     * Button states are recomputed on every change, including a cleared selection.
     */
    private void onLocationTableViewSelectionChanged(ObservableValue<? extends IndoorLocation> observable,
                                                     IndoorLocation oldValue,
                                                     IndoorLocation newValue) {
        if (newValue != null) {
            onLocationSelected(newValue, true);
            onBeaconsVisibilityAction(view.getIndoorViewState() == IndoorViewState.BeaconManagement);
        }
        view.disableNewLocationLevelButton(newValue == null);
        view.disableLocationButtons(newValue == null);
        view.disableWaypointNewButton(locationTableView.getSelectionModel().getSelectedItem() == null || locationLevelTableView.getSelectionModel().getSelectedItem() == null);
        view.disableEmergencyManualButton(locationLevelTableView.getSelectionModel().getSelectedItem() == null || !locationLevelTableView.getSelectionModel().getSelectedItem().hasInstruction());
        view.emergencyStateActiveLevelChanged(locationLevelTableView.getSelectionModel().getSelectedItem());
    }

    /**
     * Empties the measurements, then shows a non-null level and refreshes beacons; a null level
     * clears the view. It then sets the emergency banner if an emergency on this level belongs to
     * a user referenced by a channel. Finally it recomputes button states and either loads
     * measurements or resets the beacon list.
     */
    private void onLocationLevelTableViewSelectionChanged(ObservableValue<? extends IndoorLocationLevel> observable,
                                                          IndoorLocationLevel oldValue,
                                                          IndoorLocationLevel newValue) {
        Platform.runLater(() -> {
            // Queued with runLater, so the emptying runs after this handler returns.
            measurements.setAll(new ArrayList<>());
            ObservableList<List<IndoorMeasurement>> groupedMeasurements = groupMeasurements(measurements);
            applyMeasurements(groupedMeasurements);
        });

        if (newValue != null) {
            onLocationLevelSelected(newValue);
            onBeaconsVisibilityAction(view.getIndoorViewState() == IndoorViewState.BeaconManagement);
        } else {
            view.clear();
        }

        if(locationLevelTableView.getSelectionModel().getSelectedItem() != null && newValue != null && lwpPlugin != null) {
            // Skipped while the view is not started, since lwpPlugin is null until onStart.
            List<EmergencyEvent> list = lwpPlugin.getFilteredLwpEvents();

            // keep the emergency events located on the selected level
            List<EmergencyEvent> findEmergencyOnLevel = list.stream().filter(event -> event.hasIndoorLocation() && event.getIndoorLevelId() == locationLevelTableView.getSelectionModel().getSelectedItem().getId() && event.getIndoorLocationId() == locationLevelTableView.getSelectionModel().getSelectedItem().getIndoorLocationId()).collect(Collectors.toList());

            // show top red bar on the new level if marker active on this new level
            for(EmergencyEvent emergencyEvent : findEmergencyOnLevel){

                boolean found = false;
                // A channel names an emergency user through its "emergency" config; non-numeric
                // values are skipped. The first event whose user matches sets the banner for this
                // level and ends the search.
                for(Channel ch : (Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class)).getChannels()) {
                    if(!StringUtils.isNumeric(ch.getConfig("emergency"))) {
                        continue;
                    }
                    String emergentUserId = ch.getConfig("emergency");
                    if (Integer.parseInt(emergentUserId) == emergencyEvent.getUserId()) {
                        found = true;
                        break;
                    }
                }
                if(found) {
                    view.emergencyState(true, newValue.getId(), newValue.getId());
                    break;
                }
            }
        }

        view.disableLocationLevelButtons(newValue == null);
        view.disableWaypointNewButton(locationTableView.getSelectionModel().getSelectedItem() == null || locationLevelTableView.getSelectionModel().getSelectedItem() == null);
        view.disableEmergencyManualButton(locationLevelTableView.getSelectionModel().getSelectedItem() == null || !locationLevelTableView.getSelectionModel().getSelectedItem().hasInstruction());
        view.emergencyStateActiveLevelChanged(locationLevelTableView.getSelectionModel().getSelectedItem());
        infoView.updateLabels();
        if (newValue != null) {
            updateMeasurements(newValue.getId());
        }
        else {
            // With no level, the beacon list is emptied and its loaded-level id reset.
            Platform.runLater(() -> {
                beaconsLevel = -1;
                beacons.clear();
                beaconTableView.setItems(beacons);
                view.disableBeaconManagementButton(true);
            });
        }
    }

    private void onWaypointsTableViewSelectionChanged(ObservableValue<? extends IWaypoint> observable,
                                                      IWaypoint oldValue,
                                                      IWaypoint newValue) {
        // Edit buttons need a selected waypoint.
        view.disableWaypointEditButtons(newValue == null);
    }

    private void onPositionTableViewSelectionChanged(ObservableValue<? extends IndoorPosition> observable,
                                                     IndoorPosition oldValue,
                                                     IndoorPosition newValue) {
        // A cleared selection keeps the previous selectedPosition, so onPositionAddedNow can still
        // reselect that user.
        if (newValue != null) {
            selectedPosition = newValue;
        }
        infoView.updateLabels();
    }

    /**
     * Selects the row and shows the level directly. The selection listener's own call returns
     * early once the level is shown with its image.
     */
    public void selectLocationLevel(IndoorLocationLevel indoorLocationLevel) {
        locationLevelTableView.getSelectionModel().select(indoorLocationLevel);
        onLocationLevelSelected(indoorLocationLevel);
    }

    /**
     * Selects a location by id, loads its levels and, in the callback, selects the level with
     * lvlId if present. Nothing happens if the location is not loaded.
     */
    public void selectLocationLevel(long locId, long lvlId) {
        IndoorLocation loc = null;
        for(IndoorLocation location : locations) {
            if(location.getId() == locId) {
                loc = location;
            }
        }
        if(loc != null) {
            locationTableView.getSelectionModel().select(loc);
            onLocationSelectedWithCallBack(loc, false, () -> {
                IndoorLocationLevel lvl = null;
                for(IndoorLocationLevel ll : locationLevels) {
                    if(ll.getId() == lvlId) {
                        lvl = ll;
                    }
                }
                if(lvl != null) {
                    locationLevelTableView.getSelectionModel().select(lvl);
                    onLocationLevelSelected(lvl);
                }
            });
        }
    }

    private void selectFirstLocation(IndoorLocation selectedLocation) { // Get item selected and select again if selected or select first, update markers etc.
        if (locations.size() > 0) {
            IndoorLocation location = locations.get(0);
            if (selectedLocation != null && selectedLocation.getId() != null) {
                for (IndoorLocation l : locations) {
                    if (selectedLocation.getId().equals(l.getId())) {
                        location = l;
                        break;
                    }
                }
            }
            // The location's levels are then loaded with first-level selection; an empty location
            // list just clears the levels.
            onLocationSelected(location, true);
            locationTableView.getSelectionModel().select(location);
        } else {
            locationLevels.clear();
        }
    }

    /**
     * Besides selecting, it sets the 2D map and image, the manual button and file id, and informs
     * the management controller, but only while a location is selected. An empty level list resets
     * the 2D map.
     */
    private void selectFirstLocationLevelOrReset(IndoorLocationLevel selectedLevel) { // Get item selected and select again if selected or select first, update markers etc.
        if (locationLevels.size() > 0) {
            IndoorLocationLevel locationLevel = locationLevels.get(0);
            if (selectedLevel != null && selectedLevel.getId() != null) {
                for (IndoorLocationLevel l : locationLevels) {
                    if (l.getId().equals(selectedLevel.getId())) {
                        locationLevel = l;
                        break;
                    }
                }
            }
            locationLevelTableView.getSelectionModel().select(locationLevel);
            IndoorLocation loc = locationTableView.getSelectionModel().getSelectedItem();
            if(loc != null) {
                if (locationLevel != null) {
                    localMapView.setLocalMap(locationLevel);
                    setMapImageFile(locationLevel);

                    view.disableEmergencyManualButton(!locationLevel.hasInstruction());
                    locationEmergencyManualFileId = locationLevel.getInstructionFileId();
                }
                managementController.onLocationLevelChanged(loc, locationLevel);

            }
        } else {
            localMapView.reset();
        }
    }

    @Override
    public IndoorLocalizationView getView() {
        return view;
    }

    @Override
    public IndoorLocation getLocation(long locationId) {
        // Linear search among the loaded locations; null if absent.
        return locations.stream().filter(location -> location.getId().equals(locationId)).findFirst().orElse(null);
    }

    public IndoorLocationLevel getLocationLevel(long levelId) {
        // Searches only the levels loaded for the selected location.
        return locationLevels.stream().filter(level -> level.getId().equals(levelId)).findFirst().orElse(null);
    }

    /**
     * Remove positions from {@code lastPositions} that are too old to be considered relevants.
     */
    private void checkPositionsRelevance() {
        // Run by the Ticker. It iterates over a snapshot, so removals, which onPositionRemoved
        // queues on the FX thread, cannot disturb the loop. Emergency markers are checked the same
        // way as live positions.
        new ArrayList<>(lastPositions).forEach(indoorPosition -> {
            if (!LocalMapUtils.isPositionActual(indoorPosition, POSITION_RELEVANCE_DELAY)) {
                onPositionRemoved(indoorPosition);
            }
        });
    }

    @Override
    public void markEmergencyEvent(EmergencyEvent emergencyEvent) {
        // Selects the event's location, loads its levels, then selects the event's level and adds
        // a synthetic position flagged as an emergency marker. Pixel coordinates are copied only
        // when the event's position has them; GPS comes from the event. filterPositions hides the
        // marker from the position table, but the maps draw it. A missing location or level shows
        // an error.
        Platform.runLater(() -> {
            IndoorLocation location = getLocation(emergencyEvent.getIndoorLocationId());
            if (location != null) {
                // SELECT location
                locationTableView.getSelectionModel().select(location);
                onLocationSelectedWithCallBack(location, false, () -> {
                    IndoorLocationLevel locationLevel = getLocationLevel(emergencyEvent.getIndoorLevelId());
                    if (locationLevel != null) {
                        // SELECT level
                        locationLevelTableView.getSelectionModel().select(locationLevel);

                        // CREATE indoorPosition
                        IndoorPosition indoorPosition = new IndoorPosition();
                        indoorPosition.setId((emergencyEvent.getIndoorPosition() != null ? emergencyEvent.getIndoorPosition().getId() : null));
                        indoorPosition.setIndoorLocationId(location.getId());
                        indoorPosition.setDateTime(emergencyEvent.getTime());
                        indoorPosition.setUserId((long) emergencyEvent.getUserId());
                        
                        if(emergencyEvent.getIndoorPosition() != null && emergencyEvent.getIndoorPosition().getPixelCoordinates() != null) {
                            indoorPosition.setPixelCoordinates(new PixelCoordinates(emergencyEvent.getIndoorPosition().getPixelCoordinates().getX(), emergencyEvent.getIndoorPosition().getPixelCoordinates().getY()));
                        }

                        // getGps is read without a null check, so an event marked here must carry
                        // GPS.
                        indoorPosition.setGpsCoordinates(new GpsCoordinates(emergencyEvent.getGps().getLatitude(), emergencyEvent.getGps().getLongitude()));
                        indoorPosition.setIndoorLevelId(locationLevel.getId());
                        indoorPosition.setEmergencyEventMarker(true);
                        indoorPosition.setBuildingName(emergencyEvent.getBuildingName());
                        indoorPosition.setLevelName(emergencyEvent.getLevelName());
                        // Add the indoorPosition to the last positions list
                        lastPositions.add(indoorPosition);
                        Platform.runLater(() -> {
                            localMapView.updateMark(indoorPosition);
                            localDeepMap.updateMarker(indoorPosition);
                        });
                    }
                    else {
                        Globals.NOTIFICATION_MANAGER.error(IndoorLocalizationPlugin.BUNDLE.getString("location_absence"));
                    }
                });
            }
            else {
                Globals.NOTIFICATION_MANAGER.error(IndoorLocalizationPlugin.BUNDLE.getString("location_absence"));
            }
        });

    }

    public String getBundle(String bundleName) {
        return plugin.getBundle(bundleName);
    }

    /**
     * Returns the dragged rule only when the dragboard holds exactly one. Unless anyLevel is set,
     * its level must also be the one on the 2D map. Anything else gives null.
     */
    private BeaconRule getBeaconRule(DragEvent evt, boolean anyLevel) {
        List<BeaconRule> content = (List<BeaconRule>)evt.getDragboard().getContent(BeaconRule.CLIPBOARD_DATA_FORMAT);
        if(content.size() == 1 && (anyLevel || content.get(0).getLevelId() == ((IndoorLocationLevel)localMapView.getLocalMap()).getId())) {
            return content.get(0);
        }
        else {
            return null;
        }

    }

    /**
     * Dragging a beacon from another level switches the maps to that level, fetched by id, so the
     * beacon can be dropped there. The event is consumed only in that case.
     */
    private void onDragEnter(DragEvent evt) {
        BeaconRule draggedItem = getBeaconRule(evt, true);
        if (draggedItem != null && ((IndoorLocationLevel)localMapView.getLocalMap()).getId() != draggedItem.getLevelId()) {
            locationLevelService.getByIndoorLocationLevelId(draggedItem.getLevelId(), (integer, locationLevel) -> {
                if (locationLevel == null) {
                    return;
                }
                IndoorLocation location = getLocation(locationLevel.getIndoorLocationId());
                onLocationSelected(location, false);
                onLocationLevelSelected(locationLevel);
                localMapView.setLocalMap(locationLevel);
                setMapImageFile(locationLevel);
            }, () -> {

            });
            evt.consume();
        }
    }

    /**
     * A drop is accepted only for a single beacon of the shown level; the event is consumed either
     * way.
     */
    private void onDragOver(DragEvent evt) {
        BeaconRule draggedItem = getBeaconRule(evt, false);

        if (draggedItem != null) {
            evt.acceptTransferModes(TransferMode.COPY_OR_MOVE);
        }
        evt.consume();
    }

    /**
     * Drops count only in beacon management and only on a Canvas target. The drop point is
     * converted through the current zoom into image coordinates before the beacon is moved.
     */
    private void onDragDropped(DragEvent evt) {
            if (view.getIndoorViewState() == IndoorViewState.BeaconManagement) {
                BeaconRule draggedItem = getBeaconRule(evt,false);
                if (draggedItem != null) {
                    if (!( evt.getTarget() instanceof Canvas)) {
                        return;
                    }
                    beaconUpdate(draggedItem, localMapView.getZoomBoundsInLocal(evt.getX(), evt.getY()));
                }
            }

    }

    /**
     * Stores the new pixel position and lets each beacon layer merge it. A non-null result is
     * saved through the service, with an error shown on failure. The layer is then redrawn at the
     * current scale.
     */
    public void beaconUpdate(BeaconRule beacon, Point2D imgBound) {
        beacon.setPixelCoordinates(new PixelCoordinates(imgBound.getX(), imgBound.getY()));
        List<ViewLayer> layers = localMapView.getLayers();

            for (ViewLayer layer : layers) {
                if (layer instanceof BeaconLayerController) {
                    BeaconRule beaconRule = ((BeaconLayerController) layer).updateBeacon(beacon);
                    if (beaconRule != null) {
                        beaconRuleService.update(beaconRule, (ok, s) -> {
                            if (!ok) {
                                Globals.NOTIFICATION_MANAGER.error(String.format(plugin.getBundle("error_beacon_update"), s));
                            }
                        });
                    }
                    layer.update(localMapView.getScaleValue());
                }
            }
    }

    /**
     * Same flow as beaconUpdate for measurements. The success callback is empty; a failure shows
     * an error.
     */
    public void measurementUpdate(IndoorMeasurement measurement, Point2D imgBound) {
        measurement.setPixelCoordinates(new PixelCoordinates(imgBound.getX(), imgBound.getY()));
        List<ViewLayer> layers = localMapView.getLayers();
        for(ViewLayer layer : layers) {
            if(layer instanceof MeasurementsLayerController) {
                IndoorMeasurement measurementRule = ((MeasurementsLayerController) layer).updateMeasurementPosition(measurement);
                if(measurementRule != null) {
                    indoorMeasurementService.update((code, error) -> {

                    }, () -> {
                        Globals.NOTIFICATION_MANAGER.error(String.format(plugin.getBundle("error_measurement_update")));
                    }, measurementRule);
                }
                layer.update(localMapView.getScaleValue());
            }
        }
    }

    /**
     * Management states turn the deep-map view off. All layers are first made mouse-transparent;
     * then the layer matching the state is shown and made clickable. WaypointManagement shows and
     * enables the waypoint layer while beacons and measurements are hidden. The history layer
     * takes clicks only in the localization state. Finally the view records the state.
     */
    public void setIndoorViewState(IndoorViewState indoorViewState) {
        List<ViewLayer> layers = localMapView.getLayers();
        if(indoorViewState == IndoorViewState.BeaconManagement || indoorViewState == IndoorViewState.WaypointManagement || indoorViewState == IndoorViewState.MeasuresManagement) {
            view.setDeepMapViewMode(false);
        }
        for(ViewLayer layer : layers) {
            layer.getView().setMouseTransparent(true);
        }
        for(ViewLayer layer : layers) {
            if (layer instanceof BeaconLayerController) {
                ((BeaconLayerController)layer).setShowBeacons(indoorViewState == IndoorViewState.BeaconManagement);
                layer.getView().setMouseTransparent(indoorViewState != IndoorViewState.BeaconManagement);
            }
            else if(layer instanceof MeasurementsLayerController) {
                ((MeasurementsLayerController) layer).setShowMeasurements(indoorViewState == IndoorViewState.MeasuresManagement);
                layer.getView().setMouseTransparent(indoorViewState != IndoorViewState.MeasuresManagement);
            }
            else if(layer instanceof WaypointLayerController) {
                ((WaypointLayerController) layer).setShowItems(indoorViewState == IndoorViewState.WaypointManagement);
                layer.getView().setMouseTransparent(indoorViewState != IndoorViewState.WaypointManagement);
            }
            else if(layer instanceof HistoryLayerController) {
                layer.getView().setMouseTransparent(indoorViewState != IndoorViewState.IndoorLocalization);
            }
        }
        view.setIndoorViewState(indoorViewState);
    }

    /**
     * Replaces the beacon list and reapplies the current view state, so the beacon layer's
     * visibility matches it.
     */
    public void setBeaconList(List<BeaconRule> beaconRules) {
        beacons.clear();
        beacons.addAll(beaconRules);
        beaconTableView.setItems(beacons);
        setIndoorViewState(view.getIndoorViewState());
    }

    /**
     * Opens the waypoint editor on the given waypoint when a level is selected.
     */
    public void waypointEdit(IWaypoint waypoint, Point2D imgBound) {
        IndoorLocation loc = locationTableView.getSelectionModel().getSelectedItem();
        IndoorLocationLevel ll = locationLevelTableView.getSelectionModel().getSelectedItem();
        if(ll != null) {
            managementController.editWaypoint(waypointLayerController, waypoints, loc, ll, waypointsTableView, waypoint, (result) -> {});
        }
    }

    @Override
    public void onIndoorWaypointCreated(IWaypoint iWaypoint) {
        // Creation is handled as an update, which adds waypoints whose id is not yet listed.
        onIndoorWaypointUpdated(iWaypoint);
    }

    /**
     * Handles only waypoints of the selected level. One whose id is null or not listed is added. A
     * known one is copied into the existing object so rows and layer keep their instances, and the
     * editor is reopened with the new data if it shows that waypoint. Layer and table are
     * refreshed in both cases.
     */
    @Override
    public void onIndoorWaypointUpdated(IWaypoint iWaypoint) {
        Platform.runLater(() -> {
            IndoorLocationLevel selectedLevel = locationLevelTableView.getSelectionModel().getSelectedItem();
            if(selectedLevel != null && selectedLevel.getId().equals(iWaypoint.getLevelId())) {
                IWaypoint iw = null;
                for (IWaypoint waypoint : waypoints) {
                    if (waypoint.getId() != null && iWaypoint.getId() != null && waypoint.getId().equals(iWaypoint.getId())) {
                        iw = waypoint;
                        break;
                    }
                }
                if (iw == null) {
                    if (selectedLevel.getId().equals(iWaypoint.getLevelId())) {
                        waypoints.add(iWaypoint);
                    }
                }
                else {
                    iw.copy(iWaypoint);
                    EditView editView = view.getEditView();
                    if(editView != null && editView.isVisible() && editView.getEditor() != null) {
                        // En cas d'edition du waypoint
                        if (editView.getEditor() instanceof WaypointView && ((WaypointView) editView.getEditor()).getWaypoint() != null) {
                            IWaypoint waypointView = ((WaypointView) editView.getEditor()).getWaypoint();
                            IndoorLocation location = locationTableView.getSelectionModel().getSelectedItem();
                            if (waypointView.getId() != null && iw.getId() != null &&
                                    waypointView.getId().equals(iw.getId())) {
                                managementController.editWaypoint(waypointLayerController, waypoints, location, selectedLevel, waypointsTableView, iw, (result) -> {
                                    });
                            }
                        }
                    }
                }
                waypointLayerController.update();
                waypointsTableView.refresh();
            }
        });
    }

    @Override
    public void onIndoorWaypointDeleted(IWaypoint iWaypoint) {
        // Removes the matching waypoint of the selected level. If the edit panel is showing it,
        // the panel is closed and the table and layer refreshed.
        Platform.runLater(() -> {
            IndoorLocationLevel selectedLevel = locationLevelTableView.getSelectionModel().getSelectedItem();
            if (selectedLevel != null && selectedLevel.getId().equals(iWaypoint.getLevelId())) {
                IWaypoint iw = null;
                for (IWaypoint waypoint : waypoints) {
                    if (waypoint.getId() != null && iWaypoint.getId() != null && waypoint.getId().equals(iWaypoint.getId())) {
                        iw = waypoint;
                        break;
                    }
                }
                if(iw != null) {
                    waypoints.remove(iw);
                    EditView editView = view.getEditView();
                    if (editView != null && editView.isVisible()) {
                        if (editView.getEditor() != null && editView.getEditor() instanceof WaypointView && ((WaypointView) editView.getEditor()).getWaypoint() != null) {
                            IWaypoint waypointView = ((WaypointView) editView.getEditor()).getWaypoint();
                            if (waypointView.getId() != null && iw.getId() != null && editView.getEditor() instanceof WaypointView &&
                                    waypointView.getId().equals(iw.getId())) {
                                view.takeEditPanel(null, true);
                                waypointsTableView.refresh();
                                waypointLayerController.update();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the selection and makes the first column the ascending sort key. It then keeps a sort
     * order: when a change removes exactly one column and adds nothing, as when a header click
     * cycles a column to unsorted, that column is added back as ascending. The table must have at
     * least one column.
     */
    private <T> void disableUnsortColumns(TableView<T> table) {
        table.getSortOrder().clear();
        table.getSelectionModel().clearSelection();
        TableColumn<T, ?> column = table.getColumns().get(0);
        column.setSortType(TableColumn.SortType.ASCENDING);
        table.getSortOrder().add(column);
        table.getSortOrder().addListener((ListChangeListener) c -> {
            while(c.next()) {
                if(c.wasRemoved() && c.getRemovedSize() == 1  && !c.wasAdded()) {
                    TableColumn<T, ?> removedColumn = (TableColumn<T, ?>)c.getRemoved().get(0);
                    if(removedColumn != null && removedColumn.getTableView() != null && removedColumn.getTableView().getSortOrder() != null) {
                        removedColumn.getTableView().getSortOrder().add(removedColumn);
                        removedColumn.setSortType(TableColumn.SortType.ASCENDING);
                    }
                }
            }
        });
    }

    /**
     * Installs the grouped list on table and layer, then asks the restriction panel to reapply its
     * current restriction. That goes through onApplyRestrictionMeasurements, which regroups the
     * filtered measurements.
     */
    private void applyMeasurements(ObservableList<List<IndoorMeasurement>> groupedMeasurements) {
        measurementsTableView.setItems(groupedMeasurements);
        measurementsLayerController.setMeasurements(groupedMeasurements);
        measurementsTableView.refresh();
        measurementsTableView.sort();
        measurementsRestrictions.onApplyRestriction(this::onApplyRestrictionMeasurements);
    }

    @Override
    public void onIndoorMeasurementCreated(List<IndoorMeasurement> indoorMeasurements){
        // Each measurement event changes the flat list and rebuilds all groups on the FX thread.
        Platform.runLater(() -> {
           measurements.addAll(indoorMeasurements);
           applyMeasurements(groupMeasurements(measurements));
        });
    }

    @Override
    public void onIndoorMeasurementUpdated(List<IndoorMeasurement> indoorMeasurements){
        Platform.runLater(() -> {
            // Replaces, by id, each listed measurement found in the update; ids not already listed
            // are not added.
            for(int i = 0; i < measurements.size(); i ++) {
                for(int j = 0; j < indoorMeasurements.size(); j++) {
                    if(measurements.get(i).getId() == indoorMeasurements.get(j).getId()) {
                        measurements.set(i, indoorMeasurements.get(j));
                    }
                }
            }
            applyMeasurements(groupMeasurements(measurements));
        });
    }

    @Override
    public void onIndoorMeasurementDeleted(List<IndoorMeasurement> indoorMeasurement){
        Platform.runLater(() -> {
            // removeAll uses IndoorMeasurement equality to find the deleted entries.
            measurements.removeAll(indoorMeasurement);
            applyMeasurements(groupMeasurements(measurements));
        });
    }

    public List<IndoorLocation> getLocations() {
        // Returns the table's own item list, which is the locations list set in init.
        return locationTableView.getItems();
    }


    public IndoorLocation getSelectedLocation() {
        return locationTableView.getSelectionModel().getSelectedItem();
    }

    public IndoorLocationLevel getSelectedLocationLevel() {
        return locationLevelTableView.getSelectionModel().getSelectedItem();
    }

    /**
     * Récupérer la position la plus récente (IndoorPosition) d'un utilisateur par son id.
     * @param userId ID de l'utilisateur.
     * @return Position la plus récente de l'utilisateur si tout va bien, null sinon (p.e. si l'utilisateur n'a pas de position).
     */
    public IndoorPosition getUserPosition(long userId) {

        // Returns the first entry for the user in the service's last positions, or null; entries
        // with a null user id are skipped.
        for (IndoorPosition indoorPosition : positionService.getLast()) {
            if(indoorPosition.getUserId() != null) {
                if (indoorPosition.getUserId().equals(userId)) {
                    return indoorPosition;
                }
            }
        }
        return null;
    }



    public DeepMapView getDeepMapView() {return localDeepMap;}
}
