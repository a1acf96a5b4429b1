/*
 * POSTs a new level to the levels endpoint and turns the reply into callbacks. onBeforeSend wraps
 * the level under a "level" key as the JSON body. onResponseReceived reads the "level" object back
 * from the reply and hands it to the success callback, or otherwise reports to the failure
 * callback. Date values go through the LocalDateTime adapter in both directions.
 */
package norvivex.plugins.indoor.location.level.request;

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
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class CreateIndoorLocationLevelRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(CreateIndoorLocationLevelRequest.class.getName());
    /**
     * Shared by all instances; registers the LocalDateTime adapter so date fields of a level are
     * written and read through it.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    private final IndoorLocationLevel indoorLocationLevel;
    private BiConsumer<Integer, IndoorLocationLevel> successCallback;
    private Consumer<String> failureCallback;

    public CreateIndoorLocationLevelRequest(String url, IndoorLocationLevel indoorLocationLevel, String token) {
        super(Method.POST, String.format("%s/api/indoor/levels", url), token);
        this.indoorLocationLevel = indoorLocationLevel;
    }

    public void setSuccessCallback(BiConsumer<Integer, IndoorLocationLevel> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        // The body is {"level": {...}}, the same wrapper the response is read from.
        Map<String, IndoorLocationLevel> data = new HashMap<>();
        data.put("level", indoorLocationLevel);
        setData(gson.toJson(data));

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            IndoorLocationLevel indoorLocationLevel = null;
            // Any status below 400 is treated as success and its body is parsed; at 400 or above
            // the level stays null and failure is reported.
            if (httpStatusCode < 400) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                JsonObject locationJsonObject = jsonObject.getAsJsonObject("level");
                indoorLocationLevel = gson.fromJson(locationJsonObject, IndoorLocationLevel.class);
            }
            if (indoorLocationLevel != null) {
                if (successCallback != null)
                    successCallback.accept(httpStatusCode, indoorLocationLevel);
            } else {
                // The failure message is the numeric code, a colon and the full status line.
                if (failureCallback != null)
                    failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine());
            }
        } catch (Exception exception) {
            // Parse and I/O errors are logged and passed on as the exception message, which can be
            // null.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null)
                failureCallback.accept(exception.getMessage());
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // Transport errors reach the failure callback as an empty string; errorMessage itself is
        // not forwarded.
        if (failureCallback != null)
            failureCallback.accept("");
    }
}
