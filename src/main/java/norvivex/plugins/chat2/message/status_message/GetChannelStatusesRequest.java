/*
 * Builds a GET for the channel statuses endpoint under a base URL, passing the access key to the
 * Request base class, and reports the outcome through optional callbacks. A 200 response is read
 * as a JSON object whose channel_statuses array Gson maps to ChannelStatus objects; a missing or
 * JSON-null array becomes an empty list. Any other status code, and any exception while reading or
 * parsing, goes to the failure callback instead.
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

public class GetChannelStatusesRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetChannelStatusesRequest.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    /**
     * Both callbacks may stay null; each hook checks for null, so an unset callback just drops
     * that outcome.
     */
    private BiConsumer<Integer, List<ChannelStatus>> successCallback = null;

    private Consumer<String> failureCallback = null;

    public GetChannelStatusesRequest(final String url, final String accessKey) {
        super(Method.GET, buildUrl(url), accessKey);
    }

    private static String buildUrl(final String url) {
        // The base URL is joined as given, so it should not end in a slash.
        return String.format("%s/api/channel_statuses", url);
    }

    public void setSuccessCallback(final BiConsumer<Integer, List<ChannelStatus>> successCallback) {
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

            // null marks "no usable response": only a 200 replaces it with a list, so any other
            // status code ends in the failure callback.
            List<ChannelStatus> channelStatuses = null;

            if (httpStatusCode == 200) {
                final Reader reader =
                        new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                final JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                // A missing key and an explicit JSON null both count as no statuses, giving
                // success with an empty list rather than a failure.
                if (jsonObject.get("channel_statuses") != null &&
                        !JsonNull.INSTANCE.equals(jsonObject.get("channel_statuses"))) {
                    final JsonArray channelStatusJsonArray = jsonObject.getAsJsonArray("channel_statuses");
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds ChannelStatus objects rather than maps.
                    final Type dataType = new TypeToken<List<ChannelStatus>>(){}.getType();
                    channelStatuses = gson.fromJson(channelStatusJsonArray, dataType);
                } else {
                    channelStatuses = new ArrayList<>();
                }
            }

            if (channelStatuses != null) {
                if (this.successCallback != null) {
                    // The status code is passed along, though on this path it is always 200.
                    this.successCallback.accept(httpStatusCode, channelStatuses);
                }
            } else {
                if (this.failureCallback != null) {
                    this.failureCallback.accept("Received empty ChannelStatus list");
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
        // Errors passed to this hook share the failure callback with bad responses.
        if (this.failureCallback != null) {
            this.failureCallback.accept(errorMessage);
        }
    }
}
