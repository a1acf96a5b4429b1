/*
 * Fetches one page of position-beacon measures for a level and returns them, with coordinates
 * added, through callbacks. The URL carries the page number, a fixed per_page of 1000 and a
 * URL-encoded JSON filter on level_id. On a 200 reply the handler reads the pos_bcn_measures array
 * with a Gson that handles LocalDateTime, and applies IndoorUtil.ToAddCoordinates to each item. It
 * then passes the list to the success callback. Any other status, a missing array, an exception,
 * or onError calls the failure callback.
 */
package norvivex.plugins.indoor.measurements.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.IndoorUtil;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class ListPositionBeaconMeasureRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(ListPositionBeaconMeasureRequest.class.getName());
    /**
     * Shared by all instances, with the LocalDateTime adapter registered, so dates in the reply
     * are read the same way as in the other measure requests.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();
    /**
     * Receives the status code and the measures of the requested page after coordinates are added.
     */
    private BiConsumer<Integer, List<IndoorMeasurement>> successCallback;
    private Callback failureCallback;

    public ListPositionBeaconMeasureRequest(String url, String token, long levelId, int page) {
        // The page number is passed as given. Walking every page means creating one request per
        // page and changing page each time.
        super(Method.GET, buildUrl(url, levelId, page), token);
    }

    /**
     * Static because it runs inside the super call. For page 2 and levelId 7 the query becomes
     * ?page=2&per_page=1000&filters=%5B%7B%22field%22%3A%22level_id%22%2C%22eq%22%3A7%7D%5D, with
     * only the filter value URL-encoded.
     */
    private static String buildUrl(String url, long levelId, int page) {
        try {
            return String.format(
                    "%s/api/indoor/pos_bcn_measures/?page=%d&per_page=1000&filters=%s",
                    url,
                    page,
                    URLEncoder.encode(String.format("[{\"field\":\"level_id\",\"eq\":%s}]", levelId), "UTF-8")
            );
        }
        catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, List<IndoorMeasurement>> successCallback) {
        this.successCallback = successCallback;
    }
    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Stays null for non-200 replies, so they fall through to the failure branch.
            List<IndoorMeasurement> indoorMeasurements = null;
            if (httpStatusCode == HttpStatus.SC_OK) {
                // The body is decoded as UTF-8 regardless of the platform default.
                Reader reader = new InputStreamReader(
                        httpResponse.getEntity().getContent(),
                        StandardCharsets.UTF_8
                );
                JsonObject jsonObject = new JsonParser()
                        .parse(reader)
                        .getAsJsonObject();
                // Returns null when the key is absent; Gson then returns a null list and the reply
                // counts as failure.
                JsonArray locationsJsonArray = jsonObject.getAsJsonArray("pos_bcn_measures");
                // The anonymous TypeToken subclass keeps the element type through erasure, so Gson
                // builds IndoorMeasurement objects rather than maps.
                Type DataType = new TypeToken<List<IndoorMeasurement>>(){}.getType();
                // An empty array, for example a page past the last one, gives an empty list and
                // still reaches the success callback.
                indoorMeasurements = gson.fromJson(locationsJsonArray, DataType);
                if (indoorMeasurements != null) {
                    for (IndoorMeasurement item : indoorMeasurements) {
                        // Each item is processed with its own level id, which matches the filter
                        // value when the server applies it.
                        IndoorUtil.ToAddCoordinates(item.getLevelId(), item);
                    }
                }
            }
            if (indoorMeasurements != null) {
                if (successCallback != null) {
                    // The status passed is always 200, since the list is only assigned in the
                    // SC_OK branch.
                    successCallback.accept(httpStatusCode, indoorMeasurements);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception exception) {
            // Parse errors, a non-object body or errors from the coordinate step are logged and
            // reported as failure.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The message is not forwarded; callers only see that the page could not be loaded.
        if (failureCallback != null) {
            failureCallback.call();
        }
    }
}
