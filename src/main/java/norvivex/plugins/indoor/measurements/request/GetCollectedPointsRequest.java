/*
 * Fetches the pixel positions where measures have already been collected on one level and returns
 * them as a list. The level id goes into the URL path at construction. On a 200 reply the handler
 * reads the formatted_coordinates array with a Gson that has a LocalDateTime adapter registered,
 * and passes the list to the success callback. Unlike the measure lists, these points get no
 * further coordinate step. Any other status, a missing array, an exception, or onError calls the
 * failure callback.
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
import java.lang.reflect.Type;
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
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetCollectedPointsRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetCollectedPointsRequest.class.getName());
    /**
     * One Gson shared by all instances, with the same LocalDateTime adapter the measure requests
     * use, so any date field in the reply is read the same way.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();
    /**
     * Receives the status code and the decoded list of PixelCoordinates.
     */
    private BiConsumer<Integer, List<PixelCoordinates>> successCallback;
    private Callback failureCallback;

    public GetCollectedPointsRequest(
            String url,
            String token,
            int levelId) {
        super(
                Method.GET,
                String.format("%s/api/indoor/pos_bcn_measures/collected_positions/%d", url, levelId),
                token
        );
    }

    public void setSuccessCallback(BiConsumer<Integer, List<PixelCoordinates>> successCallback) {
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
            // Stays null for non-200 replies, sending them to the failure branch.
            List<PixelCoordinates> pixelCoordinates = null;
            if (httpStatusCode == HttpStatus.SC_OK) {
                // The body is decoded as UTF-8 regardless of the platform charset.
                Reader reader = new InputStreamReader(
                        httpResponse.getEntity().getContent(),
                        StandardCharsets.UTF_8
                );
                JsonObject jsonObject = new JsonParser()
                        .parse(reader)
                        .getAsJsonObject();
                // Returns null when the key is missing; Gson then yields a null list, and the
                // reply is reported as failure.
                JsonArray jsonArray = jsonObject.getAsJsonArray("formatted_coordinates");
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // PixelCoordinates objects rather than maps.
                Type DataType = new TypeToken<List<PixelCoordinates>>(){}.getType();
                // An empty array yields an empty list, which still counts as success.
                pixelCoordinates = gson.fromJson(jsonArray, DataType);
            }
            if (pixelCoordinates != null) {
                if (successCallback != null) {
                    // The status passed is always 200, because the list is only assigned inside
                    // the SC_OK branch.
                    successCallback.accept(httpStatusCode, pixelCoordinates);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception exception) {
            // Parse errors or a body that is not a JSON object are logged with their stack trace
            // and reported as failure.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The error message is not passed on; only the failure callback fires.
        if (failureCallback != null) {
            failureCallback.call();
        }
    }
}
