package fi.iki.elonen;

/**
 * Decides whether a WebSocket can handle an HTTP request.
 */
public interface IWebSocketFactory {

    /**
     * When this method is invoked, the implementation can try to handle an HTTP request as a WebSocket. If
     * the headers in the HTTP request represent a valid WebSocket upgrade request, then an instance of the
     * {@link fi.iki.elonen.WebSocket} class should be returned. Otherwise, null is returned.
     * @param session HTTP session to check
     * @return instance of {@link fi.iki.elonen.WebSocket}.
     */
    WebSocket openWebSocket(IHTTPSession session);

}
