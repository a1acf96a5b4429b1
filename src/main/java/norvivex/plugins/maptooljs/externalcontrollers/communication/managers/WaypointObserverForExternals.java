/*
 * Mirrors waypoint changes to one external client over a websocket session and clears or reads
 * waypoints through a REST service. The single and list add, update and delete methods only
 * forward to the client: each builds a body with buildBodyObject, and sendData wraps it in a
 * LayerUpdate message of type WAYPOINT. deleteAll and rewrite block on a server call, while
 * resendAll fetches the full list asynchronously and sends it as one AddedList message.
 * executeStart calls resendAll, so a started session receives the current waypoints.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.managers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.websocket.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.bean.waypoint.WaypointBean;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicationManager;
import norvivex.plugins.maptooljs.externalcontrollers.data.LayerUpdateType;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.maptooljs.externalcontrollers.data.WaypointMessageType;
import norvivex.plugins.maptooljs.repository.restful.waypoints.ServerWaypoint;
import norvivex.plugins.maptooljs.repository.restful.waypoints.WaypointListWriteRepository;
import norvivex.plugins.maptooljs.repository.restful.waypoints.WaypointService;

public class WaypointObserverForExternals extends ExternalCommunicationManager implements WaypointListWriteRepository {
    private static final Logger logger = Logger.getLogger(WaypointObserverForExternals.class.getName());
    private final WaypointService service;


    public WaypointObserverForExternals(Session session, WaypointService service) {
        super(session);
        this.service = service;
    }

    @Override
    public void add(WaypointBean bean) {
        sendData(buildBodyObject(WaypointMessageType.Added.getId(), new JSONObject(MapToolJSPlugin.GSON.toJson(bean))));
    }

    @Override
    public void update(WaypointBean bean) {
        sendData(buildBodyObject(WaypointMessageType.Updated.getId(), new JSONObject(MapToolJSPlugin.GSON.toJson(bean))));
    }

    @Override
    public void add(List<WaypointBean> beans) {
        JSONArray objects = new JSONArray(MapToolJSPlugin.GSON.toJson(beans));
        sendData(buildBodyObject(WaypointMessageType.AddedList.getId(), objects));
    }

    @Override
    public void update(List<WaypointBean> list) {
        sendData(buildBodyObject(WaypointMessageType.UpdatedList.getId(), new JSONArray(MapToolJSPlugin.GSON.toJson(list))));
    }

    @Override
    public void delete(Integer waypointId) {
        // Deletions send only ids, not beans.
        sendData(buildBodyObject(WaypointMessageType.Removed.getId(), waypointId));
    }

    @Override
    public void delete(List<Integer> ids) {
        sendData(buildBodyObject(WaypointMessageType.RemovedList.getId(), ids));
    }

    @Override
    public void deleteAll() {
        // The server call blocks the calling thread; any code other than 200, e.g. 204, is turned
        // into an IOException and, like a network failure, is only logged.
        try {
            Call<Void> call = service.deleteAll();
            Response<Void> response = call.execute();
            if (response.code() != 200) {
                throw new IOException(String.format("Bad response code. %d", response.code()));
            }
        } catch (IOException e) {
            logger.severe(String.format("Failed to execute service operation. %s", e.getMessage()));
        }
    }

    @Override
    public void rewrite(List<WaypointBean> list) {
        try {
            Call<Void> call = service.deleteAll();
            Response<Void> response = call.execute();
            if (response.code() != 200) {
                throw new IOException(String.format("Bad response code. %d", response.code()));
            }
        } catch (IOException e) {
            logger.severe(String.format("Failed to execute service operation. %s", e.getMessage()));
            return;
        }

        add(list);
    }

    @Override
    public void resendAll() {
        // Runs through executeAsync, so failures cannot reach the caller and are only logged.
        this.executeAsync(() -> {
            try {
                Call<WaypointService.ListWaypointsResponse> call = service.getWaypoints();
                Response<WaypointService.ListWaypointsResponse> response = call.execute();
                if (response.code() != 200) {
                    throw new IOException(String.format("A not ok response have been got from server. %d", response.code()));
                }

                List<ServerWaypoint> serverWaypoints = response.body().getWaypoints();
                // A null or empty list sends nothing, so the client gets no message for zero
                // waypoints.
                if (serverWaypoints == null || serverWaypoints.isEmpty()) {
                    return;
                }

                List<WaypointBean> waypointBeans = new ArrayList<>();
                // Every server record is converted with WaypointService.convertToWaypointBean, and
                // the whole result goes out through add(List) as a single message.
                serverWaypoints.forEach(serverWaypoint -> {
                    WaypointBean waypointBean = WaypointService.convertToWaypointBean(serverWaypoint);
                    waypointBeans.add(waypointBean);
                });

                add(waypointBeans);
            } catch (IOException e) {
                logger.severe(String.format("Failed to get waypoints when trying to resend all waypoints. %s", e.getMessage()));
            }
        });
    }

    @Override
    protected void executeStop() {
        // nothing yet.
    }

    @Override
    protected void executeStart() {
        this.resendAll();
    }

    /**
     * Nests the body beside the layer id, giving {type: WAYPOINT id, body: {...}} inside a
     * LayerUpdate message.
     */
    private void sendData(JSONObject body) throws JSONException {
        JSONObject bodyObject = new JSONObject();
        bodyObject.put("type", LayerUpdateType.WAYPOINT.getId());
        bodyObject.put("body", body);
        send(MessageType.LayerUpdate.getId(), bodyObject);
    }
}
