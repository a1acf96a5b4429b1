/*
 * Mirrors zone changes to one external client over a websocket session while keeping a
 * ScenarioPropertiesKeeper in step with every zone sent. Each add, update and delete first
 * remembers or forgets the zones in the keeper and then sends a LayerUpdate message of type ZONES
 * built by sendData. resendAll fetches all zones from the REST service asynchronously and routes
 * them through add(List), so the keeper is refilled too; executeStart triggers it when the session
 * starts. deleteAll and rewrite do nothing.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.managers;

import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import javax.websocket.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicationManager;
import norvivex.plugins.maptooljs.externalcontrollers.data.LayerUpdateType;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.maptooljs.externalcontrollers.data.ZoneMessageType;
import norvivex.plugins.maptooljs.repository.restful.zones.ZoneListWriteRepository;
import norvivex.plugins.maptooljs.repository.restful.zones.ZoneService;
import norvivex.plugins.maptooljs.scenario.ScenarioPropertiesKeeper;

public class ZoneObserverForExternals extends ExternalCommunicationManager implements ZoneListWriteRepository {

    private static final Logger logger = Logger.getLogger(ZoneObserverForExternals.class.getName());

    private final ZoneService service;
    private final ScenarioPropertiesKeeper scenarioPropertiesKeeper;

    /**
     * Creates its own ScenarioPropertiesKeeper; the three-argument constructor lets a caller
     * supply one instead.
     */
    public ZoneObserverForExternals(Session session, ZoneService service) {
        this(session, service, new ScenarioPropertiesKeeper());
    }

    public ZoneObserverForExternals(Session session, ZoneService service, ScenarioPropertiesKeeper scenarioPropertiesKeeper) {
        super(session);
        this.service = service;
        this.scenarioPropertiesKeeper = scenarioPropertiesKeeper;
    }

    @Override
    public void add(ZoneBean bean) {
        // The keeper is updated before sending, here and in every other add, update and delete, so
        // it already reflects the change if building or sending the message throws.
        scenarioPropertiesKeeper.remember(bean);
        sendData(buildBodyObject(ZoneMessageType.Added.getId(), new JSONObject(MapToolJSPlugin.GSON.toJson(bean))));
    }

    @Override
    public void update(ZoneBean bean) {
        scenarioPropertiesKeeper.remember(bean);
        sendData(buildBodyObject(ZoneMessageType.Updated.getId(), new JSONObject(MapToolJSPlugin.GSON.toJson(bean))));
    }

    @Override
    public void add(List<ZoneBean> beans) {
        scenarioPropertiesKeeper.remember(beans);
        JSONArray objects = new JSONArray(MapToolJSPlugin.GSON.toJson(beans));
        sendData(buildBodyObject(ZoneMessageType.AddedList.getId(), objects));
    }

    @Override
    public void update(List<ZoneBean> beans) {
        scenarioPropertiesKeeper.remember(beans);
        sendData(buildBodyObject(ZoneMessageType.UpdatedList.getId(), new JSONArray(MapToolJSPlugin.GSON.toJson(beans))));
    }

    @Override
    public void delete(Integer zoneId) {
        scenarioPropertiesKeeper.forget(zoneId);
        sendData(buildBodyObject(ZoneMessageType.Removed.getId(), zoneId));
    }

    @Override
    public void delete(List<Integer> ids) {
        scenarioPropertiesKeeper.forget(ids);
        sendData(buildBodyObject(ZoneMessageType.RemovedList.getId(), ids));
    }

    @Override
    public void deleteAll() {
        // right now - we work in read-only mode.
    }

    @Override
    public void rewrite(List<ZoneBean> list) {
        // right now - we work in read-only mode.
    }

    @Override
    public void resendAll() {
        // Runs through executeAsync; a non-200 code, e.g. 500, is raised as an IOException and
        // only logged, and a null or empty zone list sends nothing and leaves the keeper
        // untouched.
        this.executeAsync(() -> {
            try {
                Call<ZoneService.ListZonesResponse> call = service.getZones();
                Response<ZoneService.ListZonesResponse> response = call.execute();
                if (response.code() != 200) {
                    throw new IOException(String.format("Response code not equal to 200. %d", response.code()));
                }

                if (response.body().getZones() == null || response.body().getZones().isEmpty()) {
                    return;
                }

                // Going through add(List) rather than sendData records every fetched zone in the
                // keeper before the AddedList message goes out.
                this.add(response.body().getZones());
            } catch (IOException exception) {
                logger.severe(String.format("Failed to get zones when trying to resend all zones. %s", exception.getMessage()));
            }
        });
    }

    @Override
    protected void executeStop() {
        // nothing to do yet
    }

    @Override
    protected void executeStart() {
        this.resendAll();
    }

    /**
     * Same envelope as for waypoints but with the ZONES layer id: {type: ZONES id, body: ...} sent
     * as a LayerUpdate message.
     */
    private void sendData(JSONObject body) throws JSONException {
        JSONObject bodyObject = new JSONObject();
        bodyObject.put("type", LayerUpdateType.ZONES.getId());
        bodyObject.put("body", body);
        send(MessageType.LayerUpdate.getId(), bodyObject);
    }
}
