/*
 * Sends a POST that creates an indoor location and reports the location the server returns.
 * onBeforeSend serializes the location under the key "location". onResponseReceived parses the
 * "location" object of an accepted reply and chooses the success callback only when that object
 * could be read. Bad statuses, unreadable replies and thrown exceptions all go to the failure
 * callback when one is set.
 */
package norvivex.plugins.indoor.location.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

public class CreateIndoorLocationRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(CreateIndoorLocationRequest.class.getName());
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    private final IndoorLocation indoorLocation;
    private BiConsumer<Integer, IndoorLocation> successCallback;
    private Consumer<String> failureCallback;

    public CreateIndoorLocationRequest(String url, IndoorLocation indoorLocation, String token) {
        // The path carries no id: a base of "base" gives "base/api/indoor/locations".
        super(Method.POST, String.format("%s/api/indoor/locations", url), token);
        this.indoorLocation = indoorLocation;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            IndoorLocation indoorLocation = null;
            // Only statuses below 300, such as 201, are read. A reply with no entity or no content
            // skips parsing and leaves the result null.
            if(httpStatusCode < 300 && httpResponse.getEntity() != null && httpResponse.getEntity().getContent() != null) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                JsonObject locationJsonObject = jsonObject.getAsJsonObject("location");

                indoorLocation = gson.fromJson(locationJsonObject, IndoorLocation.class);
            }

            // Success hinges on the parsed object. A body without a "location" key gives a null
            // JsonObject, Gson returns null for it, and the failure callback then gets the code
            // and reason phrase, for example "201:Created".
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
            // The stack trace is logged, and the failure callback gets only the exception message,
            // which may be null.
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
        // The failure callback receives an empty string rather than the error message.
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
