/*
 * Sends command messages over a websocket session. Each public method picks a DcCommand id and,
 * where needed, a text body, then passes through one of two private sendCommand helpers. The
 * helpers wrap the values in a JSON object with "type" and an optional "body" and hand it to the
 * inherited send under the Command message type. Bodies are always strings: a user id as decimal
 * text, a lat/lng JSON text, a Gson-serialized marker, or "true"/"false".
 */
package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import java.util.HashMap;
import java.util.Map;

import javax.websocket.Session;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.bean.Marker;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicator;
import norvivex.plugins.maptooljs.externalcontrollers.data.DcCommand;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class DcCommandExecutor extends ExternalCommunicator {

    private static final Logger logger = LoggerFactory.getLogger(DcCommandExecutor.class.getName());

    public DcCommandExecutor(Session session) {
        super(session);
    }

    public void toFront() {
        sendCommand(DcCommand.TO_FRONT.getId());
    }

    public void close() {
        sendCommand(DcCommand.CLOSE.getId());
    }

    public void centerUserOnMap(int userId) {
        Map<String, Integer> object = new HashMap<>();
        object.put("user_id", userId);
        // The id goes as its decimal text, so user 42 is sent with body "42".
        sendCommand(DcCommand.CENTER_USER_ON_MAP.getId(), String.valueOf(userId));
    }

    public void centerUserOnMap(GpsPosition gpsPosition) {
        Map<String, Double> object = new HashMap<>();
        object.put("lat", gpsPosition.getLatitude());
        object.put("lng", gpsPosition.getLongitude());
        // The coordinates are serialized to JSON text, such as {"lat":52.5,"lng":13.4}, and nested
        // as a string value in "body" rather than as an object.
        sendCommand(DcCommand.CENTER_ON_MAP.getId(), new JSONObject(object).toString());
    }

    public void pinMarker(Marker marker) {
        // The marker is serialized with the shared Gson instance, so the body carries whatever
        // fields Gson writes for Marker.
        sendCommand(DcCommand.PIN_MARKER.getId(), MapToolJSPlugin.GSON.toJson(marker));
    }

    public void sendConnectionStatus(boolean connected) {
        logger.warn(String.format("sendConnectionStatus: status:%s", connected));
        sendCommand(DcCommand.CONNECTION_STATUS.getId(), String.valueOf(connected));
    }

    /**
     * Commands without a payload carry no "body" key at all, not an empty one.
     */
    private void sendCommand(int command) {
        logger.warn(String.format("sendCommand: cmd:%s", command));
        JSONObject bodyObject = new JSONObject();
        bodyObject.put("type", command);
        send(MessageType.Command.getId(), bodyObject);
    }

    /**
     * The body is stored as a string, so JSON text passed here ends up escaped inside the outer
     * message.
     */
    private void sendCommand(int command, String body) {
        logger.warn(String.format("sendCommand: cmd:%s  date:%s", command, body));
        JSONObject bodyObject = new JSONObject();
        bodyObject.put("type", command);
        bodyObject.put("body", body);
        send(MessageType.Command.getId(), bodyObject);
    }
}
