/*
 * Sends one user journal entry as a POST to `<url>/api/userjournal` and reports the outcome
 * through two callbacks. The constructors fill the entry. `onBeforeSend` turns it into the request
 * body. `onResponseReceived` parses the entry the server returns and passes it to the success
 * callback. Every other outcome, including errors from the base class, goes to the optional
 * failure callback. Both callbacks should be set before the response arrives.
 */
package norvivex.plugins.event_journal.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class PostNewEventRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(PostNewEventRequest.class.getName());
    /**
     * Shared by request body and reply parsing, so `LocalDateTime` fields of `UserJournal` go
     * through `LocalDateTimeAdapter` in both directions.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();
    /**
     * One entry per request, filled by the constructors and serialized in `onBeforeSend`.
     */
    private final UserJournal evt = new UserJournal();
    /**
     * Called only when a 201 reply contains a `user_journal` member; it is invoked without a null
     * check.
     */
    private Consumer<UserJournal> successCallback;
    /**
     * Optional: every call site checks it for null first.
     */
    private Callback failureCallback;

    public PostNewEventRequest(String url, int from_user, int to_user, String type, String key) {
        super(Method.POST, buildUrl(url), key);
        evt.setFromUser(from_user);
        evt.setToUser(to_user);
        evt.setType(type);
    }

    /**
     * Same as the first constructor, but it also sets the data payload; the other leaves data at
     * the `UserJournal` default.
     */
    public PostNewEventRequest(String url, int from_user, int to_user, String type, String data, String key) {
        super(Method.POST, buildUrl(url), key);
        evt.setFromUser(from_user);
        evt.setToUser(to_user);
        evt.setType(type);
        evt.setData(data);
    }


    private static String buildUrl(String url) {
        return String.format("%s/api/userjournal", url);
    }

    public void setSuccessCallback(Consumer<UserJournal> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    /**
     * Wraps the entry in a one-key map, so the body is {"user_journal": {...}}, the same key the
     * reply is read from.
     */
    @Override
    protected void onBeforeSend() {
        Map<String, UserJournal> data = new HashMap<>();
        data.put("user_journal", evt);
        setData(gson.toJson(data));
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            UserJournal event = null;

            // Only 201 counts as success; any other status, 200 included, skips parsing and
            // reaches the failure branch.
            if (httpStatusCode == 201) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                // A body that is not a JSON object throws here and is handled by the catch as a
                // failure.
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // The early return keeps the failure callback from also firing; a 201 without this
                // member falls through to failure.
                if (jsonObject.get("user_journal") != null) {
                    Type dataType = new TypeToken<UserJournal>() {
                    }.getType();
                    event = gson.fromJson(jsonObject.get("user_journal"), dataType);
                    this.successCallback.accept(event);
                    return;
                }
            }

            if (this.failureCallback != null) {
                this.failureCallback.call();
            }

        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (this.failureCallback != null) {
                this.failureCallback.call();
            }
        }
    }

    /**
     * The error message is not passed on; the failure callback gets no details.
     */
    @Override
    protected void onError(String errorMessage) {
        if (this.failureCallback != null) {
            this.failureCallback.call();
        }
    }
}
