/*
 * Keeps the latest GPS position of each user and pushes it onto the user model. Positions come
 * from "pos_post" messages of the connection service it listens to, and from raw coordinates when
 * that service is not connected. HTTP requests for a user's history or last position pass results
 * to callers, while requestLastPositions feeds its results back in. Each accepted position is set
 * on the user, marked with a change code, announced to the protocol host and cached by user ID. A
 * daemon ticker started by start() drops cached positions that are no longer current and clears
 * them from the user; stop() cancels that task.
 */
package norvivex.plugins.map.position;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.UserIdCondition;
import norvivex.dc.common.ticker.Ticker;
import norvivex.model.User;
import norvivex.plugins.maptooljs.util.MapToolUtils;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;
import norvivex.plugins_common.local_map.request.GetLastPositionsRequest;
import norvivex.service.LifecycleService;
import norvivex.service.NorvivexProtocolHost;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

/**
 * Service to receive and requests positions for DC users.
 */
public class PositionService implements LifecycleService, ConnectionServiceListener {
    // Timeouts for keeping positions relevant

    public static final int TIME_EXPIRED_PART = 40;
    /**
     * The full expiry is four parts, 40 * 4 = 160, in the same units as the user's share-location
     * time it is added to.
     */
    public static final int TIME_EXPIRED_FULL = TIME_EXPIRED_PART * 4;

    private static final Gson gson = new GsonBuilder().create();

    private static final Logger logger = LoggerFactory.getLogger(PositionService.class.getName());


    /**
     * Delay handed to the Ticker between relevance checks.
     */
    private static final int CHECK_POSITIONS_DELAY = 10000;


    private final ConnectionService connectionService;

    // Received positions keep for all Norvivex users
    private final Map<Integer, GpsPosition> usersPositions;

    // Periodically check and remove outdated positions
    private Future<?> checkPositionsRelevanceTask;


    public PositionService(ConnectionService connectionService) {
        this.connectionService = connectionService;
        // A concurrent map, so the ticker task can iterate and remove entries while new positions
        // are stored.
        usersPositions = new ConcurrentHashMap<>();
    }

    // LifecycleService -----
    @Override
    public void init() {
        // Registering here is what routes connection messages to onDataReceived; reset() removes
        // the registration.
        connectionService.addListener(this);
    }

    @Override
    public void start() {
        // The Future is kept so that stop() can cancel this same task.
        checkPositionsRelevanceTask = Ticker.startDaemon(this::checkPositionsRelevance, CHECK_POSITIONS_DELAY);
    }

    @Override
    public void stop() {
        Ticker.stop(checkPositionsRelevanceTask);
    }

    @Override
    public void reset() {
        connectionService.removeListener(this);
    }


    @Override
    public void onDataReceived(String messageType, String body) {
        // Only pos_post messages carry positions; all other message types are ignored.
        if (!messageType.equals("pos_post")) {
            return;
        }

        GpsPosition currentPosition = gson.fromJson(body, GpsPosition.class);
        if (currentPosition != null) {
            // The arrival time replaces any creation time from the body, so relevance is measured
            // from when this client received the position.
            currentPosition.setCreatedAt(TimeUtils.toRfcString(System.currentTimeMillis()));
        }

        onPositionReceived(currentPosition);
    }

    /**
     * When the service has created a connection does not need any actions.
     * @param userId DC or Norvivex user ID
     */
    public void onCoordinatesReceived(int latitude, int longitude, int userId) {
        // While connected, positions arrive as pos_post messages, so raw coordinates are used only
        // when there is no connection.
        if (connectionService.isConnected()) {
            return;
        }

        GpsPosition position = GpsPositionBuilder.toPosition(latitude, longitude, 0L, userId, null, null);
        onPositionReceived(position);
    }

    /**
     * Informs service about the new position.
     * Finds a corresponding user and updates it locations.
     * @param position the position of the user
     */
    public void onPositionReceived(GpsPosition position) {
        User user = Globals.SERVICE.getUserManager().getUser(position.getUserId());
        NorvivexProtocolHost protocolHost = Globals.SERVICE.getHost();

        // Positions for users unknown to the user manager, or received before a protocol host
        // exists, are dropped and not cached.
        if (user == null || protocolHost == null) {
            return;
        }

        user.setGpsPosition(position);
        // The same change code is set when checkPositionsRelevance clears a position.
        user.setChanged(6);

        protocolHost.userUpdated(user);

        // Store incoming position until it becomes outdated
        usersPositions.put(user.getId(), position);
    }

    // Requests -----

    /**
     * Sends the get positions request for given user and period.
     * Extracts positions from answer JSON and passes them into callback when request has finished.
     */
    public void requestPositions(
            int userId,
            long startUnixTime, long endUnixTime,
            Consumer<List<GpsPosition>> resultCallback, Callback failureCallback) {
        // Token, host and port are read on every call, so each request uses the current connection
        // settings.
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();

        try {
            // The three filters select one user's positions with created_at between start and end,
            // inclusive through gte and lte. gson.toJson turns them into a JSON array such as
            // [{"field":"user_id","eq":"42"}, ...].
            Map<String, Object> userFilter = new HashMap<>();
            userFilter.put("field", "user_id");
            userFilter.put("eq", String.valueOf(userId));

            Map<String, Object> startTimeFilter = new HashMap<>();
            startTimeFilter.put("field", "created_at");
            startTimeFilter.put("gte", TimeUtils.toUTCString(startUnixTime));
            startTimeFilter.put("time_value", true);

            Map<String, Object> endTimeFilter = new HashMap<>();
            endTimeFilter.put("field", "created_at");
            endTimeFilter.put("lte", TimeUtils.toUTCString(endUnixTime));
            endTimeFilter.put("time_value", true);

            List<Map<String, Object>> filters = new ArrayList<>();
            filters.add(userFilter);
            filters.add(startTimeFilter);
            filters.add(endTimeFilter);

            String filterString = gson.toJson(filters);

            GetPositionsRequest request = new GetPositionsRequest(host, port, token, filterString);
            request.setResultCallback((statusCode, positions) -> {
                // A 401 is reported to the connection service. Positions are null for any non-200
                // status, so in that case the caller's result callback does not run.
                if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
                    connectionService.onForbiddenErrorReceived();
                }

                if (positions != null) {
                    resultCallback.accept(positions);
                }
            });
            request.setFailureCallback(failureCallback);
            request.execute();
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
        }
    }

    /**
     * Sends get the last position request for one user.
     * Extracts the position from answer JSON and passes it into callback when request has finished.
     */
    public void requestLastPosition(int userId, Consumer<GpsPosition> resultCallback, Callback failureCallback) {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();

        try {
            // A single AND restriction on the user ID becomes the filter of a request that returns
            // only the newest position.
            Condition<User> condition = new UserIdCondition(userId);

            Restriction<User> restriction = new DefaultRestriction<>(
                    Collections.singletonList(condition),
                    LogicType.AND);

            GetLastPositionRequest request = new GetLastPositionRequest(host, port, token, restriction);
            request.setResultCallback((statusCode, position) -> {
                if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
                    connectionService.onForbiddenErrorReceived();
                }

                // Unlike requestPositions, this callback runs even when the position is null, so
                // callers get null for a missing position or a non-200 status.
                resultCallback.accept(position);
            });
            request.setFailureCallback(failureCallback);
            request.execute();
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
        }
    }

    /**
     * Fetches last positions with GetLastPositionsRequest and feeds each one through
     * onPositionReceived, which refreshes the cache and the user models. Failures are ignored by
     * the empty failure callback.
     */
    public void requestLastPositions() {
        Consumer<List<GpsPosition>> resultCallback = userPositions -> {
            for (GpsPosition position : userPositions) {
                onPositionReceived(position);
            }
        };

        Callback failureCallback = () -> {
        };

        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();

        GetLastPositionsRequest request = new GetLastPositionsRequest(host, port, token);
        request.setResultCallback((statusCode, positions) -> {
            if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
                connectionService.onForbiddenErrorReceived();
            }

            if (positions != null) {
                resultCallback.accept(positions);
            }
        });
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    // Other -----

    /**
     * Checks positions for relevance, drops outdated ones and clears
     * the position of the corresponding users.
     */
    private void checkPositionsRelevance() {
        // Each cached position is checked against the user's share-location time plus
        // TIME_EXPIRED_FULL; for a share time of 30, the limit is 30 + 160 = 190.
        usersPositions.values().forEach(position -> {
            int userId = position.getUserId();
            User user = Globals.SERVICE.getUserManager().getUser(userId);
            NorvivexProtocolHost host = Globals.SERVICE.getHost();

            // Entries whose user or host is missing stay in the cache and are checked again on the
            // next tick.
            if (user == null || host == null) {
                return;
            }

            int ticks = user.getShareLocationTime();
            if (!MapToolUtils.isPositionActual(position, ticks + PositionService.TIME_EXPIRED_FULL)) {
                // Do not perform this action again until the user has provided a new position
                usersPositions.remove(userId);

                // Mark GPS position as lost
                user.setGpsPosition(null);
                // Clearing follows the same change-and-notify steps as receiving, so the host sees
                // the position disappear.
                user.setChanged(6);
                host.userUpdated(user);
            }
        });
    }

    /**
     * Returns the cached position, or null if none was received or the relevance check has expired
     * it.
     */
    public GpsPosition getCurrentUserPosition(int userId) {
        return usersPositions.get(userId);
    }
}
