/*
 * Sends a DELETE for one user journal entry and turns the reply into a single boolean for the
 * callback given to setCallback, which has to be set before the response arrives. On status 200
 * the body is parsed as a JSON object and its "success" field is passed on. A missing field, any
 * other status, an exception while reading, or a request error all give false.
 */
package norvivex.plugins.journal.entry.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * DELETE /api/userjournal/<int:id>
 *
 */
public class DeleteJournalEntryRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(DeleteJournalEntryRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private Consumer<Boolean> callback; // call when response received


    public DeleteJournalEntryRequest(String dcUrl, int journalEntryId, String accessToken) {
        super(Method.DELETE, String.format("%s/api/userjournal/%s", dcUrl, journalEntryId), accessToken);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            List<UserJournal> userJournalList = null;
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A body without "success" counts as a failed delete instead of throwing on the
                // getAsBoolean call below.
                if (jsonObject.get("success") != null) {
                    boolean success = jsonObject.get("success").getAsBoolean();
                    callback.accept(success);
                } else {
                    callback.accept(false);
                }
            } else {
                callback.accept(false);
            }
        } catch (Exception e) {
            // A body that is not a JSON object, or a "success" value that is not a boolean, ends
            // up here and is reported as false after the stack trace is logged.
            logger.error(ExceptionUtils.buildStackTrace(e));
            callback.accept(false);
        }
    }


    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onError(String errorMessage) {
        // A request error carries no status, so the message is dropped and the caller only sees
        // false.
        if (callback != null) callback.accept(false);
    }

    public void setCallback(Consumer<Boolean> callback) {
        this.callback = callback;
    }
}
