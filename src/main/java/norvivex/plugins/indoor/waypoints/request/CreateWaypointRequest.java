/*
 * Creates one indoor waypoint on the server with a POST to /api/indoor/waypoints. The owner sets a
 * callback, then calls execute. onBeforeSend serializes the waypoint into the body, and exactly
 * one of onResponseReceived or onError reports back through the (errorText, waypoint) callback. A
 * null errorText means success. The callback is optional, and every report is skipped when it is
 * null.
 */
package norvivex.plugins.indoor.waypoints.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.IndoorUtil;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.location.request.CreateIndoorLocationRequest;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Sends a request to the server to create an indoor waypoint
 */
public class CreateWaypointRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(CreateIndoorLocationRequest.class.getName());
    private final static Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    private final IWaypoint waypoint;
    /**
     * Receives (errorText, null) on failure or (null, waypoint) on success. It must be set before
     * execute to observe the result.
     */
    private BiConsumer<String, IWaypoint> callback;

    /**
     * Constructor
     *
     * @param url   The server URL
     * @param token The authentication token.
     */
    public CreateWaypointRequest(String url, String token, IWaypoint waypoint) {
        super(Method.POST, String.format("%s/api/indoor/waypoints", url), token);

        this.waypoint = waypoint;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {

        IWaypoint item = null;
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Only 201 Created counts as success. Any other status, even 200, goes to the error
            // branch with the status in the message, for example "(200)".
            if (httpStatusCode == HttpStatus.SC_CREATED) {

                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A missing or JSON-null "waypoint" member still counts as success, but the
                // callback then receives (null, null).
                if (jsonObject.get("waypoint") != null && !JsonNull.INSTANCE.equals(jsonObject.get("waypoint"))) {
                    JsonObject locationsJsonObject = jsonObject.getAsJsonObject("waypoint");
                    Type dataType = new TypeToken<IWaypoint>() { }.getType();

                    item = gson.fromJson(locationsJsonObject, dataType);
                    // Coordinates are added from the waypoint's level id before the callback sees
                    // it.
                    IndoorUtil.ToAddCoordinates(item.getLevelId(), item);
                }

                if (callback != null) {
                    callback.accept(null, item);
                }
            } else {
                if (callback != null) {
                    callback.accept("Unable to create waypoint " + waypoint.getName() + " (" + httpStatusCode + ")", null);
                }
            }
        } catch (Exception exception) {
            // Covers a failed stream read, a body that is not a JSON object, or a deserialization
            // error. The stack trace is logged and the exception message is appended to the error
            // text.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (callback != null) {
                callback.accept("Unable to create waypoint " + waypoint.getName() + " (" + exception.getMessage() + ")", null);
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // The whole waypoint is serialized and nested under a "waypoint" key, for example
        // {"waypoint":{...}}.
        String data = String.format("{\"waypoint\":%s}",
                gson.toJson(waypoint));
        setData(data);
    }

    @Override
    protected void onError(String errorMessage) {
        // The transport's errorMessage is not forwarded. The caller only gets a generic text with
        // the waypoint name.
        if (callback != null) {
            callback.accept("unable to create waypoint " + waypoint.getName(), null);
        }
    }

    public void setCallback(BiConsumer<String, IWaypoint> callback) {
        this.callback = callback;
    }
}
