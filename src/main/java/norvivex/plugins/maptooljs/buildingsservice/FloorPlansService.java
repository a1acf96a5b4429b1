/*
 * Keeps a local copy of the building and floor plan configuration that the server names under the
 * "fplns" config key: it downloads the JSON, turns it into building and floor plan maps, downloads
 * each floor image and builds a four-corner GPS calibration from its coordinates, then caches the
 * whole set on disk with Java serialisation. The state property drives the flow: every change
 * posts a FloorPlansFileDownloaded event, and reaching DOWNLOADED starts conversion and the image
 * check, which ends in READY or ERROR. Edits arrive as JSON through updateConfigFile. They are
 * applied to the maps, new images are uploaded one at a time, and then the rebuilt configuration
 * is uploaded and its file id published. If the configuration cannot be saved, the earlier maps
 * are restored. buildingList and floorPlanList are read and replaced by the executor task, by
 * request callbacks and by public callers.
 */
package norvivex.plugins.maptooljs.buildingsservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.image.Image;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.maptooljs.buildingsservice.event.FloorPlansFileDownloaded;
import norvivex.plugins.maptooljs.buildingsservice.event.ImageFloorDownload;
import norvivex.plugins.maptooljs.buildingsservice.event.ImageFloorDownloadError;
import norvivex.plugins.maptooljs.buildingsservice.event.ImageFloorDownloaded;
import norvivex.plugins.maptooljs.buildingsservice.event.ResetBeaconsFromIdFloor;
import norvivex.plugins.maptooljs.buildingsservice.model.FloorPlanImageAnswer;
import norvivex.plugins.maptooljs.buildingsservice.model.UpdateConfigJson;
import norvivex.plugins.maptooljs.buildingsservice.model.buildingJSON.BuildingJSON;
import norvivex.plugins.maptooljs.buildingsservice.model.buildingJSON.BuildingsJSON;
import norvivex.plugins.maptooljs.buildingsservice.model.buildingJSON.FloorPlansJSON;
import norvivex.plugins.maptooljs.buildingsservice.model.entity.BuildingEntity;
import norvivex.plugins.maptooljs.buildingsservice.model.entity.FloorPlanEntity;
import norvivex.plugins.maptooljs.buildingsservice.model.entity.LocalConfigEntity;
import norvivex.plugins.maptooljs.repository.restful.MapToolSaveFailures;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.model.GpsCalibrationMetaDataFixedB;
import norvivex.service.ConnectionSettings;
import norvivex.service.request.DeleteFileRequest;
import norvivex.service.request.DownloadBase64ImageRequest;
import norvivex.service.request.DownloadFileByteArrayRequest;
import norvivex.service.request.DownloadFileRequestAsString;
import norvivex.service.request.UploadFileRequest;

public class FloorPlansService {
    /**
     * The folder is created at class load. It holds the serialised local cache, the temporary PNG
     * files and the configuration file written before upload.
     */
    public static final String MAP_TOOL_FLOOR_PLANS_DIRECTORY_PATH = WorkingDirectoryManager.getInstance().createFolderInWorkingDirectoryIfNotExist("map_tool_floor_plans");
    /**
     * Only fields marked with the Expose annotation are read or written, both when parsing
     * downloads and update requests and when building the JSON to upload.
     */
    private static final Gson gson;
    private static final Logger logger;
    private final ObjectProperty<DownloadStat> state;
    private final FloorPlansFileJSONRepository floorPlansFileJSONRepository;
    /**
     * Id of the configuration whose data is loaded. saveFloorPlansToLocalDisk uses it to name the
     * cache file and to record the id in the repository.
     */
    private String actualFileIdFloorPlans = null;
    /**
     * Holds the parsed download only until convertBuildingJSONtoBuildings has turned it into
     * entities, after which it is set back to null.
     */
    private BuildingsJSON buildingsJSON = null;
    /**
     * Keyed by building id. Null before anything is loaded and after remove or publishConfig.
     */
    private ConcurrentHashMap<Integer, BuildingEntity> buildingList;
    /**
     * Keyed by floor plan id. Each entity carries the id of its building, which getFloorPlansJSON
     * and getFloorPlans use to group plans.
     */
    private ConcurrentHashMap<String, FloorPlanEntity> floorPlanList;

    private final String serverName;
    private final int serverPort;

    static {
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        logger = LoggerFactory.getLogger(FloorPlansService.class.getName());
    }

    /**
     * Returns a new list, so callers cannot change the map. It is empty while nothing is loaded.
     */
    public List<BuildingEntity> getBuildings() {
        return buildingList != null ? new ArrayList<>(buildingList.values()) : new ArrayList<>();
    }

    /**
     * serverName and serverPort only feed the cache file name. All requests use the host and port
     * from ConnectionUtil instead. Integer.parseInt throws NumberFormatException if application
     * setting 0 is not a number.
     */
    public FloorPlansService() {
        this.state = new SimpleObjectProperty<>(DownloadStat.UNDEFINED);
        this.floorPlansFileJSONRepository = new FloorPlansFileJSONRepository();
        // JavaFX calls this change listener on the thread that sets the state, and only when the
        // value really changes. Setting DOWNLOADED therefore runs conversion and the start of the
        // image check inside that setValue call.
        this.state.addListener((observable, oldValue, newValue) -> {
            Globals.EVENT_BUS.post(new FloorPlansFileDownloaded(newValue));
            if (newValue == DownloadStat.DOWNLOADED) {
                this.convertBuildingJSONtoBuildings();
            }
            return;
        });
        final ConnectionSettings connectionSettings = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        this.serverName = connectionSettings.getApplicationSetting(1);
        this.serverPort = Integer.parseInt(connectionSettings.getApplicationSetting(0));
    }

    /**
     * Returns the repository's answer, so false means the new file id was not stored.
     */
    private boolean update(final String fileId) {
        return this.floorPlansFileJSONRepository.update(fileId);
    }

    /**
     * Deletes the cached file for the id the repository still holds, then drops both maps, and
     * only then clears the repository record. The state passes through REMOVED, which posts an
     * event even when a new download follows at once.
     */
    private boolean remove() {
        final String floorPlansFileId = this.floorPlansFileJSONRepository.getFileIdForServer();
        final String floorPlansFileName = DigestUtils.md5Hex(String.format("%s-%s-%s", new Object[]{this.serverName, this.serverPort, floorPlansFileId}));
        FileUtils.deleteQuietly(new File(String.format("%s/%s", new Object[]{MAP_TOOL_FLOOR_PLANS_DIRECTORY_PATH, floorPlansFileName})));
        if (this.buildingList != null) {
            this.buildingList.clear();
            this.buildingList = null;
        }
        if (this.floorPlanList != null) {
            this.floorPlanList.clear();
            this.floorPlanList = null;
        }
        this.actualFileIdFloorPlans = null;
        this.state.setValue(DownloadStat.REMOVED);
        return this.floorPlansFileJSONRepository.remove();
    }

    private String getFileIdForServer() {
        return this.floorPlansFileJSONRepository.getFileIdForServer();
    }

    /**
     * The request goes to host:port from ConnectionUtil and carries the current session token.
     * Both callbacks are passed through unchanged.
     */
    private void downloadFileJSON(final String fileId, final BiConsumer<Integer, String> successCallback, final Callback failureCallback) {
        final DownloadFileRequestAsString request = new DownloadFileRequestAsString(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), fileId, ConnectionPlugin.getConnectionService().getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    private void downloadFileByteArray(final String fileId, final BiConsumer<Integer, byte[]> successCallback, final Callback failureCallback) {
        final DownloadFileByteArrayRequest request = new DownloadFileByteArrayRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), fileId, ConnectionPlugin.getConnectionService().getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    private void downloadBase64Image(final String fileId, final BiConsumer<Integer, String> successCallback, final Callback failureCallback) {
        final DownloadBase64ImageRequest request = new DownloadBase64ImageRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), fileId, ConnectionPlugin.getConnectionService().getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Only answers with a status below 400 reach successCallback. A higher status on the success
     * path calls neither callback.
     */
    void uploadFile(final File file, final BiConsumer<Integer, String> successCallback, final Callback failureCallback) {
        final UploadFileRequest request = new UploadFileRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), file.getAbsolutePath(), ConnectionPlugin.getConnectionService().getToken());
        request.setSuccessCallback((status, fileId) -> {
            if (status < 400) {
                successCallback.accept(status, fileId);
            }
            return;
        });
        request.setFailureCallback(s -> {
            FloorPlansService.logger.error("Fail upload file: " + s);
            failureCallback.call();
            return;
        });
        request.execute();
    }

    /**
     * Unlike uploadFile, the failure callback here receives the error text.
     */
    void deleteFile(final String fileInfoId, final BiConsumer<Integer, String> successCallback, final Consumer<String> failureCallback) {
        final DeleteFileRequest request = new DeleteFileRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), ConnectionPlugin.getConnectionService().getToken(), fileInfoId);
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Skips the update while a download or image check is running. UNDEFINED, ERROR, REMOVED and
     * READY all lead to a fresh check against the server id.
     */
    public void checkAndUpdateMaptoolFloorPlansFileJSON() {
        if (this.state.getValue() == DownloadStat.DOWNLOAD || this.state.getValue() == DownloadStat.TO_CHECK_IMAGE || this.state.getValue() == DownloadStat.DOWNLOADED) {
            return;
        }
        this.updateMaptoolFloorPlansFileJSON();
    }

    /**
     * Runs on the shared executor. A blank server id clears local data. An id that differs from
     * the saved one forces a new download. An equal id reloads the serialised cache from disk.
     */
    public void updateMaptoolFloorPlansFileJSON() {
        Globals.EXECUTOR_SERVICE.execute(() -> {
            final String floorPlansFileId = Globals.SERVICE.getServerManager().getConfigOrDefault("fplns", "");
            final String savedFloorPlansFileId = this.floorPlansFileJSONRepository.getFileIdForServer();
            if (StringUtils.isNotBlank(floorPlansFileId)) {
                if (!floorPlansFileId.equals(savedFloorPlansFileId)) {
                    // Clearing first means a failed download leaves no stale buildings or cache
                    // record behind.
                    this.remove();
                    this.state.setValue(DownloadStat.DOWNLOAD);
                    this.downloadFileJSON(floorPlansFileId, (integer, fileString) -> {
                        // The id is recorded before the body is checked. Only when it is stored
                        // and the body is not blank does the state become DOWNLOADED, which starts
                        // conversion through the listener.
                        if (this.update(floorPlansFileId)) {
                            this.actualFileIdFloorPlans = floorPlansFileId;
                            if (StringUtils.isNotBlank(fileString)) {
                                this.buildingsJSON = FloorPlansService.gson.fromJson(fileString, BuildingsJSON.class);
                                this.state.setValue(DownloadStat.DOWNLOADED);
                            } else {
                                this.state.setValue(DownloadStat.ERROR);
                                FloorPlansService.logger.error("Download floor plans config file error - file is empty");
                            }
                        } else {
                            this.state.setValue(DownloadStat.ERROR);
                            FloorPlansService.logger.error("Save floor plans config file data in database error");
                        }
                    }, () -> {
                        this.state.setValue(DownloadStat.ERROR);
                        FloorPlansService.logger.error("Download floor plans config file error");
                    });
                } else {
                    // Here savedFloorPlansFileId equals floorPlansFileId, so the cache name
                    // matches the one saveFloorPlansToLocalDisk wrote.
                    this.actualFileIdFloorPlans = floorPlansFileId;
                    final String tempFileName = DigestUtils.md5Hex(String.format("%s-%s-%s", new Object[]{this.serverName, this.serverPort, savedFloorPlansFileId}));
                    final String filePath = String.format("%s/%s", new Object[]{MAP_TOOL_FLOOR_PLANS_DIRECTORY_PATH, tempFileName});
                    try {
                        final ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(filePath));
                        final LocalConfigEntity fileLocal = (LocalConfigEntity) objectInputStream.readObject();
                        objectInputStream.close();
                        this.buildingList = fileLocal.getBuildingList();
                        this.floorPlanList = fileLocal.getFloorPlanList();
                        // Both maps are already filled at this point, so conversion goes straight
                        // to checkImages. That call downloads only the images not yet marked
                        // ready.
                        this.state.setValue(DownloadStat.DOWNLOADED);
                        FloorPlansService.logger.warn("Floor plans config file is downloaded");
                    } catch (Exception e2) {
                        // Any read failure, such as a missing or incompatible file, clears the
                        // repository record. The new task submitted below then sees a different
                        // saved id and downloads the configuration again.
                        this.remove();
                        this.state.setValue(DownloadStat.ERROR);
                        FloorPlansService.logger.error("Floor plans config file read error");
                        this.updateMaptoolFloorPlansFileJSON();
                    }
                }
            } else {
                this.remove();
            }
        });
    }

    /**
     * Builds the maps from buildingsJSON only when no floor plans are loaded yet. A map reloaded
     * from disk skips straight to the image check. Without either source it does nothing.
     */
    private void convertBuildingJSONtoBuildings() {
        if (this.floorPlanList != null && this.floorPlanList.size() > 0) {
            this.checkImages();
            return;
        }
        if (this.buildingsJSON == null) {
            return;
        }
        this.floorPlanList = new ConcurrentHashMap<>();
        this.buildingList = new ConcurrentHashMap<>(this.buildingsJSON.getBuildings().size());
        try {
            // Each floor plan entity is tagged with the id of the building it was listed under. A
            // plan id that appears twice keeps the last one.
            this.buildingsJSON.getBuildings().forEach(b -> {
                this.buildingList.put(b.getBuildingId(), new BuildingEntity(b));
                b.getFloorPlans().forEach(f -> this.floorPlanList.put(f.getId(), new FloorPlanEntity(f, b.getBuildingId())));
                return;
            });
            this.buildingsJSON = null;
        } catch (Exception e) {
            this.state.setValue(DownloadStat.ERROR);
            return;
        }
        this.checkImages();
    }

    /**
     * With no floor plans it logs and goes to READY. Otherwise it starts one download for every
     * plan that lacks bytes or is not "ready", and each answer re-checks completion.
     */
    public void checkImages() {
        if (this.floorPlanList == null || this.floorPlanList.size() == 0) {
            FloorPlansService.logger.error("Floor plans config buildings object is null");
            this.state.setValue(DownloadStat.READY);
            return;
        }
        this.state.setValue(DownloadStat.TO_CHECK_IMAGE);
        FloorPlansService.logger.warn("Floor plans start download images");
        // A one-element array lets the lambdas set the flag. Each callback reads needUpdate[0]
        // when it runs, so it sees true if any download was started.
        final boolean[] needUpdate = {false};
        this.floorPlanList.forEach((key, floor) -> {
            // A plan with state "error" is fetched again on each check, just like one that has
            // never been loaded.
            if (floor.getImageBytes() == null || !floor.getDownloadState().equals("ready")) {
                needUpdate[0] = true;
                Globals.EVENT_BUS.post(new ImageFloorDownload(floor.getFileId(), floor.getName()));
                this.downloadFileByteArray(floor.getFileId(), (integer, image) -> {
                    floor.setImageBytes(image);
                    // Calibration needs the bytes, so it runs after setImageBytes and before the
                    // plan is marked ready.
                    this.calibration(floor);
                    floor.setDownloadState("ready");
                    FloorPlansService.logger.warn("Image " + floor.getFileId() + " is downloaded");
                    Globals.EVENT_BUS.post(new ImageFloorDownloaded(floor.getFileId(), floor.getName()));
                    this.checkAllDownloadedImages(needUpdate[0]);
                }, () -> {
                    FloorPlansService.logger.warn("Error in download image " + floor.getFileId());
                    floor.setDownloadState("error");
                    Globals.EVENT_BUS.post(new ImageFloorDownloadError(floor.getFileId(), floor.getName()));
                    this.checkAllDownloadedImages(needUpdate[0]);
                    return;
                });
            }
            return;
        });
        // Covers the case where nothing needed fetching. In that case this call alone moves the
        // state to READY.
        this.checkAllDownloadedImages(needUpdate[0]);
    }

    /**
     * Completion means every plan has a download state and image bytes. For example, with three
     * plans where one has null bytes, found becomes true and the state is left unchanged. A plan
     * whose download failed has state "error" but no bytes, so it still counts as missing.
     */
    private void checkAllDownloadedImages(final boolean needUpdate) {
        final boolean[] found = {false};
        this.floorPlanList.forEach((key, floor) -> {
            if (floor.getDownloadState() == null || floor.getImageBytes() == null) {
                found[0] = true;
            }
            return;
        });
        if (!found[0]) {
            // The disk cache is rewritten only when this pass fetched something, so a fully cached
            // set goes to READY without writing.
            if (needUpdate) {
                if (!this.saveFloorPlansToLocalDisk()) {
                    this.state.setValue(DownloadStat.ERROR);
                } else {
                    this.state.setValue(DownloadStat.READY);
                }
            } else {
                this.state.setValue(DownloadStat.READY);
            }
            this.buildingsJSON = null;
        }
    }

    /**
     * Lists the plans still pending or failed, in the map's iteration order. It is empty when
     * nothing is loaded.
     */
    public List<FloorPlanEntity> getDownloadImageQueue() {
        return (this.floorPlanList == null) ? new ArrayList<FloorPlanEntity>() : this.floorPlanList.values().stream().filter(floor -> floor.getImageBytes() == null || floor.getDownloadState() == null || !floor.getDownloadState().equals("ready")).collect(Collectors.toList());
    }

    /**
     * Maps the four image corners to coordinates 0 to 3, taken in the order left-top, right-top,
     * right-bottom, left-bottom. Each coordinate entry must be a list holding a Double latitude
     * and then a Double longitude. For an 800x600 image, the pixel corners are (0,0), (800,0),
     * (800,600) and (0,600).
     */
    private void calibration(final FloorPlanEntity entity) {
        if (entity == null || entity.getImageBytes() == null || entity.getImageBytes().length < 3) {
            FloorPlansService.logger.error("Floor plans - error on calibrating");
            return;
        }
        final ByteArrayInputStream initialStream = new ByteArrayInputStream(entity.getImageBytes());
        // JavaFX decodes the bytes here only to learn the image's pixel width and height.
        final Image i = new Image(initialStream);
        final WeakReference<Image> weakNewImageCalibrate = new WeakReference<Image>(i);
        // Array slots and point numbers 1 to 4 follow the same corner order.
        final CalibrationPoint[] lCalibratedPoint = new CalibrationPoint[4];
        final CalibrationPoint LT = new CalibrationPoint();
        LT.setNum(1);
        LT.setLat((Double) ((ArrayList) entity.getCoordinates().get(0)).get(0));
        LT.setLon((Double) ((ArrayList) entity.getCoordinates().get(0)).get(1));
        LT.setX(0.0);
        LT.setY(0.0);
        lCalibratedPoint[0] = LT;
        final CalibrationPoint RT = new CalibrationPoint();
        RT.setNum(2);
        RT.setLat((Double) ((ArrayList) entity.getCoordinates().get(1)).get(0));
        RT.setLon((Double) ((ArrayList) entity.getCoordinates().get(1)).get(1));
        RT.setX(i.getWidth());
        RT.setY(0.0);
        lCalibratedPoint[1] = RT;
        final CalibrationPoint RB = new CalibrationPoint();
        RB.setNum(3);
        RB.setLat((Double) ((ArrayList) entity.getCoordinates().get(2)).get(0));
        RB.setLon((Double) ((ArrayList) entity.getCoordinates().get(2)).get(1));
        RB.setX(i.getWidth());
        RB.setY(i.getHeight());
        lCalibratedPoint[2] = RB;
        final CalibrationPoint LB = new CalibrationPoint();
        LB.setNum(4);
        LB.setLat((Double) ((ArrayList) entity.getCoordinates().get(3)).get(0));
        LB.setLon((Double) ((ArrayList) entity.getCoordinates().get(3)).get(1));
        LB.setX(0.0);
        LB.setY(i.getHeight());
        lCalibratedPoint[3] = LB;
        // Any earlier calibration is replaced. The stored width and height are the image's pixel
        // size.
        entity.setCalibrationMetadata(new GpsCalibrationMetaDataFixedB());
        entity.getCalibrationMetadata().setCalibrationPoints(lCalibratedPoint);
        entity.getCalibrationMetadata().setWidth(i.getWidth());
        entity.getCalibrationMetadata().setHeight(i.getHeight());
    }

    /**
     * Serialises the live maps together with the config id under the hashed name, then records the
     * id in the repository. Only an IOException or an exception from the repository gives false;
     * the boolean returned by update is not checked.
     */
    private boolean saveFloorPlansToLocalDisk() {
        final String tempFileName = DigestUtils.md5Hex(String.format("%s-%s-%s", new Object[]{this.serverName, this.serverPort, this.actualFileIdFloorPlans}));
        try {
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(String.format("%s/%s", new Object[]{MAP_TOOL_FLOOR_PLANS_DIRECTORY_PATH, tempFileName})));
            final LocalConfigEntity fileLocal = new LocalConfigEntity();
            fileLocal.setConfigFileId(this.actualFileIdFloorPlans);
            fileLocal.setFloorPlanList(this.floorPlanList);
            fileLocal.setBuildingList(this.buildingList);
            objectOutputStream.writeObject(fileLocal);
            objectOutputStream.close();
            try {
                this.floorPlansFileJSONRepository.update(this.actualFileIdFloorPlans);
                return true;
            } catch (Exception e) {
                FloorPlansService.logger.error("update db floor plans error");
                return false;
            }
        } catch (IOException e2) {
            FloorPlansService.logger.error("Error save floor plans file on local disk - " + e2.getMessage());
            return false;
        }
    }

    public String getFloorPlansJSON() {
        // Null means there is nothing consistent to serialise: a download or check is still in
        // progress, the data was removed and there are no buildings, or there is no building list.
        // The callers depend on this null.
        if (this.state.getValue() == DownloadStat.DOWNLOAD || this.state.getValue() == DownloadStat.TO_CHECK_IMAGE || this.state.getValue() == DownloadStat.DOWNLOADED || this.buildingList == null || (this.state.getValue() == DownloadStat.REMOVED && this.buildingList.size() < 1)) {
            return null;
        }
        // Each building collects the floor plans whose buildingId equals its own. This scans every
        // plan once for each building.
        final BuildingsJSON bJ = new BuildingsJSON();
        bJ.setBuildings(new ArrayList<BuildingJSON>());
        this.buildingList.values().forEach(b -> {
            final BuildingJSON tempB = new BuildingJSON();
            tempB.setBuildingId(b.getBuildingId());
            tempB.setBuildingName(b.getBuildingName());
            bJ.getBuildings().add(tempB);
            tempB.setFloorPlans(new ArrayList<FloorPlansJSON>());
            this.floorPlanList.values().forEach(f -> {
                if (f.getBuildingId().equals(tempB.getBuildingId())) {
                    final FloorPlansJSON tempF = new FloorPlansJSON();
                    tempF.assignFromFloorPlans(f);
                    tempB.getFloorPlans().add(tempF);
                }
            });
        });
        // Only exposed fields appear in the output.
        return FloorPlansService.gson.toJson(bJ, BuildingsJSON.class);
    }

    public DownloadStat getState() {
        return this.state.getValue();
    }

    /**
     * Returns the first plan with this file id and more than 3 image bytes, with the bytes Base64
     * encoded. It returns null when there is none.
     */
    public FloorPlanImageAnswer getFloorPlanImageToAnswer(final String fileId) {
        final FloorPlanEntity floor = this.floorPlanList.values().stream().filter(f -> f.getFileId().equals(fileId) && f.getImageBytes() != null && f.getImageBytes().length > 3).findFirst().orElse(null);
        if (floor != null) {
            return new FloorPlanImageAnswer(fileId, Base64.getEncoder().encodeToString(floor.getImageBytes()), floor.getBuildingId(), floor.getFloorPlanId());
        }
        return null;
    }

    private boolean buildingsExist() {
        return this.buildingList != null && this.buildingList.size() > 0;
    }

    private boolean floorPlansExist() {
        return this.floorPlanList != null && this.floorPlanList.size() > 0;
    }

    /**
     * Steps run in a fixed order: snapshot, building deletions with their plans, plan deletions,
     * building upserts and plan upserts, then the upload queue. The snapshot copies the maps but
     * not the entities inside them, and configNotSaved restores from it.
     */
    public void updateConfigFile(final JSONObject json) {
        final UpdateConfigJson newConfig = FloorPlansService.gson.fromJson(json.toString(), UpdateConfigJson.class);
        final ConfigSave save = new ConfigSave(this.buildingList == null ? null : new HashMap<Integer, BuildingEntity>(this.buildingList),
                this.floorPlanList == null ? null : new HashMap<String, FloorPlanEntity>(this.floorPlanList));

        if (newConfig.needDeletingBuildings() && this.buildingsExist()) {
            // ConcurrentHashMap allows removing entries during forEach. Each plan removed with its
            // building posts a beacon reset, and its image file id is queued for deletion once the
            // new configuration is published.
            newConfig.getBuildingsDeleting().forEach(b -> {
                this.buildingList.remove(b);
                if (this.floorPlansExist()) {
                    this.floorPlanList.forEach((floorId, floor) -> {
                        if (floor.getBuildingId().equals(b)) {
                            save.toDelete.add(floor.getFileId());
                            this.floorPlanList.remove(floorId);
                            Globals.EVENT_BUS.post(new ResetBeaconsFromIdFloor(floorId));
                        }
                        return;
                    });
                }
                return;
            });
        }

        if (newConfig.needDeletingFloorPlans() && this.floorPlansExist()) {
            newConfig.getFloorPlansDeleting().forEach(id -> {
                // The reset is posted even for an id that is not in the map. Only a known plan
                // adds its file id to the delete list.
                Globals.EVENT_BUS.post(new ResetBeaconsFromIdFloor(id));
                if (this.floorPlanList.get(id) != null)
                    save.toDelete.add(this.floorPlanList.get(id).getFileId());
                this.floorPlanList.remove(id);
                return;
            });
        }

        if (newConfig.needUpdateBuildings()) {
            if (this.buildingList == null)
                this.buildingList = new ConcurrentHashMap<>();
            // A building update replaces any entry with the same id as a whole.
            newConfig.getBuildingsUpdate().forEach(b -> this.buildingList.put(b.getBuildingId(), new BuildingEntity(b)));
        }

        if (newConfig.needUpdateFloorPlans()) {
            if (this.floorPlanList == null)
                this.floorPlanList = new ConcurrentHashMap<>();
            newConfig.getFloorsUpdate().forEach(f -> {
                if (f.getReset() != null && f.getReset())
                    Globals.EVENT_BUS.post(new ResetBeaconsFromIdFloor(f.getId()));
                // A plan without a new image replaces its entry at once. A plan with an image is
                // left unchanged until its upload succeeds, and it remembers the current file id
                // so that file can be deleted afterwards.
                if (f.getImageBase64() == null) {
                    this.floorPlanList.put(f.getId(), new FloorPlanEntity(f, f.getBuildingId()));
                } else {
                    final FloorPlanEntity current = this.floorPlanList.get(f.getId());
                    save.uploads.add(new ImageUpload(f, current != null ? current.getFileId() : null));
                }
            });
        }

        this.startUploadImageQueue(save, save.uploads.iterator());
    }

    /**
     * Results are only logged, and a blank id sends no request.
     */
    private void deleteImageFloorPlanFromServer(@NotNull final String fileId) {
        if (StringUtils.isNotBlank(fileId)) {
            this.deleteFile(fileId, (c, s) -> FloorPlansService.logger.info("Image file floorplan is delete from server(id:" + fileId + ")"), s -> FloorPlansService.logger.error("Error deleting image floorplan from server(id:" + fileId + ")"));
        }
    }

    /**
     * Uploads images one at a time. Each answer calls this method again with the same iterator,
     * and an empty iterator moves on to the configuration upload. A plan whose image fails keeps
     * its previous entry and is named in the final report.
     */
    private void startUploadImageQueue(final ConfigSave save, final Iterator<ImageUpload> queue) {
        if (!queue.hasNext()) {
            this.uploadNewConfigToServer(save);
            return;
        }
        final ImageUpload upload = queue.next();
        final FloorPlansJSON f = upload.floorPlan;
        // The temporary file is named after the plan id, for example id 12 becomes 12.png in the
        // floor plans folder. Because the id forms part of the path, it is checked below.
        final String filePath = String.format("%s/%s", MAP_TOOL_FLOOR_PLANS_DIRECTORY_PATH, f.getId() + ".png");
        final File tempFile = new File(filePath);
        // Guards each item so that exactly one path moves the queue on, even if both callbacks or
        // a callback and the catch block run.
        final AtomicBoolean answered = new AtomicBoolean();
        final boolean insideDirectory = isInsideFloorPlansDirectory(tempFile);

        try {
            if (!insideDirectory) {
                throw new IOException("Floor plan image path is outside of the floor plans directory: " + f.getId());
            }
            // Only this data-URL prefix is removed. Invalid Base64 throws
            // IllegalArgumentException, which the catch below handles as a failed image.
            final byte[] data = Base64.getDecoder().decode(f.getImageBase64().replace("data:image/png;base64,", ""));
            try (final OutputStream stream = new FileOutputStream(filePath)) {
                stream.write(data);
            }
            this.uploadFile(tempFile, (code, fileId) -> {
                // only the first answer for this image continues the queue
                if (!answered.compareAndSet(false, true)) {
                    return;
                }
                f.setFileId(fileId);
                f.setImageBase64(null);
                this.floorPlanList.put(f.getId(), new FloorPlanEntity(f, f.getBuildingId()));

                save.replacedAndUploaded(upload);
                FileUtils.deleteQuietly(tempFile);
                this.startUploadImageQueue(save, queue);
                return;
            }, () -> {
                if (!answered.compareAndSet(false, true)) {
                    return;
                }
                FileUtils.deleteQuietly(tempFile);
                FloorPlansService.logger.error("Error on upload image file");
                // reported once the whole configuration has been saved
                save.failedPlans.add(planName(f));
                this.startUploadImageQueue(save, queue);
            });
        } catch (Exception e2) {
            FloorPlansService.logger.error("Can't to upload image", e2);
            // A path that failed the check is never deleted.
            if (insideDirectory) {
                FileUtils.deleteQuietly(tempFile);
            }
            // If a callback had already moved the queue on before the exception, the queue is not
            // continued a second time.
            if (answered.compareAndSet(false, true)) {
                save.failedPlans.add(planName(f));
                this.startUploadImageQueue(save, queue);
            }
        }
    }

    /**
     * Normalising resolves "..": with base /w/map_tool_floor_plans, the file
     * /w/map_tool_floor_plans/../x.png becomes /w/x.png and fails. Path.startsWith compares whole
     * name elements, so a sibling such as map_tool_floor_plans2 fails too, and the folder itself
     * is rejected.
     */
    private static boolean isInsideFloorPlansDirectory(final File file) {
        try {
            final Path base = Paths.get(MAP_TOOL_FLOOR_PLANS_DIRECTORY_PATH).toAbsolutePath().normalize();
            final Path target = file.toPath().toAbsolutePath().normalize();
            return target.startsWith(base) && !target.equals(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }

    /**
     * Falls back to the id as text when the name is blank.
     */
    private static String planName(FloorPlansJSON f) {
        return StringUtils.isNotBlank(f.getName()) ? f.getName() : String.valueOf(f.getId());
    }

    /**
     * Returns the building's plans sorted with the highest floor first.
     */
    public List<FloorPlanEntity> getFloorPlans(final Integer buildingId) {
        return this.floorPlanList.values().stream().filter(f -> f.getBuildingId().equals(buildingId)).sorted(Comparator.comparing(FloorPlanEntity::getFloor).reversed()).collect(Collectors.toList());
    }

    /**
     * The JSON is built from the maps after all edits and image uploads. If getFloorPlansJSON
     * returns null, for example while a download is running, getBytes throws and the catch
     * restores the earlier maps.
     */
    private void uploadNewConfigToServer(final ConfigSave save) {
        File newConfig = null;

        try {
            final String filePath = String.format("%s/%s", MAP_TOOL_FLOOR_PLANS_DIRECTORY_PATH, "fplnsconfigupload.txt");
            final byte[] strToBytes = this.getFloorPlansJSON().getBytes();
            // An existing file is overwritten from the start.
            Files.write(Paths.get(filePath), strToBytes, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            final File configFile = new File(filePath);
            newConfig = configFile;
            // only the first answer publishes the configuration and deletes replaced images
            final AtomicBoolean answered = new AtomicBoolean();
            this.uploadFile(configFile, (status, fileId) -> {
                if (!answered.compareAndSet(false, true)) {
                    return;
                }
                FileUtils.deleteQuietly(configFile);
                // The new id is published before any old image is deleted. The deletions cover
                // both removed plans and replaced images.
                this.publishConfig(fileId);
                for (final String imgFileId : save.toDelete) {
                    if (imgFileId != null) {
                        this.deleteImageFloorPlanFromServer(imgFileId);
                    }
                }
                if (!save.failedPlans.isEmpty()) {
                    this.reportFailure("images not uploaded, these floor plans keep their previous version: " + String.join(", ", save.failedPlans));
                }
                return;
            }, () -> {
                if (!answered.compareAndSet(false, true)) {
                    return;
                }
                FloorPlansService.logger.error("Error on upload config fplns file");
                FileUtils.deleteQuietly(configFile);
                this.configNotSaved(save, "the floor plan configuration could not be uploaded");
                return;
            });
        } catch (Exception e) {
            FloorPlansService.logger.error("Error save config file to upload", e);
            // newConfig is still null if the failure came before the file was written.
            // FileUtils.deleteQuietly accepts null.
            FileUtils.deleteQuietly(newConfig);
            this.configNotSaved(save, "the floor plan configuration could not be written: " + e.getMessage());
        }
    }

    /**
     * The old id is read before anything changes. The maps are dropped and the state set to
     * REMOVED, then the new id is stored under "fplns" and the old configuration file is deleted
     * on the server with its result ignored. The repository still holds the old id, so the next
     * update sees a mismatch and downloads the new file.
     */
    void publishConfig(final String fileId) {
        final String oldConfigId = this.floorPlansFileJSONRepository.getFileIdForServer();
        if (this.buildingList != null) {
            this.buildingList.clear();
        }

        this.buildingList = null;
        if (this.floorPlanList != null) {
            this.floorPlanList.clear();
        }

        this.floorPlanList = null;
        this.state.setValue(DownloadStat.REMOVED);
        Globals.SERVICE.getServerManager().putConfig("fplns", fileId);
        this.deleteFile(oldConfigId, (c, s) -> {
        }, s -> {
        });
    }

    /**
     * Restores both maps from the snapshot taken in updateConfigFile. Images already uploaded
     * during this save stay on the server, and nothing in toDelete is removed.
     */
    private void configNotSaved(final ConfigSave save, final String detail) {
        this.buildingList = save.buildingsBefore == null ? null : new ConcurrentHashMap<Integer, BuildingEntity>(save.buildingsBefore);
        this.floorPlanList = save.floorPlansBefore == null ? null : new ConcurrentHashMap<String, FloorPlanEntity>(save.floorPlansBefore);
        this.reportFailure(detail);
    }

    /**
     * Every failure is reported with kind FLOOR_PLAN.
     */
    void reportFailure(final String detail) {
        MapToolSaveFailures.get().report(MapToolSaveFailures.Kind.FLOOR_PLAN, detail);
    }

    /**
     * Holds the state of one save: snapshots of both maps, the queue of image uploads, server file
     * ids to delete after publishing, and the names of plans whose image failed. Because the
     * upload queue runs one item at a time, the lists are not changed concurrently.
     */
    private static final class ConfigSave {
        final Map<Integer, BuildingEntity> buildingsBefore;
        final Map<String, FloorPlanEntity> floorPlansBefore;
        final List<ImageUpload> uploads = new ArrayList<>();
        final List<String> toDelete = new ArrayList<>();
        final List<String> failedPlans = new ArrayList<>();

        ConfigSave(final Map<Integer, BuildingEntity> buildingsBefore, final Map<String, FloorPlanEntity> floorPlansBefore) {
            this.buildingsBefore = buildingsBefore;
            this.floorPlansBefore = floorPlansBefore;
        }

        /**
         * The old file is queued for deletion only if it existed and differs from the new one. For
         * example, replacing "a1" with "b2" adds "a1", while an unchanged id adds nothing.
         */
        void replacedAndUploaded(final ImageUpload upload) {
            if (upload.replacedFileId() != null && !upload.replacedFileId().equals(upload.floorPlan().getFileId())) {
                this.toDelete.add(upload.replacedFileId());
            }
        }
    }

    /**
     * Pairs an edited plan with the file id of the image it replaces, which is null for a plan
     * that did not exist before.
     */
    private record ImageUpload(FloorPlansJSON floorPlan, String replacedFileId) {
    }

    /**
     * A normal load goes UNDEFINED, DOWNLOAD, DOWNLOADED, TO_CHECK_IMAGE, READY. REMOVED follows
     * remove or publishConfig, and ERROR follows any failed step.
     */
    public enum DownloadStat {
        UNDEFINED,
        DOWNLOAD,
        DOWNLOADED,
        ERROR,
        REMOVED,
        TO_CHECK_IMAGE,
        READY
    }
}
