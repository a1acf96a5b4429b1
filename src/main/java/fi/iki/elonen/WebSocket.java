package fi.iki.elonen;

/**
 * A web socket of this project's servers: NanoWSD's web socket whose received frames are handed on
 * as {@link WebSocketFrame}. Nothing is done on open; a socket that needs it reacts to its first
 * message.
 */
public abstract class WebSocket extends NanoWSD.WebSocket {

    public WebSocket(NanoHTTPD.IHTTPSession handshakeRequest) {
        super(handshakeRequest);
    }

    @Override
    protected void onOpen() {
    }

    @Override
    protected final void onMessage(NanoWSD.WebSocketFrame messageFrame) {
        onMessage(new WebSocketFrame(messageFrame));
    }

    @Override
    protected final void onPong(NanoWSD.WebSocketFrame pongFrame) {
        onPong(new WebSocketFrame(pongFrame));
    }

    protected abstract void onMessage(WebSocketFrame messageFrame);

    protected abstract void onPong(WebSocketFrame pongFrame);
}
