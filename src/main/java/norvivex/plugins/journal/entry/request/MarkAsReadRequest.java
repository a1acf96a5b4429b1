/*
 * Sends a POST that acknowledges journal entries, either all unread ones or a single one by id,
 * depending on the constructor used. The reply body is never read. Status 200 alone counts as
 * success and triggers the no-argument success callback, any other status goes to the failure
 * callback, and a request error gives -1. Both callbacks are optional.
 */
package norvivex.plugins.journal.entry.request;

import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Mark as read unread journal messages
 * POST /actions/journal/ack<br>
 */
public class MarkAsReadRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(MarkAsReadRequest.class.getName());

    private Callback successCallback;
    private Consumer<Integer> failureCallback;

    /**
     * Mark all unread journal messages as read
     * @param host
     * @param port
     * @param token
     */
    public MarkAsReadRequest(String host, int port, String token) {
        super(Method.POST, String.format("%s:%d/actions/journal/ack", host, port), token);
    }

    /**
     * Mark one unread journal message as read<br>
     * POST /actions/journal/{id}/ack<br>
     * @param host
     * @param port
     * @param token
     * @param journalEntryId journal entry id
     */
    public MarkAsReadRequest(String host, int port, String token, int journalEntryId) {
        super(Method.POST, String.format("%s:%d/actions/journal/%d/ack", host, port, journalEntryId), token);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
        try {
            // Only exactly 200 counts; other 2xx codes such as 204 go to the failure callback with
            // that code.
            if (httpStatusCode == 200) { // done
                if (successCallback != null) {
                    successCallback.call();
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept(httpStatusCode);
                }
            }
        } catch (Exception e) {
            // The status line is read before the try, so only an exception raised inside a
            // callback can reach this handler.
            logger.error(ExceptionUtils.buildStackTrace(e));
            if (failureCallback != null) {
                failureCallback.accept(httpStatusCode);
            }
        }
    }


    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onError(String errorMessage) {
        // -1 separates a request that got no reply from any HTTP status passed to the failure
        // callback.
        if (failureCallback != null) {
            failureCallback.accept(-1);
        }
    }

    public void setSuccessCallback(Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<Integer> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
