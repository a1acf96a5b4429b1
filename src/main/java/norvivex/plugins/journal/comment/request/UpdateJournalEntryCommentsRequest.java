/*
 * Sends the edited comment as a JSON PUT body to the path of that comment and passes the server's
 * comments array on as a list. A 200 reply must be a JSON object with a comments array; the list
 * goes to the success callback unchanged, and picking one element is left to the caller. A non-200
 * code, a missing array or any exception, including one from the success callback, ends in the
 * failure callback with the status code, and a transport error ends in it with -1.
 */
package norvivex.plugins.journal.comment.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.journal.comment.JournalEntryComment;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class UpdateJournalEntryCommentsRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(CreateJournalEntryCommentRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    /**
     * Serialised into the PUT body in onBeforeSend; it must be set before execute(), since a null
     * field would be sent as the Gson form of null.
     */
    private JournalEntryComment journalEntryComment;
    private Consumer<List<JournalEntryComment>> successCallback;
    private Consumer<Integer> failureCallback;

    public UpdateJournalEntryCommentsRequest(String host, int port, String token, int journalEntryId, int journalEntryCommentId) {
        // Both ids go into the path, for example comment 3 of entry 7 gives
        // /actions/journal/7/comment/3.
        super(Method.PUT, String.format("%s:%d/actions/journal/%d/comment/%d", host, port, journalEntryId, journalEntryCommentId), token);
    }

    @Override
    protected void onResponseReceived(HttpResponse response) {
        int httpStatusCode = response.getStatusLine().getStatusCode();
        List<JournalEntryComment> journalEntryComments = null;

        try {
            if (httpStatusCode == HttpStatus.SC_OK) {
                // The TypeToken keeps the generic element type so that Gson builds comment
                // objects.
                Type dataType = new TypeToken<List<JournalEntryComment>>() {}.getType();
                Reader reader = new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A 200 reply without a comments key leaves the list null and is reported as a
                // failure with code 200.
                JsonArray jsonArray = jsonObject.has("comments") ? jsonObject.getAsJsonArray("comments") : null;
                journalEntryComments = jsonArray != null ? gson.fromJson(jsonArray, dataType) : null;
            }

            // An empty array still counts as success here; a caller that takes the first element
            // has to cope with the empty list.
            if (journalEntryComments != null) {
                if (successCallback != null) {
                    successCallback.accept(journalEntryComments);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept(httpStatusCode);
                }
            }
        } catch (Exception ex) {
            // An exception thrown by the success callback is also caught here, so the failure
            // callback then runs with 200.
            logger.error(ExceptionUtils.buildStackTrace(ex));

            if (failureCallback != null) {
                failureCallback.accept(httpStatusCode);
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // The comment is serialised as a whole with default Gson settings, ids included, even
        // though the ids are also in the path.
        setData(gson.toJson(journalEntryComment));
    }

    @Override
    protected void onError(String errorMessage) {
        // -1 marks a failure with no HTTP status, so it never equals 401.
        if (failureCallback != null) {
            failureCallback.accept(-1);
        }
    }

    public void setJournalEntryComment(JournalEntryComment journalEntryComment) {
        this.journalEntryComment = journalEntryComment;
    }

    public void setSuccessCallback(Consumer<List<JournalEntryComment>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<Integer> failureCallback) {
        this.failureCallback = failureCallback;
    }

}
