/*
 * Updates an existing indoor waypoint with a PUT to /api/indoor/waypoints/<id>. onBeforeSend sends
 * a reduced copy of the waypoint holding its id, level id, server id, name, description and pixel
 * coordinates. On a 200, it reads a "waypoints" array from the reply, adds coordinates to each
 * item and returns the first item. If no item comes back, it returns a waypoint built from the
 * sent waypoint's level id and server id. Failures, exceptions and transport errors reach the
 * optional (errorText, waypoint) callback with a null waypoint. A null errorText means success.
 */
package norvivex.plugins.indoor.waypoints.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;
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
 * Sends a request to the server to update an indoor waypoint
 */
public class UpdateWaypointRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(CreateIndoorLocationRequest.class.getName());
    private final static Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    private final IWaypoint waypoint;
    private BiConsumer<String, IWaypoint> callback;

    /**
     * Constructor
     *
     * @param url   The server URL
     * @param token The authentication token.
     */
    public UpdateWaypointRequest(String url, String token, IWaypoint waypoint) {
        // The id is fixed into the URL when the request is built, so later changes to the
        // waypoint's id do not change the target.
        super(Method.PUT, String.format("%s/api/indoor/waypoints/%s", url, waypoint.getId()), token);

        this.waypoint = waypoint;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {

        List<IWaypoint> items = null;
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            if (httpStatusCode == HttpStatus.SC_OK) {

                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // The reply is read from a plural "waypoints" array, not the single "waypoint"
                // object that the create request reads.
                if (jsonObject.get("waypoints") != null && !JsonNull.INSTANCE.equals(jsonObject.get("waypoints"))) {
                    JsonArray locationsJsonArray = jsonObject.getAsJsonArray("waypoints");
                    Type dataType = new TypeToken<List<IWaypoint>>() { }.getType();

                    items = gson.fromJson(locationsJsonArray, dataType);

                    // Coordinates are added to every returned item, even though only the first is
                    // passed on.
                    if (items != null) {
                        for (IWaypoint item : items) {
                            IndoorUtil.ToAddCoordinates(item.getLevelId(), item);
                        }
                    }
                }

                IWaypoint wp;
                // If the server returns two waypoints, only index 0 is reported and the rest are
                // discarded.
                if(items != null && items.size() > 0) {
                    wp = items.get(0);
                }
                else {
                    // A missing, null or empty array still counts as success. The caller then gets
                    // a new waypoint carrying only the sent level id and server id, not the name
                    // or other sent fields.
                    wp = new IWaypoint(waypoint.getLevelId(), waypoint.getServerId());
                }

                if (callback != null) {
                    callback.accept(null, wp);
                }
            } else {
                if (callback != null) {
                    // Any status other than 200 is reported as an error that includes the status
                    // code.
                    callback.accept("Unable to create waypoint " + waypoint.getName() + " (" + httpStatusCode + ")", null);
                }
            }
        } catch (Exception exception) {
            // Stream, parse and deserialization failures are logged and reported with the
            // exception message.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (callback != null) {
                callback.accept("Unable to create waypoint " + waypoint.getName() + " (" + exception.getMessage() + ")", null);
            }
        }
    }

    @Override
    protected void onBeforeSend() {

        // do not save Coordinates

        IWaypoint wp = new IWaypoint(waypoint.getId(), waypoint.getLevelId(), waypoint.getServerId());
        // Beyond the id, level id and server id passed to the constructor, only name, description
        // and pixel coordinates are copied. No other field of the original waypoint goes into the
        // body.
        wp.setName(waypoint.getName());
        wp.setDescription(waypoint.getDescription());
        wp.setPixelCoordinates(waypoint.getPixelCoordinates());


        // The reduced copy is nested under a "waypoint" key, matching the body shape of the create
        // request.
        String data = String.format("{\"waypoint\":%s}",
            gson.toJson(wp));
        setData(data);
    }

    @Override
    protected void onError(String errorMessage) {
        // errorMessage is not forwarded. The caller gets a generic text with the waypoint name.
        if (callback != null) {
            callback.accept("unable to create waypoint " + waypoint.getName(), null);
        }
    }

    public void setCallback(BiConsumer<String, IWaypoint> callback) {
        this.callback = callback;
    }
}
