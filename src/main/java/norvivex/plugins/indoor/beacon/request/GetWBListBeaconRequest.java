/*
 * Reads, for one level, a list of beacon code strings and a "type" string from a GET on url +
 * "/actions/indoor/beacons/{levelId}/ac", and delivers both to the success callback. The failure
 * callback takes an Integer. It receives the HTTP status when the reply was not 200 or lacked
 * "beacon_codes". It receives null when parsing or the success callback threw, or when the base
 * class reported a transport error, so callers can tell these cases apart.
 */
package norvivex.plugins.indoor.beacon.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetWBListBeaconRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetWBListBeaconRequest.class.getName());
    private static final Gson   gson   = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();

    private BiConsumer<List<String>, String> successCallback;
    private Consumer<Integer>                failureCallback;

    public GetWBListBeaconRequest(String url, String accessKey, long levelId) {
        super(Method.GET, buildUrl(url, levelId), accessKey);
    }

    private static String buildUrl(String url, long levelId) {
        // No encoding is needed because levelId is a long; levelId 12 gives url +
        // "/actions/indoor/beacons/12/ac".
        return String.format("%s/actions/indoor/beacons/%s/ac", url, levelId);
    }

    public void setSuccessCallback(BiConsumer<List<String>, String> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<Integer> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            List<String> beaconRules = null;
            String type = "";
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                Reader      reader        = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // If the "type" member is missing, get returns null and getAsString throws, which
                // sends the flow to the catch with a null status.
                type = jsonObject.get("type").getAsString();
                // getAsJsonArray returns null when "beacon_codes" is absent, and Gson returns null
                // for a null element, so the list stays null and the failure callback receives
                // 200.
                JsonArray locationsJsonArray = jsonObject.getAsJsonArray("beacon_codes");
                Type      dataType            = new TypeToken<List<String>>() {}.getType();
                beaconRules = gson.fromJson(locationsJsonArray, dataType);
            }
            // The success callback receives the code list first and the type string second.
            if (beaconRules != null) {
                if (this.successCallback != null) {
                    this.successCallback.accept(beaconRules, type);
                }
            } else {
                if (this.failureCallback != null) {
                    this.failureCallback.accept(httpStatusCode);
                }
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            // A null here, unlike the status passed above, marks a parse error or an exception
            // thrown by the success callback.
            if (this.failureCallback != null) {
                this.failureCallback.accept(null);
            }
        }
    }

    /**
     * A transport failure has no HTTP status, so it is reported as null.
     */
    @Override
    protected void onError(String errorMessage) {
        if (this.failureCallback != null) {
            this.failureCallback.accept(null);
        }
    }
}
