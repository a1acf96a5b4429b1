/*
 * Starts, resets and stops model training for a level or location over HTTP, and relays pushed
 * connection messages to the registered listener. Each action builds the server base URL from
 * host-with-protocol and port and reads the current token from the connection service at call
 * time. It then attaches the caller's callbacks and executes the request, so outcomes reach the
 * caller only through those callbacks. onDataReceived picks a branch by message type, decodes the
 * JSON payload with a shared Gson, and then dispatches the result.
 */
package norvivex.plugins.indoor.training.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.indoor.gson.IndoorLocationLevelAdapter;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.training.request.ResetTrainLevelRequest;
import norvivex.plugins.indoor.training.request.ResetTrainLocationRequest;
import norvivex.plugins.indoor.training.request.StopTrainLevelRequest;
import norvivex.plugins.indoor.training.request.StopTrainLocationRequest;
import norvivex.plugins.indoor.training.request.TrainLevelRequest;
import norvivex.plugins.indoor.training.request.TrainLocationRequest;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class TrainingService implements ConnectionServiceListener {

    /**
     * Static and shared by all instances; its adapters let LocalDateTime values and
     * IndoorLocationLevel objects inside pushed payloads be decoded, and Gson instances can be
     * reused across threads without locking.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .registerTypeAdapter(IndoorLocationLevel.class, new IndoorLocationLevelAdapter())
            .create();
    /**
     * Copy-on-write list, so dispatch iterates a snapshot and a concurrent setListener call cannot
     * raise ConcurrentModificationException mid-loop.
     */
    private final List<TrainingEventListener> listeners = new CopyOnWriteArrayList<>();

    private final ConnectionService connectionService;

    public TrainingService(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * The Integer handed to successCallback is the HTTP status code; failureCallback receives a
     * text message.
     */
    public void trainLevel(Consumer<Integer> successCallback, Consumer<String> failureCallback, String levelId, TrainingOptions trainingOptions) {
        TrainLevelRequest request = new TrainLevelRequest(
                String.format(
                        "%s:%d",
                        ConnectionUtil.getHostWithProtocol(),
                        ConnectionUtil.getPort()
                ),
                connectionService.getToken(),
                levelId,
                trainingOptions
        );
        // Callbacks are set before execute because response handling reads these fields; a null
        // callback means that outcome is simply not reported.
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Same flow as trainLevel, keyed by a location id and using the location request type.
     */
    public void trainLocation(Consumer<Integer> successCallback, Consumer<String> failureCallback, String locationId, TrainingOptions trainingOptions) {
        TrainLocationRequest request = new TrainLocationRequest(
                String.format(
                        "%s:%d",
                        ConnectionUtil.getHostWithProtocol(),
                        ConnectionUtil.getPort()
                ),
                connectionService.getToken(),
                locationId,
                trainingOptions
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Reset and stop actions carry no options; the id travels only in the request path.
     */
    public void resetLevel(Consumer<Integer> successCallback, Consumer<String> failureCallback, String levelId) {
        ResetTrainLevelRequest request = new ResetTrainLevelRequest(
                String.format(
                        "%s:%d",
                        ConnectionUtil.getHostWithProtocol(),
                        ConnectionUtil.getPort()
                ),
                connectionService.getToken(),
                levelId
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void resetLocation(Consumer<Integer> successCallback, Consumer<String> failureCallback, String locationId) {
        ResetTrainLocationRequest request = new ResetTrainLocationRequest(
                String.format(
                        "%s:%d",
                        ConnectionUtil.getHostWithProtocol(),
                        ConnectionUtil.getPort()
                ),
                connectionService.getToken(),
                locationId
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void stopLevel(Consumer<Integer> successCallback, Consumer<String> failureCallback, String levelId) {
        StopTrainLevelRequest request = new StopTrainLevelRequest(
                String.format(
                        "%s:%d",
                        ConnectionUtil.getHostWithProtocol(),
                        ConnectionUtil.getPort()
                ),
                connectionService.getToken(),
                levelId
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void stopLocation(Consumer<Integer> successCallback, Consumer<String> failureCallback, String locationId) {
        StopTrainLocationRequest request = new StopTrainLocationRequest(
                String.format(
                        "%s:%d",
                        ConnectionUtil.getHostWithProtocol(),
                        ConnectionUtil.getPort()
                ),
                connectionService.getToken(),
                locationId
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    @Override
    public void onDataReceived(String type, String data) {
        // With no listener registered the payload is not parsed at all, so malformed data raises
        // nothing.
        if (listeners.size() == 0) return;

        // Stop notices carry an object whose "id" is read as a long; a non-object payload or a
        // missing "id" throws out of this method before any listener is called.
        if ("indoor:train:level:stop".equals(type)) {
            JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
            long id = jsonObject.get("id").getAsLong();
            listeners.forEach(listener -> listener.onLevelTrainStop(id));
        }
        if ("indoor:train:location:stop".equals(type)) {
            JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
            long id = jsonObject.get("id").getAsLong();
            listeners.forEach(listener -> listener.onLocationTrainStop(id));
        }
        // The whole log payload maps onto TrainingEventData, and every listener receives the same
        // instance.
        if ("indoor:train:log".equals(type)) {
            JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
            Type dataType = new TypeToken<TrainingEventData>(){}.getType();
            TrainingEventData eventData = gson.fromJson(jsonObject, dataType);
            listeners.forEach(listener -> listener.onTrainingEventReceived(eventData));
        }
        // Levels are decoded first, then each raw element's "training" value is copied onto the
        // level at the same index, relying on the list keeping the array's order. Example:
        // [{"training":null},{"training":true}] sets false then true; an element without the key
        // throws, because get returns null.
        if ("level_update".equals(type)) {
            JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
            Type dataType = new TypeToken<List<IndoorLocationLevel>>(){}.getType();
            List<IndoorLocationLevel> levels = gson.fromJson(jsonArray, dataType);
            for (int i = 0; i < jsonArray.size(); i++) {
                boolean training = !jsonArray.get(i).getAsJsonObject().get("training").isJsonNull()
                        && jsonArray.get(i).getAsJsonObject().get("training").getAsBoolean();
                levels.get(i).setTraining(training);
            }
            // Listeners are called only after every flag is set, once per level in array order.
            for (IndoorLocationLevel level : levels) {
                listeners.forEach(listener -> listener.onLevelUpdated(level));
            }
        }
        // Locations need no flag copying and are dispatched one by one in array order.
        if ("location_update".equals(type)) {
            JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
            Type dataType = new TypeToken<List<IndoorLocation>>(){}.getType();
            List<IndoorLocation> locations = gson.fromJson(jsonArray, dataType);
            for (IndoorLocation location : locations) {
                listeners.forEach(listener -> listener.onLocationUpdated(location));
            }
        }
    }

    /**
     * Clears before adding, so each call replaces the earlier listener instead of adding a second
     * one.
     */
    public void setListener(TrainingEventListener listener) {
        this.listeners.clear();
        listeners.add(listener);
    }
}
