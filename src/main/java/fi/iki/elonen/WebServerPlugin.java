package fi.iki.elonen;

import java.io.File;
import java.util.Map;

/**
 * Pluggable handler for requests that go to files.
 * When a plug-in can handle a given URI, NanoHTTPD will pass
 * execution over to the plugin in question.
 * <p/>
 * Fallback responses on failure are assumed to be handled by the plug-in and its mechanisms,
 * hence as the last in its "try this" list.
 */
public interface WebServerPlugin {

    /**
     * Gives the plug-in a chance to initialize itself based on the parameters given.
     * @param commandLineOptions the command line options passed in.
     */
    void initialize(Map<String, String> commandLineOptions);

    /**
     * Called to find out whether this plug-in can handle the URI given.
     * NOTE: all plugins are asked, in order of precedence, prior to trying native file serving --
     * be specific in your URIs if you don't want them eaten up without mercy.
     * @param uri the URI to be served.
     * @param rootDir the server's root directory for convenience.
     * @return true if the URI can be handled, false if NanoHTTPD should continue looking.
     */
    boolean canServeUri(String uri, File rootDir);

    /**
     * Called to serve the uri via the plug-in.
     * NOTE: the plug-in must not return null; return fallback responses on failure.
     * @param uri the URI to be served.
     * @param headers the headers of the request.
     * @param session the IHTTPSession.
     * @param file the file to be served (potentially, depending on your URI).
     * @param mimeType the computed mime type for convenience.
     * @return the response to send.
     */
    NanoHTTPD.Response serveFile(String uri, Map<String, String> headers, IHTTPSession session, File file, String mimeType);
}
