/*
 * Sends a PUT that replaces the detailed map with the given id and returns the server's updated
 * copy through optional callbacks. onBeforeSend serializes the map under a detailed_map key with
 * DetailedMapSerializer, and the response is read back from the same key with the same Gson, so
 * request and reply share one format. The callbacks are read only when a response or error
 * arrives.
 */
package norvivex.plugins.detailed_map.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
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

public class UpdateDetailedMapRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(UpdateDetailedMapRequest.class.getName());

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DetailedMap.class, new DetailedMapSerializer())
            .create();

    private final DetailedMap detailedMap;

    private BiConsumer<Integer, DetailedMap> successCallback;
    private Consumer<String> failureCallback;

    public UpdateDetailedMapRequest(String url, DetailedMap detailedMaps, String token) {
        // The target id comes from the map itself, giving a path like url/api/detailed_maps/12;
        // the same map is then sent as the body.
        super(Method.PUT, String.format("%s/api/detailed_maps/%d", url, detailedMaps.getId()), token);
        this.detailedMap = detailedMaps;
    }

    public void setSuccessCallback(BiConsumer<Integer, DetailedMap> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        // Wraps the map as {"detailed_map": {...}}, the envelope the response is also read from.
        Map<String, DetailedMap> data = new HashMap<>();
        data.put("detailed_map", detailedMap);
        setData(gson.toJson(data));
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            DetailedMap detailedMap = null;
            // Statuses below 400 cause the body to be parsed; 400 and above go straight to the
            // failure callback as status and reason, for example "404:Not Found".
            if (httpStatusCode < 400) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // Without a detailed_map object this is null, Gson returns null, and the failure
                // branch runs even though the status was below 400.
                JsonObject detailedMapJsonObject = jsonObject.getAsJsonObject("detailed_map");
                detailedMap = gson.fromJson(detailedMapJsonObject, DetailedMap.class);
            }
            if (detailedMap != null) {
                if (successCallback != null) {
                    // The callback receives the map decoded from the response, which can differ
                    // from the one sent.
                    successCallback.accept(httpStatusCode, detailedMap);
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
