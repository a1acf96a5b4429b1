/*
 * Fetches every comment of a journal entry and passes the parsed list to the success callback. A
 * 200 reply must be a JSON object with a comments array; the array is read into a list through
 * Gson with a TypeToken, since the list's element type is lost at runtime. A non-200 code, a
 * missing array, a parse error or an exception from the success callback ends in the failure
 * callback with the status code, and a transport error ends in it with -1.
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

public class GetJournalEntryCommentsRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetJournalEntryCommentsRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private Consumer<List<JournalEntryComment>> successCallback;
    private Consumer<Integer> failureCallback;

    public GetJournalEntryCommentsRequest(String host, int port, String token, int journalEntryId) {
        // history=true is always sent as a query parameter; the caller cannot leave it out.
        super(Method.GET, String.format("%s:%d/actions/journal/%d/comment?history=true", host, port, journalEntryId), token);
    }

    @Override
    protected void onResponseReceived(HttpResponse response) {
        int httpStatusCode = response.getStatusLine().getStatusCode();
        List<JournalEntryComment> journalEntryComments = null;

        try {
            // For non-200 codes the body is never read, so the list stays null and the code goes
            // to the failure callback.
            if (httpStatusCode == HttpStatus.SC_OK) {
                // The anonymous TypeToken subclass keeps List<JournalEntryComment> as the target
                // type, so Gson builds comment objects rather than generic maps.
                Type dataType = new TypeToken<List<JournalEntryComment>>() {}.getType();
                Reader reader = new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // Without a comments key the list stays null, and a 200 reply is then reported as
                // a failure with code 200.
                JsonArray jsonArray = jsonObject.has("comments") ? jsonObject.getAsJsonArray("comments") : null;
                journalEntryComments = jsonArray != null ? gson.fromJson(jsonArray, dataType) : null;
            }

            // Only null counts as failure; an empty array parses to an empty list and is passed on
            // as a success.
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
            // Covers a body that is not a JSON object or does not fit the comment type, as well as
            // anything thrown by the success callback, which can therefore be followed by a
            // failure callback.
            logger.error(ExceptionUtils.buildStackTrace(ex));

            if (failureCallback != null) {
                failureCallback.accept(httpStatusCode);
            }
        }
    }

    /**
     * A GET carries no body, so nothing is prepared before sending.
     */
    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onError(String errorMessage) {
        // -1 marks a failure with no HTTP status.
        if (failureCallback != null) {
            failureCallback.accept(-1);
        }
    }

    public void setSuccessCallback(Consumer<List<JournalEntryComment>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<Integer> failureCallback) {
        this.failureCallback = failureCallback;
    }

}
