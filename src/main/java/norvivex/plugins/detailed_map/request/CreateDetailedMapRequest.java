/*
 * Sends a POST that creates a detailed map on the server and hands the server's copy back through
 * two optional callbacks. onBeforeSend builds the body by wrapping the map under a detailed_map
 * key and serializing it with a Gson that uses DetailedMapSerializer. The response is read from
 * the same key with the same Gson, so request and reply share one JSON format. The callbacks are
 * read only when a response or error arrives.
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

public class CreateDetailedMapRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(CreateDetailedMapRequest.class.getName());

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DetailedMap.class, new DetailedMapSerializer())
            .create();

    private final DetailedMap detailedMap;

    private BiConsumer<Integer, DetailedMap> successCallback;
    private Consumer<String> failureCallback;

    public CreateDetailedMapRequest(String url, DetailedMap detailedMap, String token) {
        super(Method.POST, String.format("%s/api/detailed_maps", url), token);
        this.detailedMap = detailedMap;
    }

    public void setSuccessCallback(BiConsumer<Integer, DetailedMap> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        // Produces a body of the form {"detailed_map": {...}}, the same envelope the response is
        // read from.
        Map<String, DetailedMap> data = new HashMap<>();
        data.put("detailed_map", detailedMap);
        setData(gson.toJson(data));
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            DetailedMap detailedMap = null;
            // Any status below 400, such as 201, causes the body to be parsed; 400 and above go
            // straight to the failure callback with text such as "422:Unprocessable Entity".
            if (httpStatusCode < 400) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // If the response has no detailed_map object this is null, Gson returns null for
                // it, and the failure branch runs even though the status was below 400.
                JsonObject detailedMapJsonObject = jsonObject.getAsJsonObject("detailed_map");
                detailedMap = gson.fromJson(detailedMapJsonObject, DetailedMap.class);
            }
            if (detailedMap != null) {
                if (successCallback != null) {
                    // The callback gets the map decoded from the response, not the one that was
                    // sent.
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
