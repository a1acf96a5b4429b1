/*
 * Issues a DELETE for the beacon black/white list of one level and reports the outcome through
 * separate success and failure callbacks. No body is sent, so onBeforeSend does nothing; the base
 * class then calls onResponseReceived or onError.
 */
package norvivex.plugins.indoor.beacon.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.HttpURLConnection;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DeleteBeaconBWListRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(DeleteBeaconBWListRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private Callback successCallback;
    private Consumer<String> failureCallback;

    public DeleteBeaconBWListRequest(String url, String token, long levelId) {
        super(Method.DELETE, buildUrl(url, levelId), token);
    }

    /**
     * Puts the level id between the beacons path and the ac segment, e.g. level 42 gives
     * base/actions/indoor/beacons/42/ac, under actions rather than api.
     */
    private static String buildUrl(String url, long levelId) {

        return String.format("%s/actions/indoor/beacons/%s/ac", url, levelId);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Only 200 is success; the success callback is called without a null check, so it must
            // be set before sending, or the call lands in the catch below.
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                successCallback.call();
            }
            else {
                failureCallback.accept("Error delete (" + httpStatusCode + "),  beacons black/white list");
            }
        }
        catch (Exception exception){
            // Exceptions are logged, then their message goes to the failure callback if one is
            // set.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onBeforeSend() { }

    @Override
    protected void onError(String errorMessage) {

        // The transport's errorMessage is not passed on; a fixed text is reported instead.
        if (failureCallback != null) {
            failureCallback.accept("Error delete beacons black/white list ");
        }
    }

    public void setSuccessCallback(Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
