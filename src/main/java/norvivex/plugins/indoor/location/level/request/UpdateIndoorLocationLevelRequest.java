/*
 * Sends a PUT that updates one indoor location level and turns the server's reply into callbacks.
 * The constructor builds the target path from the level's id. onBeforeSend wraps a request copy of
 * the level under the key "level" as the JSON body. onResponseReceived reads the first entry of
 * the returned "levels" array back into a level. Set both callbacks before the response arrives:
 * the handlers read the fields at that moment and skip any that are still null.
 */
package norvivex.plugins.indoor.location.level.request;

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
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.model.IndoorLocationLevelRequest;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class UpdateIndoorLocationLevelRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(UpdateIndoorLocationLevelRequest.class.getName());
    /**
     * One shared instance serves every request of this class; the adapter lets LocalDateTime
     * fields pass through JSON both when the body is built and when the reply is parsed.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    private final IndoorLocationLevel indoorLocationLevel;
    private BiConsumer<Integer, IndoorLocationLevel> successCallback;
    private Consumer<String> failureCallback;

    public UpdateIndoorLocationLevelRequest(String url, IndoorLocationLevel indoorLocationLevel, String token) {
        // With a base url of "base" and a level id of 7, the path becomes
        // "base/api/indoor/levels/7".
        super(Method.PUT, String.format("%s/api/indoor/levels/%s", url, indoorLocationLevel.getId()), token);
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
        Map<String, IndoorLocationLevelRequest> data = new HashMap<>();
        IndoorLocationLevelRequest lvl = new IndoorLocationLevelRequest(indoorLocationLevel);
        // This builder does not enable null serialization, so Gson drops null fields and the
        // trained value is left out of the body entirely.
        lvl.setTrained(null);
        data.put("level", lvl);
        setData(gson.toJson(data));
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            List<IndoorLocationLevelRequest> indoorLocationLevels = null;
            IndoorLocationLevel updatedLevel = null;
            // Any status below 400 is parsed, so a 2xx or 3xx reply must carry a JSON object whose
            // "levels" array has at least one entry. An empty array makes get(0) throw, and the
            // catch block then reports the exception message instead.
            if(httpStatusCode < 400) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                JsonArray locationsJsonArray = jsonObject.getAsJsonArray("levels");
                Type dataType = new TypeToken<List<IndoorLocationLevelRequest>>() {
                }.getType();
                indoorLocationLevels = gson.fromJson(locationsJsonArray, dataType);

                updatedLevel = new IndoorLocationLevel(indoorLocationLevels.get(0));
            }


            // Success is decided by the status and by the level given to the constructor, not by
            // the parsed one. For example, a 404 skips parsing and reaches the failure callback as
            // "404:" followed by the status line's text.
            if(httpStatusCode < 400 && indoorLocationLevel != null) {
                if(successCallback != null) {
                    successCallback.accept(httpStatusCode, updatedLevel);
                }
            } else {
                if(failureCallback != null) {
                    failureCallback.accept(httpStatusCode + ":" + String.valueOf(httpResponse.getStatusLine()));
                }
            }
        } catch (Exception exception) {
            // The full stack trace goes to the log, while the failure callback gets only the
            // exception message, which may be null.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if(failureCallback != null) {
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if(failureCallback != null) {
            failureCallback.accept("");
        }
    }
}
