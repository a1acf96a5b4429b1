/*
 * Fetches all detailed maps with a GET and passes the decoded list to an optional success
 * callback, or a status text or exception message to an optional failure callback. The response
 * must be a JSON object holding a detailed_maps array, and each element is decoded with
 * DetailedMapSerializer through the shared Gson instance.
 */
package norvivex.plugins.detailed_map.request;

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
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins_common.local_map.gson.DetailedMapSerializer;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetDetailedMapListRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetDetailedMapListRequest.class.getName());

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DetailedMap.class, new DetailedMapSerializer())
            .create();

    private BiConsumer<Integer, List<DetailedMap>> successCallback;
    private Consumer<String> failureCallback;

    public GetDetailedMapListRequest(String url, String token) {
        super(Method.GET, String.format("%s/api/detailed_maps", url), token);
    }

    public void setSuccessCallback(BiConsumer<Integer, List<DetailedMap>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    /**
     * The GET carries no body, so nothing is prepared.
     */
    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            List<DetailedMap> detailedMapList = null;
            // Only status 200 leads to parsing; any other status reaches the failure callback as
            // status and reason, for example "404:Not Found".
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A missing detailed_maps key gives null here, Gson then returns null, and the
                // failure branch runs despite the 200.
                JsonArray locationsJsonArray = jsonObject.getAsJsonArray("detailed_maps");
                // The TypeToken keeps the element type, so each array element goes through the
                // DetailedMap adapter rather than becoming a generic map.
                Type dataType = new TypeToken<List<DetailedMap>>(){}.getType();
                detailedMapList = gson.fromJson(locationsJsonArray, dataType);
            }
            // An empty array decodes to an empty list, which still counts as success.
            if (detailedMapList != null) {
                if (successCallback != null) {
                    successCallback.accept(httpStatusCode, detailedMapList);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
            if (failureCallback != null) {
                failureCallback.accept(e.getMessage());
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.accept("");
        }
    }
}
