/*
 * Sends a new comment as a JSON POST body and turns the reply into one comment. A 200 reply must
 * be a JSON object with a comments array; the first element goes to the success callback. Every
 * other outcome ends in the failure callback: a non-200 code or a missing array gives the status
 * code, a thrown exception gives the status code after logging, and a transport error gives -1.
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

public class CreateJournalEntryCommentRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(CreateJournalEntryCommentRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    /**
     * Serialised by Gson into the request body in onBeforeSend, so it must be set before the
     * request is executed.
     */
    private JournalEntryComment journalEntryComment;
    private Consumer<JournalEntryComment> successCallback;
    private Consumer<Integer> failureCallback;

    /**
     * The entry id is the only path parameter, because the comment does not exist yet and has no
     * id of its own.
     */
    public CreateJournalEntryCommentRequest(String host, int port, String token, int journalEntryId) {
        super(Method.POST, String.format("%s:%d/actions/journal/%d/comment", host, port, journalEntryId), token);
    }

    /**
     * @param response The HttpResponse from the service (/actions/journal/{id}/comment)
     */
    @Override
    protected void onResponseReceived(HttpResponse response) {
        int httpStatusCode = response.getStatusLine().getStatusCode();
        // Stays null unless a 200 reply holds a comments array; null is what sends control to the
        // failure branch.
        List<JournalEntryComment> journalEntryComments = null;

        try {
            if (httpStatusCode == HttpStatus.SC_OK) {
                Type dataType = new TypeToken<List<JournalEntryComment>>() {
                }.getType();
                Reader reader = new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A reply without a comments key leaves the array null, so a 200 reply can still
                // end as a failure carrying 200.
                JsonArray jsonArray = jsonObject.has("comments") ? jsonObject.getAsJsonArray("comments") : null;
                journalEntryComments = jsonArray != null ? gson.fromJson(jsonArray, dataType) : null;
            }

            if (journalEntryComments != null) {
                if (successCallback != null) {
                    // An empty comments array makes get(0) throw; the catch below then reports the
                    // failure with status 200.
                    successCallback.accept(journalEntryComments.get(0));
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept(httpStatusCode);
                }
            }
        } catch (Exception ex) {
            logger.error(ExceptionUtils.buildStackTrace(ex));

            if (failureCallback != null) {
                failureCallback.accept(httpStatusCode);
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // The whole comment object is serialised with default Gson settings, so the server
        // receives the JSON field names Gson derives from the comment class.
        setData(gson.toJson(journalEntryComment));
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            // -1 marks a failure with no HTTP status, which keeps it apart from any real code, 401
            // included.
            failureCallback.accept(-1);
        }
    }

    public void setJournalEntryComment(JournalEntryComment journalEntryComment) {
        this.journalEntryComment = journalEntryComment;
    }

    public void setSuccessCallback(Consumer<JournalEntryComment> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<Integer> failureCallback) {
        this.failureCallback = failureCallback;
    }

}
