/*
 * Fetches the beacon rules of one level with a GET whose filters query selects level_id equal to
 * the given id, and hands them to caller-supplied callbacks. The caller sets the callbacks, and
 * then the Request base class drives the hooks. onBeforeSend adds nothing. onResponseReceived
 * turns the "beacons" array of a 200 reply into BeaconRule objects, passes each one to
 * IndoorUtil.ToAddCoordinates with its own level id, and reports the list. Non-200 replies, parse
 * errors and transport errors all end in the failure callback.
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
import norvivex.plugins.indoor.IndoorUtil;
import norvivex.plugins.indoor.beacon.model.BeaconRule;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetListBeaconRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetListBeaconRequest.class.getName());
    /**
     * Shared by all instances; the registered LocalDateTimeAdapter lets Gson read any
     * LocalDateTime-typed field of the parsed types.
     */
    private static final Gson   gson   = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();

    /**
     * Both callbacks are optional; each is null-checked before use, so an unset one simply drops
     * that outcome.
     */
    private BiConsumer<Integer, List<BeaconRule>> successCallback;
    private Callback                              failureCallback;

    public GetListBeaconRequest(String url, String accessKey, long levelId) {
        super(Method.GET, buildUrl(url, levelId), accessKey);
    }

    /**
     * With levelId 42 the filter [{"field":"level_id","eq":42}] is form-encoded to
     * %5B%7B%22field%22%3A%22level_id%22%2C%22eq%22%3A42%7D%5D and appended after url +
     * "/api/indoor/beacons/?filters=". The catch only satisfies the checked exception, since every
     * JVM supports UTF-8; if it were reached it would return the bare url.
     */
    private static String buildUrl(String url, long levelId) {
        try {
            return String.format("%s/api/indoor/beacons/?filters=%s", url, URLEncoder.encode(String.format("[{\"field\":\"level_id\",\"eq\":%s}]", levelId), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, List<BeaconRule>> successCallback) {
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
            List<BeaconRule> beaconRules = null;
            // Only a 200 fills the list; any other status leaves it null, which routes to the
            // failure callback below without passing the status code.
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                Reader reader        = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                // getAsJsonObject throws if the body is not a JSON object; that and any other
                // parse error land in the catch.
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A missing or JSON-null "beacons" member counts as a level with no beacons and
                // yields an empty list, so success is still reported.
                if(jsonObject.get("beacons") != null && !JsonNull.INSTANCE.equals(jsonObject.get("beacons"))) {
                    JsonArray locationsJsonArray = jsonObject.getAsJsonArray("beacons");
                    Type      dataType            = new TypeToken<List<BeaconRule>>() {}.getType();
                    // getAsJsonArray throws if "beacons" is present but not an array, and that
                    // also goes to the catch.
                    beaconRules = gson.fromJson(locationsJsonArray, dataType);
                    if(beaconRules != null) {
                        for(BeaconRule beaconRule : beaconRules) {
                            // Each rule is passed with its own level id, which is not compared
                            // with the level that was requested.
                            IndoorUtil.ToAddCoordinates(beaconRule.getLevelId(), beaconRule);
                        }
                    }
                }else{
                    beaconRules = new ArrayList<>();
                }

            }
            // A list exists only after a 200 reply, so the status passed to the success callback
            // is always 200.
            if (beaconRules != null) {
                if (this.successCallback != null) {
                    this.successCallback.accept(httpStatusCode, beaconRules);
                }
            } else {
                if (this.failureCallback != null) {
                    this.failureCallback.call();
                }
            }
        } catch (Exception exception) {
            // An exception thrown by the success callback also reaches this catch, so a throwing
            // consumer is logged and then triggers the failure callback.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (this.failureCallback != null) {
                this.failureCallback.call();
            }
        }
    }

    /**
     * The base class reports transport-level errors here; the message is discarded because the
     * failure callback takes no arguments.
     */
    @Override
    protected void onError(String errorMessage) {
        if (this.failureCallback != null) {
            this.failureCallback.call();
        }
    }
}
