/*
 * Deletes one indoor waypoint on the server with a DELETE to /api/indoor/waypoints/<id>. No body
 * is sent, and the response body is never read. Only the status code decides the outcome. The
 * result goes to an optional (success, message) callback, which gets the message only on failure
 * and must be set before execute.
 */
package norvivex.plugins.indoor.waypoints.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.time.LocalDateTime;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.location.request.CreateIndoorLocationRequest;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Sends a request to the server to delete an indoor waypoint
 */
public class DeleteWaypointRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(CreateIndoorLocationRequest.class.getName());
    private final static Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    private final IWaypoint waypoint;
    private BiConsumer<Boolean, String> callback;

    /**
     * Constructor
     *
     * @param url   The server URL
     * @param token The authentication token.
     */
    public DeleteWaypointRequest(String url, String token, IWaypoint waypoint) {
        // The id is fixed into the URL when the request is built. A null id is formatted as the
        // text "null".
        super(Method.DELETE, String.format("%s/api/indoor/waypoints/%s", url, waypoint.getId()), token);

        this.waypoint = waypoint;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {

        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Only 200 counts as success. A 204, for example, is reported as a failure ending in
            // "(204)".
            if (httpStatusCode == HttpStatus.SC_OK) {

                if (callback != null) {
                    callback.accept(true, null);
                }
            } else {
                if (callback != null) {
                    callback.accept(false, "Unable to delete waypoint " + waypoint.getName() + " (" + httpStatusCode + ")");
                }
            }
        } catch (Exception exception) {
            // Any exception while reading the status is logged and reported as a failure with the
            // exception message.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (callback != null) {
                callback.accept(false, "Unable to delete waypoint " + waypoint.getName() + " (" + exception.getMessage() + ")");
            }
        }
    }

    /**
     * A DELETE needs no body, so no data is set.
     */
    @Override
    protected void onBeforeSend() {
    }

    @Override
    protected void onError(String errorMessage) {
        // errorMessage is dropped. The callback gets a generic failure with the waypoint name.
        if (callback != null) {
            callback.accept(false, "unable to delete waypoint " + waypoint.getName());
        }
    }

    public void setCallback(BiConsumer<Boolean, String> callback) {
        this.callback = callback;
    }
}
