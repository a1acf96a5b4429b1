/*
 * Fetches one level by its id and reads it from the "level" object of the reply, using the level
 * and LocalDateTime adapters. Its training flag is then set from the raw JSON. The failure
 * callbacks carry no message, so callers learn only that the lookup failed.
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
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.IndoorLocationLevelAdapter;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetByIndoorLocationLevelIdRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetByIndoorLocationLevelIdRequest.class.getName());
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .registerTypeAdapter(IndoorLocationLevel.class, new IndoorLocationLevelAdapter())
            .create();

    private BiConsumer<Integer, IndoorLocationLevel> successCallback;
    private Callback failureCallback;

    public GetByIndoorLocationLevelIdRequest(String url, long levelId, String token) {
        // The level id is placed in the path, and nothing is sent in the body.
        super(Method.GET, String.format("%s/api/indoor/levels/%d", url, levelId), token);
    }

    public void setSuccessCallback(BiConsumer<Integer, IndoorLocationLevel> successCallback) {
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
            IndoorLocationLevel indoorLocationLevel = null;
            // Only 200 is accepted, and any other status falls through to the failure callback.
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                JsonObject locationsJsonArray = jsonObject.getAsJsonObject("level");
                indoorLocationLevel = gson.fromJson(locationsJsonArray, IndoorLocationLevel.class);
                // "training" must be present and a boolean here. A missing or null field throws,
                // and the catch turns that into a failure, unlike the list request, which defaults
                // to false.
                indoorLocationLevel.setTraining(locationsJsonArray.get("training").getAsBoolean());
            }
            if (indoorLocationLevel != null) {
                if (successCallback != null)
                    successCallback.accept(httpStatusCode, indoorLocationLevel);
            } else {
                // Reached only for statuses other than 200; parse problems go through the catch
                // instead.
                if (failureCallback != null)
                    failureCallback.call();
            }
        } catch (Exception exception) {
            // Any exception is logged and reported as a plain failure with no message.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null)
                failureCallback.call();
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // Transport errors are reported the same way, and errorMessage is dropped.
        if (failureCallback != null)
            failureCallback.call();
    }
}
