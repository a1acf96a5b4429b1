/*
 * Sends a POST that asks the service to start training, with the action serialized as the value of
 * a single "options" key in a JSON body. Results go to optional callbacks, which must be set
 * before the response arrives. A status below 400 counts as success. Otherwise the failure
 * callback receives "status:reason", except for 425, which maps to a localized message. Exceptions
 * while handling the response are logged and their message is passed to the failure callback.
 */
package norvivex.plugins.indoor.ann;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.ann.action.IndoorAnnTrainAction;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class CreateIndoorAnnTrainActionRequest extends Request {
    private final static Logger logger = LoggerFactory.getLogger(CreateIndoorAnnTrainActionRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();
    private final IndoorAnnTrainAction indoorAnnTrainAction;
    private Callback successCallback;
    private Consumer<String> failureCallback;

    public CreateIndoorAnnTrainActionRequest(String url, IndoorAnnTrainAction indoorAnnTrainAction, String token) {
        super(Method.POST, String.format("%s/actions/indoor/localisation/train", url), token);
        this.indoorAnnTrainAction = indoorAnnTrainAction;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Any status below 400, including redirects, is treated as success.
            if (httpStatusCode < 400) {
                if (successCallback != null) {
                    successCallback.call();
                }
            } else {
                if (failureCallback != null) {
                    // 425 means a previous training is still in progress.
                    if (httpStatusCode == 425) {
                        // The message text comes from the plugin's resource bundle, reached
                        // through the global service's plugin manager.
                        failureCallback.accept(Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class).getBundle("previous_processing_in_progress"));
                    } else {
                        failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine().getReasonPhrase());
                    }
                }
            }
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));

            if (failureCallback != null) {
                failureCallback.accept(e.getMessage());
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // Builds a map whose only key is "options", so the body is a JSON object wrapping the
        // action.
        Map<String, IndoorAnnTrainAction> data = new HashMap<>();
        data.put("options", indoorAnnTrainAction);

        setData(gson.toJson(data));
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            // The transport error text is dropped; the failure callback always receives an empty
            // string here.
            failureCallback.accept("");
        }
    }

    public void setSuccessCallback(Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
