/*
 * Fetches the unities of one server with a GET request and passes either the parsed list to a
 * success callback or an error text to a failure callback. The inherited Request class does the
 * sending; this class builds the URL in its constructor and handles the response and error hooks.
 * Both callbacks are optional and should be set before the response arrives, because a missing
 * callback drops that outcome silently.
 */
package norvivex.plugins.channel.zones;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetUnitiesListRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetUnitiesListRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private Consumer<List<UnityDto>> successCallback;
    private Consumer<String> failureCallback;

    /**
     * For url "base" and serverId 7 the request goes to "base/api/unities/server_id/7".
     */
    public GetUnitiesListRequest(String url, String accessKey, int serverId) {
        super(Method.GET, buildUrl(url, serverId), accessKey);
    }

    private static String buildUrl(String url, int serverId) {
        return String.format("%s/api/unities/server_id/%s", url, serverId);
    }

    public void setSuccessCallback(Consumer<List<UnityDto>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        //Do its Nothing
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            JsonObject jsonObject = null;
            List<UnityDto> unities = null;

            // Only status 200 is parsed; any other status leaves unities null, which reaches the
            // failure callback with the "Received empty unities list" text.
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                JsonElement unitiesArray = jsonObject.get("unities");

                // An absent or JSON null "unities" key counts as success with an empty list.
                if (unitiesArray == null || JsonNull.INSTANCE.equals(unitiesArray)) {
                    unities = new ArrayList<>();

                } else {
                    JsonArray locationsJsonArray = unitiesArray.getAsJsonArray();
                    // The TypeToken keeps the generic element type, so Gson builds UnityDto
                    // objects rather than generic maps.
                    Type dataType = new TypeToken<List<UnityDto>>() {
                    }.getType();
                    unities = gson.fromJson(locationsJsonArray, dataType);
                }
            }

            if (unities != null) {
                if (successCallback != null) {
                    successCallback.accept(unities);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept("Received empty unities list");
                }
            }

        } catch (Exception exception) {
            if (failureCallback != null) {
                failureCallback.accept(ExceptionUtils.buildStackTrace(exception));
            }
        }
    }

    /**
     * Errors reported by the base class are forwarded to the failure callback unchanged.
     */
    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.accept(errorMessage);
        }
    }
}
