/*
 * Wraps one WebSocket connection for a map proxy service and dispatches incoming binary frames to
 * it. A connection joins the service's socket list only after the client sends
 * SERVER_CONNECTION_OK, and leaves it on close. PING frames are ignored, and any other frame goes
 * to parseMessage.
 */
package norvivex.service.map;

import fi.iki.elonen.IHTTPSession;
import fi.iki.elonen.WebSocket;
import fi.iki.elonen.WebSocketFrame;

import java.io.IOException;
import java.util.Arrays;

public class AbstractMapSocket extends WebSocket {

    private final Long socketId;
    private final IAbstractMapProxyService service;

    public AbstractMapSocket(IHTTPSession httpSession, IAbstractMapProxyService service) {
        super(httpSession);
        // The id is the construction time in milliseconds.
        this.socketId = System.currentTimeMillis();
        this.service = service;
    }

    /**
     * Prefix test: true when messageBody starts with the default-charset bytes of message, e.g.
     * "POS" matches "POS{...}"; a body shorter than the prefix gives false.
     */
    public static boolean isMessage(String message, byte[] messageBody) {
        byte[] t = message.getBytes();
        if (t.length > messageBody.length) {
            return false;
        } else {
            boolean result = true;
            for (int i=0;i<t.length;i++) {
                if (t[i]!=messageBody[i]) {
                    result = false;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Skips message.length()+1 bytes, the prefix plus one separator byte, and decodes the rest
     * with the default charset; e.g. "POS" with "POS {..}" yields "{..}".
     */
    public static String extractJson(byte[] msg, String message) {
        byte[] json = Arrays.copyOfRange(msg, message.length()+1, msg.length);
        return new String(json);
    }

    public Long getSocketId() {
        return socketId;
    }

    @Override
    protected void onPong(WebSocketFrame pongFrame) { }

    @Override
    protected void onMessage(WebSocketFrame messageFrame) {
        byte[] msg = messageFrame.getBinaryPayload();
        // Whole-payload equality, not a prefix test, so the handshake frame must carry nothing
        // else.
        if (Arrays.equals(msg, "SERVER_CONNECTION_OK".getBytes())) {
            service.getSockets().add(this);
            service.onWebSocketClientConnected(socketId, msg);
        } else if (!Arrays.equals(msg, "PING".getBytes())) {
            service.parseMessage(msg);
        }

    }

    @Override
    protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
        service.getSockets().remove(this);
        service.onCloseSocket();
    }

    @Override
    protected void onException(IOException exception) { }

}
