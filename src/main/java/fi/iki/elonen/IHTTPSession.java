package fi.iki.elonen;

/**
 * One HTTP request as the server hands it to a handler or to a {@link IWebSocketFactory}: NanoHTTPD's
 * session under the top-level name this project's handlers and web sockets use.
 */
public interface IHTTPSession extends NanoHTTPD.IHTTPSession {
}
