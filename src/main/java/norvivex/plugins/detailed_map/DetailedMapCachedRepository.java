/*
 * Adds an in-memory cache of the map list on top of DetailedMapRepository. getAll answers from the
 * cache when it holds a list, and otherwise fetches the list and stores it. Create, update and
 * delete clear the cache before sending and again on success. The other calls clear it only once
 * more than CACHE_TIME has passed since the last reset.
 */
package norvivex.plugins.detailed_map;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.dc.common.Callback;
import norvivex.plugins_common.local_map.DefaultCache;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.service.connection.ConnectionService;

public class DetailedMapCachedRepository extends DetailedMapRepository {

    /**
     * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
     */
    private static final int CACHE_TIME = 1000 * 60 * 60;

    private final DefaultCache<DetailedMap> cache = new DefaultCache<>();

    public DetailedMapCachedRepository(ConnectionService connectionService) {
        super(connectionService);
    }

    @Override
    public void create(DetailedMap detailedMap, BiConsumer<Integer, DetailedMap> successCallback, Consumer<String> failureCallback) {
        resetCache();

        // Clearing again on success also drops any list that a getAll stored while this write was
        // in flight.
        BiConsumer<Integer, DetailedMap> successCallbackWrapper = (responseCode, entry) -> {
            cache.reset();
            successCallback.accept(responseCode, entry);
        };

        super.create(detailedMap, successCallbackWrapper, failureCallback);
    }

    @Override
    public void getAll(BiConsumer<Integer, List<DetailedMap>> successCallback, Consumer<String> failureCallback) {
        resetCacheIfNeeded();

        // Null means nothing is cached under the "getAll" key, either because the list was never
        // fetched or because it was cleared since.
        List<DetailedMap> value = cache.get("getAll");

        if (value == null) {
            BiConsumer<Integer, List<DetailedMap>> successCallbackWrapper = (responseCode, list) -> {
                // Only successful fetches are stored, so a failure leaves the cache empty and the
                // next call retries.
                cache.replace("getAll", list);
                successCallback.accept(responseCode, list);
            };

            super.getAll(successCallbackWrapper, failureCallback);
        } else {
            // A cache hit reports 200 as the response code because no request was made.
            successCallback.accept(200, value);
        }
    }

    @Override
    public void update(DetailedMap detailedMap, BiConsumer<Integer, DetailedMap> successCallback, Consumer<String> failureCallback) {
        resetCache();

        BiConsumer<Integer, DetailedMap> successCallbackWrapper = (responseCode, entry) -> {
            cache.reset();
            successCallback.accept(responseCode, entry);
        };

        super.update(detailedMap, successCallbackWrapper, failureCallback);
    }

    @Override
    public void delete(DetailedMap detailedMap, BiConsumer<Integer, DetailedMap> successCallback, Consumer<String> failureCallback) {
        resetCache();

        BiConsumer<Integer, DetailedMap> successCallbackWrapper = (responseCode, entry) -> {
            cache.reset();
            successCallback.accept(responseCode, entry);
        };

        super.delete(detailedMap, successCallbackWrapper, failureCallback);
    }

    @Override
    public void downloadFile(String filePath, String fileInfoId, BiConsumer<Integer, String> successCallback, Callback failureCallback) {
        // The file calls go straight to the server. Their only effect on the cached list is this
        // age check.
        resetCacheIfNeeded();

        super.downloadFile(filePath, fileInfoId, successCallback, failureCallback);
    }

    @Override
    public void uploadFile(String path, BiConsumer<Integer, String> successCallback, Consumer<String> failureCallback) {
        resetCacheIfNeeded();

        super.uploadFile(path, successCallback, failureCallback);
    }

    @Override
    public void deleteFile(String fileInfoId, BiConsumer<Integer, String> successCallback, Consumer<String> failureCallback) {
        resetCacheIfNeeded();

        super.deleteFile(fileInfoId, successCallback, failureCallback);
    }

    /**
     * This is public so outside code can force the next getAll to refetch.
     */
    public void resetCache() {
        cache.reset();
    }

    private void resetCacheIfNeeded() {
        // Example: after a reset at t=0, a call at t=3,600,001 ms sees 0 + 3,600,000 < 3,600,001
        // and clears the cache. A call at exactly 3,600,000 does not.
        if (cache.getLastResetTime() + CACHE_TIME < System.currentTimeMillis()) {
            cache.reset();
        }
    }
}
