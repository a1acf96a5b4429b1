/*
 * Relays server configuration changes to an external websocket client while registered as a server
 * config observer. Every change is sent as a ServerConfig message with the key and its current
 * value. Two keys also trigger a layer update. For mbovl the geo zone JSON is resent, or, when the
 * value is empty, the zone service is asked to check its file and an empty GEO_JSON body is sent.
 * For fplns the floor plans JSON is sent once the floor plans service reports READY. Start and
 * stop register and unregister the observer, and resend does both in turn.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.managers;

import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_BODY;
import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_MESSAGE_TYPE;

import javax.websocket.Session;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import norvivex.Globals;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.buildingsservice.FloorPlansService;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicationManager;
import norvivex.plugins.maptooljs.externalcontrollers.data.LayerUpdateType;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.service.NorvivexService;

public class ServerObserverForExternals extends ExternalCommunicationManager implements NorvivexService.ServerConfigObserver {

    public ServerObserverForExternals(Session communicationChannel) {
        super(communicationChannel);
    }

    @Override
    public void onServerConfigChanged(String key) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", key);
        // The value is read back from the server manager at send time, not passed in with the
        // change.
        jsonObject.put("value", Globals.SERVICE.getServerManager().getConfig(key));
        send(MessageType.ServerConfig.getId(), jsonObject);
        if (key.equals("mbovl")) {
            String GeoZonesJson = Globals.SERVICE.getServerManager().getConfig(key);
            // An empty value first makes the geo zone service check and update its zone file, then
            // sends an empty GEO_JSON body.
            if (GeoZonesJson.equals("")) {
                Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class).getGeoZoneService().checkAndUpdateMaptoolZoneFileJSON();
                sendEmptyGeoJson();
            } else {
                sendUpdateGeoJson();
            }
        }
        if (key.equals("fplns")) {
            boolean isReady = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class).getFloorPlansService().getState() == FloorPlansService.DownloadStat.READY;
            // If the floor plans are not yet READY, nothing beyond the config message is sent for
            // this change.
            if (isReady) {
                sendFloorsPlansJSON();
            }
        }
    }

    protected void sendFloorsPlansJSON() {
        String floorPlansJSON = (Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class)).getFloorPlansService().getFloorPlansJSON();
        if (floorPlansJSON == null) {
            return;
        }
        // Null, empty or whitespace-only floor plans JSON sends nothing.
        if (StringUtils.isNotBlank(floorPlansJSON)) {
            JSONObject messageBody = new JSONObject();
            messageBody.put(KEY_MESSAGE_TYPE, LayerUpdateType.FLOOR_JSON.getId());
            messageBody.put(KEY_BODY, floorPlansJSON);
            send(MessageType.LayerUpdate.getId(), messageBody);
        }
    }

    @Override
    public void resendAll() {
        // No config values are pushed here; the resend consists of unregistering this observer and
        // registering it again.
        Globals.SERVICE.getServerManager().unregisterServerConfigObserver(this);
        Globals.SERVICE.getServerManager().registerServerConfigObserver(this);
    }

    @Override
    protected void executeStop() {
        Globals.SERVICE.getServerManager().unregisterServerConfigObserver(this);
    }

    @Override
    protected void executeStart() {
        Globals.SERVICE.getServerManager().registerServerConfigObserver(this);
    }

    protected void sendUpdateGeoJson() {
        String geoJson = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class).getGeoZoneService().getZonesFileJSON();
        // A null zone file sends nothing, but an empty string is sent as it is.
        if (geoJson == null) {
            return;
        }
        JSONObject bodyObject = new JSONObject();
        bodyObject.put(KEY_MESSAGE_TYPE, LayerUpdateType.GEO_JSON.getId());
        bodyObject.put(KEY_BODY, geoJson);
        send(MessageType.LayerUpdate.getId(), bodyObject);
    }

    protected void sendEmptyGeoJson() {
        JSONObject bodyObject = new JSONObject();
        bodyObject.put(KEY_MESSAGE_TYPE, LayerUpdateType.GEO_JSON.getId());
        // The empty string body still produces a GEO_JSON layer update, so the client receives an
        // explicit empty layer rather than no message.
        bodyObject.put(KEY_BODY, "");
        send(MessageType.LayerUpdate.getId(), bodyObject);
    }
}
