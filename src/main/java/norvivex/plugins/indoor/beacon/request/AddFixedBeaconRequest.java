/*
 * Sends a POST that adds a fixed beacon and reports the outcome through separate success and
 * failure callbacks. The base class drives the steps: onBeforeSend builds the JSON body, then
 * either onResponseReceived or onError runs. Both callbacks should be set before the request runs,
 * because the response handler calls them directly.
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
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;
import norvivex.plugins.indoor.beacon.model.FixedBeaconToAdd;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class AddFixedBeaconRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(PutBeaconRuleRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private final FixedBeaconDto beaconRule;
    private Callback successCallback;
    private Consumer<String> failureCallback;

    public AddFixedBeaconRequest(String url, String token, FixedBeaconDto beaconRule) {
        super(Method.POST, buildUrl(url, beaconRule.getBeaconCode(), beaconRule.getLevelId()), token);
        this.beaconRule = beaconRule;
    }

    /**
     * Yields the base url followed by /api/indoor/beacons, e.g. base gives
     * base/api/indoor/beacons; the fallback to the bare url is not reached, since every Java
     * platform must support UTF-8.
     */
    private static String buildUrl(String url, String beaconCode, long levelId) {
        try
        {
            return String.format("%s/api/indoor/beacons", url, URLEncoder.encode(beaconCode, "UTF-8"), levelId);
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

            // Only 200 counts as success; any other status, including other 2xx codes, goes to the
            // failure callback with the status and the beacon code.
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                successCallback.call();
            }
            else {
                failureCallback.accept("Error to update (" + httpStatusCode + "),  beacon " +  beaconRule.getBeaconCode());
            }
        }
        catch (Exception exception){
            // Any exception thrown while handling the response, including one from a callback, is
            // logged and its message is passed on if a failure callback exists.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // Built at send time, so the server id is read from ConnectionUtil when the request goes
        // out, not when it is constructed.
        FixedBeaconToAdd beaconToUpdate = new FixedBeaconToAdd(beaconRule, ConnectionUtil.getServerId());
        // Wraps the serialized beacon under a top-level key, giving {"beacon":{...}}.
        String data = String.format("{\"beacon\":%s}", gson.toJson(beaconToUpdate));
        beaconToUpdate = null;
        setData(data);
    }

    @Override
    protected void onError(String errorMessage) {

        // The transport's errorMessage is not passed on; a fixed text naming the beacon code is
        // reported instead.
        if (failureCallback != null) {
            failureCallback.accept("Error to update beacon " + beaconRule.getBeaconCode());
        }
    }

    public void setSuccessCallback(Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
