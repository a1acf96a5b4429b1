/*
 * Sends a PUT that replaces an indoor location and reports the version the server returns.
 * onBeforeSend serializes the location under "location". onResponseReceived expects a 200 reply
 * whose "locations" array holds the updated location as its first element. Other statuses give the
 * failure callback the code and reason phrase; parse problems and other exceptions give it the
 * exception message.
 */
package norvivex.plugins.indoor.location.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class UpdateIndoorLocationRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(UpdateIndoorLocationRequest.class.getName());
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    /**
     * Used only to build the path and the body; the response handler declares a local of the same
     * name, which shadows this field.
     */
    private final IndoorLocation indoorLocation;
    private BiConsumer<Integer, IndoorLocation> successCallback;
    private Consumer<String> failureCallback;

    public UpdateIndoorLocationRequest(String url, IndoorLocation indoorLocation, String token) {
        // With base "base" and id 5, the path becomes "base/api/indoor/locations/5"; %d requires
        // the id to be an integral number.
        super(Method.PUT, String.format("%s/api/indoor/locations/%d", url, indoorLocation.getId()), token);
        this.indoorLocation = indoorLocation;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            IndoorLocation indoorLocation = null;
            // Only exactly 200 is parsed. A 204, for example, skips parsing, and the failure
            // callback gets "204:" plus its reason phrase.
            if(httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // The reply is read under the plural key, as an array. A missing key leaves a null
                // array, and an empty one makes get(0) throw; both cases end in the catch block.
                JsonArray locationsJsonArray = jsonObject.getAsJsonArray("locations");
                JsonObject locationJsonObject = locationsJsonArray.get(0).getAsJsonObject();
                indoorLocation = gson.fromJson(locationJsonObject, IndoorLocation.class);
            }

            if(indoorLocation != null) {
                if(successCallback != null) {
                    successCallback.accept(httpStatusCode, indoorLocation);
                }
            } else {
                if(failureCallback != null) {
                    failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception exception) {
            // The stack trace is logged, and the caller gets only the exception message, which may
            // be null.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if(failureCallback != null) {
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        Map<String, IndoorLocation> data = new HashMap<>();
        data.put("location", indoorLocation);
        setData(gson.toJson(data));
    }

    @Override
    protected void onError(String errorMessage) {
        // The failure callback receives an empty string instead of the error message.
        if(failureCallback != null) {
            failureCallback.accept("");
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, IndoorLocation> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
