/*
 * Runs the indoor-localization management panel. It builds the editor views for locations, levels,
 * waypoints, beacon lists and training, installs them in the shared IndoorLocalizationView, and
 * wires their save, delete and cancel actions to the asynchronous services. Views are built inside
 * Platform.runLater, and service results come back through callbacks that return to the FX thread
 * before they touch notifications or views. activeLocation and activeLocationLevel hold the latest
 * selection, and onLocationLevelChanged uses the new selection to rebuild whichever editor is
 * visible. Most success and failure callbacks come from factory methods keyed by resource-bundle
 * names, and stop disposes the beacon list and stops new ones from being built.
 */
package norvivex.plugins.indoor.controllers;

import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.window.WindowController;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.BeaconListView;
import norvivex.plugins.indoor.beacon.BeaconListViewController;
import norvivex.plugins.indoor.beacon.model.BeaconRuleService;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurementService;
import norvivex.plugins.indoor.services.IndoorLocationLevelService;
import norvivex.plugins.indoor.services.IndoorLocationService;
import norvivex.plugins.indoor.training.TrainingView;
import norvivex.plugins.indoor.training.model.TrainingService;
import norvivex.plugins.indoor.view.EditView;
import norvivex.plugins.indoor.view.IndoorLocalizationView;
import norvivex.plugins.indoor.view.table.WaypointsTableView;
import norvivex.plugins.indoor.waypoints.IndoorWaypointService;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins.indoor.waypoints.view.WaypointView;
import norvivex.plugins.indoor.waypoints.view_layer.WaypointLayerController;
import norvivex.plugins_common.local_map.calibration.controller.CalibrationViewController;
import norvivex.plugins_common.local_map.calibration.service.CalibrationService;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.view.management.UpdateIndoorLocationLevelView;
import norvivex.plugins_common.local_map.view.management.UpdateIndoorLocationView;
import norvivex.service.connection.ConnectionService;
import norvivex.service.request.UploadFileRequest;

public class ManagementController {

    /**
     * Looked up once in the constructor and used for views, calibration windows and bundle text;
     * blockUI and the level success callback do their own lookup instead.
     */
    private final IndoorLocalizationPlugin plugin;
    private final ResourceBundle BUNDLE = IndoorLocalizationPlugin.BUNDLE;

    private final IndoorLocalizationView indoorView;

    private final ConnectionService connectionService;
    private final IndoorLocationService locationService;
    private final IndoorLocationLevelService locationLevelService;
    private final CalibrationService calibrationService;
    private final TrainingService trainingService;
    private final BeaconRuleService beaconRuleService;
    private final IndoorWaypointService waypointService;
    private final IndoorMeasurementService indoorMeasurementService;

    /**
     * The beacon list controller now on screen; it is disposed before a new one is built and when
     * stop runs.
     */
    private BeaconListViewController beaconListViewController;
    /**
     * Set by stop and never cleared; it is checked only inside the beacon-list runLater, so a rule
     * fetch that finishes after stop builds nothing.
     */
    private boolean stopped;

    /**
     * Holds the location from the latest edit, training or selection call; editLocation replaces a
     * null value here with a blank IndoorLocation.
     */
    private IndoorLocation activeLocation = null;
    private IndoorLocationLevel activeLocationLevel = null;
    /**
     * Kept across editWaypoint calls so that reopening the waypoint already being edited reuses
     * this view instead of building a new panel.
     */
    private WaypointView waypointEditor;

    public ManagementController(IndoorLocalizationView view,
                                ConnectionService connectionService,
                                IndoorLocationService locationService,
                                IndoorLocationLevelService locationLevelService,
                                CalibrationService calibrationService,
                                TrainingService trainingService,
                                BeaconRuleService beaconRuleService,
                                IndoorMeasurementService indoorMeasurementService,
                                IndoorWaypointService waypointService) {
        this.indoorView = view;
        this.connectionService = connectionService;
        this.locationService = locationService;
        this.locationLevelService = locationLevelService;
        this.calibrationService = calibrationService;
        this.trainingService = trainingService;
        this.beaconRuleService = beaconRuleService;
        this.indoorMeasurementService = indoorMeasurementService;
        this.waypointService = waypointService;
        this.plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
    }

    public void editLocation(IndoorLocation location, Consumer<EditView> callback) {
        // The panel width is read on the calling thread before runLater and passed to EditView as
        // its offset.
        int offset = indoorView.getManagePanelWidth();
        activeLocation = location;
        Platform.runLater(() -> {
            // A null location means a new one is being entered, so the form is bound to a blank
            // IndoorLocation.
            if (activeLocation == null) {
                activeLocation = new IndoorLocation();
            }

            UpdateIndoorLocationView view = new UpdateIndoorLocationView(activeLocation);

            EditView editView = new EditView(BUNDLE.getString("location_view_header"), 320, 740, 320, indoorView, view, offset);
            view.setOnSaveIndoorLocationAction(this::onCreateUpdateIndoorLocationAction);
            // Deleting closes this panel only after the service reports success.
            view.setOnDeleteIndoorLocationAction(il -> onDeleteIndoorLocationAction(il, editView));
            view.setOnCancelAction(() -> editView.setVisible(false));
            // The panel is installed before the callback runs, so the caller receives a view that
            // is already in place.
            indoorView.takeEditPanel(editView);
            if (callback != null) callback.accept(editView);
        });
    }

    /**
     * Saves every location in the list. An entry with a null id is created and any other is
     * updated, and a DM map file, when given, is uploaded first.
     */
    private void onCreateUpdateIndoorLocationAction(List<IndoorLocation> indoorLocations,
                                                    String toUploadDmFile,
                                                    Consumer<IndoorLocation> onSuccess) {
        // Wrapped in a Runnable so the saves can run at once or only after the file upload
        // succeeds.
        Runnable updateFunction = () -> {
            for (int k = 0; k < indoorLocations.size(); k++) {
                IndoorLocation indoorLocation = indoorLocations.get(k);
                // Copy of the loop index, because the lambdas below need an effectively final
                // value.
                int finalK = k;
                if (indoorLocation.getId() == null) {
                    final BiConsumer<Integer, IndoorLocation> successCallback = getLocationSuccessCallback("indoor_location_created");
                    final Consumer<String> failureCallback = getFailureCallback("indoor_location_not_created");
                    locationService.create(indoorLocation,
                            (i, il) -> {
                                // only the first location reports back to the UI
                                if (finalK == 0) {
                                    onSuccess.accept(il);
                                    successCallback.accept(i, il);
                                    // Only the create path refreshes the plugin's location list.
                                    plugin.getViewController().updateLocations();
                                }
                            },
                            failureCallback);

                } else {
                    final BiConsumer<Integer, IndoorLocation> successCallback = getLocationSuccessCallback("indoor_location_updated");
                    final Consumer<String> failureCallback = getFailureCallback("indoor_location_not_updated");

                    locationService.update(indoorLocation,
                            (i, il) -> {
                                if (finalK == 0) {
                                    onSuccess.accept(il);
                                    successCallback.accept(i, il);
                                }
                            },
                            failureCallback);
                }
            }
        };

        // The upload comes first so that every location carries the returned file id before it is
        // saved. If the upload fails, its failure callback only shows an error and no location is
        // saved.
        if (toUploadDmFile != null) {
            uploadDmFile(toUploadDmFile,
                    uploadedDmFileId -> {
                        for (IndoorLocation indoorLocation : indoorLocations)
                            indoorLocation.setDmMapFileId(uploadedDmFileId);
                        updateFunction.run();
                    });
        } else updateFunction.run();
    }

    private void uploadDmFile(String toUploadDmFile, Consumer<String> callback) {
        UploadFileRequest request = new UploadFileRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), toUploadDmFile, connectionService.getToken());

        // Both outcomes unblock the UI, so the block set below is lifted whatever the result.
        request.setSuccessCallback((httpStatusCode, fileInfoId) -> {
            blockUI(false);
            callback.accept(fileInfoId);
        });
        request.setFailureCallback(err -> {
            blockUI(false);
            Globals.NOTIFICATION_MANAGER.error(String.format(BUNDLE.getString("unable_upload_file"), toUploadDmFile));
        });
        // The UI is blocked before execute, so a request that completes at once cannot unblock
        // before the block is set.
        blockUI(true);
        request.execute();
    }

    private void onDeleteIndoorLocationAction(IndoorLocation indoorLocation, EditView editView) {
        final BiConsumer<Integer, IndoorLocation> successCallback = getLocationSuccessCallback("indoor_location_deleted");
        final Consumer<String> failureCallback = getFailureCallback("indoor_location_not_deleted");
        locationService.delete(indoorLocation,
                (i, il) -> {
                    editView.setVisible(false);
                    successCallback.accept(i, il);
                },
                failureCallback);
    }

    private void showCreateIndoorLocationView(IndoorLocation indoorLocation) {
    }

    /**
     * A null level means a new level is being created, which decides below whether save goes to
     * the create handler or the update handler.
     */
    public void editLocationLevel(IndoorLocation location, IndoorLocationLevel locationLevel, Consumer<EditView> callback) {
        int offset = indoorView.getManagePanelWidth();
        activeLocation = location;
        activeLocationLevel = locationLevel;
        Platform.runLater(() -> {
            // The map file path is looked up only for an existing level; a new level starts with
            // none.
            final UpdateIndoorLocationLevelView view = new UpdateIndoorLocationLevelView(locationLevel,
                    locationLevel == null ? null : locationLevelService.getMapFilePath(locationLevel),
                    location,
                    plugin,
                    false);

            EditView editView = new EditView(BUNDLE.getString("location_level_view_header"), 420, 535, 320, indoorView, view, offset);
            view.setOnDeleteIndoorLocationLevelAction(il -> onDeleteIndoorLocationLevelAction(il, editView));
            if (locationLevel != null)
                view.setOnUpdateIndoorLocationLevelAction(this::onUpdateIndoorLocationLevelAction);
            else
                view.setOnUpdateIndoorLocationLevelAction(this::onCreateIndoorLocationLevelAction);
            view.setOnCancelAction(() -> editView.setVisible(false));
            // Calibration uses the location and level captured when the editor opened and ignores
            // the level passed by the view.
            view.setOnCalibrateLevelButton(il -> onCalibrationButtonClicked(location, locationLevel));
            view.setOnResetTrainingDataAction(this::onResetLevelTrainingDataButtonClicked);
            indoorView.takeEditPanel(editView);
            if (callback != null) callback.accept(editView);
        });
    }

    /**
     * Before creating, fetches the levels of the same location and refuses if one of them already
     * has this level's id; otherwise it creates the level with its map and instruction files.
     */
    private void onCreateIndoorLocationLevelAction(IndoorLocationLevel indoorLocationLevel, String mapFilePath, String instructionFilePath) {
        final BiConsumer<Integer, IndoorLocationLevel> successCallback = getLocationLevelSuccessCallback("indoor_location_level_created");
        final Consumer<String> failureCallback = getFailureCallback("indoor_location_level_not_created");

        locationLevelService.getByIndoorLocationId(indoorLocationLevel.getIndoorLocationId(), (integer, indoorLocationLevels) -> {
            boolean sameLevelExists = indoorLocationLevels.stream().filter(level -> level.getId().equals(indoorLocationLevel.getId())).count() > 0;

            if (sameLevelExists) {
                // The error is shown through runLater, because this service callback is not
                // assumed to run on the FX thread.
                Platform.runLater(() -> {
                    String content = IndoorLocalizationPlugin.BUNDLE.getString("indoor_location_level_already_exists");
                    Globals.NOTIFICATION_MANAGER.error(content);
                });
            } else {
                locationLevelService.create(indoorLocationLevel, mapFilePath, instructionFilePath, successCallback, failureCallback);
            }
        }, failureCallback);
    }

    /**
     * Saves an existing level after the same lookup of sibling levels, sending the files only when
     * a path is given.
     */
    private void onUpdateIndoorLocationLevelAction(IndoorLocationLevel indoorLocationLevel, String filePath, String instructionFilePath) {
        final BiConsumer<Integer, IndoorLocationLevel> successCallback = getLocationLevelSuccessCallback("indoor_location_level_updated");
        final Consumer<String> failureCallback = getFailureCallback("indoor_location_level_not_updated");

        locationLevelService.getByIndoorLocationId(indoorLocationLevel.getIndoorLocationId(), (integer, indoorLocationLevels) -> {
            boolean sameLevelExists = indoorLocationLevels.stream().filter(level -> level.getId().equals(indoorLocationLevel.getId()) && !level.getId().equals(indoorLocationLevel.getId())).count() > 0;

            if (sameLevelExists) {
                Platform.runLater(() -> {
                    String content = IndoorLocalizationPlugin.BUNDLE.getString("indoor_location_level_already_exists");
                    Globals.NOTIFICATION_MANAGER.error(content);
                });
            } else {
                // StringUtils.isEmpty is true for null and "", so filePath "" with
                // instructionFilePath null gives a plain update, while any non-empty path goes
                // through updateWithFiles.
                if (StringUtils.isEmpty(filePath) && StringUtils.isEmpty(instructionFilePath)) {
                    locationLevelService.update(indoorLocationLevel, successCallback, failureCallback);
                } else {
                    locationLevelService.updateWithFiles(indoorLocationLevel, filePath, instructionFilePath, successCallback, failureCallback);
                }
            }
        }, failureCallback);
    }

    /**
     * Builds its own callbacks instead of using the factories, because the service takes a
     * no-argument Callback for failure and success here must also close the panel.
     */
    private void onDeleteIndoorLocationLevelAction(IndoorLocationLevel indoorLocationLevel, EditView editView) {
        final BiConsumer<Integer, IndoorLocationLevel> successCallback = (integer, createdIndoorLocationLevel) -> Platform.runLater(() -> {
            editView.setVisible(false);
            String title = IndoorLocalizationPlugin.BUNDLE.getString("success");
            String content = IndoorLocalizationPlugin.BUNDLE.getString("indoor_location_level_deleted");
            Globals.NOTIFICATION_MANAGER.showInformationDialog(title, null, content);
        });

        final Callback failureCallback = () -> Platform.runLater(() -> {
            String content = IndoorLocalizationPlugin.BUNDLE.getString("indoor_location_level_not_deleted");
            Globals.NOTIFICATION_MANAGER.error(content);
        });

        locationLevelService.delete(indoorLocationLevel, successCallback, failureCallback);
    }

    /**
     * Resets the level's training data only when the user picks the button marked YES; any other
     * result, including an empty one, does nothing.
     */
    private void onResetLevelTrainingDataButtonClicked(IndoorLocationLevel indoorLocationLevel) {
        String content = IndoorLocalizationPlugin.BUNDLE.getString("level_reset_data_confirmation");
        Optional<ButtonType> result = confirmAndClose(content);
        if (result.isPresent()) {
            if (result.get().getButtonData().equals(ButtonBar.ButtonData.YES)) {
                resetTrainingData(indoorLocationLevel);
            }
        }
    }

    /**
     * Shows a modal confirmation with a fixed title and the given text as its header, themed and
     * kept on top, and blocks until the dialog closes.
     */
    private Optional<ButtonType> confirmAndClose(String content) {
        String title = BUNDLE.getString("reset_training_data");
        ButtonType buttonTypeYes = new ButtonType(BUNDLE.getString("apply"), ButtonBar.ButtonData.YES);
        ButtonType buttonTypeNo = new ButtonType(BUNDLE.getString("cancel"), ButtonBar.ButtonData.NO);
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.setTitle(title);
        alert.setHeaderText(content);
        // The No button is listed before Yes.
        alert.getButtonTypes().setAll(buttonTypeNo, buttonTypeYes);
        DialogPane dialogPane = alert.getDialogPane();
        dialogPane.getStylesheets().add(
                getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
        // The dialog's window is reached through its pane's scene so it can be raised above other
        // windows and given the app icon.
        final Stage stage = (Stage) dialogPane.getScene().getWindow();
        stage.setAlwaysOnTop(true);
        stage.toFront();
        stage.getIcons().add(new Image(getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));
        // showAndWait blocks the caller and must run on the JavaFX application thread.
        return alert.showAndWait();
    }

    /**
     * The service reports back with success text and failure text; blank failure text means the
     * reset worked.
     */
    private void resetTrainingData(IndoorLocationLevel locationLevel) {
        BiConsumer<String, String> callback = (successInfo, failureInfo) -> Platform.runLater(() -> {
            // A blank failure text such as "  " trims to length 0 and shows the info dialog with
            // the success text.
            if (failureInfo.trim().length() == 0) {
                String title = BUNDLE.getString("training_data_reseted");
                Globals.NOTIFICATION_MANAGER.showInformationDialog(title, successInfo, null);
            } else {
                // Otherwise a warning shows both texts, failure first, on separate lines.
                Globals.NOTIFICATION_MANAGER.warning(failureInfo + "\n" + successInfo);
            }
        });
        locationService.resetIndoorTrainingData(locationLevel, callback);
    }

    /**
     * Any open window with the id "calibration_level" is closed first, then a new calibration
     * window for the level is built with an empty callback and shown.
     */
    private void onCalibrationButtonClicked(IndoorLocation location, IndoorLocationLevel locationLevel) {
        WindowController windowController = Globals.WINDOWS_MANAGER.getWindowById("calibration_level");
        if (windowController != null) {
            Globals.WINDOWS_MANAGER.closeWindow(windowController);
        }
        windowController = CalibrationViewController.build(plugin,
                "calibration_level",
                locationLevel,
                calibrationService, () -> {
                },
                false);
        Globals.WINDOWS_MANAGER.show(windowController);
    }

    /**
     * Opens or reuses the waypoint editor for a level; a null waypoint means a new one is being
     * placed.
     */
    public void editWaypoint(WaypointLayerController waypointLayerController,
                             List<IWaypoint> waypoints,
                             IndoorLocation location,
                             IndoorLocationLevel locationLevel,
                             WaypointsTableView table,
                             IWaypoint waypoint,
                             Consumer<EditView> callback) {
        int offset = indoorView.getManagePanelWidth();
        activeLocation = location;
        activeLocationLevel = locationLevel;
        // The active fields are set before this check, so they change even when nothing is shown.
        if (location == null || locationLevel == null) return;
        // A level without a server id takes the connection's server id, which the new waypoint
        // below copies.
        if (locationLevel.getServerId() == null)
            locationLevel.setServerId((long)ConnectionUtil.getServerId());
        // A new waypoint is bound to the level's id and server id.
        var wpEdited = waypoint != null ? waypoint : new IWaypoint(locationLevel.getId(), locationLevel.getServerId());
        Platform.runLater(() -> {
            final EditView editView;
            // The existing editor is reused only when it holds a waypoint with a non-null id equal
            // to this one's, so a waypoint with a null id always gets a new editor.
            if (waypointEditor != null
                    && waypointEditor.getWaypoint() != null
                    && waypointEditor.getWaypoint().getId() != null
                    && waypointEditor.getWaypoint().getId().equals(wpEdited.getId())) {
                // The editor's parent is the EditView built for it in the branch below.
                editView = (EditView)waypointEditor.getParent();
                waypointEditor.waypointUpdated(wpEdited);
                editView.setVisible(true);
            } else {
                // The previous editor is cancelled before it is replaced.
                if (waypointEditor != null)
                    waypointEditor.onActionCancel();
                waypointEditor = new WaypointView(waypointLayerController,
                        location.getName(),
                        locationLevel.getName() != null && locationLevel.getName().length() > 0 ? locationLevel.getName() : "" + locationLevel.getFloor(),
                        wpEdited,
                        plugin);
                editView = new EditView(BUNDLE.getString("waypoint_view_header"), 420, 555, 320, indoorView, waypointEditor, offset);
                // The handlers capture the table and the shared list so that their results show up
                // in the waypoint table.
                waypointEditor.setOnDeleteWaypointAction(wp -> onDeleteWaypointAction(table, waypoints, editView, wp));
                waypointEditor.setOnUpdateWaypointAction((wp, successCallback) -> onUpdateWaypointAction(table, waypoints, wp, successCallback));
                waypointEditor.setOnInsertWaypointAction((wp, successCallback) -> onCreateWaypointAction(table, waypoints, wp, successCallback));
                indoorView.takeEditPanel(editView);
            }
            if (callback != null) callback.accept(editView);
        });
    }

    /**
     * Deletes only after the user confirms; on success the waypoint is removed from the shared
     * list by equals before the notice is shown.
     */
    private void onDeleteWaypointAction(WaypointsTableView table, List<IWaypoint> waypoints, EditView editView, IWaypoint waypoint) {
        if (Globals.NOTIFICATION_MANAGER.showConfirmationDialog(plugin.getBundle("confirmation_dialog"), "", String.format(plugin.getBundle("are_you_sure_to_delete", waypoint.getName()), waypoint.getName()))) {
            final BiConsumer<Integer, IWaypoint> successCallback = getWaypointSuccessCallback("waypoint_deleted");
            final Consumer<String> failureCallback = getFailureCallback("waypoint_not_deleted");
            waypointService.delete(waypoint,
                    (i, wp) -> {
                        waypoints.remove(waypoint);
                        successCallback.accept(i, wp);
                    },
                    failureCallback);
        }
    }

    /**
     * On success, shows the created notice and then hands the saved waypoint back to the editor's
     * callback.
     */
    private void onCreateWaypointAction(WaypointsTableView table, List<IWaypoint> waypoints, IWaypoint waypoint, Consumer<IWaypoint> successCallback) {
        final BiConsumer<Integer, IWaypoint> successCb = getWaypointSuccessCallback("waypoint_created");
        final Consumer<String> failureCallback = getFailureCallback("waypoint_not_created");

        waypointService.update(waypoint,
                (i, wp) -> {
                    successCb.accept(i, wp);
                    successCallback.accept(wp);
                },
                failureCallback);
    }

    /**
     * On success, copies the saved fields into each list entry with the same id, refreshes the
     * table, then notifies the user and the editor.
     */
    private void onUpdateWaypointAction(WaypointsTableView table, List<IWaypoint> waypoints, IWaypoint waypoint, Callback successCallback) {
        final BiConsumer<Integer, IWaypoint> successCb = getWaypointSuccessCallback("waypoint_updated");
        final Consumer<String> failureCallback = getFailureCallback("waypoint_not_updated");

        waypointService.update(waypoint,
                (i, wp) -> {
                    for (IWaypoint item : waypoints)
                        if (item.getId().longValue() == wp.getId().longValue())
                            item.copy(wp);
                    table.refresh();
                    successCb.accept(i, wp);
                    successCallback.call();
                },
                failureCallback);
    }

    /**
     * Makes a failure handler that shows the bundle text, plus the server error in parentheses on
     * a new line when it is non-blank. E.g. "timeout" gives "<text>\n(timeout)", while null or
     * blank gives the text alone.
     */
    private Consumer<String> getFailureCallback(String text_bundle) {
        return err -> Platform.runLater(() -> {
            String content = BUNDLE.getString(text_bundle) + (err != null && err.trim().length() > 0 ? "\n(" + err +")" : "");
            Globals.NOTIFICATION_MANAGER.error(content);
        });
    }

    /**
     * On success, shows the bundle text and clears the measurements table on the FX thread.
     */
    private BiConsumer<Integer, IndoorLocation> getLocationSuccessCallback(String text_bundle) {
        return (integer, createdIndoorLocation) -> Platform.runLater(() -> {
            String title = BUNDLE.getString("success");
            String content = BUNDLE.getString(text_bundle);
            Globals.NOTIFICATION_MANAGER.showInformationDialog(title, null, content);
            indoorView.clearMeasurementsTable();
        });
    }

    /**
     * On success, shows the bundle text and selects the level the service returned in the plugin.
     */
    private BiConsumer<Integer, IndoorLocationLevel> getLocationLevelSuccessCallback(String text_bundle) {
        return (integer, createdIndoorLocationLevel) -> Platform.runLater(() -> {
            String title = BUNDLE.getString("success");
            String content = BUNDLE.getString(text_bundle);
            Globals.NOTIFICATION_MANAGER.showInformationDialog(title, null, content);
            Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class).selectLocationLevel(createdIndoorLocationLevel);
        });
    }

    private BiConsumer<Integer, IWaypoint> getWaypointSuccessCallback(String text_bundle) {
        return (integer, createdWaypoint) -> Platform.runLater(() -> {
            String title = BUNDLE.getString("success");
            String content = BUNDLE.getString(text_bundle);
            Globals.NOTIFICATION_MANAGER.showInformationDialog(title, null, content);
        });
    }

    /**
     * Same steps as onCalibrationButtonClicked: closes any window with the calibration id, then
     * builds and shows a new one for the level.
     */
    public void calibrateLevel(IndoorLocationLevel lvl) {
        WindowController windowController = Globals.WINDOWS_MANAGER.getWindowById("calibration_level");
        if (windowController != null) {
            Globals.WINDOWS_MANAGER.closeWindow(windowController);
        }
        windowController = CalibrationViewController.build(plugin,
                "calibration_level",
                lvl,
                calibrationService, () -> {
                },
                false);
        Globals.WINDOWS_MANAGER.show(windowController);
    }

    /**
     * Opens the training panel for a whole location, with a null level, using the level service
     * passed in rather than the field.
     */
    public void trainingLocation(IndoorLocation location, IndoorLocationLevelService locationLevelService) {
        int offset = indoorView.getManagePanelWidth();
        activeLocation = location;

        Platform.runLater(() -> {
            TrainingView trainingView = new TrainingView(location, null, trainingService, locationLevelService);
            final EditView editView = new EditView(BUNDLE.getString("training_location_title"), 560, 500, 560, indoorView, trainingView, offset);
            indoorView.takeTrainingPanel(editView);
        });
    }

    /**
     * Opens the training panel for one level of the location.
     */
    public void trainingLocationLevel(IndoorLocation location, IndoorLocationLevel level, IndoorLocationLevelService locationLevelService) {
        int offset = indoorView.getManagePanelWidth();
        activeLocation = location;
        Platform.runLater(() -> {
            TrainingView trainingView = new TrainingView(location, level, trainingService, locationLevelService);
            final EditView editView = new EditView(BUNDLE.getString("training_location_level_title"), 560, 500, 560, indoorView, trainingView, offset);
            indoorView.takeTrainingPanel(editView);
        });
    }

    /**
     * Fetches the beacon rules for the level's id first and builds the list on the FX thread only
     * after they arrive; a failed fetch does nothing.
     */
    public void editBeaconList(IndoorLocationLevel lvl) {
        int offset = indoorView.getManagePanelWidth();
        beaconRuleService.getAll(
                (integer, beaconRulesEntered) -> Platform.runLater(() -> {
                    if (stopped) return;
                    // The previous list is disposed before a new controller replaces it.
                    disposeBeaconList();
                    beaconListViewController = new BeaconListViewController(beaconRuleService, lvl, () -> {});
                    final EditView editView = new EditView(BUNDLE.getString("beacon_list"), 800, 640, 320, indoorView, beaconListViewController.getView(), offset);
                    indoorView.takeEditPanel(editView);
                }),
                () -> {},
                lvl.getId());
    }

    /**
     * Can be called again safely, since the field is nulled after dispose.
     */
    void disposeBeaconList() {
        if (beaconListViewController != null) {
            beaconListViewController.dispose();
            beaconListViewController = null;
        }
    }

    /**
     * Marks the controller stopped so that pending beacon-list builds bail out, and disposes the
     * current list.
     */
    public void stop() {
        stopped = true;
        disposeBeaconList();
    }

    /**
     * Records the new selection and, if the visible editor shows a beacon list or a level form,
     * rebuilds it for the new level; other editors are left as they are.
     */
    public void onLocationLevelChanged(IndoorLocation location, IndoorLocationLevel lvl) {
        activeLocation = location;
        activeLocationLevel = lvl;

        EditView editView = indoorView.getEditView();
        if (editView != null && editView.isVisible()) {
            if (editView.getCenter() instanceof BeaconListView)
                editBeaconList(lvl);
            else if (editView.getCenter() instanceof UpdateIndoorLocationLevelView) {
                // The level editor is rebuilt with the new level and a callback that does nothing.
                editLocationLevel(activeLocation, lvl, e -> {
                });
            }
        }
    }

    /**
     * Hides the edit panel when one exists; otherwise does nothing.
     */
    public void editorHide() {
        if (indoorView != null && indoorView.getEditView() != null)
            indoorView.getEditView().setVisible(false);
    }

    /**
     * Looks up the plugin's view on each call and does nothing when it is null.
     */
    private void blockUI(boolean block) {
        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        IndoorLocalizationView view = (IndoorLocalizationView) plugin.getView();
        if (view == null)
            return;
        if (block)
            view.blockUI();
        else
            view.unblockUI();
    }
}
