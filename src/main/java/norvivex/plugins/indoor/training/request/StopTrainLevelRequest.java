/*
 * Asks the server to stop an ongoing training run for one level, passing the result to optional
 * callbacks. The body's "success" flag decides which callback runs, regardless of the HTTP status,
 * and failure text combines the server message and the status code.
 */
package norvivex.plugins.indoor.training.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class StopTrainLevelRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(StopTrainLevelRequest.class.getName());
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    private Consumer<Integer> successCallback;
    private Consumer<String> failureCallback;

    /**
     * GET request without a body; the level id is placed in the path unchanged, e.g. id "3" yields
     * ".../levels/3/train/stop" after the base URL.
     */
    public StopTrainLevelRequest(String url, String token, String levelId) {
        super(
                Method.GET,
                String.format(
                        "%s/actions/indoor/localisation/levels/%s/train/stop",
                        url,
                        levelId
                ),
                token
        );
    }

    public void setSuccessCallback(Consumer<Integer> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Fallbacks for a response that cannot be parsed: errors in the inner block are
            // swallowed, leaving a failure with an empty message.
            boolean success = false;
            String message = "";

            try {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // Because success is read first, a missing "message" key after a true flag still
                // ends in the success callback.
                success = jsonObject.get("success").getAsBoolean();
                message = jsonObject.get("message").getAsString();
            } catch (Exception ignore) {
            }

            if (success) {
                if (successCallback != null) successCallback.accept(httpStatusCode);
            } else {
                // Example: status 404 with {"success":false,"message":"not training"} reports "not
                // training (404)"; a non-JSON 200 response reports " (200)".
                if (failureCallback != null) failureCallback.accept(message + " (" + httpStatusCode + ")");
            }

        } catch (Exception exception) {
            // Runs when the status line read fails or a callback throws; an exception from the
            // success callback thus leads to the failure callback as well, possibly with a null
            // message.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) failureCallback.accept(exception.getMessage());
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The error text passed in is not forwarded; the failure callback always gets "internal
        // error".
        if (failureCallback != null) failureCallback.accept("internal error");
    }
}
