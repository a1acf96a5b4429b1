/*
 * Sends one POST whose JSON body is built by hand in onBeforeSend, and reports the result through
 * a single callback taking a success flag and a message. Success always comes with a null message.
 * Failure carries the response body, the exception message or the transport error text.
 */
package norvivex.plugins.sip_bridge.request;

import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Registers an address book with the controller ({@code POST /api/phonebook/v1/addressbook}). A {@code 409}
 * conflict (book already registered) is treated as success.
 */
public class CreateAddressBookRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(CreateAddressBookRequest.class);

    private final String bookId;
    private final String displayName;
    private BiConsumer<Boolean, String> callback;

    public CreateAddressBookRequest(String url, String accessKey, String bookId, String displayName) {
        super(Method.POST, String.format("%s/api/phonebook/v1/addressbook", url), accessKey);
        this.bookId = bookId;
        this.displayName = displayName;
    }

    public void setCallback(BiConsumer<Boolean, String> callback) {
        this.callback = callback;
    }

    @Override
    protected void onBeforeSend() {
        // Example: bookId b1 and displayName Home give {"id":"b1","display_name":"Home"}. A null
        // or blank display name leaves the field out, and a null bookId is written as an empty
        // string.
        StringBuilder body = new StringBuilder("{\"id\":\"").append(escape(bookId)).append('"');
        if (displayName != null && !displayName.isBlank()) {
            body.append(",\"display_name\":\"").append(escape(displayName)).append('"');
        }
        setData(body.append('}').toString());
    }

    private static String escape(String value) {
        // Only backslashes and double quotes are escaped, backslashes first so that the added ones
        // are not doubled.
        return value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int code = httpResponse.getStatusLine().getStatusCode();
            if (code == 200 || code == 201) {
                logger.warn("address book {} registered", bookId);
                if (callback != null) callback.accept(true, null);
                return;
            }
            if (code == 409) {
                logger.warn("address book {} was already registered", bookId);
                if (callback != null) callback.accept(true, null);
                return;
            }
            // Any status other than 200, 201 or 409 is a failure; the response body is read as
            // text and passed on as the message.
            String message = EntityUtils.toString(httpResponse.getEntity());
            logger.error("Failed to register address book {}: {} {}", bookId, code, message);
            if (callback != null) callback.accept(false, message);
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
            if (callback != null) callback.accept(false, e.getMessage());
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (callback != null) callback.accept(false, errorMessage);
    }
}
