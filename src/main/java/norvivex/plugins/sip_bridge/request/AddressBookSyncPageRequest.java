/*
 * Fetches one page of the address book changelog and reduces the JSON reply to a SyncPage of
 * updated ids, deleted ids, a more-pages flag and the next since value. parse is static and
 * tolerates missing fields. onResponseReceived sends a non-200 status, an unparsable body or an
 * exception from parse to the failure callback.
 */
package norvivex.plugins.sip_bridge.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class AddressBookSyncPageRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(AddressBookSyncPageRequest.class);

    private Consumer<SyncPage> successCallback;
    private Callback failureCallback;

    public AddressBookSyncPageRequest(String url, String accessKey, String bookId, long since, int limit) {
        super(Method.GET, buildUrl(url, bookId, since, limit), accessKey);
    }

    private static String buildUrl(String url, String bookId, long since, int limit) {
        String book = bookId == null || bookId.isBlank() ? "" : "id=" + bookId + "&";
        return String.format("%s/api/phonebook/v1/addressbook/sync?%ssince=%d&limit=%d", url, book, since, limit);
    }

    public void setSuccessCallback(Consumer<SyncPage> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() { }

    /**
     * Parses {@code {"data": {"changes": [...], "has_more": bool, "new_sync_token": "123"}}}.
     * Missing or malformed fields fall back to empty, zero or false; without a {@code data}
     * object the result is an empty page.
     */
    static SyncPage parse(JsonObject json) {
        if (json == null || !json.has("data") || !json.get("data").isJsonObject()) {
            return SyncPage.empty();
        }
        JsonObject data = json.getAsJsonObject("data");

        List<Integer> updated = new ArrayList<>();
        List<Integer> deleted = new ArrayList<>();
        long rowToken = 0L;
        if (data.has("changes") && data.get("changes").isJsonArray()) {
            JsonArray changes = data.getAsJsonArray("changes");
            for (int i = 0; i < changes.size(); i++) {
                // Entries that are not objects or that lack id or type are skipped silently; a
                // present but non-numeric id still throws out of parse.
                if (!changes.get(i).isJsonObject()) continue;
                JsonObject change = changes.get(i).getAsJsonObject();
                if (!change.has("id") || !change.has("type")) continue;

                int id = change.get("id").getAsInt();
                // Only the type delete removes an id; any other type, including unknown ones,
                // counts as an update.
                if ("delete".equals(change.get("type").getAsString())) {
                    deleted.add(id);
                } else {
                    updated.add(id);
                }
                // Tracks the largest per-row token, which is used below when the page itself
                // carries none.
                rowToken = Math.max(rowToken, readLong(change, "new_sync_token", "sync_token", "token"));
            }
        }

        long nextSince = readLong(data, "new_sync_token", "sync_token");
        // Example: no page-level token and rows with tokens 5 and 9 give nextSince 9; with no
        // tokens at all it stays 0.
        if (nextSince <= 0) {
            nextSince = rowToken;
        }

        return new SyncPage(updated, deleted, readBoolean(data, "has_more"), nextSince);
    }

    private static long readLong(JsonObject object, String... names) {
        for (String name : names) {
            JsonElement el = object.get(name);
            if (el == null || !el.isJsonPrimitive()) continue;
            try {
                // Gson also parses a numeric string such as "123" here. The first name holding a
                // parsable number wins, even if its value is 0.
                return el.getAsLong();
            } catch (NumberFormatException ignore) {
                //not numeric, try the next name
            }
        }
        return 0L;
    }

    private static boolean readBoolean(JsonObject object, String name) {
        JsonElement el = object.get(name);
        if (el == null || !el.isJsonPrimitive()) return false;
        try {
            // A string primitive reads as true only when it spells true ignoring case; anything
            // unreadable falls back to false.
            return el.getAsBoolean();
        } catch (Exception ignore) {
            return false;
        }
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int code = httpResponse.getStatusLine().getStatusCode();
            if (code != 200) {
                if (failureCallback != null) failureCallback.call();
                return;
            }

            Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
            // A root that is not a JSON object throws here and reaches the failure callback
            // through the catch.
            SyncPage page = parse(new JsonParser().parse(reader).getAsJsonObject());
            if (successCallback != null) successCallback.accept(page);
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
