/*
 * Updates one beacon rule with a PUT to url + "/api/indoor/beacons/{code}/{levelId}", taking both
 * parts from the rule given to the constructor. onBeforeSend wraps a BeaconRuleToUpdate built from
 * that rule as {"beacon": ...}, and the response hook calls the success callback on a 200. Other
 * statuses produce a message with the status and the beacon code. Transport errors produce a
 * message with only the code, and exceptions pass on their own message.
 */
package norvivex.plugins.indoor.beacon.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.beacon.model.BeaconRule;
import norvivex.plugins.indoor.beacon.model.BeaconRuleToUpdate;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class PutBeaconRuleRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(PutBeaconRuleRequest.class.getName());
    private static final Gson   gson   = new GsonBuilder().create();

    private Callback         successCallback;
    private Consumer<String> failureCallback;

    /**
     * Supplies the URL parts at construction and is read again for the body and for error
     * messages.
     */
    private final BeaconRule beaconRule;

    public PutBeaconRuleRequest(String url, String token, BeaconRule beaconRule) {
        super(Method.PUT, buildUrl(url, beaconRule.getBeaconCode(), beaconRule.getLevelId()), token);
        this.beaconRule = beaconRule;
    }

    /**
     * The code is form-encoded, so a space becomes + and a slash becomes %2F; code "B 7" on level
     * 4 gives url + "/api/indoor/beacons/B+7/4". The bare-url fallback is unreachable in practice
     * because UTF-8 is always supported.
     */
    private static String buildUrl(String url, String beaconCode, long locationId) {
        try {
            return String.format("%s/api/indoor/beacons/%s/%s", url, URLEncoder.encode(beaconCode, "UTF-8"), locationId);
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                this.successCallback.call();
            } else {
                // For status 404 and code X the message reads "Error to update (404),  beacon X".
                this.failureCallback.accept("Error to update (" + httpStatusCode + "),  beacon "+beaconRule.getBeaconCode());
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (this.failureCallback != null) {
                this.failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        BeaconRuleToUpdate beaconToUpdate = new BeaconRuleToUpdate(beaconRule);
        // This Gson is built without serializeNulls, so null fields of the update object are left
        // out of the body.
        String data = String.format("{\"beacon\":%s}", gson.toJson(beaconToUpdate));
        beaconToUpdate = null;
        setData(data);
    }

    /**
     * No status is available here, so the message carries only the beacon code.
     */
    @Override
    protected void onError(String errorMessage) {
        if (this.failureCallback != null) {
            this.failureCallback.accept("Error to update beacon "+beaconRule.getBeaconCode());
        }
    }

    public void setSuccessCallback(Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
