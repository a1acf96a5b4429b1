/*
 * Creates position-beacon measures in one POST and returns the stored versions to a callback. The
 * constructor wraps the given list in a JSON object under pos_bcn_measures and sets it as the
 * request body, using a Gson instance that knows how to write LocalDateTime. On a 200 reply the
 * handler reads the same key back as a list of IndoorMeasurement. It passes each item through
 * IndoorUtil.ToAddCoordinates, then hands the list to the success callback. Any other status, a
 * missing array, an exception while reading, or onError calls the failure callback.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

public class CreatePositionBeaconMeasureRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(CreatePositionBeaconMeasureRequest.class.getName());
    /**
     * One Gson shared by all instances of this class, with the LocalDateTime adapter registered.
     * Both the outgoing body and the reply go through it, so date fields are written and read by
     * the same rules.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();
    /**
     * Receives the status code and the measurements as returned by the server, after coordinates
     * have been added.
     */
    private BiConsumer<Integer, List<IndoorMeasurement>> successCallback;
    private Callback failureCallback;

    public CreatePositionBeaconMeasureRequest(
            String url,
            String token,
            List<IndoorMeasurement> measurementList) {
        super(Method.POST, String.format("%s/api/indoor/pos_bcn_measures", url), token);
        // The server expects the list under a named key rather than as a bare array; two
        // measurements serialize as {"pos_bcn_measures":[{...},{...}]}.
        Map<String, List<IndoorMeasurement>> map = new HashMap<>();
        map.put("pos_bcn_measures", measurementList);
        // The body is fixed at construction; changing the list afterwards does not change what is
        // sent.
        setData(gson.toJson(map));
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
            // Stays null for any non-200 status, so those replies fall through to the failure
            // branch.
            List<IndoorMeasurement> indoorMeasurements = null;
            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader reader = new InputStreamReader(
                        httpResponse.getEntity().getContent(),
                        StandardCharsets.UTF_8
                );
                JsonObject jsonObject = new JsonParser()
                        .parse(reader)
                        .getAsJsonObject();
                // Returns null when the key is absent; Gson then also yields null for the list,
                // and the reply is treated as a failure.
                JsonArray locationsJsonArray = jsonObject.getAsJsonArray("pos_bcn_measures");
                // The anonymous TypeToken subclass keeps the generic element type that List.class
                // would lose to erasure, so Gson builds IndoorMeasurement objects rather than
                // generic maps.
                Type DataType = new TypeToken<List<IndoorMeasurement>>(){}.getType();
                // An empty array gives an empty list, which still counts as success and reaches
                // the success callback.
                indoorMeasurements = gson.fromJson(locationsJsonArray, DataType);
                if (indoorMeasurements != null) {
                    for (IndoorMeasurement item : indoorMeasurements) {
                        // Each measurement is passed with its own level id, so a mixed-level reply
                        // is handled item by item.
                        IndoorUtil.ToAddCoordinates(item.getLevelId(), item);
                    }
                }
            }
            if (indoorMeasurements != null) {
                if (successCallback != null) {
                    // The status handed over is always 200, since the list is only filled in the
                    // SC_OK branch.
                    successCallback.accept(httpStatusCode, indoorMeasurements);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception exception) {
            // Parse errors, a body that is not an object, or errors from the coordinate step all
            // end here and are reported as failure.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The message is dropped; only the failure callback is signalled.
        if (failureCallback != null) {
            failureCallback.call();
        }
    }
}
