/*
 * Runs the indoor floor-plan view. Picking a building loads its floors, and picking a floor draws
 * its image on the local map along with the beacons whose floor id matches. Dropping a single
 * beacon on the map canvas places it there and sends the update to the server. The beacons list is
 * the in-memory set of fixed beacons, read or changed by downloads, update, delete and create
 * notifications, and the management window. CSV imports and deletions go through callback chains
 * that send one server request at a time, and UI changes from executor tasks and callbacks are
 * posted with Platform.runLater.
 */
package norvivex.plugins.fplns_indoor.controller;

import com.opencsv.exceptions.CsvException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Point2D;
import javafx.scene.canvas.Canvas;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.TransferMode;
import javafx.stage.FileChooser;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.window.NorvivexWindow;
import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.fplns_indoor.controller.beacon_layer.FplnsBeaconLayerController;
import norvivex.plugins.fplns_indoor.view.BuildingsTableView;
import norvivex.plugins.fplns_indoor.view.FloorsTableView;
import norvivex.plugins.fplns_indoor.view.FplnsIndoorView;
import norvivex.plugins.fplns_indoor.view.beacon_management_window.SelectFixedBeaconEvent;
import norvivex.plugins.fplns_indoor.view.model.CSVBeaconModel;
import norvivex.plugins.indoor.IndoorUtil;
import norvivex.plugins.indoor.beacon.model.BeaconRuleService;
import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;
import norvivex.plugins.indoor.position.GpsCoordinates;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins.maptooljs.buildingsservice.model.entity.BuildingEntity;
import norvivex.plugins.maptooljs.buildingsservice.model.entity.FloorPlanEntity;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.view.LocalMapView;
import norvivex.plugins_common.local_map.view.ViewLayer;
import norvivex.service.connection.ConnectionService;

public class FplnsIndoorViewController {
    private static final Logger logger = LoggerFactory.getLogger(FplnsIndoorViewController.class.getName());

    private final LocalMapView localMapView;
    private final FplnsIndoorView view;

    /**
     * All fixed beacons loaded by loadBeacons for the service level. The management window table
     * is bound to this same list, and per-floor drawing filters it by floor id.
     */
    private final ObservableList<FixedBeaconDto> beacons = FXCollections.observableArrayList();

    private final FplnsBeaconLayerController beaconLayerController;

    private final BeaconRuleService beaconRuleService;
    private final ConnectionService connectionService;
    private final FplnsIndoor plugin;


    /**
     * The upload queue and its iterator are null while no upload runs. uploadingParsedCSV creates
     * them, and startUploadingBeacons sets both back to null when it reaches the end.
     */
    private List<FixedBeaconDto> queueUploadBeacon = null;
    private Iterator<FixedBeaconDto> queueUploadBeaconIterator = null;

    /**
     * Stays null until showWindow first opens the management window. Reopening the window after it
     * closes replaces it with a new controller.
     */
    private BeaconManagementController beaconManagementController;

    private BuildingsTableView buildingsTableView;
    private FloorsTableView floorsTableView;

    /**
     * Position list handed to LocalMapView; nothing in this class adds to it.
     */
    private final ObservableList<IndoorPosition> lastPositions =  FXCollections.observableArrayList();


    public FplnsIndoorViewController(ConnectionService connectionService, FplnsIndoor plugin) {
        this.plugin = plugin;
        this.connectionService = connectionService;
        this.view = new FplnsIndoorView();

        this.beaconRuleService = new BeaconRuleService(connectionService);
        beaconLayerController = new FplnsBeaconLayerController(beaconRuleService);
        // The beacon layer is the map's only layer, which is how beaconUpdate finds it when it
        // scans the map's layers.
        beaconLayerController.setShowBeacons(true);

        List<ViewLayer> layers = new ArrayList<>();
        layers.add(beaconLayerController);

        this.localMapView = new LocalMapView<>(lastPositions, layers);
        // init runs last because its handlers and view.init use localMapView, which must already
        // exist.
        this.init();
    }

    public FplnsIndoorView getView() {
        return view;
    }

    private void init(){
        buildingsTableView = new BuildingsTableView();
        floorsTableView = new FloorsTableView();

        // A primary click with a building selected clears the map and loads that building's
        // floors. A click with no selection only clears the map, and the second click of a double
        // click does nothing, because the click count is then 2.
        buildingsTableView.setOnMouseClicked(event -> {
            if (event.getButton().equals(MouseButton.PRIMARY) && event.getClickCount() >= 1) {
                BuildingEntity item = buildingsTableView.getSelectionModel().getSelectedItem();
                if (item == null) {
                    localMapView.reset();
                    return;
                }
                if (event.getClickCount() == 1) {
                    localMapView.reset();
                    setFloors(plugin.getFloorsByBuildingId(item.getBuildingId()));
                    view.expandFloors();
                }
            }
        });

        // Picking a floor that has image bytes sets the map level, draws the image and redraws the
        // beacons whose floorId equals the floor's id. A floor without an image, or a cleared
        // selection, leaves the map unchanged.
        floorsTableView.getSelectionModel().selectedItemProperty().addListener((ChangeListener)
                (observable, oldValue, newValue) -> {
            if (newValue != null) {
                if (((FloorPlanEntity)newValue).getImageBytes() != null) {
                    localMapView.setLocalMap(plugin.getServiceLevel());
                    localMapView.setImageFromInputStream(new ByteArrayInputStream(((FloorPlanEntity)newValue).getImageBytes()));
                    final List<FixedBeaconDto> temp = beacons.stream().filter(i -> i.getFloorId() != null && i.getFloorId().equals(getSelectedFloorPlan().getFloorPlanId())).collect(Collectors.toList());
                    setBeaconsToDraw(temp);
                }
            }
        });

        view.init(localMapView, buildingsTableView, floorsTableView, this::onDragOver, this::onDragDropped);
        view.setCallbackShowWindow((ex) ->  {
            showWindow();
        });
    }

    /**
     * The start notice is posted before the request and only reaches the window if it is open. On
     * success the whole list is replaced on the FX thread and the window is told the download
     * ended; on failure the list is only emptied.
     */
    public void loadBeacons() {
        Platform.runLater(()-> {
            if (beaconManagementController != null) {
                beaconManagementController.onStartDownloadFixedBeacon();
            }
        });
        beaconRuleService.getAllFixedBeacon((i, list) -> {
            Platform.runLater(() -> {
                beacons.clear();
                beacons.addAll(list);
                if (beaconManagementController != null) {
                    beaconManagementController.onEndDownloadFixedBeacon();
                }
            });
        },
        () -> {Platform.runLater(beacons::clear);}, plugin.getServiceLevel().getId());
    }

    public void setBuildings(List<BuildingEntity> buildingEntityList) {
       // Replacing the buildings also empties the floors table, so floors of the previous building
       // don't stay listed.
       buildingsTableView.setItems(FXCollections.observableList(buildingEntityList));
        floorsTableView.getItems().clear();
    }

    public void setFloors(List<FloorPlanEntity> floorPlanEntityList) {
        // A null list leaves the current floors in place.
        if (floorPlanEntityList != null)
           floorsTableView.setItems(FXCollections.observableList(floorPlanEntityList));
    }

    private InputStream base64ToIS(String image) {
        return new ByteArrayInputStream(Base64.getDecoder().decode(image));
    }

    /**
     * Returns early while a window is already showing, so only one window is open at a time.
     * Otherwise a new controller and window are made, and the window table is bound to the shared
     * beacons list.
     */
    private void showWindow() {
        if (beaconManagementController != null && beaconManagementController.getWindow().isShowing()) {
            return;
        }
        beaconManagementController = new BeaconManagementController(this);
        beaconManagementController.setTableItems(beacons);
        // Posted to the FX thread, so it runs after the show call below has returned.
        Platform.runLater(()-> {
            if (beaconManagementController != null) {
                beaconManagementController.onEndDownloadFixedBeacon();
            }
        });

        Globals.WINDOWS_MANAGER.show(beaconManagementController);
    }

    public ObservableList<FixedBeaconDto> getBeacons() {
        return beacons;
    }

    /**
     * Asks for a CSV file, starting in the user's home folder, then parses it. Row errors are
     * reported; otherwise the user confirms and the rows are uploaded, or declines and the rows
     * are only listed in the window. Each of these outcomes, including a cancelled chooser, an
     * empty file and a thrown exception, ends the window's parsing state.
     */
    public void parsing(NorvivexWindow ownerWindow) {
        beaconManagementController.onStartParsingEvent();

        File f = new File(System.getProperty("user.home"));
        if (!f.exists()) {
            f = new File(System.getProperty("user.home"));
        }
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(FplnsIndoor.getResourceByName("open_file"));
        fileChooser.setInitialDirectory(f);
        fileChooser.getExtensionFilters().addAll(
            new FileChooser.ExtensionFilter(FplnsIndoor.getResourceByName("file_chooser_desc_csv"), "*.csv")
        );
        File file = fileChooser.showOpenDialog(ownerWindow);
        if (file == null) {
            beaconManagementController.onEndParsingEvent();
            return;
        }
        String fileName = file.getAbsolutePath();
        if (StringUtils.isNotBlank(fileName)) {
            try {
                BeaconCsvImport.Result result = BeaconCsvImport.read(new File(fileName));
                List<CSVBeaconModel> beans = result.beans;
                List<CsvException> capturedExceptions = result.capturedExceptions;
                StringBuilder errs = new StringBuilder();
                // Errors are joined one per line as lineNumber:message, for example "3:msg" and
                // "7:msg" on two lines for two bad rows.
                for (CsvException capturedException : capturedExceptions) {
                    if (!errs.isEmpty()) {
                        errs.append('\n');
                    }
                    errs.append(capturedException.getLineNumber()).append(":").append(capturedException.getLocalizedMessage());
                }
                // Any row error blocks the whole import, even when other rows parsed.
                if (!errs.isEmpty()) {
                    beaconManagementController.onParsingError(errs.toString());
                    beaconManagementController.onEndParsingEvent();
                }
                else if (!beans.isEmpty()) {
                    beaconManagementController.onEndParsingEvent();
                    // Each converted row gets the current service level's id before the
                    // confirmation dialog.
                    List<FixedBeaconDto> fBeaconsList = beans.stream().map(FixedBeaconDto::assignFromCSVBeaconModel).collect(Collectors.toList());
                    fBeaconsList.forEach(e1->e1.setLevelId(plugin.getServiceLevel().getId()));
                    boolean confirmation = Globals.NOTIFICATION_MANAGER.showConfirmationDialog(FplnsIndoor.getResourceByName("uploading"),FplnsIndoor.getResourceByName("beacon_dlg_upload_header"),FplnsIndoor.getResourceByName("beacon_dlg_upload_body"),beaconManagementController.getWindow());
                    if (confirmation) {
                        // Rebinds the window table to the shared beacons list before the upload
                        // starts.
                        beaconManagementController.setTableItems(beacons);
                        uploadingParsedCSV(fBeaconsList);
                    }
                    else {
                        beaconManagementController.showTableParsedRows(FXCollections.observableList(fBeaconsList));
                    }
                } else {
                    beaconManagementController.onEndParsingEvent();
                }
            }
            catch (Exception e) {
                logger.error("CSV file parsing error");
                beaconManagementController.onParsingError(e.getMessage());
                beaconManagementController.onEndParsingEvent();
            }
        }
    }

    /**
     * On an executor thread, queues only beacons whose code matches none in the beacons list. For
     * example, a file with codes A and B, where A is already known, queues only B, while a code
     * repeated inside the file is queued each time. startUploadingBeacons then sends the queue one
     * beacon at a time. The queue is created here only if none exists.
     */
    public void uploadingParsedCSV(List<FixedBeaconDto> beaconsList) {

        if (queueUploadBeacon == null)
            queueUploadBeacon = Collections.synchronizedList(new ArrayList<>());

        Globals.EXECUTOR_SERVICE.execute(()->{
            beaconsList.forEach(upBeacon -> {
                if (beacons.filtered(b -> b.getBeaconCode().equals(upBeacon.getBeaconCode())).size() == 0) {
                    queueUploadBeacon.add(upBeacon);
                }
            });

            queueUploadBeaconIterator = queueUploadBeacon.iterator();
            logger.warn("! IMPORTANT Start uploading beacons " + queueUploadBeacon.size());
            // The window's upload state is posted to the FX thread while the first request is sent
            // from this task.
            Platform.runLater(()-> beaconManagementController.onStartUploadToServer());
            startUploadingBeacons();
        });
    }

    /**
     * Sends the next queued beacon and calls itself again from that request's callback, whatever
     * the result, so uploads are sequential and a failure is only logged. When nothing remains,
     * both queue fields are cleared and the window is told the upload ended; an empty queue ends
     * at once.
     */
    private void startUploadingBeacons() {
        if (queueUploadBeaconIterator.hasNext()) {
            FixedBeaconDto beacon = queueUploadBeaconIterator.next();
            beaconRuleService.addBeacon(beacon, (ok, s) -> {
                logger.warn("Upload beacon " + beacon.getBeaconCode() + " is " + ok);
                startUploadingBeacons();
            });
        } else {
            queueUploadBeaconIterator = null;
            queueUploadBeacon = null;
            Platform.runLater(() -> {
                beaconManagementController.onEndUploadBeacons();
            });
        }
    }

    /**
     * Each call has its own queue: deletes run one at a time, each started from the previous callback.
     */
    public void deleteBeacons(List<FixedBeaconDto> items) {
        List<FixedBeaconDto> queue = new ArrayList<>(items);
        Globals.EXECUTOR_SERVICE.execute(()-> {
            logger.warn("! IMPORTANT Start deleting beacons " + queue.size());
            // The window enters its deleting state before the first request goes out.
            Platform.runLater(()-> beaconManagementController.onStartDeleting());
            deleteNext(queue.iterator());
        });
    }

    /**
     * Each deleteBeacon callback starts the next delete, whatever its status. When none remain,
     * the end notice goes to the FX thread; an empty list ends at once, and the beacons list is
     * not changed here.
     */
    private void deleteNext(Iterator<FixedBeaconDto> it) {
        if (it.hasNext()) {
            FixedBeaconDto beacon = it.next();
            beaconRuleService.deleteBeacon(beacon, (status, s) -> {
                logger.warn("Delete beacon " + beacon.getBeaconCode() + " is " + status);
                deleteNext(it);
            });
        } else {
            Platform.runLater(() -> beaconManagementController.onEndDeleting());
        }
    }

    /**
     * On an executor thread, sets status "0", an empty floor id and a 0,0 GPS position on each
     * beacon of the given floor, and sends each one to the server. These are the shared objects in
     * the beacons list, and failures are only logged. Requests are spaced 50 ms apart and are not
     * chained to their callbacks, unlike upload and delete.
     */
    public void resetBeaconsByFloorId(String floorId) {
        Globals.EXECUTOR_SERVICE.execute(()-> {
            List<FixedBeaconDto> temp = beacons.stream().filter(i -> i.getFloorId() != null && i.getFloorId().equals(floorId)).collect(Collectors.toList());
            temp.forEach(beacon -> {
                beacon.setPlacedStatus("0");
                beacon.setFloorId("");
                beacon.setPosition(new GpsCoordinates(0.0,0.0));

                beaconRuleService.updateFixedBeacon(beacon, (status,s)->{
                    if (!status) {
                        logger.warn("ERROR reset beacon" + beacon.getBeaconCode());
                    }
                });
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * Works like startUploadingBeacons but deletes each entry of the shared upload queue, then
     * clears both queue fields and ends the window's deleting state.
     */
    private void startDeletingQueue() {
        if (queueUploadBeaconIterator.hasNext()) {
            FixedBeaconDto beacon = queueUploadBeaconIterator.next();
            beaconRuleService.deleteBeacon(beacon, (status, s) -> {
                logger.warn("Delete beacon " + beacon.getBeaconCode() + " is " + status);
                startDeletingQueue();
            });
        } else {
            queueUploadBeaconIterator = null;
            queueUploadBeacon = null;
            Platform.runLater(() -> beaconManagementController.onEndDeleting());
        }
    }

    /**
     * Returns the dragged beacon only when the dragboard holds exactly one, and, unless anyLevel
     * is true, only when its level id equals the id of the level shown on the map. A drag of two
     * beacons, or of one from another level, yields null.
     */
    private FixedBeaconDto getBeaconRule(DragEvent evt, boolean anyLevel) {
        List<FixedBeaconDto> content = (List<FixedBeaconDto>) evt.getDragboard().getContent(FixedBeaconDto.CLIPBOARD_DATA_FORMAT);

        if (content != null && content.size() == 1 && (anyLevel || (content.get(0).getLevelId() == ((IndoorLocationLevel)localMapView.getLocalMap()).getId().longValue()))) {
            return content.get(0);
        } else {
            return null;
        }
    }
    /**
     * Accepting the transfer only for a valid beacon makes the map a drop target for those drags
     * alone.
     */
    private void onDragOver(DragEvent evt) {
        FixedBeaconDto draggedItem = getBeaconRule(evt, false);
        if (draggedItem != null) {
            evt.acceptTransferModes(TransferMode.COPY_OR_MOVE);
        }
        evt.consume();
    }

    /**
     * A drop counts only with a floor selected and only on the canvas itself. The beacon is then
     * given status "2" and the selected floor's id, and placed at the drop point converted through
     * the map's zoom into image coordinates.
     */
    private void onDragDropped(DragEvent evt) {
        if (getSelectedFloorPlan() != null) {
            FixedBeaconDto draggedItem = getBeaconRule(evt, false);
            if (draggedItem != null) {
                if (!(evt.getTarget() instanceof Canvas)) return;
                draggedItem.setPlacedStatus("2");
                draggedItem.setFloorId(getSelectedFloorPlan().getFloorPlanId());
                beaconUpdate(draggedItem, localMapView.getZoomBoundsInLocal(evt.getX(), evt.getY()));
            }
        }
    }

    /**
     * Stores the image pixel position, then clears the GPS and normalized coordinates before
     * passing the beacon and the selected floor's calibration to IndoorUtil. It then sets the
     * level id and floor key and sends the update; a failure shows an error notification with the
     * server's message. With no floor selected or no service level, nothing is sent, but the pixel
     * position stays set on the beacon.
     */
    public void beaconUpdate(FixedBeaconDto beacon, Point2D imgBound) {
        beacon.setPixelCoordinates(new PixelCoordinates(imgBound.getX(), imgBound.getY()));

        List<ViewLayer> layers = localMapView.getLayers();
        for (ViewLayer layer : layers) {
            if (layer instanceof FplnsBeaconLayerController && beacon != null) {
                FloorPlanEntity p = floorsTableView.getSelectionModel().getSelectedItem();
                if (p != null) {
                    beacon.setGpsCoordinates(null);
                    beacon.setNormalizedCoordinates(null);
                    IndoorUtil.ToAddCoordinatesFixedBeacon(p.getCalibrationMetadata(), beacon);
                    IndoorLocationLevel lvl = plugin.getServiceLevel();
                    if (lvl == null) return;
                    beacon.setLevelId(lvl.getId());
                    beacon.setFloorKey(p.getFloor());

                    beaconRuleService.updateFixedBeacon(beacon, (ok, s) -> {
                        if (!ok) {
                            Globals.NOTIFICATION_MANAGER.error(String.format(FplnsIndoor.getResourceByName("error_beacon_update") ,s));}
                    });
                } else return;
            }
        }
    }
    /**
     * Returns null when the floors table isn't built yet or nothing is selected.
     */
    public FloorPlanEntity getSelectedFloorPlan() {
        if (floorsTableView == null) return null;
        return floorsTableView.getSelectionModel() == null ? null : floorsTableView.getSelectionModel().getSelectedItem();
    }

    /**
     * Swaps in the incoming object, at the same index, for each beacon with a matching code.
     * Unknown codes are ignored, so this never adds beacons, and afterwards the selected floor's
     * beacons are redrawn.
     */
    public void setFixedBeaconsFromUpdate(List<FixedBeaconDto> listBeacons) {
        for (FixedBeaconDto item : listBeacons) {
            FixedBeaconDto t = beacons.filtered(p -> p.getBeaconCode().equals(item.getBeaconCode())).stream().findFirst().orElse(null);
            if (t!=null) {
                int in = beacons.indexOf(t);
                if (in>-1) beacons.set(in, item);

            }
        }

        if (getSelectedFloorPlan() == null) return;

        // filtered gives a FilteredList view over beacons, not a separate list.
        final List<FixedBeaconDto> temp = beacons.filtered(i -> i.getFloorId() != null && getSelectedFloorPlan() != null && i.getFloorId().equals(getSelectedFloorPlan().getFloorPlanId()));
        setBeaconsToDraw(temp);
    }

    /**
     * Beacons with no pixel coordinates are passed to IndoorUtil with the selected floor's
     * calibration, so a floor must be selected here. The layer then redraws at the map's current
     * scale.
     */
    private void setBeaconsToDraw(List<FixedBeaconDto> list) {
        list.forEach(i -> {
            if (i.getPixelCoordinates() == null) IndoorUtil.ToAddCoordinatesFixedBeacon(getSelectedFloorPlan().getCalibrationMetadata(), i);
        });
        beaconLayerController.setBeacons(list);
        beaconLayerController.update(localMapView.getScaleValue());
    }

    /**
     * Passes the event on only when its beacon lies on the selected floor; any other beacon, or
     * none, passes null to the layer.
     */
    public void onSelectBeaconEvent(SelectFixedBeaconEvent event) {
        if (beaconLayerController == null) return;
        if (getSelectedFloorPlan() == null) return;
        if (event.getBeacon() != null && getSelectedFloorPlan().getFloorPlanId().equals(event.getBeacon().getFloorId())) beaconLayerController.onSelectBeaconEvent(event);
        else beaconLayerController.onSelectBeaconEvent(null);
    }

    /**
     * Removes each beacon whose code matches an incoming one, then redraws the selected floor's
     * beacons.
     */
    public void setDeletedBeacons(List<FixedBeaconDto> listBeacons) {
        for (FixedBeaconDto item : listBeacons) {
            FixedBeaconDto t = beacons.filtered(p -> p.getBeaconCode().equals(item.getBeaconCode())).stream().findFirst().orElse(null);
            if (t!=null) {
                int in = beacons.indexOf(t);
                if (in>-1) beacons.remove(in);
            }
        }

        if (getSelectedFloorPlan() == null) return;
        final List<FixedBeaconDto> temp = beacons.filtered(i -> i.getFloorId() != null && i.getFloorId().equals(getSelectedFloorPlan().getFloorPlanId()));
        setBeaconsToDraw(temp);
    }

    /**
     * Appends without the code check that uploadingParsedCSV applies.
     */
    public void setCreateBeacon(List<FixedBeaconDto> listBeacons) {
        beacons.addAll(listBeacons);
    }

    public void onEndParsingCSV() {

    }

    public void onDisconnect() {
        if (beaconManagementController!=null) beaconManagementController.onDisconnect();
    }
}
