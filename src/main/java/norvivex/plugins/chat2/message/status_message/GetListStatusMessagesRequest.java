/*
 * Fetches the status messages list with a GET to the status_messages endpoint under a base URL,
 * passing the access key to the Request base class, and reports the outcome through optional
 * callbacks. Only a 200 response that has a body is parsed: Gson maps its status_messages array to
 * StatusMessage objects, and a missing or JSON-null array becomes an empty list. Everything else
 * goes to the failure callback, including parse errors and exceptions thrown by the success
 * callback.
 */
package norvivex.plugins.chat2.message.status_message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetListStatusMessagesRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetListStatusMessagesRequest.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    /**
     * Null until set; each hook checks for null, so an unset callback drops that outcome.
     */
    private BiConsumer<Integer, List<StatusMessage>> successCallback;

    private Consumer<String> failureCallback;

    public GetListStatusMessagesRequest(final String url, final String accessKey) {
        super(Method.GET, buildUrl(url), accessKey);
    }

    private static String buildUrl(final String url) {
        // The base URL is joined as given, so it should not end in a slash.
        return String.format("%s/api/status_messages", url);
    }

    public void setSuccessCallback(final BiConsumer<Integer, List<StatusMessage>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(final Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
    }

    @Override
    protected void onResponseReceived(final HttpResponse httpResponse) {
        try {
            final int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            List<StatusMessage> statusMessages = null;

            // A 200 without an entity or content stream is treated like any other status: the list
            // stays null and the failure callback gets the fixed message.
            if (httpStatusCode == 200 && httpResponse.getEntity() != null && httpResponse.getEntity().getContent() != null) {
                final Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                final JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                // A missing key and a JSON null both yield an empty list, which still counts as
                // success.
                if (jsonObject.get("status_messages") != null && !JsonNull.INSTANCE.equals(jsonObject.get("status_messages"))) {
                    final JsonArray locationsJsonArray = jsonObject.getAsJsonArray("status_messages");
                    // The anonymous TypeToken subclass keeps the generic type, so Gson produces
                    // StatusMessage elements rather than maps.
                    final Type dataType = new TypeToken<List<StatusMessage>>() {
                    }
                            .getType();
                    statusMessages = gson.fromJson(locationsJsonArray, dataType);
                } else {
                    statusMessages = new ArrayList<>();
                }
            }

            if (statusMessages != null) {
                if (this.successCallback != null) {
                    // The code is always 200 here, because only that status fills the list.
                    this.successCallback.accept(httpStatusCode, statusMessages);
                }
            } else {
                if (this.failureCallback != null) {
                    this.failureCallback.accept("Received empty StatusMessage list");
                }
            }
        } catch (Exception exception) {
            if (this.failureCallback != null) {
                this.failureCallback.accept(ExceptionUtils.buildStackTrace(exception));
            }
        }
    }

    @Override
    protected void onError(final String errorMessage) {
        // Errors arriving here use the same failure callback as bad responses.
        if (this.failureCallback != null) {
            this.failureCallback.accept(errorMessage);
        }
    }
}
