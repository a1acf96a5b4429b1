/*
 * Backs the map management window: a table of every map sorted by id, next to a form that creates,
 * edits, deletes or calibrates a map. The constructor calls start, which registers for connection
 * events and, when connected, loads the list and listens to the map service. isStarted keeps
 * onStart and onStop from running twice as connection events arrive, and the close listener calls
 * stop to unregister everything. The form is in create mode when given null and in edit mode for
 * the selected row. Service results come back through callbacks that post notifications and list
 * changes to the FX thread.
 */
package norvivex.plugins.detailed_map.controllers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.scene.canvas.Canvas;

import org.apache.commons.lang.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;
import norvivex.plugins.detailed_map.services.DetailedMapService;
import norvivex.plugins.detailed_map.view.table.DetailedMapTableView;
import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.LocalMapListener;
import norvivex.plugins_common.local_map.calibration.controller.CalibrationViewController;
import norvivex.plugins_common.local_map.calibration.service.CalibrationService;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.model.LocalMap;
import norvivex.plugins_common.local_map.view.management.ManagementWindow;
import norvivex.plugins_common.local_map.view.management.UpdateDetailedMapView;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

/**
 * Controller of the detailed map management window
 */
public class ManagementWindowController extends WindowController implements ConnectionServiceListener, LocalMapListener<DetailedMap> {

    private final String id;
    private final ManagementWindow window;
    private final DetailedMapTableView detailedMapTableView = new DetailedMapTableView();
    private final UpdateDetailedMapView view;

    private final ConnectionService connectionService;
    private final DetailedMapService detailedMapService;
    private final ObservableList<DetailedMap> mapList = FXCollections.observableArrayList();
    /**
     * Sorted view over mapList, so the table shows maps in ascending id order even after
     * onLocalMapCreated appends or onLocalMapUpdated replaces the list unsorted.
     */
    private final SortedList<DetailedMap> sortedMapList = new SortedList<>(mapList, Comparator.comparing(DetailedMap::getId));
    private final CalibrationService calibrationService;
    /**
     * Called when a calibration finishes; the main panel passes its table refresh here.
     */
    private final Callback successUpdateCallback;

    private final ILocalMapPlugin plugin;
    /**
     * True while onStart has run without a matching onStop; it prevents registering the map
     * listener twice.
     */
    private boolean isStarted;

    private ManagementWindowController(ILocalMapPlugin plugin,
                                       String id,
                                       DetailedMapService detailedMapService,
                                       CalibrationService calibrationService,
                                       ConnectionService connectionService,
                                       Callback successUpdateCallback,
                                       UpdateDetailedMapView view) {
        this.plugin = plugin;
        this.id = id;
        // The window receives the table and a new Canvas; the form view becomes its work area just
        // below.
        window = new ManagementWindow(plugin.getBundle("manage_title"), detailedMapTableView, new Canvas());
        this.detailedMapService = detailedMapService;
        this.connectionService = connectionService;
        this.calibrationService = calibrationService;
        this.successUpdateCallback = successUpdateCallback;
        this.view = view;
        window.setWorkAreaView(view);
        // start runs before the close listener is added; stop is its counterpart when the window
        // closes.
        start();
        addCloseListener(controller -> stop());
    }

    /**
     * Build Management window controller
     *
     * @param plugin                     plugin from Layer
     * @param id                         id window
     * @param calibrationService         service for map calibration
     * @param connectionService          service for work with connection
     * @param detailedMapService service for work with location
     * @param successUpdateCallback      call back after success
     * @return ManagementWindowController
     */
    public static ManagementWindowController build(ILocalMapPlugin plugin,
                                                   String id,
                                                   DetailedMapService detailedMapService,
                                                   CalibrationService calibrationService,
                                                   ConnectionService connectionService,
                                                   Callback successUpdateCallback) {
        UpdateDetailedMapView view = new UpdateDetailedMapView(plugin);
        return new ManagementWindowController(plugin, id, detailedMapService, calibrationService, connectionService, successUpdateCallback, view);
    }

    private void start() {
        connectionService.addListener(this);
        detailedMapTableView.setItems(sortedMapList);
        detailedMapTableView.getSelectionModel()
                .selectedItemProperty()
                .addListener(this::onDetailedMapTableViewSelectionChanged);

        // If the connection is not up yet, onConnected calls onStart later. The create form is
        // shown at once, and when the list arrives selectFirstMap switches the form to the first
        // map.
        if (connectionService.isConnected()) {
            onStart();
            isStarted = true;
        }
        showCreateDetailedMapView();
    }

    public void onStart() {
        updateMapList();
        detailedMapService.addListener(this);
    }

    public void onStop() {
        detailedMapService.removeListener(this);
    }

    private void updateMapList() {
        // Sorting by id before setAll makes mapList.get(0) in selectFirstMap the lowest id, the
        // same map the sorted table shows first.
        detailedMapService.getDetailedMapList((integer, detailedMaps) -> Platform.runLater(() -> {
            List<DetailedMap> sortedLocations = new ArrayList<>(detailedMaps);
            sortedLocations.sort(Comparator.comparing(DetailedMap::getId));
            mapList.setAll(sortedLocations);
            detailedMapTableView.refresh();
            selectFirstMap();
        }), err -> Globals.NOTIFICATION_MANAGER.error("unable to read the list: " + err));
    }

    private void selectFirstMap() {
        // Does nothing on an empty list, which leaves the create form shown.
        if (mapList.size() > 0) {
            DetailedMap detailedMap = mapList.get(0);
            detailedMapTableView.getSelectionModel().select(detailedMap);
        }
    }

    @Override
    public void onConnected() {
        // Together with isStarted this makes both connection callbacks idempotent: a repeated
        // onConnected or onDisconnected does nothing.
        if (!isStarted) {
            onStart();
            isStarted = true;
        }
    }

    @Override
    public void onDisconnected() {
        if (isStarted) {
            onStop();
            isStarted = false;
        }
    }

    private void onDetailedMapTableViewSelectionChanged(ObservableValue<? extends DetailedMap> observable,
                                                        DetailedMap oldValue, DetailedMap newValue) {
        // A cleared selection (null) leaves the form as it is.
        if (newValue != null) {
            showUpdateDetailedMapView(newValue);
        }
    }

    private void showCreateDetailedMapView() {
        showUpdateDetailedMapView(null);
    }

    private void showUpdateDetailedMapView(DetailedMap detailedMap) {
        // A null map gives the create form with no file path. The handlers are set again on every
        // call, and update then redraws the form.
        view.setDetailedMap(detailedMap);
        view.setMapFilePath(detailedMap == null ? null : detailedMapService.getMapFilePath(detailedMap));
        view.setOnNewDetailedMapAction(this::showCreateDetailedMapView);
        view.setOnDeleteDetailedMapAction(this::onDeleteDetailedMapAction);
        view.setOnUpdateDetailedMapAction(this::onUpdateDetailedMapAction);
        view.setOnCancelAction(this::onCancelAction);
        view.setOnCalibrateLevelButton(this::onCalibrationButtonClicked);
        view.update();
    }

    private void onDeleteDetailedMapAction(DetailedMap detailedMap) {
        BiConsumer<Integer, DetailedMap> successCallback = getSuccessCallback("indoor_location_level_deleted");
        Consumer<String> failureCallback = getFailureCallback("indoor_location_level_not_deleted");
        detailedMapService.delete(detailedMap, successCallback, failureCallback);
    }

    private void onUpdateDetailedMapAction(DetailedMap detailedMap, String filePath) {
        BiConsumer<Integer, DetailedMap> successCallback = getSuccessCallback("indoor_location_level_updated");
        Consumer<String> failureCallback = getFailureCallback("indoor_location_level_not_updated");
        // A map without an id has not been saved yet, so it takes the create path. For an existing
        // map the list is requested first and the update is sent from its callback. An empty or
        // null filePath (StringUtils.isEmpty) updates the fields only; any other path goes through
        // updateWithFiles.
        if (detailedMap.getId() != null) {
            detailedMapService.getDetailedMapList((integer, detailedMaps) -> {
                if (StringUtils.isEmpty(filePath)) {
                    detailedMapService.update(detailedMap, successCallback, failureCallback);
                } else {
                    detailedMapService.updateWithFiles(detailedMap, filePath, successCallback, failureCallback);
                }
            }, failureCallback);
        } else {
            onCreateDetailMapAction(detailedMap, filePath);
        }
    }

    private void onCreateDetailMapAction(DetailedMap detailedMap, String filePath) {
        BiConsumer<Integer, DetailedMap> successCallback = getSuccessCallback("indoor_location_level_created");
        Consumer<String> failureCallback = getFailureCallback("indoor_location_level_not_created");

        detailedMapService.getDetailedMapList((integer, createdMaps) -> {
            // Duplicate check by exact, case-sensitive name; a null stored name becomes the text
            // "null" through + "", so the comparison never throws. If any name matches, an error
            // is shown and nothing is created.
            boolean sameLevelExists = createdMaps.stream()
                    .filter(level -> (level.getName() + "").equals(detailedMap.getName())).count() > 0;
            if (sameLevelExists) {
                Platform.runLater(() -> {
                    String content = plugin.getBundle("indoor_location_level_already_exists");
                    Globals.NOTIFICATION_MANAGER.error(content);
                });
            } else {
                detailedMapService.create(detailedMap, filePath, successCallback, failureCallback);
            }
        }, failureCallback);
    }

    /**
     * Shows an information dialog with the localised "success" title and the given message key;
     * the returned number and map are ignored.
     */
    private BiConsumer<Integer, DetailedMap> getSuccessCallback(String bundle_message) {
        return (integer, detailedMap) -> Platform.runLater(() -> {
            String title = plugin.getBundle("success");
            String content = plugin.getBundle(bundle_message);
            Globals.NOTIFICATION_MANAGER.showInformationDialog(title, null, content);
        });
    }

    private Consumer<String> getFailureCallback(String bundle_message) {
        return err -> Platform.runLater(() -> {
            // The error text is appended in parentheses on a new line only when it has non-blank
            // content; e.g. "timeout" gives the message plus "\n(timeout)", while null or "  "
            // gives the message alone.
            String content = plugin.getBundle(bundle_message) + (err != null && err.trim().length() > 0 ? "\n(" + err + ")" : "");
            Globals.NOTIFICATION_MANAGER.error(content);
        });
    }

    private void onCalibrationButtonClicked() {
        // Only one calibration window is kept open: any existing one is closed first.
        WindowController windowController = Globals.WINDOWS_MANAGER.getWindowById("calibration_level");
        if (windowController != null) {
            Globals.WINDOWS_MANAGER.closeWindow(windowController);
        }
        // The selection is captured now so the completion callback looks up the map that was
        // calibrated, even if the selection changes later.
        DetailedMap selectedItem = detailedMapTableView.getSelectionModel().getSelectedItem();
        windowController = CalibrationViewController.build(plugin,
                "calibration_level",
                (LocalMap) detailedMapTableView.getSelectionModel().getSelectedItem(),
                calibrationService,
                () -> {
                    // On completion the list is fetched, the map with the same id is found and
                    // updated, and setVisibilityTRodon reloads the form with the result.
                    // successUpdateCallback runs right after the list request is issued, without
                    // waiting for that update.
                    detailedMapService.getDetailedMapList((integer, detailedMapList) -> {
                        for (DetailedMap detailedMap : detailedMapList) {
                            if (Objects.equals(selectedItem.getId(), detailedMap.getId())) {
                                detailedMapService.update(detailedMap, this::setVisibilityTRodon, getFailureCallback("indoor_location_level_not_updated"));
                                break;
                            }
                        }
                    }, Globals.NOTIFICATION_MANAGER::error);
                    successUpdateCallback.call();
                },
                true);
        Globals.WINDOWS_MANAGER.show(windowController);
    }

    private void setVisibilityTRodon(Integer integer, DetailedMap detailedMap) {
        // Posted to the FX thread because it is called from a service callback.
        Platform.runLater(() -> showUpdateDetailedMapView(detailedMap));
    }


    private void onCancelAction() {
        // Closes every window registered under this controller's id.
        Globals.WINDOWS_MANAGER.closeWindowsById(getId());
    }

    private void stop() {
        // The connection listener is removed first, so a later onConnected cannot start the
        // controller again after stop.
        connectionService.removeListener(this);
        if (isStarted) {
            onStop();
            isStarted = false;
        }
    }

    @Override
    public void onLocalMapCreated(DetailedMap detailedMap) {
        // Selecting the new map fires the selection listener, which opens it in the edit form.
        Platform.runLater(() -> {
            mapList.add(detailedMap);
            detailedMapTableView.getSelectionModel().select(detailedMap);
        });
    }

    /**
     * Reloads the whole list from the service.
     */
    @Override
    public void onLocalMapUpdated(DetailedMap detailedMap) {
        // The outer runLater issues the request from the FX thread, and the inner one applies the
        // result there; setAll replaces mapList entirely and sortedMapList orders it again.
        Platform.runLater(() -> {
            detailedMapService.getDetailedMapList((integer, indoorLocationLevels) -> Platform.runLater(() -> mapList.setAll(indoorLocationLevels)), err -> Globals.NOTIFICATION_MANAGER.error("unable to read: " + err));
        });
    }

    @Override
    public void onLocalMapDeleted(DetailedMap detailedMap) {
        Platform.runLater(() -> {
            mapList.remove(detailedMap);
            // When the last map is deleted, the form falls back to create mode.
            if (mapList.size() == 0) {
                showCreateDetailedMapView();
            }
        });
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public NorvivexWindow getWindow() {
        return window;
    }

}
