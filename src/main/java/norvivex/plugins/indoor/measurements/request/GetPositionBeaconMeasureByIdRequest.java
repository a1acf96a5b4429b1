/*
 * Loads one position-beacon measure by id and hands it to a callback after adding coordinates to
 * it. The id is formatted into the path at construction. On a 200 reply the handler reads the
 * pos_bcn_measure object with a Gson that understands LocalDateTime. It runs
 * IndoorUtil.ToAddCoordinates on the result with the measure's own level id, then calls the
 * success callback. Any other status, an exception while reading, or onError calls the failure
 * callback.
 */
package norvivex.plugins.indoor.measurements.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.IndoorUtil;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetPositionBeaconMeasureByIdRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetPositionBeaconMeasureByIdRequest.class.getName());
    /**
     * Shared by all instances, with the LocalDateTime adapter registered so date fields in the
     * reply deserialize into LocalDateTime.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();
    /**
     * Receives the status code and the single measure, with coordinates already added.
     */
    private BiConsumer<Integer, IndoorMeasurement> successCallback;
    private Callback failureCallback;

    public GetPositionBeaconMeasureByIdRequest(String url, String token, int id) {
        // For id 15 the path ends in /api/indoor/pos_bcn_measures/15; %d expects an integer.
        super(Method.GET, String.format("%s/api/indoor/pos_bcn_measures/%d", url, id), token);
    }

    public void setSuccessCallback(BiConsumer<Integer, IndoorMeasurement> successCallback) {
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
            // Stays null for any non-200 status, and that null decides the failure branch below.
            IndoorMeasurement indoorMeasurement = null;
            if (httpStatusCode == HttpStatus.SC_OK) {
                // The body is read as UTF-8 explicitly.
                Reader reader = new InputStreamReader(
                        httpResponse.getEntity().getContent(),
                        StandardCharsets.UTF_8
                );
                JsonObject jsonObject = new JsonParser()
                        .parse(reader)
                        .getAsJsonObject();
                // The reply wraps the record under the singular key pos_bcn_measure, not the
                // plural list key.
                JsonObject measurementsJson = jsonObject.getAsJsonObject("pos_bcn_measure");
                // TypeToken is used here although the type is not generic; IndoorMeasurement.class
                // would give the same result.
                Type DataType = new TypeToken<IndoorMeasurement>(){}.getType();
                indoorMeasurement = gson.fromJson(measurementsJson, DataType);
                // The measure's own level id drives the coordinate step, so the caller never
                // receives a measure without it applied.
                IndoorUtil.ToAddCoordinates(indoorMeasurement.getLevelId(), indoorMeasurement);
            }
            if (indoorMeasurement != null) {
                if (successCallback != null) {
                    // The status handed over is always 200, since the measure is only assigned in
                    // the SC_OK branch.
                    successCallback.accept(httpStatusCode, indoorMeasurement);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception exception) {
            // Exceptions from parsing or from the coordinate step are logged with their stack
            // trace and reported as failure.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // Only the failure callback fires; the message is dropped.
        if (failureCallback != null) {
            failureCallback.call();
        }
    }
}
