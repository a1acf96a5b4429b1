/*
 * Drives the detailed map plugin panel: a table of maps whose visible mode is ALL or TR, shown
 * beside a local map view that draws the latest position of each user. A ConnectionScope runs
 * onStart when the stream connects, which registers this object with the user, position and map
 * services, loads the map list and starts a periodic relevance check; suspend undoes those steps
 * and closes the management window. Service callbacks post every change to mapList and
 * lastPositions through Platform.runLater, so the lists are only changed on the FX thread.
 * Choosing a row switches both the position service and the map view to that map.
 */
package norvivex.plugins.detailed_map.controllers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Future;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.scene.control.Button;
import javafx.scene.control.TableRow;
import javafx.scene.input.MouseButton;

import norvivex.Globals;
import norvivex.dc.common.ticker.Ticker;
import norvivex.dc.window.WindowController;
import norvivex.model.User;
import norvivex.plugins.detailed_map.position.DetailedMapPosition;
import norvivex.plugins.detailed_map.services.DetailedMapPositionService;
import norvivex.plugins.detailed_map.services.DetailedMapService;
import norvivex.plugins.detailed_map.view.DetailedMapPluginView;
import norvivex.plugins.detailed_map.view.table.DetailedMapTableView;
import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.LocalMapListener;
import norvivex.plugins_common.local_map.calibration.service.CalibrationService;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.model.VisibleMode;
import norvivex.plugins_common.local_map.position.PositionListener;
import norvivex.plugins_common.local_map.position.history.HistoryLayerController;
import norvivex.plugins_common.local_map.utils.LocalMapUtils;
import norvivex.plugins_common.local_map.view.LocalMapView;
import norvivex.service.NorvivexService;
import norvivex.service.connection.ConnectionScope;
import norvivex.service.connection.ConnectionService;

/**
 * Controller of the detailed map plugin view
 */
public class DetailedMapViewController implements PositionListener<DetailedMapPosition>,
        NorvivexService.UserObserver, LocalMapListener<DetailedMap> {
    /**
     * Grace period added to a user's share-location time before a position is judged stale; 2 * 20
     * = 40, so POSITION_EXPIRED_FULL is 4 * 40 = 160.
     */
    private static final int POSITION_EXPIRED_PART = 2 * 20;
    private static final int POSITION_EXPIRED_FULL = 4 * POSITION_EXPIRED_PART;
    /**
     * Period handed to Ticker.startDaemon for checkPositionsRelevance.
     */
    private static final int CHECKING_POSITIONS_DELAY = 10000;

    private final DetailedMapService detailedMapService;
    private final ConnectionService connectionService;
    private final DetailedMapPositionService positionService;
    private final CalibrationService calibrationService;
    private final ObservableList<DetailedMap> mapList = FXCollections.observableArrayList();
    /**
     * Live view over mapList: only maps whose visible mode is ALL or TR reach the table, and any
     * change to mapList is reflected here automatically.
     */
    private final ObservableList<DetailedMap> filteredMapList = new FilteredList<>(mapList, detailedMap ->
            detailedMap.getVisibleMode() == VisibleMode.ALL
                    || detailedMap.getVisibleMode() == VisibleMode.TR);
    /**
     * Holds one position per user when filled through onPositionAdded, and is handed to
     * localMapView at construction.
     */
    private final ObservableList<DetailedMapPosition> lastPositions = FXCollections.observableArrayList();

    private final DetailedMapPluginView view;
    private final DetailedMapTableView detailedMapTableView = new DetailedMapTableView();
    private final LocalMapView localMapView = new LocalMapView<>(lastPositions, Collections.singletonList(new HistoryLayerController()));

    private final ILocalMapPlugin plugin;

    /**
     * Handle of the running relevance ticker, set in onStart and passed to Ticker.stop in suspend.
     */
    private Future<?> checkPositionsRelevanceTask;
    private ConnectionScope scope;

    private DetailedMapViewController(ILocalMapPlugin plugin,
                                      DetailedMapPluginView view,
                                      DetailedMapService detailedMapService,
                                      DetailedMapPositionService positionService,
                                      CalibrationService calibrationService,
                                      ConnectionService connectionService) {
        this.plugin = plugin;
        this.view = view;
        this.detailedMapService = detailedMapService;
        this.positionService = positionService;
        this.connectionService = connectionService;
        this.calibrationService = calibrationService;
        // init runs last because it wires the views to fields set above and creates the
        // ConnectionScope that holds onStart.
        init();
    }

    /**
     * Build view controller
     *
     * @param plugin            plugin from layer
     * @param detailedMapService service for work with location
     * @param connectionService connection service
     * @param positionService   service for work with positions
     * @param calibrationService service for map calibration
     * @return DetailedMapViewController
     */
    public static DetailedMapViewController build(ILocalMapPlugin plugin,
                                                  DetailedMapService detailedMapService,
                                                  ConnectionService connectionService,
                                                  DetailedMapPositionService positionService, CalibrationService calibrationService) {
        DetailedMapPluginView view = new DetailedMapPluginView();
        return new DetailedMapViewController(plugin, view, detailedMapService, positionService, calibrationService, connectionService);
    }

    private void init() {
        detailedMapTableView.setItems(filteredMapList);
        // Covers selection changes made by keyboard or in code, such as selectFirstMap.
        detailedMapTableView.getSelectionModel().selectedItemProperty().addListener(this::onDetailedMapTableViewSelectionChanged);
        detailedMapTableView.setRowFactory(table -> {
            TableRow<DetailedMap> tableRow = new TableRow<>();
            // Clicking a row that is already selected does not change the selection, so this
            // handler calls onDetailedMapSelected again; that method reloads only if the id
            // differs or no image is loaded. Clicks on empty rows are ignored.
            tableRow.setOnMouseClicked(event -> {
                if (event.getButton().equals(MouseButton.PRIMARY)
                        && event.getClickCount() >= 1 && !tableRow.isEmpty()) {
                    DetailedMap detailedMap = tableRow.getItem();
                    if (detailedMap != null) {
                        onDetailedMapSelected(detailedMap);
                    }
                }
            });
            return tableRow;
        });

        Button localMapManagementButton = new Button(Globals.getLocalisedString("detailed_map_management"));
        localMapManagementButton.setOnAction(event -> onManagementButtonClicked());

        view.init(localMapView, detailedMapTableView, localMapManagementButton);
        // onStart and suspend are the scope's start and stop actions; attach receives
        // isStreamConnected to read the current stream state.
        scope = new ConnectionScope(connectionService, this::onStart, this::suspend, "Detailed map");
        scope.attach(connectionService::isStreamConnected);
    }

    private void onDetailedMapTableViewSelectionChanged(ObservableValue<? extends DetailedMap> observable,
                                                        DetailedMap oldValue, DetailedMap newValue) {
        if (newValue != null) {
            onDetailedMapSelected(newValue);
        }
    }

    public void onStart() {
        Globals.SERVICE.getUserManager().registerUserObserver(this);
        positionService.addListener(this);
        detailedMapService.addListener(this);
        updateMapList();
        // Keeps the handle so suspend can stop this ticker.
        checkPositionsRelevanceTask = Ticker.startDaemon(this::checkPositionsRelevance, CHECKING_POSITIONS_DELAY);
    }

    public void onStop() {
        scope.dispose();
    }

    private void suspend() {
        Ticker.stop(checkPositionsRelevanceTask);

        detailedMapService.removeListener(this);
        positionService.removeListener(this);
        Globals.SERVICE.getUserManager().unregisterUserObserver(this);

        // The management window opened from this panel is closed when the panel suspends; the
        // close is posted to the FX thread with Platform.runLater.
        WindowController windowController = Globals.WINDOWS_MANAGER.getWindowById("location_management");
        if (windowController != null) {
            Platform.runLater(() -> Globals.WINDOWS_MANAGER.closeWindow(windowController));
        }
    }

    @Override
    public void onPositionAdded(DetailedMapPosition detailedMapPosition) {
        // Replaces the user's previous position in place instead of appending, so each user keeps
        // one entry; e.g. if user 7's old position sits at index 2, the new one is set at index 2.
        // When getPosition finds nothing, indexOf gives -1 and the position is appended.
        Platform.runLater(() -> {
            DetailedMapPosition oldPosition = getPosition(detailedMapPosition.getUserId().intValue());
            int oldPositionIndex = lastPositions.indexOf(oldPosition);
            if (oldPositionIndex >= 0) {
                lastPositions.set(oldPositionIndex, detailedMapPosition);
            } else {
                lastPositions.add(detailedMapPosition);
            }
        });
    }

    @Override
    public void onPositionRemoved(DetailedMapPosition detailedMapPosition) {
        // Removal goes by DetailedMapPosition.equals; nothing changes if the position is absent.
        Platform.runLater(() -> lastPositions.remove(detailedMapPosition));
    }

    private void updateMapList() {
        // On success the maps are copied, sorted ascending by id, put into mapList with one
        // setAll, and the first visible map is selected; on failure only an error notification is
        // shown.
        detailedMapService.getDetailedMapList((integer, detailedMaps) -> Platform.runLater(() -> {
            List<DetailedMap> sortedLocations = new ArrayList<>(detailedMaps);
            sortedLocations.sort(Comparator.comparingLong(DetailedMap::getId));
            mapList.setAll(sortedLocations);
            detailedMapTableView.refresh();
            selectFirstMap();
        }), err -> Globals.NOTIFICATION_MANAGER.error("unable to read the list: " + err));
    }

    /**
     * Linear search by user id; the Long from getUserId is unboxed for the comparison. Returns
     * null when the user has no position.
     */
    private DetailedMapPosition getPosition(int userId) {
        for (DetailedMapPosition position : lastPositions) {
            if (position.getUserId() == userId) {
                return position;
            }
        }
        return null;
    }

    private void selectFirstMap() {
        // Uses filteredMapList so the first row the table shows is chosen rather than a hidden
        // map; does nothing when no map is visible.
        if (filteredMapList.size() > 0) {
            DetailedMap location = filteredMapList.get(0);
            detailedMapTableView.getSelectionModel().select(location);
        }
    }

    private void onDetailedMapSelected(DetailedMap detailedMap) {
        // The current map is read from the view, so choosing the same map again does not reload
        // its image.
        DetailedMap currentDetailedMap = (DetailedMap) localMapView.getLocalMap();
        Long currentLocalMapId = currentDetailedMap != null
                ? currentDetailedMap.getId() : null;
        // Also reloads when the id matches but no level image is loaded yet.
        if (!detailedMap.getId().equals(currentLocalMapId) || localMapView.getLocationLevelImage() == null) {
            // Positions are cleared first so marks from the previous map are not left on the new
            // one; setPositionOnMap runs last, after the view has the new map and image path.
            lastPositions.clear();
            positionService.setSelectedDetailedMap(detailedMap);
            localMapView.setLocalMap(detailedMap);
            localMapView.setImageFilePath(detailedMapService.getMapFilePath(detailedMap));
            positionService.setPositionOnMap();
        }
    }

    private void onManagementButtonClicked() {
        // Only one management window is kept: any existing one is closed before a new one is
        // built. The table refresh is passed as its success callback.
        WindowController windowController = Globals.WINDOWS_MANAGER.getWindowById("location_management");
        if (windowController != null) {
            Globals.WINDOWS_MANAGER.closeWindow(windowController);
        }
        windowController = ManagementWindowController.build(plugin,
                "location_management",
                detailedMapService,
                calibrationService,
                connectionService,
                detailedMapTableView::refresh);
        Globals.WINDOWS_MANAGER.show(windowController);
    }


    @Override
    public void onLocalMapCreated(DetailedMap detailedMap) {
        // New maps are appended at the end; the filter decides whether they appear in the table.
        Platform.runLater(() -> mapList.add(detailedMap));
    }

    @Override
    public void onLocalMapUpdated(DetailedMap detailedMap) {
        Platform.runLater(() -> {
            // Matches by DetailedMap.equals; an update for a map not in the list is ignored rather
            // than added.
            int index = mapList.indexOf(detailedMap);
            if (index >= 0) {
                mapList.set(index, detailedMap);
            }

        });
    }

    @Override
    public void onUserUpdated(User user) {
        // Null and invisible users are skipped; for others the user's mark is refreshed on the FX
        // thread.
        if (user == null || !user.isVisible()) {
            return;
        }
        Platform.runLater(() -> localMapView.updateMark(user.getId()));
    }

    @Override
    public void onLocalMapDeleted(DetailedMap detailedMap) {
        // Like the other map callbacks this is posted to the FX thread before mapList changes.
        Platform.runLater(() -> mapList.remove(detailedMap));
    }

    public DetailedMapPluginView getView() {
        return view;
    }

    /**
     * Gets bundle from Message by name
     *
     * @param bundleName String bundleName
     * @return String bundle message
     */
    public String getBundle(String bundleName) {
        return plugin.getBundle(bundleName);
    }

    private void checkPositionsRelevance() {
        // Iterates over a snapshot because lastPositions may change on the FX thread during the
        // loop. With a share-location time of 30 the period is 30 + 160 = 190; a position that
        // LocalMapUtils.isPositionActual rejects for 190 is removed, and otherwise the user's mark
        // is refreshed.
        new ArrayList<>(lastPositions).forEach(position -> {
            User user = Globals.SERVICE.getUserManager().getUser(position.getUserId().intValue());
            int period = user.getShareLocationTime() + POSITION_EXPIRED_FULL;
            if (!LocalMapUtils.isPositionActual(position, period)) {
                onPositionRemoved(position);
            } else {
                Platform.runLater(() -> localMapView.updateMark(user.getId()));
            }
        });
    }

}
