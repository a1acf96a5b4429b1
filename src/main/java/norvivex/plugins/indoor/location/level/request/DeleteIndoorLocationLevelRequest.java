/*
 * Sends a DELETE for one level by its id and reports the outcome through callbacks. No body is
 * sent and the reply body is not read.
 */
package norvivex.plugins.indoor.location.level.request;

import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DeleteIndoorLocationLevelRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(DeleteIndoorLocationLevelRequest.class.getName());

    private final IndoorLocationLevel indoorLocationLevel;
    private BiConsumer<Integer, IndoorLocationLevel> successCallback;
    private Callback failureCallback;

    public DeleteIndoorLocationLevelRequest(String url, IndoorLocationLevel indoorLocationLevel, String token) {
        // The level id is formatted into the path, so the level passed in must already have its
        // server id.
        super(Method.DELETE, String.format("%s/api/indoor/levels/%d", url, indoorLocationLevel.getId()), token);
        this.indoorLocationLevel = indoorLocationLevel;
    }

    public void setSuccessCallback(BiConsumer<Integer, IndoorLocationLevel> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Only exactly 200 counts as success; any other status, 204 included, calls the
            // failure callback. On success the callback receives the level that was passed in, not
            // data from the server.
            if (httpStatusCode == 200) {
                if (successCallback != null)
                    successCallback.accept(httpStatusCode, indoorLocationLevel);
            } else {
                if (failureCallback != null)
                    failureCallback.call();
            }
        } catch (Exception exception) {
            // Any exception is logged and reported as a plain failure with no message.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null)
                failureCallback.call();
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // Transport errors are reported the same way, and errorMessage is dropped.
        if (failureCallback != null)
            failureCallback.call();
    }
}
