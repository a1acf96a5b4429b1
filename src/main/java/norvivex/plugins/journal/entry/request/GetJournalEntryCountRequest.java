/*
 * Asks the server for the total number of journal entries and routes the result to one of two
 * optional callbacks. Only a 200 reply whose "success" flag is true yields its "count" as a long
 * for the success callback. Every other case reaches the failure callback with the HTTP status, or
 * with -1 when the request itself failed. An unset callback means that outcome is dropped.
 */
package norvivex.plugins.journal.entry.request;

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
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Get journal messages count.
 * GET /api/journal/count
 */
public class GetJournalEntryCountRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetJournalEntryCountRequest.class.getName());

    private Consumer<Long> successCallback;
    private Consumer<Integer> failureCallback;

    public GetJournalEntryCountRequest(String host, int port, String token) {
        super(Method.GET, String.format("%s:%d/api/journal/count", host, port), token);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
        try {
            // Null means no count was obtained and selects the failure branch below; a count of 0
            // is still a success.
            Long count = null;
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A "success" of false leaves count null, so the failure callback receives 200. A
                // missing "success" field makes get return null and this line throw, which the
                // catch also reports as 200.
                if (jsonObject.get("success").getAsBoolean()) {
                    // {"count":1344,"success":true}
                    count = jsonObject.get("count").getAsLong();
                }
            }
            if (count != null) {
                if (successCallback != null) {
                    successCallback.accept(count);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept(httpStatusCode);
                }
            }
        } catch (Exception e) {
            // Bodies that are not JSON objects, or that have a missing or non-numeric "count", end
            // here and report the received status rather than -1.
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
    protected void onError(String errorMessage) { // -1 for request errors
        // -1 separates a request that never got a reply from any real HTTP status.
        if (failureCallback != null) {
            failureCallback.accept(-1);
        }
    }

    public void setSuccessCallback(Consumer<Long> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<Integer> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
