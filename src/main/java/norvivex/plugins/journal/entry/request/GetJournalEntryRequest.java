/*
 * Loads one journal entry by id and hands it to the success callback, or passes a status code to
 * the failure callback. On status 200 Gson decodes the body's "entry" member into a JournalEntry.
 * An absent member, any other status, or a read or decode error reaches the failure callback with
 * the HTTP status, while a request error gives -1. Both callbacks are optional and must be set
 * before the response arrives to take effect.
 */
package norvivex.plugins.journal.entry.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * GET /api/journal/<int:id><br>
 */
public class GetJournalEntryRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetJournalEntryRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private Consumer<JournalEntry> successCallback;
    private Consumer<Integer> failureCallback;

    public GetJournalEntryRequest(String host, int port, String token,
                                  int id) {

        super(Method.GET, String.format("%s:%d/api/journal/%d", host, port, id), token);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
        try {
            // Stays null unless a 200 body carries "entry", and null is what sends control to the
            // failure branch.
            JournalEntry archiveEvent = null;
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A 200 body without "entry" becomes a failure reported with status 200, not an
                // exception.
                if (jsonObject.has("entry")) {
                    archiveEvent = gson.fromJson(jsonObject.get("entry"), JournalEntry.class);
                }
            }

            if (archiveEvent != null) {
                if (successCallback != null) {
                    successCallback.accept(archiveEvent);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept(httpStatusCode);
                }
            }
        } catch (Exception e) {
            // Covers a body that is not a JSON object and an "entry" that Gson cannot map, so a
            // failure with status 200 can arrive here too.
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
        // -1 marks a request that produced no HTTP reply at all.
        if (failureCallback != null) {
            failureCallback.accept(-1);
        }
    }

    public void setSuccessCallback(Consumer<JournalEntry> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<Integer> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
