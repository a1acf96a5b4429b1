/*
 * Updates one fixed beacon with a PUT to url + "/api/indoor/beacons/{code}/{levelId}", the same
 * path shape the rule update uses, taking both parts from the FixedBeaconDto at construction.
 * onBeforeSend sends the FixedBeaconDtoToUpdate form of the DTO inside {"beacon": ...}. A 200
 * reply calls the success callback, while other statuses, transport errors and exceptions each
 * pass a text message to the failure callback.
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
import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;
import norvivex.plugins.indoor.beacon.model.FixedBeaconDtoToUpdate;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class PutFixedBeaconRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(PutBeaconRuleRequest.class.getName());
    private static final Gson   gson   = new GsonBuilder().create();

    private Callback         successCallback;
    private Consumer<String> failureCallback;

    /**
     * Holds the DTO that supplies the URL, the body built in onBeforeSend and the beacon code used
     * in error messages.
     */
    private final FixedBeaconDto beaconRule;

    public PutFixedBeaconRequest(String url, String token, FixedBeaconDto beaconRule) {
        super(Method.PUT, buildUrl(url, beaconRule.getBeaconCode(), beaconRule.getLevelId()), token);
        this.beaconRule = beaconRule;
    }

    /**
     * Form-encodes the code, so "F 1" on level 9 becomes url + "/api/indoor/beacons/F+1/9". The
     * catch only satisfies the checked exception, since UTF-8 always exists; if reached it would
     * return the url alone.
     */
    private static String buildUrl(String url, String beaconCode, long levelId) {
        try {
            return String.format("%s/api/indoor/beacons/%s/%s", url, URLEncoder.encode(beaconCode, "UTF-8"), levelId);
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
                // Status 500 for code F gives "Error to update (500),  beacon F".
                this.failureCallback.accept("Error to update (" + httpStatusCode + "),  beacon "+beaconRule.getBeaconCode());
            }
        } catch (Exception exception) {
            // Any exception, including one thrown by the success callback, is logged and then
            // reported by its message, which may be null.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (this.failureCallback != null) {
                this.failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        FixedBeaconDtoToUpdate beaconToUpdate = new FixedBeaconDtoToUpdate(beaconRule);
        // Default Gson omits null fields, so only the fields that are set on the update form are
        // sent.
        String data = String.format("{\"beacon\":%s}", gson.toJson(beaconToUpdate));
        beaconToUpdate = null;
        setData(data);
    }

    /**
     * Transport errors report only the beacon code, with no status.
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
