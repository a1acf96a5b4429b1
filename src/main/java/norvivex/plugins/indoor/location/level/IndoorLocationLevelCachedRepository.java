/*
 * Keeps an in-memory copy of indoor location levels in front of the server-backed repository it
 * extends. The copy is keyed first by indoor location id and then by level id. init fills the map
 * by fetching each location's levels from the server, one location after another. create, update
 * and delete go to the server and then apply the returned level to the map. The two level lookups
 * read only the map, so a location that neither init nor a write has loaded yields nothing, and
 * the file operations go straight to the server.
 */
package norvivex.plugins.indoor.location.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.dc.common.Callback;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.connection.ConnectionService;

public class IndoorLocationLevelCachedRepository extends IndoorLocationLevelRepository {
    /**
     * The outer key is the indoor location id and the inner key is the level id, so each inner map
     * holds the levels of one location.
     */
    private final Map<Long, Map<Long, IndoorLocationLevel>> cache = new HashMap<>();

    public IndoorLocationLevelCachedRepository(ConnectionService connectionService) {
        super(connectionService);
    }

    /**
     * Removes the first element on each step, so the list must be mutable and is empty by the time
     * callback runs. The next location is requested only after the previous response or failure
     * has arrived.
     */
    public void init(List<IndoorLocation> locations, Callback callback) {
        // refresh cache
        if (locations.size() == 0) {
            // Ends the chain: an empty list passed in, or the last location having been handled,
            // lands here.
            callback.call();
        } else {
            IndoorLocation location = locations.remove(0);

            // Calls the parent directly because the override in this class reads only the map and
            // would never reach the server.
            super.getByIndoorLocationId(location.getId(), (c, levels) -> {
                // A fresh map replaces whatever was cached for this location, so levels no longer
                // returned by the server drop out.
                Map<Long, IndoorLocationLevel> locMap = new HashMap<>();
                cache.put(location.getId(), locMap);

                for (IndoorLocationLevel level : levels) {
                    locMap.put(level.getId(), level);
                }
                init(locations, callback);
            }, f -> {
                // A failed fetch keeps the location's earlier cache entry, if any, and moves on,
                // so callback still runs even if every fetch fails.
                init(locations, callback);
            });
        }

    }

    @Override
    public void create(IndoorLocationLevel level, BiConsumer<Integer, IndoorLocationLevel> successCallback, Consumer<String> failureCallback) {
        // The map is updated before the caller's callback runs, so the callback already sees the
        // new level; on failure the map is left untouched.
        BiConsumer<Integer, IndoorLocationLevel> successCallbackWrapper = (httpStatusCode, createdLevel) -> {
            createInCache(Collections.singletonList(createdLevel));
            successCallback.accept(httpStatusCode, createdLevel);
        };
        super.create(level, successCallbackWrapper, failureCallback);
    }

    @Override
    public void update(IndoorLocationLevel level, BiConsumer<Integer, IndoorLocationLevel> successCallback, Consumer<String> failureCallback) {
        // Replaces the cached copy with the level returned by the server before the caller is
        // told.
        BiConsumer<Integer, IndoorLocationLevel> successCallbackWrapper = (httpStatusCode, updatedLevel) -> {
            updateInCache(Collections.singletonList(updatedLevel));
            successCallback.accept(httpStatusCode, updatedLevel);
        };
        super.update(level, successCallbackWrapper, failureCallback);
    }

    @Override
    public void delete(IndoorLocationLevel indoorLocationLevel, BiConsumer<Integer, IndoorLocationLevel> successCallback, Callback failureCallback) {
        // Removes the level handed back by the delete request, which is the same object that was
        // passed in.
        BiConsumer<Integer, IndoorLocationLevel> successCallbackWrapper = (httpStatusCode, deletedLevel) -> {
            deleteFromCache(Collections.singletonList(deletedLevel));
            successCallback.accept(httpStatusCode, deletedLevel);
        };
        super.delete(indoorLocationLevel, successCallbackWrapper, failureCallback);
    }

    @Override
    public void getByIndoorLocationId(Long indoorLocationId, BiConsumer<Integer, List<IndoorLocationLevel>> successCallback, Consumer<String> failureCallback) {
        // Served from the map without any request: success is reported with 200 every time and the
        // failure callback is never used. An unknown location gives an empty list, the order
        // follows the HashMap, and the id must not be null since it is unboxed.
        Map<Long, IndoorLocationLevel> indoorLocationLevelMap = cache.get(indoorLocationId.longValue());
        List<IndoorLocationLevel> levels;
        if (indoorLocationLevelMap == null) {
            levels = new ArrayList<>();
        } else {
            levels = new ArrayList<>(indoorLocationLevelMap.values());
        }
        successCallback.accept(200, levels);
    }

    @Override
    public void getByIndoorLocationLevelId(long levelId, BiConsumer<Integer, IndoorLocationLevel> successCallback, Callback failureCallback) {
        // Scans every cached location because the map is not indexed by level id alone. The first
        // match wins, and if nothing matches, failureCallback runs without asking the server.
        for (Map<Long, IndoorLocationLevel> loc : cache.values()) {
            for (IndoorLocationLevel lvl : loc.values()) {
                if (lvl.getId() == levelId) {
                    successCallback.accept(200, lvl);
                    return;
                }
            }
        }
        failureCallback.call();
    }

    @Override
    public void uploadFile(String filePath, BiConsumer<Integer, String> successCallback, Consumer<String> failureCallback) {
        // The file methods pass through unchanged and touch no cached data.
        super.uploadFile(filePath, successCallback, failureCallback);
    }

    @Override
    public void downloadFile(String filePath, String fileInfoId, BiConsumer<Integer, String> successCallback, Callback failureCallback) {
        super.downloadFile(filePath, fileInfoId, successCallback, failureCallback);
    }

    @Override
    public void deleteFile(String fileInfoId, BiConsumer<Integer, String> successCallback, Consumer<String> failureCallback) {
        super.deleteFile(fileInfoId, successCallback, failureCallback);
    }

    /**
     * Inserts or replaces each level under its own location id, creating the inner map when it is
     * missing; createInCache does exactly the same.
     */
    public void updateInCache(List<IndoorLocationLevel> levels) {
        for (IndoorLocationLevel level : levels) {
            Map<Long, IndoorLocationLevel> indoorLocationLevels = cache.get(level.getIndoorLocationId());
            if (indoorLocationLevels == null) {
                indoorLocationLevels = new HashMap<>();
                cache.put(level.getIndoorLocationId(), indoorLocationLevels);
            }
            indoorLocationLevels.put(level.getId(), level);
        }
    }

    public void createInCache(List<IndoorLocationLevel> levels) {
        for (IndoorLocationLevel level : levels) {
            Map<Long, IndoorLocationLevel> indoorLocationLevels = cache.get(level.getIndoorLocationId());
            if (indoorLocationLevels == null) {
                indoorLocationLevels = new HashMap<>();
                cache.put(level.getIndoorLocationId(), indoorLocationLevels);
            }
            indoorLocationLevels.put(level.getId(), level);
        }
    }

    /**
     * Removes each level by its location and level id, and ignores a level whose location is not
     * cached. An emptied inner map stays in place, so that location then yields an empty list.
     */
    public void deleteFromCache(List<IndoorLocationLevel> levels) {
        for (IndoorLocationLevel level : levels) {
            Map<Long, IndoorLocationLevel> indoorLocationLevels = cache.get(level.getIndoorLocationId());
            if (indoorLocationLevels != null) {
                indoorLocationLevels.remove(level.getId());
            }
        }
    }

    /**
     * After clearing, every lookup misses until init or a write fills the map again.
     */
    public void resetCache() {
        cache.clear();
    }

    /**
     * Runs the same scan as getByIndoorLocationLevelId but returns synchronously, giving null when
     * no cached level has that id.
     */
    public IndoorLocationLevel getByIndoorLocationLevelIdForce(long levelId) {

        for (Map<Long, IndoorLocationLevel> loc : cache.values()) {
            for (IndoorLocationLevel level : loc.values()) {
                if (level.getId() == levelId) {
                    return level;
                }
            }
        }


        return null;
    }
}
