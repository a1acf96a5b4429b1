/*
 * Exposes the inherited send as public methods, with or without a UUID, so other classes such as
 * EventBusDelegate can send any message type over the session.
 */
package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import java.util.UUID;

import javax.websocket.Session;

import org.json.JSONObject;

import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicator;

public class ExternalCommunicatorDelegate extends ExternalCommunicator {
    public ExternalCommunicatorDelegate(Session session) {
        super(session);
    }

    public void sendMessage(int type, JSONObject bodyObject) {
        send(type, bodyObject);
    }

    public void sendMessage(int type, UUID uuid, JSONObject bodyObject) {
        send(type, uuid, bodyObject);
    }
}
