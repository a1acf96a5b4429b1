/*
 * Fetches a batch of contact rows by id with one GET and turns the JSON reply into VCard objects
 * carrying the server id and etag. A non-200 status, a transport error or any parsing failure
 * reaches the failure callback. Otherwise the parsed list reaches the success callback.
 */
package norvivex.plugins.sip_bridge.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class AddressBookContactsRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(AddressBookContactsRequest.class);

    private Consumer<List<VCard>> successCallback;
    private Callback failureCallback;

    public AddressBookContactsRequest(String url, String accessKey, String bookId, List<Integer> ids) {
        super(Method.GET, buildUrl(url, bookId, ids), accessKey);
    }

    private static String buildUrl(String url, String bookId, List<Integer> ids) {
        String book = bookId == null || bookId.isBlank() ? "" : "book_id=" + bookId + "&";
        return String.format("%s/api/phonebook/v1/contacts?%sid=%s",
                url, book, ids.stream().map(Object::toString).collect(Collectors.joining("&id=")));
    }

    public void setSuccessCallback(Consumer<List<VCard>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() { }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int code = httpResponse.getStatusLine().getStatusCode();
            if (code != 200) {
                if (failureCallback != null) failureCallback.call();
                return;
            }

            Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            List<VCard> result = new ArrayList<>();
            // A missing or JSON null data field yields an empty list, which is passed to the
            // success callback rather than treated as a failure.
            if (json.get("data") != null && !JsonNull.INSTANCE.equals(json.get("data"))) {
                JsonArray array = json.getAsJsonArray("data");
                for (int i = 0; i < array.size(); i++) {
                    JsonElement el = array.get(i);
                    JsonObject item = el.getAsJsonObject();
                    // Each item must carry vcard, id and etag. A missing or malformed one throws,
                    // so the whole batch goes to the failure callback with no partial list.
                    VCard vc = VCard.parse(item.get("vcard").getAsString());
                    vc.setId(item.get("id").getAsInt());
                    vc.setEtag(item.get("etag").getAsInt());
                    result.add(vc);
                }
            }

            if (successCallback != null) successCallback.accept(result);
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
            if (failureCallback != null) failureCallback.call();
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) failureCallback.call();
    }
}
