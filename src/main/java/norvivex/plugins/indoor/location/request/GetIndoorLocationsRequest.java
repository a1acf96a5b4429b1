/*
 * Fetches all indoor locations with a GET and passes the parsed list to the success callback
 * together with the status code. A 200 reply must hold a JSON object with a "locations" array,
 * which Gson turns into a list through a TypeToken. Any other status, a thrown exception or a
 * transport error triggers the argument-less failure callback when one is set.
 */
package norvivex.plugins.indoor.location.request;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetIndoorLocationsRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetIndoorLocationsRequest.class.getName());
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    /**
     * Receives the status code and the parsed list, which may be empty.
     */
    private BiConsumer<Integer, List<IndoorLocation>> successCallback;
    private Callback failureCallback;

    public GetIndoorLocationsRequest(String url, String token) {
        super(Method.GET, String.format("%s/api/indoor/locations", url), token);
    }

    public void setSuccessCallback(BiConsumer<Integer, List<IndoorLocation>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    /**
     * A GET sends no body, so this hook does nothing.
     */
    @Override
    protected void onBeforeSend() {}

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            List<IndoorLocation> indoorLocations = null;
            if(httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // If the key is missing this is null, Gson returns null for it, and the failure
                // callback runs.
                JsonArray locationsJsonArray = jsonObject.getAsJsonArray("locations");
                // The anonymous TypeToken subclass keeps the element type, which erasure would
                // otherwise drop, so Gson builds IndoorLocation objects rather than generic maps.
                Type dataType = new TypeToken<List<IndoorLocation>>(){}.getType();
                indoorLocations = gson.fromJson(locationsJsonArray, dataType);
            }

            // An empty array still gives an empty, non-null list, so a 200 reply with "locations":
            // [] reaches the success callback with no entries.
            if(indoorLocations != null) {
                if(successCallback != null) {
                    successCallback.accept(httpStatusCode, indoorLocations);
                }
            } else {
                if(failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception exception) {
            // The trace is logged here because the failure callback passes on no message.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if(failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if(failureCallback != null) {
            failureCallback.call();
        }
    }
}
