/*
 * Wraps IndoorLocationRepository with an in-memory cache for single-location and list lookups,
 * leaving the network requests to the superclass. Reads check the cache and answer at once with
 * status 200 on a hit, or fetch and store the result on a miss. Create, update and delete clear
 * the whole cache once the server reports success, because any single change can make both the
 * list and the individual entries stale. Every entry point first drops the cache if it is older
 * than an hour.
 */
package norvivex.plugins.indoor.location;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.dc.common.Callback;
import norvivex.plugins_common.local_map.DefaultCache;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.service.connection.ConnectionService;

public class IndoorLocationCachedRepository extends IndoorLocationRepository {
    /**
     * Lifetime in milliseconds (60 * 60 * 1000), measured from the cache's last reset time, not
     * from when each entry was added.
     */
    private static final int CACHE_TIME = 3600000; // 1 hour

    /**
     * Keys are either a location id in string form or the fixed key "getAll" for the full list.
     */
    private final DefaultCache<IndoorLocation> cache = new DefaultCache<>();

    public IndoorLocationCachedRepository(ConnectionService connectionService) {
        super(connectionService);
    }

    @Override
    public void create(IndoorLocation indoorLocation, BiConsumer<Integer, IndoorLocation> successCallback, Consumer<String> failureCallback) {
        // Expiry is checked at every entry point, including writes and training calls that never
        // read the cache, so any call can trigger the hourly reset.
        resetCacheIfNeeded();

        // The reset happens only on the success path; a failed create leaves the cache as it was.
        BiConsumer<Integer, IndoorLocation> successCallbackWrapper = (httpStatusCode, createdIndoorLocation) -> {
            cache.reset();
            successCallback.accept(httpStatusCode, createdIndoorLocation);
        };

        super.create(indoorLocation, successCallbackWrapper, failureCallback);
    }

    @Override
    public void get(Long id, BiConsumer<Integer, IndoorLocation> successCallback, Callback failureCallback) {
        resetCacheIfNeeded();

        // Looks up by the id's string form; a null id becomes the key "null".
        IndoorLocation indoorLocation = cache.getFirst(String.valueOf(id));
        if (indoorLocation == null) {
            BiConsumer<Integer, IndoorLocation> successCallbackWrapper = (httpStatusCode, updatedIndoorLocation) -> {
                // Stored under the id the server returned, not the requested id, so later hits
                // depend on the two matching.
                cache.add(String.valueOf(updatedIndoorLocation.getId()), Collections.singletonList(updatedIndoorLocation));
                successCallback.accept(httpStatusCode, updatedIndoorLocation);
            };

            super.get(id, successCallbackWrapper, failureCallback);
        } else {
            // A cache hit reports a fixed 200, since no HTTP request took place.
            successCallback.accept(200, indoorLocation);
        }
    }

    @Override
    public void getAll(BiConsumer<Integer, List<IndoorLocation>> successCallback, Callback failureCallback) {
        resetCacheIfNeeded();

        List<IndoorLocation> indoorLocations = cache.get("getAll");
        if (indoorLocations == null) {
            // request from server
            BiConsumer<Integer, List<IndoorLocation>> successCallbackWrapper = (httpStatusCode, updatedIndoorLocations) -> {
                // replace overwrites the previous list; single-location entries are not filled
                // from this list, so get still goes to the server for each id.
                cache.replace("getAll", updatedIndoorLocations);
                successCallback.accept(httpStatusCode, updatedIndoorLocations);
            };
            super.getAll(successCallbackWrapper, failureCallback);
        } else {
            successCallback.accept(200, indoorLocations);
        }
    }

    @Override
    public void update(IndoorLocation indoorLocation, BiConsumer<Integer, IndoorLocation> successCallback, Consumer<String> failureCallback) {
        resetCacheIfNeeded();

        BiConsumer<Integer, IndoorLocation> successCallbackWrapper = (httpStatusCode, updatedIndoorLocation) -> {
            cache.reset();
            successCallback.accept(httpStatusCode, updatedIndoorLocation);
        };
        super.update(indoorLocation, successCallbackWrapper, failureCallback);
    }

    @Override
    public void delete(IndoorLocation indoorLocation, BiConsumer<Integer, IndoorLocation> successCallback, Consumer<String> failureCallback) {
        resetCacheIfNeeded();

        BiConsumer<Integer, IndoorLocation> successCallbackWrapper = (httpStatusCode, deletedIndoorLocation) -> {
            cache.reset();
            successCallback.accept(httpStatusCode, deletedIndoorLocation);
        };
        super.delete(indoorLocation, successCallbackWrapper, failureCallback);
    }

    @Override
    public void getIndoorAnnTrainState(Long id, BiConsumer<Integer, Boolean> successCallback, Callback failureCallback) {
        resetCacheIfNeeded();

        super.getIndoorAnnTrainState(id, successCallback, failureCallback);
    }

    @Override
    public void resetIndoorTrainingData(String filter, Consumer<Integer> successCallback, Callback failureCallback) {
        resetCacheIfNeeded();

        super.resetIndoorTrainingData(filter, successCallback, failureCallback);
    }

    /**
     * Lets callers force the next get and getAll to go to the server.
     */
    public void resetCache() {
        cache.reset();
    }

    private void resetCacheIfNeeded() {
        // Example: after a reset at t=0 ms, a call at t=3600001 ms clears the cache, while a call
        // at exactly 3600000 ms still uses it.
        if (cache.getLastResetTime() + CACHE_TIME < System.currentTimeMillis()) {
            resetCache();
        }
    }

}
