/*
 * Sends a DELETE to the indoor beacon measures endpoint, with the filter passed URL-encoded as the
 * "filters" query parameter. Only status 200 counts as success and passes that code to the success
 * callback. Any other status, an exception while handling the response, or a transport error calls
 * the failure callback without details.
 */
package norvivex.plugins.indoor.ann;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class ResetIndoorTrainingRequest extends Request {
    private final static Logger logger = LoggerFactory.getLogger(ResetIndoorTrainingRequest.class.getName());
    private Consumer<Integer> successCallback;
    private Callback failureCallback;

    public ResetIndoorTrainingRequest(String url, String filter, String token) throws UnsupportedEncodingException {
        // URLEncoder applies form encoding, so spaces become "+". A null filter throws before the
        // request is built.
        super(Method.DELETE, String.format("%s/api/indoor/pos_bcn_measures?filters=%s", url, URLEncoder.encode(filter, "UTF-8")), token);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            if (httpStatusCode == 200) {
                if (successCallback != null) {
                    successCallback.accept(httpStatusCode);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));

            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    /**
     * The filter travels in the query string, so no body is set.
     */
    @Override
    protected void onBeforeSend() {
        
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setSuccessCallback(Consumer<Integer> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }
}
