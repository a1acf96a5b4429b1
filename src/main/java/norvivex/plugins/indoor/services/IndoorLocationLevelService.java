/*
 * Manages indoor location levels, each with a map image and an optional PDF instruction file, on
 * top of a cached repository that talks to the server. Writes chain asynchronous callbacks: files
 * are uploaded first, the returned file ids are stored on the level, and only then is the level
 * created or updated. Successful reads and writes go through downloadFileIfNeeded, which fetches a
 * missing instruction file and then a missing map into a per-location working directory, and tells
 * the LocalMapListener list after a map download. Server push messages arrive through
 * onDataReceived and update the cache before listeners are notified.
 */
package norvivex.plugins.indoor.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.Callback;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.gson.IndoorLocationLevelAdapter;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.location.level.IndoorLocationLevelCachedRepository;
import norvivex.plugins_common.local_map.LocalMapListener;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class IndoorLocationLevelService implements ConnectionServiceListener {

    /**
     * Shared parser for pushed level data; the adapters handle LocalDateTime and the level type
     * itself, and processData uses it.
     */
    private final static Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .registerTypeAdapter(IndoorLocationLevel.class, new IndoorLocationLevelAdapter())
            .create();

    /**
     * Local copies are keyed by location id and server file id; for example, location 7 with file
     * id abc gives the working directory plus /location-7/file-abc.jpg, so a level whose file id
     * changes gets a new path.
     */
    private static final String MAP_FILE_PATH_FORMAT = IndoorLocalizationPlugin.INDOOR_WORKING_DIRECTORY_PATH + "/location-%d" + "/file-%s.jpg";
    /**
     * Instruction files use the same layout with a .pdf extension.
     */
    private static final String INSTRUCTION_FILE_PATH_FORMAT = IndoorLocalizationPlugin.INDOOR_WORKING_DIRECTORY_PATH + "/location-%d" + "/file-%s.pdf";

    private final IndoorLocationLevelCachedRepository indoorLocationLevelRepository;
    /**
     * Copy-on-write list, so loops over listeners in download callbacks and push handling work on
     * a snapshot that add or remove calls do not disturb.
     */
    private final List<LocalMapListener> listeners;

    public IndoorLocationLevelService(ConnectionService connectionService) {
        listeners = new CopyOnWriteArrayList<>();
        indoorLocationLevelRepository = new IndoorLocationLevelCachedRepository(connectionService);
    }

    public void init(List<IndoorLocation> locations, Callback callback) {
        indoorLocationLevelRepository.init(locations, callback);
    }

    /**
     * Upload order is instruction file first (when a path is given), then the map, then level
     * creation; each step starts only from the previous step's success callback, so a failure at
     * any step goes to failureCallback and skips the rest. The upload callbacks write the new file
     * ids onto the passed level object before it is sent.
     */
    public void create(IndoorLocationLevel indoorLocationLevel,
                       String filePath, String instructionFilePath,
                       BiConsumer<Integer, IndoorLocationLevel> successCallback,
                       Consumer<String> failureCallback) {

        BiConsumer<Integer, IndoorLocationLevel> successCallbackWrapper = (httpStatusCode, createdIndoorLocationLevel) -> {
            // Starts fetching missing local copies of the returned level's files, then reports
            // success to the caller.
            downloadFileIfNeeded(createdIndoorLocationLevel);
            successCallback.accept(httpStatusCode, createdIndoorLocationLevel);
        };

        BiConsumer<Integer, String> uploadSuccessCallback = (httpStatusCode, fileInfoId) -> {
            indoorLocationLevel.setFileInfoId(fileInfoId);
            indoorLocationLevelRepository.create(indoorLocationLevel, successCallbackWrapper, failureCallback);
        };

        BiConsumer<Integer, String> uploadInstructionSuccessCallback = (httpStatusCode, fileInfoId) -> {
            indoorLocationLevel.setInstructionFileId(fileInfoId);
            indoorLocationLevelRepository.uploadFile(filePath, uploadSuccessCallback, failureCallback);
        };

        // Without an instruction path the chain starts directly at the map upload, and the level's
        // instruction file id is left as it was.
        if (StringUtils.isNotEmpty(instructionFilePath)) {
            indoorLocationLevelRepository.uploadFile(instructionFilePath, uploadInstructionSuccessCallback, failureCallback);
        } else {
            indoorLocationLevelRepository.uploadFile(filePath, uploadSuccessCallback, failureCallback);
        }
    }

    public void update(IndoorLocationLevel indoorLocationLevel,
                       BiConsumer<Integer, IndoorLocationLevel> successCallback,
                       Consumer<String> failureCallback) {

        // No uploads here; the returned level only has its files fetched if they are missing
        // locally.
        BiConsumer<Integer, IndoorLocationLevel> successCallbackWrapper = (httpStatusCode, updatedIndoorLocationLevel) -> {
            downloadFileIfNeeded(updatedIndoorLocationLevel);
            successCallback.accept(httpStatusCode, updatedIndoorLocationLevel);
        };

        indoorLocationLevelRepository.update(indoorLocationLevel, successCallbackWrapper, failureCallback);
    }

    /**
     * Same chain as create but for update; old server files and local copies are removed only
     * after the level update succeeds, so a failed upload or update leaves the old ones in place.
     */
    public void updateWithFiles(IndoorLocationLevel indoorLocationLevel,
                                String filePath, String instructionFilePath,
                                BiConsumer<Integer, IndoorLocationLevel> successCallback,
                                Consumer<String> failureCallback) {

        // Old paths and ids are captured before the chain runs, because the upload callbacks
        // overwrite the ids on this same object and the paths are derived from those ids.
        String oldMapFilePath = getMapFilePath(indoorLocationLevel);
        String oldFileInfoId = indoorLocationLevel.getFileInfoId();
        boolean hadInstruction = indoorLocationLevel.hasInstruction();
        String oldInstructionFilePath = getInstructionFilePath(indoorLocationLevel);
        String oldInstructionFileId = indoorLocationLevel.getInstructionFileId();

        // Compares against the object changed by the upload callbacks, so an id differs only when
        // a new file was uploaded during this call.
        BiConsumer<Integer, IndoorLocationLevel> successCallbackWrapper = (httpStatusCode, updateIndoorLocationLevel) -> {
            // delete
            if (!StringUtils.equals(oldFileInfoId, indoorLocationLevel.getFileInfoId())) {
                FileUtils.deleteQuietly(new File(oldMapFilePath));
                // Server deletion gets no-op callbacks, so its result is ignored and a failed
                // delete leaves the old server file in place without notice.
                indoorLocationLevelRepository.deleteFile(oldFileInfoId, (c, s) -> {}, err -> {});
            }
            // The old instruction is removed only if the level had one; for example, old id a1
            // replaced by b2 deletes the local PDF for a1 and asks the server to delete a1.
            if (hadInstruction && !StringUtils.equals(oldInstructionFileId, indoorLocationLevel.getInstructionFileId())) {
                FileUtils.deleteQuietly(new File(oldInstructionFilePath));
                indoorLocationLevelRepository.deleteFile(oldInstructionFileId, (c, s) -> {}, err -> {});
            }
            downloadFileIfNeeded(updateIndoorLocationLevel);
            successCallback.accept(httpStatusCode, updateIndoorLocationLevel);
        };

        BiConsumer<Integer, String> uploadMapSuccessCallback = (httpStatusCode, fileInfoId) -> {

            indoorLocationLevel.setFileInfoId(fileInfoId);
            indoorLocationLevelRepository.update(indoorLocationLevel, successCallbackWrapper, failureCallback);
        };

        BiConsumer<Integer, String> uploadInstructionSuccessCallback = (httpStatusCode, fileInfoId) -> {

            indoorLocationLevel.setInstructionFileId(fileInfoId);
            // With a new instruction but no map path, the map upload is skipped and the level is
            // updated straight away, keeping its map file id.
            if (StringUtils.isEmpty(filePath)) {
                indoorLocationLevelRepository.update(indoorLocationLevel, successCallbackWrapper, failureCallback);
            } else {
                indoorLocationLevelRepository.uploadFile(filePath, uploadMapSuccessCallback, failureCallback);
            }
        };

        // Without an instruction path the chain starts at the map upload and goes straight on to
        // the update.
        if (StringUtils.isEmpty(instructionFilePath)) {
            indoorLocationLevelRepository.uploadFile(filePath, uploadMapSuccessCallback, failureCallback);
        } else {
            indoorLocationLevelRepository.uploadFile(instructionFilePath, uploadInstructionSuccessCallback, failureCallback);
        }

    }

    public void getByIndoorLocationId(Long indoorLocationId,
                                      BiConsumer<Integer, List<IndoorLocationLevel>> successCallback,
                                      Consumer<String> failureCallback) {

        BiConsumer<Integer, List<IndoorLocationLevel>> successCallbackWrapper = (httpStatusCode, indoorLocationLevels) -> {
            // Each returned level has its missing files fetched before the list goes to the
            // caller.
            indoorLocationLevels.forEach(this::downloadFileIfNeeded);
            successCallback.accept(httpStatusCode, indoorLocationLevels);
        };

        indoorLocationLevelRepository.getByIndoorLocationId(indoorLocationId, successCallbackWrapper, failureCallback);
    }

    public void getByIndoorLocationLevelId(long levelId,
                                           BiConsumer<Integer, IndoorLocationLevel> successCallback,
                                           Callback failureCallback) {

        BiConsumer<Integer, IndoorLocationLevel> successCallbackWrapper = (httpStatusCode, indoorLocationLevel) -> {
            downloadFileIfNeeded(indoorLocationLevel);
            successCallback.accept(httpStatusCode, indoorLocationLevel);
        };

        indoorLocationLevelRepository.getByIndoorLocationLevelId(levelId, successCallbackWrapper, failureCallback);
    }

    public void delete(IndoorLocationLevel indoorLocationLevel,
                       BiConsumer<Integer, IndoorLocationLevel> successCallback,
                       Callback failureCallback) {

        // Local copies are removed before the server call, so they are gone even if the delete
        // fails; a later read refetches them through downloadFileIfNeeded.
        FileUtils.deleteQuietly(new File(getMapFilePath(indoorLocationLevel)));
        if (StringUtils.isNotEmpty(indoorLocationLevel.getInstructionFileId())) {
            FileUtils.deleteQuietly(new File(getInstructionFilePath(indoorLocationLevel)));
        }

        BiConsumer<Integer, IndoorLocationLevel> successCallbackWrapper = (httpStatusCode, deletedIndoorLocationLevel) -> {
            // Server files are deleted only after the level delete succeeds, using the ids from
            // the returned level, with their results ignored.
            indoorLocationLevelRepository.deleteFile(deletedIndoorLocationLevel.getFileInfoId(), (c, s) -> {}, err -> {});
            indoorLocationLevelRepository.deleteFile(deletedIndoorLocationLevel.getInstructionFileId(), (c, s) -> {}, err -> {});
            successCallback.accept(httpStatusCode, deletedIndoorLocationLevel);
        };
        indoorLocationLevelRepository.delete(indoorLocationLevel, successCallbackWrapper, failureCallback);
    }

    /**
     * The file id is formatted with %s, so a null id becomes the text null in the path.
     */
    public String getMapFilePath(IndoorLocationLevel indoorLocationLevel) {
        return String.format(MAP_FILE_PATH_FORMAT,
                indoorLocationLevel.getIndoorLocationId(),
                indoorLocationLevel.getFileInfoId());
    }

    /**
     * Returns null for a null or empty id instead of a path.
     */
    public String locationFileIdToFilePath(Long locationId, String fileId) {
        return StringUtils.isNotEmpty(fileId) ? String.format(INSTRUCTION_FILE_PATH_FORMAT, locationId, fileId) : null;
    }

    private String getInstructionFilePath(IndoorLocationLevel indoorLocationLevel) {
        // A null id gives null here; an empty id also gives null through locationFileIdToFilePath.
        if (indoorLocationLevel.getInstructionFileId() == null) {
            return null;
        }
        return locationFileIdToFilePath(indoorLocationLevel.getIndoorLocationId(), indoorLocationLevel.getInstructionFileId());
    }

    /**
     * Instruction first, then map: when the PDF is missing, the map check runs only from the PDF
     * download's success callback, so a failed PDF download leaves the map unchecked until the
     * next call.
     */
    private void downloadFileIfNeeded(IndoorLocationLevel indoorLocationLevel) {
        String instructionFilePath = getInstructionFilePath(indoorLocationLevel);
        if (StringUtils.isNotEmpty(instructionFilePath) &&
                !Files.exists(new File(instructionFilePath).toPath())) {

            indoorLocationLevelRepository.downloadFile(
                    instructionFilePath,
                    indoorLocationLevel.getInstructionFileId(),
                    (integer, aLong) -> downloadMapIfNeeded(indoorLocationLevel),
                    () -> {});
        } else {
            downloadMapIfNeeded(indoorLocationLevel);
        }
    }

    /**
     * Listeners get onLocalMapUpdated only after a download; a map already on disk triggers no
     * notification.
     */
    public void downloadMapIfNeeded(IndoorLocationLevel indoorLocationLevel) {
        String filePath = getMapFilePath(indoorLocationLevel);
        if (!Files.exists(new File(filePath).toPath())) {
            indoorLocationLevelRepository.downloadFile(
                    filePath,
                    indoorLocationLevel.getFileInfoId(),
                    (integer, aLong) -> listeners.forEach(listener -> listener.onLocalMapUpdated(indoorLocationLevel)),
                    () -> {});
        }
    }

    @Override
    public void onDataReceived(String type, String data) {
        // Blank type or data is ignored; unknown types fall through the switch and do nothing.
        if (StringUtils.isBlank(type) || StringUtils.isBlank(data)) {
            return;
        }

        switch (type) {
            case "level_update": {
                // The cache is changed before listeners are told, so they are notified of levels
                // the repository already holds.
                List<IndoorLocationLevel> levels = processData(data);
                indoorLocationLevelRepository.updateInCache(levels);
                listeners.forEach(listener -> levels.forEach(listener::onLocalMapUpdated));
                break;
            }

            case "level_create": {
                List<IndoorLocationLevel> levels = processData(data);
                indoorLocationLevelRepository.createInCache(levels);
                listeners.forEach(listener -> levels.forEach(listener::onLocalMapCreated));
                break;
            }

            case "level_delete": {
                List<IndoorLocationLevel> levels = processData(data);
                indoorLocationLevelRepository.deleteFromCache(levels);
                listeners.forEach(listener -> levels.forEach(listener::onLocalMapDeleted));
                break;
            }
        }
    }

    private List<IndoorLocationLevel> processData(String data) {
        // Data must be a JSON array of levels; anything else makes getAsJsonArray throw, and the
        // exception leaves onDataReceived.
        final JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
        Type dataType = new TypeToken<List<IndoorLocationLevel>>() {}.getType();
        return gson.fromJson(jsonArray, dataType);
    }

    public void resetCache() {
        indoorLocationLevelRepository.resetCache();
    }

    public void addListener(LocalMapListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(LocalMapListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Does the same as resetCache; neither removes listeners or local files.
     */
    public void clear() {
        indoorLocationLevelRepository.resetCache();
    }

    public IndoorLocationLevel getByIndoorLocationLevelIdForce(long levelId) {
        // Synchronous lookup, unlike the callback-based getByIndoorLocationLevelId.
        return indoorLocationLevelRepository != null
                ? indoorLocationLevelRepository.getByIndoorLocationLevelIdForce(levelId)
                : null;
    }
}
