/*
 * Creates, lists, updates and deletes the comments of a journal entry over HTTP by building one
 * request object per call, giving it the caller's callbacks, and running it. Each public method
 * reads the host with protocol and the port from ConnectionUtil, and the token from the connection
 * service, at call time, so a changed token applies from the next call on. Every failure path is
 * wrapped so that a 401 status first reaches the connection service through
 * onForbiddenErrorReceived, and only then the caller's failure callback, which may be null. No
 * state is shared between calls beyond the connection service.
 */
package norvivex.plugins.journal.comment;

import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpStatus;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.journal.comment.request.CreateJournalEntryCommentRequest;
import norvivex.plugins.journal.comment.request.DeleteJournalEntryRequest;
import norvivex.plugins.journal.comment.request.GetJournalEntryCommentsRequest;
import norvivex.plugins.journal.comment.request.UpdateJournalEntryCommentsRequest;
import norvivex.service.LifecycleService;
import norvivex.service.connection.ConnectionService;

public class JournalEntryCommentService implements LifecycleService {

    /**
     * Source of the token for each request and the receiver of 401 notices from every wrapped
     * failure callback.
     */
    private final ConnectionService connectionService;

    public JournalEntryCommentService(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * The lifecycle hooks do no work, because nothing is opened or cached here; each operation
     * builds everything it needs when it is called.
     */
    @Override
    public void init() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void reset() {
    }

    /**
     * Posts a new comment under the entry named by its journalEntryId. For example, entry 7 on
     * port 8443 gives a POST to {host}:8443/actions/journal/7/comment. On success the callback
     * gets the first comment the server returns, not the object that was passed in.
     */
    public void create(JournalEntryComment journalEntryComment, Consumer<JournalEntryComment> successCallback,
                       Consumer<Integer> failureCallback) {
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        String token = connectionService.getToken();

        // A status of -1 (no response at all) or any code other than 401 skips the connection
        // service and goes straight to the caller.
        Consumer<Integer> failureCallbackWrapper = httpStatusCode -> {
            if (httpStatusCode == HttpStatus.SC_UNAUTHORIZED) {
                connectionService.onForbiddenErrorReceived();
            }

            if (failureCallback != null) {
                failureCallback.accept(httpStatusCode);
            }
        };

        // The comment and both callbacks are set before execute(), because the request serialises
        // the comment as its body and reports back through these fields.
        CreateJournalEntryCommentRequest createJournalEntryCommentRequest = new CreateJournalEntryCommentRequest(host,
                port, token, journalEntryComment.getJournalEntryId());
        createJournalEntryCommentRequest.setJournalEntryComment(journalEntryComment);
        createJournalEntryCommentRequest.setSuccessCallback(successCallback);
        createJournalEntryCommentRequest.setFailureCallback(failureCallbackWrapper);
        createJournalEntryCommentRequest.execute();
    }

    /**
     * Loads every comment of one entry. The request asks for history, and a 200 reply whose
     * comments array is empty still reaches the success callback as an empty list.
     */
    public void get(int journalEntryId, Consumer<List<JournalEntryComment>> successCallback,
                    Consumer<Integer> failureCallback) {
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        String token = connectionService.getToken();

        Consumer<Integer> failureCallbackWrapper = httpStatusCode -> {
            if (httpStatusCode == HttpStatus.SC_UNAUTHORIZED) {
                connectionService.onForbiddenErrorReceived();
            }

            if (failureCallback != null) {
                failureCallback.accept(httpStatusCode);
            }
        };

        GetJournalEntryCommentsRequest getJournalEntryCommentsRequest = new GetJournalEntryCommentsRequest(host, port,
                token, journalEntryId);
        getJournalEntryCommentsRequest.setSuccessCallback(successCallback);
        getJournalEntryCommentsRequest.setFailureCallback(failureCallbackWrapper);
        getJournalEntryCommentsRequest.execute();
    }

    /**
     * Replaces one comment, addressed by both its entry id and its own id. The server reply is a
     * list, which is reduced here to a single comment for the caller.
     */
    public void update(JournalEntryComment journalEntryComment, Consumer<JournalEntryComment> successCallback,
                       Consumer<Integer> failureCallback) {
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        String token = connectionService.getToken();

        // Hands the caller only the first element of the returned list. If the list is empty,
        // get(0) throws inside the request's response handling, which logs the exception and calls
        // the failure wrapper with 200, so the connection service is not told.
        Consumer<List<JournalEntryComment>> successCallbackWrapper = journalEntryComments -> {
            if (successCallback != null) {
                successCallback.accept(journalEntryComments.get(0));
            }
        };

        Consumer<Integer> failureCallbackWrapper = httpStatusCode -> {
            if (httpStatusCode == HttpStatus.SC_UNAUTHORIZED) {
                connectionService.onForbiddenErrorReceived();
            }

            if (failureCallback != null) {
                failureCallback.accept(httpStatusCode);
            }
        };

        // The entry id and the comment id together give the path, for example
        // {host}:8443/actions/journal/7/comment/3 for comment 3 of entry 7.
        UpdateJournalEntryCommentsRequest updateJournalEntryCommentsRequest = new UpdateJournalEntryCommentsRequest(
                host, port, token, journalEntryComment.getJournalEntryId(), journalEntryComment.getId());
        updateJournalEntryCommentsRequest.setJournalEntryComment(journalEntryComment);
        updateJournalEntryCommentsRequest.setSuccessCallback(successCallbackWrapper);
        updateJournalEntryCommentsRequest.setFailureCallback(failureCallbackWrapper);
        updateJournalEntryCommentsRequest.execute();
    }

    /**
     * Deletes one comment. Success carries no data, so the caller gets a plain Callback rather
     * than a Consumer.
     */
    public void delete(JournalEntryComment journalEntryComment, Callback successCallback,
                       Consumer<Integer> failureCallback) {
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        String token = connectionService.getToken();

        Consumer<Integer> failureCallbackWrapper = httpStatusCode -> {
            if (httpStatusCode == HttpStatus.SC_UNAUTHORIZED) {
                connectionService.onForbiddenErrorReceived();
            }

            if (failureCallback != null) {
                failureCallback.accept(httpStatusCode);
            }
        };

        // Only the ids are taken from the comment; its text is not sent.
        DeleteJournalEntryRequest deleteJournalEntryRequest = new DeleteJournalEntryRequest(host, port, token,
                journalEntryComment.getJournalEntryId(), journalEntryComment.getId());
        deleteJournalEntryRequest.setSuccessCallback(successCallback);
        deleteJournalEntryRequest.setFailureCallback(failureCallbackWrapper);
        deleteJournalEntryRequest.execute();
    }

}
