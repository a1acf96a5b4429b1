/*
 * Deletes one comment of a journal entry with a bodiless HTTP DELETE and reports the result by
 * status code alone. Only 200 counts as success and runs the no-argument callback. Any other code,
 * and any exception, including one thrown by that callback, reaches the failure callback with the
 * status. A transport error reaches it with -1.
 */
package norvivex.plugins.journal.comment.request;

import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DeleteJournalEntryRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DeleteJournalEntryRequest.class.getName());

    private Callback successCallback;
    private Consumer<Integer> failureCallback;

    public DeleteJournalEntryRequest(String host, int port, String token, int journalEntryId, int journalEntryCommentId) {
        // The path names both the entry and the comment, for example /actions/journal/7/comment/3.
        super(Method.DELETE, String.format("%s:%d/actions/journal/%d/comment/%d", host, port, journalEntryId, journalEntryCommentId), token);
    }

    @Override
    protected void onResponseReceived(HttpResponse response) {
        int httpStatusCode = response.getStatusLine().getStatusCode();

        try {
            // Only 200 counts; a 204 reply with no content, for instance, is passed to the failure
            // callback as 204.
            if (httpStatusCode == HttpStatus.SC_OK) {
                if (successCallback != null) {
                    successCallback.call();
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept(httpStatusCode);
                }
            }
        } catch (Exception ex) {
            // Runs when the success callback throws, so the failure callback can follow a success
            // callback that has already run.
            logger.error(ExceptionUtils.buildStackTrace(ex));

            if (failureCallback != null) {
                failureCallback.accept(httpStatusCode);
            }
        }
    }

    /**
     * No body is needed, because the ids in the path identify the comment.
     */
    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onError(String errorMessage) {
        // -1 means no HTTP status was received.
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
