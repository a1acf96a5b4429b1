/*
 * Fetches one beacon rule by id and hands it to a success callback, or signals a failure callback
 * carrying no detail. The access key is not given to the base request; onBeforeSend adds it as a
 * header along with JSON content headers. The response handler reads the body as UTF-8 and unwraps
 * the rule from a data object, and any case that yields no rule, such as a non-200 status, a
 * missing key or a parse error, ends in the failure callback when one is set.
 */
package norvivex.plugins.indoor.beacon.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.beacon.model.BeaconRule;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetBeaconRuleRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetBeaconRuleRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private final String accessKey;
    private BiConsumer<Integer, BeaconRule> successCallback;
    private Callback failureCallback;

    public GetBeaconRuleRequest(String url, String accessKey, Long id) {
        // Only method and URL go to the base class; the key is kept here and applied as a header
        // just before sending.
        super(Method.GET, String.format("%s/api/indoor/beacons/%d", url, id));
        this.accessKey = accessKey;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            BeaconRule beaconRule = null;

            // For any status other than 200 beaconRule stays null, so control falls to the failure
            // branch below.
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                String json = IOUtils.toString(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = (new JsonParser()).parse(json).getAsJsonObject();
                // Expects {"data":{"beaconRule":{...}}}; with no data key this is null and the
                // next line throws, which the catch turns into a failure call.
                JsonObject dataJsonObject =jsonObject.getAsJsonObject("data");
                JsonObject beaconJsonObject = dataJsonObject.getAsJsonObject("beaconRule");
                // If the beaconRule key is absent, Gson returns null for a null element, so the
                // failure callback runs instead of the success one.
                beaconRule = gson.fromJson(beaconJsonObject, BeaconRule.class);
            }
            if (beaconRule != null) {
                if (successCallback != null) {
                    // The status passed here is always 200, since a rule is only parsed on that
                    // status.
                    successCallback.accept(httpStatusCode, beaconRule);
                }
            }
            else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        }
        catch (Exception exception){
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // Headers are added at send time; both declare JSON for the request and the expected
        // reply.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");

        // A null, empty or whitespace-only key is left out, so the request goes without an
        // access-key header.
        if (StringUtils.isNotBlank(accessKey)) {
            headers.put("access-key", accessKey);
        }

        addHeaders(headers);
    }

    @Override
    protected void onError(String errorMessage) {
        // Transport errors call the failure callback without passing errorMessage on.
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, BeaconRule> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }
}
