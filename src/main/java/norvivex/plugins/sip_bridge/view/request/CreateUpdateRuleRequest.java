/*
 * Sends a batch of vCards to the phonebook contacts endpoint with a PUT and reports the outcome
 * through an optional two-argument callback. The JSON body is built in onBeforeSend, just before
 * sending, from the collection given to the constructor. onResponseReceived or onError then calls
 * the callback with true and null on success, or with false and a message on failure. A callback
 * set after the response has been handled is never called.
 */
package norvivex.plugins.sip_bridge.view.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class CreateUpdateRuleRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(CreateUpdateRuleRequest.class.getName());
    private static final Gson gson = new GsonBuilder().
            registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).
            create();
    /**
     * Used for both values passed to applyRequestTimeouts, in milliseconds (15 seconds);
     * DeleteRulesAddressbookRequest reuses it.
     */
    public static final int TIMEOUT_MS = 15000;

    /**
     * The contacts to send; they are also printed into failure messages through the collection's
     * toString.
     */
    private final Collection<VCard> vCards;
    /**
     * Receives true with a null message on success, or false with a message; it may stay null, and
     * every call site checks for that first.
     */
    private BiConsumer<Boolean, String> callback;

    public CreateUpdateRuleRequest(String url, String accessKey, Collection<VCard> vCards) {
        super(Method.PUT, String.format("%s/api/phonebook/v1/contacts", url), accessKey);

        this.vCards = vCards;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Only 201 counts as success; any other status, including 200, is reported as a
            // failure together with the response body.
            if (httpStatusCode == 201) {
                if (callback != null) callback.accept(true, null);
            } else {
                if(callback != null) {
                    // The body is read only when a callback is set, so without one a non-201 reply
                    // is neither read nor logged.
                    String s = EntityUtils.toString(httpResponse.getEntity());
                    logger.error(s);
                    callback.accept(false, "Unable to create vCard " + vCards + " (" + s + ")");
                }
            }
        } catch (Exception exception) {
            // Also reached when the success callback itself throws, in which case the callback is
            // called again, this time with false.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (callback != null) callback.accept(false, "Unable to create vcard " + vCards + " (" + exception.getMessage() + ")");
        }
    }

    @Override
    protected void onBeforeSend() {
        applyRequestTimeouts(TIMEOUT_MS, TIMEOUT_MS);
        // Each vCard becomes one JSON object, and id and etag are written as raw values without
        // quotes only when the id is non-null. For example, id 7 and etag 3 give
        // {"id":7,"etag":3,"vcard":"..."}, and a card without an id gives {"vcard":"..."}.
        String collect = vCards.stream()
                .map(vc -> "{" + (vc.getId() != null ? "\"id\":" + vc.getId() + ",\"etag\":" + vc.getEtag() + "," : "") + "\"vcard\":\"" + VCard.escape(vc.serialize()) + "\"}")
                .collect(Collectors.joining(","));
        // An empty collection gives {"contacts": []}.
        String data = "{\"contacts\": [" + collect + "]}";
        setData(data);
    }

    @Override
    protected void onError(String errorMessage) {
        // errorMessage is not forwarded; the failure text names only the vCards.
        if(callback != null) {
            callback.accept(false, "unable to create vCard " + vCards.toString());
        }
    }

    public void setCallback(BiConsumer<Boolean, String> callback) {
        this.callback = callback;
    }
}
