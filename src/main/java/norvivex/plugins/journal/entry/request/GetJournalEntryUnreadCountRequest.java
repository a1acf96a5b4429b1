/*
 * Asks the server how many journal entries are still unacknowledged and routes the result to one
 * of two optional callbacks. A 200 reply with "success" true gives its "count" as a long to the
 * success callback. Any other status, a false or missing flag, or an unreadable body sends the
 * HTTP status to the failure callback, and a request error sends -1. An unset callback means that
 * outcome is dropped.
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
 * Get unread journal messages count.
 * GET /actions/journal/not_ack_count
 */
public class GetJournalEntryUnreadCountRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetJournalEntryUnreadCountRequest.class.getName());

    private Consumer<Long> successCallback;
    private Consumer<Integer> failureCallback;

    public GetJournalEntryUnreadCountRequest(String host, int port, String token) {
        super(Method.GET, String.format("%s:%d/actions/journal/not_ack_count", host, port), token);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
        try {
            // Null selects the failure branch; zero unread entries is still reported through the
            // success callback.
            Long count = null;
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A missing "success" field throws here and is caught below, so the failure
                // callback then receives 200 even though the server answered.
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
            // Parse errors and a missing or non-numeric "count" also end here, with the received
            // status rather than -1.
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
        // -1 cannot be an HTTP status, so callers can tell a failed request from a server reply.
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
