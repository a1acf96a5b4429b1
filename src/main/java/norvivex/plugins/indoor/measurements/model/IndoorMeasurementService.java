/*
 * Gives callers measurement operations and turns server push messages into listener events. Each
 * request method wraps the caller's success callback and forwards it to
 * IndoorMeasurementRepository. onDataReceived handles the three measurement message types. It
 * parses the JSON array with the shared Gson instance, passes each measurement with its level id
 * to IndoorUtil.ToAddCoordinates, and hands the same list to every registered listener. Listeners
 * can be added or removed at any time, because dispatch iterates a snapshot of the copy-on-write
 * list.
 */
package norvivex.plugins.indoor.measurements.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.Callback;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.indoor.IndoorUtil;
import norvivex.plugins.indoor.gson.IndoorLocationLevelAdapter;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class IndoorMeasurementService implements ConnectionServiceListener {

    /**
     * Shared by all instances. It has adapters so LocalDateTime and IndoorLocationLevel fields
     * deserialize through the plugin's own converters.
     */
    private static final Gson gson = new GsonBuilder().
            registerTypeAdapter(LocalDateTime.class,
                    new LocalDateTimeAdapter()).
            registerTypeAdapter(IndoorLocationLevel.class,
                    new IndoorLocationLevelAdapter()).create();
    /**
     * Copy-on-write, so a listener that adds or removes listeners during dispatch does not cause
     * ConcurrentModificationException. Dispatch still runs over the list as it was when iteration
     * began.
     */
    private final List<IndoorMeasurementListener> listeners = new CopyOnWriteArrayList<>();
    private final IndoorMeasurementRepository repository;
    private final Restriction<JournalEntry> restriction = buildDefaultRestriction();

    public IndoorMeasurementService(ConnectionService connectionService) {
        repository = new IndoorMeasurementRepository(connectionService);
    }

    private static Restriction<JournalEntry> buildDefaultRestriction() {
        return new DefaultRestriction<>(new ArrayList<>(), LogicType.OR);
    }

    public void getAll(BiConsumer<Integer, List<IndoorMeasurement>> successCallback,
                       Callback failureCallback, long levelId, int page) {
        // The method reference only forwards to the caller's callback, so results pass through
        // unchanged.
        BiConsumer<Integer, List<IndoorMeasurement>> successCallbackWrapper = successCallback::accept;
        repository.getAll(successCallbackWrapper, failureCallback, levelId, page);
    }

    public void getCount(BiConsumer<Integer, Integer> successCallback,
                         Callback failureCallback, long levelId) {
        BiConsumer<Integer, Integer> successCallbackWrapper = successCallback::accept;
        repository.getCount(successCallbackWrapper, failureCallback, levelId);
    }

    public void getById(BiConsumer<Integer, IndoorMeasurement> successCallback,
                        Callback failureCallback, int id) {
        BiConsumer<Integer, IndoorMeasurement> successCallbackWrapper = successCallback::accept;
        repository.getById(successCallbackWrapper, failureCallback, id);
    }

    public void getCollectedPoint(BiConsumer<Integer, List<PixelCoordinates>> successCallback,
                                  Callback failureCallback, int levelId){
        BiConsumer<Integer, List<PixelCoordinates>> successCallbackWrapper = successCallback::accept;
        repository.getCollectedPoint(successCallbackWrapper, failureCallback, levelId);
    }

    public void create(BiConsumer<Integer, List<IndoorMeasurement>> successCallback, Callback failureCallback) {
        BiConsumer<Integer, List<IndoorMeasurement>> successCallbackWrapper = successCallback::accept;
        repository.create(successCallbackWrapper, failureCallback);
    }

    public void deleteById(Consumer<Integer> successCallback, Callback failureCallback, int id) {
        Consumer<Integer> successCallbackWrapper = successCallback::accept;
        repository.deleteById(successCallbackWrapper, failureCallback, id);
    }

    public void deleteAll(Consumer<Integer> successCallback, Callback failureCallback) {
        Consumer<Integer> successCallbackWrapper = successCallback::accept;
        repository.deleteAll(successCallbackWrapper, failureCallback);
    }

    public void update(BiConsumer<Integer, List<IndoorMeasurement>> successCallback,
                       Callback failureCallback, IndoorMeasurement measurement){
        BiConsumer<Integer, List<IndoorMeasurement>> successCallbackWrapper = successCallback::accept;
        repository.update(successCallbackWrapper, failureCallback, measurement);
    }

    @Override
    public void onDataReceived(String type, String data) {
        // Messages with a blank type or blank data are ignored. Types not named in the switch fall
        // through without any effect.
        if (StringUtils.isBlank(type) || StringUtils.isBlank(data))
            return;

        switch (type) {
            // Each case parses the data once and passes the same list instance to every listener,
            // so a listener that changes it affects the listeners called after it.
            case "pos_bcn_measure_create": {
                List<IndoorMeasurement> measurement = processData(data);
                listeners.forEach(listener -> listener.onIndoorMeasurementCreated(measurement));
                break;
            }
            case "pos_bcn_measure_update": {
                List<IndoorMeasurement> measurement = processData(data);
                listeners.forEach(listener -> listener.onIndoorMeasurementUpdated(measurement));
                break;
            }
            case "pos_bcn_measure_delete": {
                List<IndoorMeasurement> measurement = processData(data);
                listeners.forEach(listener -> listener.onIndoorMeasurementDeleted(measurement));
                break;
            }
        }
    }

    private List<IndoorMeasurement> processData(String data) {
        // The data must be a JSON array. Gson throws JsonParseException for malformed text and
        // IllegalStateException when the top-level value is not an array.
        JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
        // IndoorMeasurement objects rather than maps.
        Type dataType = new TypeToken<List<IndoorMeasurement>>() {
        }.getType();
        List<IndoorMeasurement> indoorMeasurementList = gson.fromJson(jsonArray, dataType);
        for(IndoorMeasurement im : indoorMeasurementList){
            // Each measurement is passed with its own level id before any listener sees the list.
            IndoorUtil.ToAddCoordinates(im.getLevelId(), im);
        }
        return indoorMeasurementList;
    }

    /**
     * The same listener added twice is stored twice and so is notified twice per message.
     */
    public void addListener(IndoorMeasurementListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes one occurrence of the listener, matched by equals.
     */
    public void removeListener(IndoorMeasurementListener listener) {
        listeners.remove(listener);
    }

    
    /**
     * Delegates to the repository's resetCache.
     */
    public void clear() {
        repository.resetCache();
    }

}
