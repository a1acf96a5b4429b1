/*
 * Fetches the beacons of one level as FixedBeaconDto objects from the same filtered GET endpoint
 * that the rule list uses, and hands them to optional callbacks. After the callbacks are set, the
 * Request base class calls the hooks. onBeforeSend adds no body. onResponseReceived parses the
 * "beacons" array of a 200 reply as it is, with no post-processing. Every other outcome (a non-200
 * status, malformed JSON or a transport error) calls the failure callback with no detail.
 */
package norvivex.plugins.indoor.beacon.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetListFixedBeaconRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetListBeaconRequest.class.getName());
    /**
     * Shared Gson whose LocalDateTimeAdapter reads the LocalDateTime-typed fields of the parsed
     * DTOs.
     */
    private static final Gson   gson   = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();

    private BiConsumer<Integer, List<FixedBeaconDto>> successCallback;
    private Callback                                  failureCallback;

    public GetListFixedBeaconRequest(String url, String accessKey, long levelId) {
        super(Method.GET, buildUrl(url, levelId), accessKey);
    }

    /**
     * Builds url + "/api/indoor/beacons/?filters=" followed by the form-encoded filter; for
     * levelId 5 the raw filter is [{"field":"level_id","eq":5}]. The catch cannot fire in practice
     * because UTF-8 is always supported, and if it did it would drop both the path and the query.
     */
    private static String buildUrl(String url, long levelId) {
        try {
            return String.format("%s/api/indoor/beacons/?filters=%s", url, URLEncoder.encode(String.format("[{\"field\":\"level_id\",\"eq\":%s}]", levelId), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, List<FixedBeaconDto>> successCallback) {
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
            List<FixedBeaconDto> fixedBeacons = null;
            // Any status other than 200 keeps the list null and leads to the failure callback; the
            // status itself is not forwarded there.
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                Reader reader        = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // An absent or JSON-null "beacons" member gives an empty list, so a level with no
                // beacons still reports success.
                if(jsonObject.get("beacons") != null && !JsonNull.INSTANCE.equals(jsonObject.get("beacons"))) {
                    JsonArray locationsJsonArray = jsonObject.getAsJsonArray("beacons");
                    Type      dataType            = new TypeToken<List<FixedBeaconDto>>() {}.getType();
                    // A "beacons" value that is not an array makes getAsJsonArray throw, and the
                    // catch turns that into a failure.
                    fixedBeacons = gson.fromJson(locationsJsonArray, dataType);
                }else{
                    fixedBeacons = new ArrayList<>();
                }

            }
            // Because a list exists only after a 200 reply, the success callback always receives
            // status 200.
            if (fixedBeacons != null) {
                if (this.successCallback != null) {
                    this.successCallback.accept(httpStatusCode, fixedBeacons);
                }
            } else {
                if (this.failureCallback != null) {
                    this.failureCallback.call();
                }
            }
        } catch (Exception exception) {
            // Exceptions thrown by the success callback also reach this catch, so a throwing
            // consumer triggers the failure callback after the log entry.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (this.failureCallback != null) {
                this.failureCallback.call();
            }
        }
    }

    /**
     * Transport errors reported by the base class land here; the message is not passed on.
     */
    @Override
    protected void onError(String errorMessage) {
        if (this.failureCallback != null) {
            this.failureCallback.call();
        }
    }
}
