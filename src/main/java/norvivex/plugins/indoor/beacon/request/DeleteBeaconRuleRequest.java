/*
 * Deletes one beacon rule, addressed by its beacon code and level, and reports the outcome through
 * separate success and failure callbacks. The URL is fixed at construction from the rule; no body
 * is sent. The base class then calls onResponseReceived or onError, and both callbacks should be
 * set before sending because the response handler calls them directly.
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
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DeleteBeaconRuleRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(DeleteBeaconRuleRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private final BeaconRule beaconRule;
    private Callback successCallback;
    private Consumer<String> failureCallback;

    public DeleteBeaconRuleRequest(String url, String token, BeaconRule beaconRule) {
        super(Method.DELETE, buildUrl(url, beaconRule.getBeaconCode(), beaconRule.getLevelId()), token);
        this.beaconRule = beaconRule;
    }

    /**
     * Form-encodes the code and appends the level, e.g. code "A B" and level 7 give
     * base/api/indoor/beacons/A+B/7; the bare-url fallback is not reached, since UTF-8 is always
     * supported.
     */
    private static String buildUrl(String url, String beaconCode, long locationId) {
        try
        {
            return String.format("%s/api/indoor/beacons/%s/%s", url, URLEncoder.encode(beaconCode, "UTF-8"), locationId);
        }
        catch (UnsupportedEncodingException e)
        {
            return url;
        }
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Only 200 is success; any other status is reported with its code and the beacon code.
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                successCallback.call();
            }
            else {
                failureCallback.accept("Error delete (" + httpStatusCode + "),  beacon " +  beaconRule.getBeaconCode());
            }
        }
        catch (Exception exception){
            // Any exception in handling, including one from a callback, is logged and its message
            // passed on if a failure callback exists.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    /**
     * This DELETE carries no body, so nothing is prepared before sending.
     */
    @Override
    protected void onBeforeSend() { }

    @Override
    protected void onError(String errorMessage) {

        // A fixed message with the beacon code replaces the transport's errorMessage.
        if (failureCallback != null) {
            failureCallback.accept("Error delete beacon " + beaconRule.getBeaconCode());
        }
    }

    public void setSuccessCallback(Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
