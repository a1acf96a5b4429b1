/*
 * Deletes one contact by id with an HTTP DELETE and reports the result through separate success
 * and failure callbacks. The id is placed in the query string at construction, and nothing is
 * added before sending. A 200 status calls the success callback. Any other status, an exception
 * while handling the response, or a transport error calls the failure callback with a message.
 */
package norvivex.plugins.sip_bridge.view.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DeleteRuleRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(DeleteRuleRequest.class.getName());
    private static final Gson gson = new GsonBuilder().
            create();

    /**
     * Contact id, used in the URL and in failure messages.
     */
    private final String id;
    private Callback successCallback;
    private Consumer<String> failureCallback;

    public DeleteRuleRequest(String url, String token, String id){
        super(Method.DELETE, buildUrl(url,id), token);
        this.id = id;
    }

    /**
     * For example, base X and id 5 give X/api/v1/contacts?id=5; the id is inserted as given,
     * without URL encoding.
     */
    private static String buildUrl (String url,String id) {
        return String.format("%s/api/v1/contacts?id=%s",url,id);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // The success callback is called without a null check, so if it is unset the resulting
            // exception is caught below and handed to the failure callback.
            if (httpStatusCode == 200) {
                successCallback.call();
            } else {
                failureCallback.accept("Error delete (" + httpStatusCode + "),  vCard " + id);
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            // Only the exception message is passed on here, without the id.
            if (failureCallback != null) failureCallback.accept(exception.getMessage());
        }
    }

    @Override
    protected void onBeforeSend() {
    }

    @Override
    protected void onError(String errorMessage) {
        if(failureCallback != null) {
            failureCallback.accept("Error delete vCard " + id);
        }
    }

    public void setSuccessCallback(Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback){
        this.failureCallback = failureCallback;
    }
}
