/*
 * Sends a DELETE for one trunk by id and reports only whether the server answered 200. The success
 * callback takes no data, and the failure callback gets a message naming the request URI. No body
 * is sent and the response body is never read.
 */
package norvivex.plugins.dguc.cross_server.service_trunk;

import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.beacon.request.PutBeaconRuleRequest;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DelCSTrunkRequest extends Request {
    //region data

    private final static Logger logger = LoggerFactory.getLogger(PutBeaconRuleRequest.class.getName());

    private Runnable successCallback;
    private Consumer<String> failureCallback;

    //endregion

    //region constructor

    public DelCSTrunkRequest(String url, String token, int id) {
        super(Method.DELETE, String.format("%s/api/connector/trunks/%s", url, id), token);
    }

    //endregion

    //region network

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Only 200 is success; another code such as 204 is reported as a failure together with
            // its status.
            if (httpStatusCode == HttpStatus.SC_OK) {
                successCallback.run();
            } else {
                // httpUriRequest is inherited from Request. The message carries the full URI, so
                // the trunk id shows up through the path.
                failureCallback.accept("Error to delete (" + httpStatusCode + "),  trunk " + httpUriRequest.getURI());
            }
        } catch (Exception exception) {
            // A success callback that was never set throws on a 200 and ends here; it is then
            // reported through the failure callback, if one is set.
            logger.error(ExceptionUtils.buildStackTrace(exception));

            if (failureCallback != null) {
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            // The errorMessage argument is dropped, and the caller gets a message naming the URI
            // instead.
            failureCallback.accept("Error to delete the trunk " + httpUriRequest.getURI());
        }
    }

    //endregion

    //region callbacks

    /**
     * Sets callback that will be called on Request success.
     */
    public void setSuccessCallback(Runnable successCallback) {
        this.successCallback = successCallback;
    }

    /**
     * Sets callback that will be called on Request fail.
     */
    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    //endregion
}
