/*
 * Keeps the latest indoor position per user from pushed "indoor_position" messages and notifies
 * position listeners as each one arrives. It also sends requests for one user's positions over a
 * time range, for every user's last positions, and for all positions. Results for all positions
 * are cached in memory and filled batch by batch. The request field holds the latest collector
 * request, so stopPositionsRequest can stop it.
 */
package norvivex.plugins.indoor.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.TimeUtils;
import norvivex.plugins.indoor.IndoorUtil;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins.indoor.position.request.GetAllUsersLastPositionsRequest;
import norvivex.plugins.indoor.position.request.IndoorPositionsCollector;
import norvivex.plugins_common.local_map.position.PositionListener;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class IndoorPositionService implements ConnectionServiceListener {
    /**
     * Plain Gson with no custom adapters; it builds the filter JSON and reads pushed positions.
     */
    public static final Gson gson = new GsonBuilder().create();
    private static final Logger logger = LoggerFactory.getLogger(IndoorPositionService.class.getName());
    /**
     * Keyed by user id, so a newer position for a user replaces the older one.
     */
    private final Map<Integer, IndoorPosition> positions = new ConcurrentHashMap<>();
    private final List<PositionListener> listeners = new CopyOnWriteArrayList<>();
    private final ConnectionService connectionService;
    /**
     * Only the most recent collector request is kept; a new call overwrites it, so
     * stopPositionsRequest reaches only the latest.
     */
    private IndoorPositionsCollector request;

    /**
     * Stays null until the first batch arrives; once the download has finished,
     * getAllIndoorPositions serves from it and never refetches.
     */
    private List<IndoorPosition> positionsCache;
    /**
     * Set while a full download is running and cleared by a short batch or a failure; it is read
     * and written without synchronization.
     */
    private boolean positionsCacheDownloading;

    public IndoorPositionService(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * Called from onConnected; it currently does nothing.
     */
    public void start() {

    }

    public void stop() {
        // Clears only the latest positions; listeners and the full-download cache are kept.
        positions.clear();
    }

    public void addListener(PositionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PositionListener listener) {
        listeners.remove(listener);
    }

    public List<IndoorPosition> getLast() {
    	// Returns a copy, so callers can change it without touching the map.
    	return new ArrayList<>(positions.values());
    }
    
    /**
     * Combines four restrictions: user id, location id, levelZ sent as level_id, and a time
     * window. All ids are sent as strings.
     */
    public void getUserPositions(int userId, long locationId, long levelZ, final Long startDateTime, final Long endDateTime,
            BiConsumer<Integer, List<IndoorPosition>> successCallback,
            Consumer<String> failureCallback) {
        try {
            Map<String, Object> userIdMap = new HashMap<>();
            userIdMap.put("field", "user_id");
            userIdMap.put("eq", String.valueOf(userId));

            Map<String, Object> locationIdMap = new HashMap<>();
            locationIdMap.put("field", "location_id");
            locationIdMap.put("eq", String.valueOf(locationId));

            Map<String, Object> levelZMap = new HashMap<>();
            levelZMap.put("field", "level_id");
            levelZMap.put("eq", String.valueOf(levelZ));

            Map<String, Object> timeMap = new HashMap<>();
            timeMap.put("field", "time");

            Map<String, Object> betweenTimeMap = new HashMap<>();
            betweenTimeMap.put("from", TimeUtils.toRfcString(startDateTime));
            betweenTimeMap.put("to", TimeUtils.toRfcString(endDateTime));

            // The time restriction uses a "bt" object with from/to bounds built by TimeUtils from
            // the start and end values.
            timeMap.put("time_value", true);
            timeMap.put("bt", betweenTimeMap);

            List<Map<String, Object>> restrictionMaps = new ArrayList<>();
            restrictionMaps.add(userIdMap);
            restrictionMaps.add(locationIdMap);
            restrictionMaps.add(levelZMap);
            restrictionMaps.add(timeMap);

            String filterString = gson.toJson(restrictionMaps);

            // The base address is the host with protocol, a colon, and the port.
            request = new IndoorPositionsCollector(
            		String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), connectionService.getToken(),
                    filterString);
            request.setSuccessCallback(successCallback);
            request.setFailureCallback(failureCallback);

            request.execute();
        } catch (Exception e) {
        	logger.error(e.getMessage());
        }
    }

    public void getLastUsersPositions(BiConsumer<Integer, List<IndoorPosition>> successCallback,
              Consumer<String> failureCallback, String serverId) {

        BiConsumer<Integer, List<IndoorPosition>> newSuccessCallback = (code, indoorPositions) -> {
            successCallback.accept(code, indoorPositions);
        };

        GetAllUsersLastPositionsRequest lastUsersPositionRequest = new GetAllUsersLastPositionsRequest(
        		String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), 
        		connectionService.getToken(), 
        		serverId);

        lastUsersPositionRequest.setSuccessCallback(newSuccessCallback);
        lastUsersPositionRequest.setFailureCallback(failureCallback);
        lastUsersPositionRequest.execute();
    }

    public void getAllIndoorPositions(BiConsumer<Integer, List<IndoorPosition>> successCallback,
                                Consumer<String> failureCallback) {

        // When a completed download exists, it is returned with status 200 and no request is sent.
        if (positionsCache != null && !positionsCacheDownloading) {
            successCallback.accept(200, positionsCache);
            return;
        }

       // A call made while a download is running returns without calling either callback.
       if (positionsCacheDownloading) {
            return;
       }

        try {
            positionsCacheDownloading = true;
            positionsCache = null;

            // Called once per batch, and the caller gets the same growing cache list each time.
            // With a batch limit of 100 and batches of 100, 100 and 37, the callback fires three
            // times with 100, 200 and 237 entries, and the download is marked finished after the
            // third.
            BiConsumer<Integer, List<IndoorPosition>> newSuccessCallback = (code, indoorPositions) -> {
                if (positionsCache == null) {
                    positionsCache = new ArrayList<>();
                }
                positionsCache.addAll(indoorPositions);
                if (indoorPositions.size() < IndoorPositionsCollector.MAX_BATCH_SIZE) {
                    positionsCacheDownloading = false;
                }
                successCallback.accept(code, positionsCache);
            };

            // An empty filter string asks for positions without restrictions.
            request = new IndoorPositionsCollector(
                    String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                    connectionService.getToken(),
                    "");
            // A failure drops the partial cache and clears the flag, so the next call starts the
            // download again; failureCallback may be null.
            Consumer<String> newFailureCallback = message -> {
                positionsCacheDownloading = false;
                positionsCache = null;
                if (failureCallback != null) {
                    failureCallback.accept(message);
                }
            };

            request.setSuccessCallback(newSuccessCallback);
            request.setFailureCallback(newFailureCallback);

            request.execute();
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }

    @Override
    public void onConnected() {
        start();
    }

    @Override
    public void onDataReceived(String type, String data) {
        // Only "indoor_position" messages are handled here.
        if (!type.equals("indoor_position")) {
            return;
        }

        IndoorPosition position = gson.fromJson(data, IndoorPosition.class);

        // The position is passed through IndoorUtil.ToAddCoordinates with its level id before it
        // is stored.
        IndoorUtil.ToAddCoordinates(position.getIndoorLevelId(), position);
        position.setIndoorLocationId(position.getIndoorLocationId());

        add(position);
    }

    public void add(IndoorPosition position) {
        // The user id is cut to an int for the key, and listeners are notified on every add, even
        // when the position replaces one already stored.
        positions.put(position.getUserId().intValue(), position);
        listeners.forEach(positionListener -> positionListener.onPositionAdded(position));
    }
    
    public void stopPositionsRequest() {
    	 // Stops the latest collector request and forgets it, so a second call does nothing.
    	 if (request != null) {
    		request.stop();
            request = null;
    	}
    }
}
