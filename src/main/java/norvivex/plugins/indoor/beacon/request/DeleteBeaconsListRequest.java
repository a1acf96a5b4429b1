/*
 * Deletes every indoor beacon matching a filter expression passed as a query parameter, reporting
 * the outcome through separate success and failure callbacks. The URL is fixed at construction, no
 * body is sent, and the base class then calls onResponseReceived or onError.
 */
package norvivex.plugins.indoor.beacon.request;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DeleteBeaconsListRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(DeleteBeaconsListRequest.class.getName());

    private Callback successCallback;
    private Consumer<String> failureCallback;

    public DeleteBeaconsListRequest(String url, String filter, String token) {
        super(Method.DELETE, buildUrl(url, filter), token);
    }

    /**
     * Form-encodes the filter into the filters parameter, e.g. "a b=1" becomes a+b%3D1; a null
     * filter makes URLEncoder throw NullPointerException out of the constructor.
     */
    private static String buildUrl(String url, String filter) {
        String res_url = null;

        try
        {
            res_url = String.format("%s/api/indoor/beacons/?filters=%s", url, URLEncoder.encode(filter, "UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
           // On an encoding failure the error is logged and res_url stays null, which is what
           // reaches the base constructor.
           logger.error(e.getMessage() + "\nfilter: " + filter);
        }

        return res_url;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Only 200 is success; the success callback is called without a null check, so set it
            // before sending.
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                successCallback.call();
            }
            else {
                failureCallback.accept("Error delete (" + httpStatusCode + "),  beacons list");
            }
        }
        catch (Exception exception){
            // Exceptions are logged and their message forwarded when a failure callback is
            // present.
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

        // The transport's errorMessage is dropped in favour of a fixed text.
        if (failureCallback != null) {
            failureCallback.accept("Error delete beacons list ");
        }
    }

    public void setSuccessCallback(Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
