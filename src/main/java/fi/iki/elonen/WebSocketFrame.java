package fi.iki.elonen;

/**
 * A frame received on a {@link WebSocket}: a copy of NanoWSD's frame, with its payload, op code and
 * the {@code CloseCode} values.
 */
public class WebSocketFrame extends NanoWSD.WebSocketFrame {

    public WebSocketFrame(NanoWSD.WebSocketFrame frame) {
        super(frame);
    }
}
