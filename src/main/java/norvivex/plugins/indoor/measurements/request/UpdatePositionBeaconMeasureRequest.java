/*
 * Sends a PUT that updates one position beacon measurement on the server and turns the reply into
 * a list of measurements for the caller. The constructor builds the URL from the measurement id
 * and stores a JSON body that wraps the measurement under "pos_bcn_measure". The caller sets the
 * success and failure callbacks before the request is sent. onResponseReceived then reads the
 * "pos_bcn_measures" array from a 200 reply, passes each item through IndoorUtil.ToAddCoordinates
 * and hands the list to the success callback. Any other status, a missing array or an exception
 * goes to the failure callback instead.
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

public class UpdatePositionBeaconMeasureRequest extends Request {

    private static final Logger logger =
            LoggerFactory.getLogger(UpdatePositionBeaconMeasureRequest.class.getName());

    /**
     * Shared by all instances for both writing the request body and reading the reply; the
     * registered adapter makes LocalDateTime fields go through LocalDateTimeAdapter in both
     * directions.
     */
    private static final Gson gson =
            new GsonBuilder()
                    .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
                    .create();

    /**
     * Receives the HTTP status and the parsed list, but it is only invoked for status 200, so the
     * integer it sees is always 200. Either callback may stay null, and then the matching outcome
     * is silently dropped.
     */
    private BiConsumer<Integer, List<IndoorMeasurement>> successCallback;
    private Callback failureCallback;

    public UpdatePositionBeaconMeasureRequest(String serverUrl, String token, IndoorMeasurement measurement) {
        // For serverUrl "srv" and a measurement with id 7, the target is
        // "srv/api/indoor/pos_bcn_measures/7".
        super(
                Method.PUT,
                String.format(
                        "%s/api/indoor/pos_bcn_measures/%d",
                        serverUrl,
                        measurement.getId()
                ),
                token
        );

        // The body is the measurement nested under a single key, as in {"pos_bcn_measure": {...}},
        // serialized with the shared Gson so dates use the adapter.
        Map<String, IndoorMeasurement> map = new HashMap<>();
        map.put("pos_bcn_measure", measurement);

        String json = gson.toJson(map);
        setData(json);
    }


    public void setSuccessCallback(BiConsumer<Integer, List<IndoorMeasurement>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        // NOP
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Stays null unless a 200 reply yields an array, and null is what routes the outcome
            // to the failure callback below.
            List<IndoorMeasurement> indoorMeasurements = null;

            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader reader = new InputStreamReader(
                        httpResponse.getEntity().getContent(), StandardCharsets.UTF_8
                );
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(reader).getAsJsonObject();

                JsonArray locationsJsonArray = jsonObject
                        .getAsJsonArray("pos_bcn_measures");

                Type dataType =
                        new TypeToken<List<IndoorMeasurement>>(){}.getType();

                // Gson returns null for an absent array, so a 200 reply without "pos_bcn_measures"
                // ends as a failure; an empty array gives an empty list and counts as success.
                indoorMeasurements = gson.fromJson(locationsJsonArray, dataType);

                if( indoorMeasurements != null ) {
                    for (IndoorMeasurement item : indoorMeasurements) {
                        IndoorUtil.ToAddCoordinates(Long.valueOf(item.getLevelId()), item);
                    }
                }
            }

            // A non-null list with no success callback set ends here with no callback called at
            // all.
            if (indoorMeasurements != null) {
                if (this.successCallback != null) {
                    this.successCallback.accept(httpStatusCode, indoorMeasurements);
                }
            } else if (this.failureCallback != null) {
                this.failureCallback.call();
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (this.failureCallback != null) {
                this.failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (this.failureCallback != null) {
            this.failureCallback.call();
        }
    }
}
