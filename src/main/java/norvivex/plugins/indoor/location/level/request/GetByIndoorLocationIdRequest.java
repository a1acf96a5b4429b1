/*
 * Fetches all levels of one indoor location and hands them to the success callback as a list. The
 * reply is read as an object holding a "levels" array, which is deserialized with the level and
 * LocalDateTime adapters. Each level's training flag is then set from the raw JSON. A non-200
 * status, a parse error or a transport error goes to the failure callback.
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
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.IndoorLocationLevelAdapter;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetByIndoorLocationIdRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetByIndoorLocationIdRequest.class.getName());
    /**
     * The level adapter controls how each level is built from JSON, yet training is still set
     * afterwards from the raw array.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .registerTypeAdapter(IndoorLocationLevel.class, new IndoorLocationLevelAdapter())
            .create();

    private BiConsumer<Integer, List<IndoorLocationLevel>> successCallback;
    private Consumer<String> failureCallback;

    public GetByIndoorLocationIdRequest(String url, Long indoorLocationId, String token) {
        // The location id is placed in the path, and nothing is sent in the body.
        super(Method.GET, String.format("%s/api/indoor/locations/%d/levels", url, indoorLocationId), token);
    }

    public void setSuccessCallback(BiConsumer<Integer, List<IndoorLocationLevel>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            List<IndoorLocationLevel> indoorLocationLevels = null;
            // Only 200 is accepted; any other status leaves the list null and leads to a failure
            // message of code and status line.
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                JsonArray locationsJsonArray = jsonObject.getAsJsonArray("levels");
                Type dataType = new TypeToken<List<IndoorLocationLevel>>() {
                }.getType();
                indoorLocationLevels = gson.fromJson(locationsJsonArray, dataType);
                // Relies on list index i matching array element i. training is true only when the
                // element is an object whose "training" field is present, not JSON null, and true.
                // For example, [{"training":true},{"training":null},{}] gives true, false, false,
                // overwriting whatever the adapter set.
                for (int i = 0; i < locationsJsonArray.size(); i++) {
                    boolean training = locationsJsonArray.get(i) != null
                            && !locationsJsonArray.get(i).isJsonNull()
                            && locationsJsonArray.get(i).getAsJsonObject().get("training") != null
                            && !locationsJsonArray.get(i).getAsJsonObject().get("training").isJsonNull()
                            && locationsJsonArray.get(i).getAsJsonObject().get("training").getAsBoolean();
                    indoorLocationLevels.get(i).setTraining(training);
                }
            }
            if (indoorLocationLevels != null) {
                if (successCallback != null)
                    successCallback.accept(httpStatusCode, indoorLocationLevels);
            } else {
                if (failureCallback != null)
                    failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine());
            }
        } catch (Exception exception) {
            // Any exception is logged and its message, which can be null, goes to the failure
            // callback.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null)
                failureCallback.accept(exception.getMessage());
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // Transport errors reach the failure callback as an empty string.
        if (failureCallback != null)
            failureCallback.accept("");
    }
}
