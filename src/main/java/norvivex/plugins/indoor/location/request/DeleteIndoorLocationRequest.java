/*
 * Sends a DELETE for one indoor location, identified by the id in the path, and reports the
 * outcome. No body is sent and the reply body is never read. On success the callback receives the
 * same location object that was passed to the constructor.
 */
package norvivex.plugins.indoor.location.request;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DeleteIndoorLocationRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DeleteIndoorLocationRequest.class.getName());

    private final IndoorLocation indoorLocation;
    private BiConsumer<Integer, IndoorLocation> successCallback;
    private Consumer<String> failureCallback;

    public DeleteIndoorLocationRequest(String url, IndoorLocation indoorLocation, String token) {
        // With base "base" and id 12, the path is "base/api/indoor/locations/12".
        super(Method.DELETE, String.format("%s/api/indoor/locations/%s", url, indoorLocation.getId()), token);
        this.indoorLocation = indoorLocation;
    }

    public void setSuccessCallback(BiConsumer<Integer, IndoorLocation> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    /**
     * A DELETE carries no body, so nothing is set here.
     */
    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Only exactly 200 counts as success; a 204 reply goes to the failure callback as
            // "204:" followed by its reason phrase.
            if(httpStatusCode == 200) {
                if(successCallback != null) {
                    successCallback.accept(httpStatusCode, indoorLocation);
                }
            } else {
                if(failureCallback != null) {
                    failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception exception) {
            // The trace is logged, and the failure callback gets only the exception message.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if(failureCallback != null) {
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if(failureCallback != null) {
            failureCallback.accept("");
        }
    }
}
