/*
 * Connects waypoint operations in the UI to the server and relays server-pushed waypoint changes
 * to registered listeners. update, getList and delete each build one request object from the
 * server URL in ConnectionUtil and the token from the connection service. They attach callbacks
 * that convert the request's result into the caller's callbacks, then execute the request. In the
 * other direction, onDataReceived parses pushed JSON into waypoints and fans each waypoint out to
 * every registered listener. Callbacks are always attached before execute, because a request
 * reports its outcome only through callbacks that are already set.
 */
package norvivex.plugins.indoor.waypoints;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.indoor.IndoorUtil;
import norvivex.plugins.indoor.controllers.IndoorLocalizationViewController;
import norvivex.plugins.indoor.gson.IndoorLocationLevelAdapter;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins.indoor.waypoints.request.CreateWaypointRequest;
import norvivex.plugins.indoor.waypoints.request.DeleteWaypointRequest;
import norvivex.plugins.indoor.waypoints.request.GetListWaypointsRequest;
import norvivex.plugins.indoor.waypoints.request.UpdateWaypointRequest;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class IndoorWaypointService implements ConnectionServiceListener {

    private static final Logger logger = LoggerFactory.getLogger(IndoorWaypointService.class.getName());
    /**
     * Used only by processData for pushed data. Unlike the request classes' Gson, it also has an
     * adapter for IndoorLocationLevel.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .registerTypeAdapter(IndoorLocationLevel.class, new IndoorLocationLevelAdapter())
            .create();

    /**
     * Iteration in onDataReceived runs over a snapshot. A listener added or removed from another
     * thread or inside a callback causes no ConcurrentModificationException and only affects later
     * events. Duplicates are allowed, so a listener added twice gets each event twice.
     */
    private final List<IndoorWaypointListener> listeners = new CopyOnWriteArrayList<>();

    private final ConnectionService connectionService;

    public IndoorWaypointService(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * Updates the indoor waypoint if it has an id, otherwise creates it.
     *
     * @param indoorWaypoint      The indoor waypoint to create or update
     * @param successCallback A successful callback function that receives the resulting indoor waypoint
     * @param failureCallback A failure callback function that contains the failure message
     */
    public void update(IWaypoint indoorWaypoint,
                BiConsumer<Integer, IWaypoint> successCallback,
                Consumer<String> failureCallback) {

        // A non-null id means the waypoint already exists on the server, so it is sent with PUT
        // through UpdateWaypointRequest. A null id takes the POST path below.
        if (indoorWaypoint.getId() != null) {
            UpdateWaypointRequest request = new UpdateWaypointRequest(
                    ConnectionUtil.getServerUrl().toString(),
                    connectionService.getToken(),
                    indoorWaypoint
            );

            // The request reports (errorText, waypoint). A null errorText counts as success, and
            // the success callback always receives 0 as its integer argument along with the
            // server's waypoint.
            request.setCallback((err, wp) -> {
                if (err == null) {
                    successCallback.accept(0, wp);
                } else {
                    failureCallback.accept(err);
                }
            });

            // Start executing the request
            request.execute();
        } else {


            // A waypoint without an id is created. The returned waypoint from the server is handed
            // to successCallback.
            CreateWaypointRequest request = new CreateWaypointRequest(
                    ConnectionUtil.getServerUrl().toString(),
                    connectionService.getToken(),
                    indoorWaypoint
            );

            request.setCallback((err, wp) -> {
                if (err == null) {
                    successCallback.accept(0, wp);
                } else {
                    failureCallback.accept(err);
                }
            });

            // Start executing the request
            request.execute();
        }
    }

    /**
     * The result list passed to successCallback is empty, not null, when the server omits
     * "waypoints"; a non-200 status goes to failureCallback.
     */
    public void getList(Consumer<List<IWaypoint>> successCallback,
                        Consumer<String> failureCallback, long levelId) {

        // levelId limits the list to the waypoints of one level. The request encodes it into a
        // query filter.
        GetListWaypointsRequest rq = new GetListWaypointsRequest(
                ConnectionUtil.getServerUrl().toString(),
                connectionService.getToken(),
                levelId
        );

        // Both callbacks are passed straight through, so their null and empty-list behaviour is
        // the request's own.
        rq.setSuccessCallback(successCallback);
        rq.setFailureCallback(failureCallback);

        // Start executing the request
        rq.execute();
    }

    public void delete(IWaypoint indoorWaypoint,
                BiConsumer<Integer, IWaypoint> successCallback,
                Consumer<String> failureCallback) {
        DeleteWaypointRequest rq = new DeleteWaypointRequest(
                ConnectionUtil.getServerUrl().toString(),
                connectionService.getToken(),
                indoorWaypoint
        );

        // The delete request reports a success flag and a message. On success the caller gets 0
        // and a null waypoint, because no waypoint is read back from the response.
        rq.setCallback((res, str) -> {
            if(res) {
                successCallback.accept(0, null);
            } else {
                failureCallback.accept(str);
            }
        });

        // Start executing the request
        rq.execute();
    }

    @Override
    public void onDataReceived(String indoor_waypoint_type, String data) {
        // Blank or null input is ignored. A type string matching none of the three cases also does
        // nothing.
        if(StringUtils.isBlank(indoor_waypoint_type)
                || StringUtils.isBlank(data)) {
            return;
        }

        switch (indoor_waypoint_type) {
            case "waypoint_create":

                List<IWaypoint> waypoints = processData(data);
                // Dispatch is listener-major. With listeners A and B and waypoints w1 and w2, A
                // receives w1 then w2, and then B receives w1 then w2.
                listeners.forEach(listener -> waypoints.forEach(listener::onIndoorWaypointCreated));
                break;

            case "waypoint_update":

                List<IWaypoint> waypoints_upd = processData(data);
                listeners.forEach(listener -> waypoints_upd.forEach(listener::onIndoorWaypointUpdated));
                break;

            case "waypoint_delete":

                List<IWaypoint> waypoints_del = processData(data);
                listeners.forEach(listener -> waypoints_del.forEach(listener::onIndoorWaypointDeleted));
                break;
        }
    }

    /**
     * Process received data from the server
     *
     * @param data The data to process
     */
    private List<IWaypoint> processData(String data) {
        // The data must be a top-level JSON array. An object or invalid JSON throws here, and the
        // exception propagates out of onDataReceived with no listener notified.
        JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
        Type dataType = new TypeToken<List<IWaypoint>>() { }.getType();

        List<IWaypoint> waypointList = gson.fromJson(jsonArray, dataType);

        if(waypointList != null) {
            for (IWaypoint im : waypointList) {
                // Each waypoint is passed with its own level id to IndoorUtil.ToAddCoordinates
                // before any listener sees it.
                IndoorUtil.ToAddCoordinates(im.getLevelId(), im);
            }
        }

        return waypointList;
    }

    /**
     * Adds a listener to the internal list of the service
     *
     * @param listener The listener to add
     */
    public void addListener(IndoorLocalizationViewController listener) {
        // The parameter type is narrower than IndoorWaypointListener. Only
        // IndoorLocalizationViewController instances can be registered.
        listeners.add(listener);
    }

    /**
     * Remove a listener from the internal list of the service
     *
     * @param listener The listener to remove
     */
    public void removeListener(IndoorLocalizationViewController listener) {
        // List.remove drops only the first matching entry, so a listener registered twice stays
        // registered once.
        listeners.remove(listener);
    }
}
