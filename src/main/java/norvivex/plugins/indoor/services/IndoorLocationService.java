/*
 * Manages indoor locations on top of a repository: create, get, update and delete pass their
 * callbacks through, and getAll and delete also involve the level service. delete first fetches
 * the location's levels, deletes each one, removes the location's local directory and then deletes
 * the location. resetIndoorTrainingData runs three server deletions for one level in a fixed
 * chain, collecting success and error text that goes to a single final callback. Pushed connection
 * messages are parsed as JSON arrays of locations and handed, one location at a time, to every
 * registered listener.
 */
package norvivex.plugins.indoor.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.ann.action.IndoorAnnTrainAction;
import norvivex.plugins.indoor.beacon.request.DeleteBeaconBWListRequest;
import norvivex.plugins.indoor.beacon.request.DeleteBeaconsListRequest;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.location.IndoorLocationCachedRepository;
import norvivex.plugins.indoor.location.IndoorLocationListener;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class IndoorLocationService implements ConnectionServiceListener {
    /**
     * Shared by all instances; the adapter lets LocalDateTime fields in pushed location JSON be
     * read, and the same instance serializes the filter lists used by the beacon requests.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();
    private final IndoorLocationCachedRepository indoorLocationRepository;
    private final IndoorLocationLevelService indoorLocationLevelService;
    /**
     * A copy-on-write list lets listeners be added or removed while onDataReceived is iterating,
     * without a ConcurrentModificationException.
     */
    private final List<IndoorLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Logger logger = Logger.getLogger(IndoorLocationService.class.getName());

    public IndoorLocationService(ConnectionService connectionService,
                                 IndoorLocationLevelService indoorLocationLevelService) {
        // Each service builds its own repository from the given connection service, so cache
        // resets below affect only this instance's repository.
        indoorLocationRepository = new IndoorLocationCachedRepository(connectionService);
        this.indoorLocationLevelService = indoorLocationLevelService;
    }

    public void create(IndoorLocation indoorLocation,
                       BiConsumer<Integer, IndoorLocation> successCallback,
                       Consumer<String> failureCallback) {
        BiConsumer<Integer, IndoorLocation> successCallbackWrapper = (httpStatusCode, createdIndoorLocation) ->
                successCallback.accept(httpStatusCode, createdIndoorLocation);
        indoorLocationRepository.create(indoorLocation, successCallbackWrapper, failureCallback);
    }

    public void get(Long id,
                    BiConsumer<Integer, IndoorLocation> successCallback,
                    Callback failureCallback) {
        indoorLocationRepository.get(id, successCallback, failureCallback);
    }

    @SuppressWarnings("ConstantConditions")
    public void getAll(BiConsumer<Integer, List<IndoorLocation>> successCallback,
                       Callback failureCallback) {
        // The level service's init gets its own copy of the list, and the caller's callback runs
        // only from init's completion callback, so the caller sees the locations after levels are
        // initialised; on failure init is skipped.
        indoorLocationRepository.getAll(
                (statusCode, locations) -> indoorLocationLevelService.init(new ArrayList<>(locations),
                    () -> successCallback.accept(statusCode, locations)),
                failureCallback);
    }

    public void update(IndoorLocation indoorLocation,
                       BiConsumer<Integer, IndoorLocation> successCallback,
                       Consumer<String> failureCallback) {
        BiConsumer<Integer, IndoorLocation> successCallbackWrapper = (httpStatusCode, updatedIndoorLocation) ->
                successCallback.accept(httpStatusCode, updatedIndoorLocation);
        indoorLocationRepository.update(indoorLocation, successCallbackWrapper, failureCallback);
    }

    public void delete(IndoorLocation indoorLocation,
                       BiConsumer<Integer, IndoorLocation> successCallback,
                       Consumer<String> failureCallback) {
        BiConsumer<Integer, IndoorLocation> successCallbackWrapper = (httpStatusCode, deletedIndoorLocation) ->
                successCallback.accept(httpStatusCode, deletedIndoorLocation);
        // Runs only after the levels were fetched; if fetching fails, failureCallback is called
        // and nothing is deleted.
        BiConsumer<Integer, List<IndoorLocationLevel>> getLevelsSuccessCallback = (httpStatusCode, indoorLocationLevels) -> {
            indoorLocationLevels.forEach(level -> {
                // Each level delete is fired with no-op callbacks and is not awaited, so its
                // outcome is ignored and the location delete below may start before they finish.
                indoorLocationLevelService.delete(
                    level,
                    (statusCode, result) -> { },
                    () -> { }
                );
            });

            // The directory path comes from the plugin's format string filled with the location
            // id.
            String locationDirectoryPath = String.format(
                IndoorLocalizationPlugin.LOCATION_DIRECTORY_PATH_FORMAT,
                indoorLocation.getId()
            );
            // deleteQuietly does not throw, so a missing directory or a failed removal does not
            // stop the location delete.
            FileUtils.deleteQuietly(new File(locationDirectoryPath));

            indoorLocationRepository.delete(indoorLocation, successCallbackWrapper, failureCallback);
        };

        indoorLocationLevelService.getByIndoorLocationId(indoorLocation.getId(), getLevelsSuccessCallback, failureCallback);
    }

    public void startTrain(IndoorAnnTrainAction indoorAnnTrainAction,
                           IndoorLocation indoorLocation,
                           Callback successCallback,
                           Consumer<String> failureCallback) {
        // The caller is notified first; the location is then saved through update with results
        // ignored, so a failed update is not reported.
        Callback successCallbackWrapper = () -> {
            successCallback.call();
            update(indoorLocation,
                    (httpStatusCode, updatedIndoorLocation) -> { },
                    err -> { });
        };
        indoorLocationRepository.startTrain(indoorAnnTrainAction, successCallbackWrapper, failureCallback);
    }

    public void getIndoorAnnTrainState(IndoorLocation indoorLocation,
                                       BiConsumer<Integer, Boolean> successCallback,
                                       Callback failureCallback) {
        indoorLocationRepository.getIndoorAnnTrainState(indoorLocation.getId(), successCallback, failureCallback);
    }

    /**
     * Runs three steps in order: delete the level's black/white beacon list, then its beacons,
     * then its measures. Each step goes on to the next whether it succeeded or failed, adding a
     * line to successInfo or errorInfo, and callback receives both texts only after the last step.
     */
    public void resetIndoorTrainingData(IndoorLocationLevel locationLevel, BiConsumer<String, String> callback) {
        // StringBuffer is synchronized, and these buffers are appended to from request callbacks.
        StringBuffer successInfo = new StringBuffer();
        StringBuffer errorInfo = new StringBuffer();

        String url = ConnectionUtil.getServerUrl().toString();
        String token = ConnectionPlugin.getConnectionService().getToken();
        DeleteBeaconBWListRequest delRQ = new DeleteBeaconBWListRequest(url, token, locationLevel.getId());

        delRQ.setSuccessCallback(() -> {
            successInfo.append(IndoorLocalizationPlugin.BUNDLE.getString("beacons_bw_list_deleted")).append("\n");
            beaconsClear(locationLevel, successInfo, errorInfo, callback);
        });

        delRQ.setFailureCallback((err) -> {
            errorInfo.append(String.format(IndoorLocalizationPlugin.BUNDLE.getString("beacons_bw_list_not_deleted"), err)).append("\n");
            beaconsClear(locationLevel, successInfo, errorInfo, callback);
        });

        delRQ.execute();
    }

    private void beaconsClear(IndoorLocationLevel locationLevel,
                              StringBuffer successInfo,
                              StringBuffer errorInfo,
                              BiConsumer<String, String> callback) {
        // The filter is a JSON list holding one restriction; for level id 7 it is one object with
        // field "level_id" and eq "7", the value passed as a string.
        List<Map<String, Object>> restrictionMaps = new ArrayList<>();
        Map<String, Object> locationIdMap = new HashMap<>();
        locationIdMap.put("field", "level_id");
        locationIdMap.put("eq", String.valueOf(locationLevel.getId()));
        restrictionMaps.add(locationIdMap);

        String filterString = gson.toJson(restrictionMaps);

        String url = ConnectionUtil.getServerUrl().toString();
        String token = ConnectionPlugin.getConnectionService().getToken();
        DeleteBeaconsListRequest delRQ = new DeleteBeaconsListRequest(url, filterString, token);

        delRQ.setSuccessCallback(() -> {
            successInfo.append(IndoorLocalizationPlugin.BUNDLE.getString("beacons_list_deleted")).append("\n");
            posBeaconMeasuresClear(locationLevel, successInfo, errorInfo, callback);
        });

        delRQ.setFailureCallback((err) -> {
            errorInfo.append(String.format(IndoorLocalizationPlugin.BUNDLE.getString("beacons_list_not_deleted"), err)).append("\n");
            posBeaconMeasuresClear(locationLevel, successInfo, errorInfo, callback);
        });

        delRQ.execute();
    }

    private void posBeaconMeasuresClear(IndoorLocationLevel locationLevel,
                                        StringBuffer successInfo,
                                        StringBuffer errorInfo,
                                        BiConsumer<String, String> callback) {
        List<Map<String, Object>> restrictionMaps = new ArrayList<>();
        Map<String, Object> locationIdMap = new HashMap<>();
        locationIdMap.put("field", "level_id");
        locationIdMap.put("eq", String.valueOf(locationLevel.getId()));
        restrictionMaps.add(locationIdMap);

        String filterString = gson.toJson(restrictionMaps);

        // The same level filter is sent to the repository to delete the measures.
        indoorLocationRepository.resetIndoorTrainingData(
                filterString,
                resultCode -> {
                    // Only status 200 counts as success; any other code is written into the error
                    // message.
                    if (resultCode == 200) {
                        // No newline follows here, as this is the last line that can be added to
                        // successInfo.
                        successInfo.append(IndoorLocalizationPlugin.BUNDLE.getString("measures_list_deleted"));
                    } else {
                        errorInfo.append(String.format(IndoorLocalizationPlugin.BUNDLE.getString("measures_list_not_deleted"), resultCode)).append("\n");
                    }
                    callback.accept(successInfo.toString(), errorInfo.toString());
                },
                () -> {
                    // This failure path has no code, so the message is formatted with an empty
                    // string.
                    errorInfo.append(String.format(IndoorLocalizationPlugin.BUNDLE.getString("measures_list_not_deleted"), "")).append("\n");
                    callback.accept(successInfo.toString(), errorInfo.toString());
                }
        );
    }

    public void resetCache() {
        indoorLocationRepository.resetCache();
    }

    public void addListener(IndoorLocationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IndoorLocationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDataReceived(String type, String data) {
        // Messages with a blank type or body are ignored before any parsing.
        if (StringUtils.isBlank(type) || StringUtils.isBlank(data)) {
            return;
        }

        switch (type) {
        case "location_update": {
            // Each event type notifies listeners in registration order, and each listener receives
            // every parsed location in array order.
            List<IndoorLocation> indoorLocations = processData(data);
            listeners.forEach(listener -> indoorLocations.forEach(listener::onIndoorLocationUpdated));
            break;
        }

        case "location_create": {
            List<IndoorLocation> indoorLocations = processData(data);
            listeners.forEach(listener -> indoorLocations.forEach(listener::onIndoorLocationCreated));
            break;
        }

        case "location_delete": {
            List<IndoorLocation> indoorLocations = processData(data);
            listeners.forEach(listener -> indoorLocations.forEach(listener::onIndoorLocationDeleted));
            break;
        }

        // Any other message type is ignored.
        default:
            break;
        }
    }

    private List<IndoorLocation> processData(String data) {
        // getAsJsonArray throws IllegalStateException when the body is valid JSON but not an
        // array, and parsing throws for malformed JSON; neither is caught here, so the exception
        // leaves onDataReceived.
        JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
        Type dataType = new TypeToken<List<IndoorLocation>>() { }.getType();
        return gson.fromJson(jsonArray, dataType);
    }

    /**
     * Does the same as resetCache.
     */
    public void clear() {
        indoorLocationRepository.resetCache();
    }

}
