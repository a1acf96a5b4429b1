/*
 * Sends an HTTP DELETE for one cross-server connection, chosen by id, and reports the outcome
 * through a success runnable or a failure message callback. Both callbacks are set before the
 * request executes, and only status 200 counts as success.
 */
package norvivex.plugins.dguc.cross_server.service_connection;

import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.beacon.request.PutBeaconRuleRequest;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DelCSConnectionRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(PutBeaconRuleRequest.class.getName());

    private Runnable successCallback;
    private Consumer<String> failureCallback;

    public DelCSConnectionRequest(String url, String token, int id) {
        super(Method.DELETE, String.format("%s/api/connector/connections/%s", url, id), token);
    }

    @Override
    protected void onBeforeSend() {
        // Nothing to do
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Any other status, including other 2xx codes such as 204, is reported as a failure
            // carrying the status code and the request URI.
            if (httpStatusCode == HttpStatus.SC_OK) {
                successCallback.run();
            } else {
                failureCallback.accept("Error to delete (" + httpStatusCode +  "), the communication " + httpUriRequest.getURI());
            }
        } catch (Exception exception) {
            // An exception thrown while reading the status, or by a callback itself, is logged
            // with its stack trace and then passed on as a failure with the exception's message.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null)
                failureCallback.accept(exception.getMessage());
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The incoming error text is not forwarded; the failure message names only the target URI.
        if (failureCallback != null)
            failureCallback.accept("Error to delete the communication " + httpUriRequest.getURI());
    }

    public void setSuccessCallback(Runnable aSuccessCallback) {
        successCallback = aSuccessCallback;
    }

    public void setFailureCallback(Consumer<String> aFailureCallback) {
        failureCallback = aFailureCallback;
    }
}
