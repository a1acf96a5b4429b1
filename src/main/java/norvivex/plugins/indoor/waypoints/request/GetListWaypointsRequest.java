/*
 * Fetches the waypoints of one indoor location level with a GET that carries a URL-encoded JSON
 * filter on level_id. The response is delivered through separate success and failure callbacks,
 * which should be set before execute. On 200, the "waypoints" array is deserialized and
 * coordinates are added to each item before success is reported. A missing or null array gives an
 * empty list. A non-200 status, a parsing exception or a transport error sends the same fixed text
 * to the failure callback.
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
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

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
 * Sends a request to the server to get the list of indoor waypoints created in the indoor location level.
 */
public class GetListWaypointsRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(CreateIndoorLocationRequest.class.getName());
    private final static Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    private Consumer<List<IWaypoint>> successCallback;
    private Consumer<String> failureCallback;

    /**
     * Constructor
     *
     * @param url     The server URL
     * @param accessKey The authentication key.
     */
    public GetListWaypointsRequest(String url, String accessKey, long levelId) {
        // The URL is built by a static helper because the constructor has to pass it to super as
        // its first statement.
        super(Method.GET, buildUrl(url, levelId), accessKey);
    }

    private static String buildUrl(String url, long levelId) {
        try {
            // For levelId 7, the filter [{"field":"level_id","eq":7}] is encoded as
            // %5B%7B%22field%22%3A%22level_id%22%2C%22eq%22%3A7%7D%5D and appended after
            // ?filters=.
            return String.format("%s/api/indoor/waypoints/?filters=%s",
                url,
                URLEncoder.encode(String.format("[{\"field\":\"level_id\",\"eq\":%s}]", levelId), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // The JVM must support UTF-8, so this branch does not run in practice. If it did, the
            // result would be the bare server URL with no API path.
            return url;
        }
    }

    @Override
    protected void onBeforeSend() {
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {

        List<IWaypoint> items = null;

        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Everything went as planned
            if (httpStatusCode == HttpStatus.SC_OK) {

                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // The "waypoints" key is checked for both absence and JSON null. Either case gives
                // an empty list, never null.
                if (jsonObject.get("waypoints") != null && !JsonNull.INSTANCE.equals(jsonObject.get("waypoints"))) {
                    JsonArray locationsJsonArray = jsonObject.getAsJsonArray("waypoints");
                    Type dataType = new TypeToken<List<IWaypoint>>() { }.getType();

                    items = gson.fromJson(locationsJsonArray, dataType);
                }
                else {
                    items = new ArrayList<>();
                }
            }
            else {
                // A non-200 status is delivered to failureCallback.
                if (failureCallback != null) {
                    // A non-200 status returns before the success callback, so callers never get
                    // both outcomes for a status failure.
                    failureCallback.accept("Unable to get a waypoints list");
                }
                return;
            }


            // Each waypoint is passed with its level id to IndoorUtil.ToAddCoordinates before the
            // list is handed over.
            if(items != null) {
                for (IWaypoint im : items) {
                    IndoorUtil.ToAddCoordinates(im.getLevelId(), im);
                }
            }

            // Trigger the success callback
            successCallback.accept(items);
        } catch (Exception exception) {
            // This also catches exceptions thrown by successCallback itself. In that case
            // failureCallback runs after the success callback has already started.
            logger.error(ExceptionUtils.buildStackTrace(exception));

            if (failureCallback != null) {
                failureCallback.accept("Unable to get a waypoints list");
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The transport's errorMessage is dropped in favour of the fixed failure text.
        if (failureCallback != null) {
            failureCallback.accept("Unable to get a waypoints list");
        }
    }

    /**
     * Unlike failureCallback, this one is called without a null check once a 200 has been parsed.
     */
    public void setSuccessCallback(Consumer<List<IWaypoint>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

}
