/*
 * Sends a GET for the training state of one indoor location and reads the boolean "in_progress"
 * from a 200 response body. The status code and that flag go to the success callback. Any other
 * status, a failure to parse the body, or a transport error calls the failure callback, which
 * receives no details.
 */
package norvivex.plugins.indoor.ann;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetIndoorAnnTrainStateRequest extends Request {
    private final static Logger logger = LoggerFactory.getLogger(GetIndoorAnnTrainStateRequest.class.getName());
    private BiConsumer<Integer, Boolean> successCallback;
    private Callback failureCallback;

    public GetIndoorAnnTrainStateRequest(String url, Long indoorLocationId, String token) {
        // A null location id is formatted by %d as the text "null" in the path.
        super(Method.GET, String.format("%s/actions/indoor/localisation/state/%d", url, indoorLocationId), token);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            if (httpStatusCode == 200) {
                // The body is decoded as UTF-8.
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(reader).getAsJsonObject();
                // If "in_progress" is absent, get returns null and the next call throws, which the
                // catch block turns into a failure callback.
                boolean inProgress = jsonObject.get("in_progress").getAsBoolean();

                if (successCallback != null) {
                    successCallback.accept(httpStatusCode, inProgress);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));

            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    /**
     * A GET sends no body, so there is nothing to prepare.
     */
    @Override
    protected void onBeforeSend() {
        
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, Boolean> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }
}
