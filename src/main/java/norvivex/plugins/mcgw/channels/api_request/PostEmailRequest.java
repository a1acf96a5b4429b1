/*
 * Sends one e-mail as an HTTP POST of a JSON body to the given base URL plus /api/mail, and
 * reports the outcome through two optional callbacks. The body is built once in the constructor
 * and attached only in onBeforeSend. onResponseReceived turns a 200 reply whose JSON "success" is
 * true into the success callback. Other replies, thrown exceptions and onError become a failure
 * message, so both callbacks should be set before a response can arrive.
 */
package norvivex.plugins.mcgw.channels.api_request;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class PostEmailRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(PostEmailRequest.class.getName());

    private final String mailBody;

    private norvivex.dc.common.Callback successCallback;
    private Consumer<String> failureCallback;

    public PostEmailRequest(String url, String accessKey, String recipientEmail,
                            String title, String message) {
        super(Method.POST, buildUrl(url), accessKey);
        // Built as a JSON object so quotes and line breaks in the values are escaped
        JsonObject body = new JsonObject();
        // String.valueOf turns a null argument into the text "null" rather than leaving the
        // property out.
        body.addProperty("to", String.valueOf(recipientEmail));
        body.addProperty("subject", String.valueOf(title));
        body.addProperty("message", String.valueOf(message));
        mailBody = body.toString();
    }

    private static String buildUrl(String url) {
        return String.format("%s/api/mail",url);
    }

    public void setSuccessCallback(norvivex.dc.common.Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        setData(mailBody);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == 200) {
                java.io.Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A 200 reply without a "success" field fires neither callback.
                if (jsonObject.get("success") != null) {
                    // getAsString yields "true" both for a JSON boolean true and for the string
                    // "true", so either form counts as success.
                    if ("true".equals(jsonObject.get("success").getAsString()))
                        successCallback.call();
                    else if (failureCallback != null){
                        failureCallback.accept(jsonObject.get("message").getAsString());
                    }
                }
            } else if (failureCallback != null) {
                // For example a 500 reply is reported as "errorcode: 500" and its body is not
                // read.
                failureCallback.accept("errorcode: "+httpStatusCode );
            }
        }
        catch (Exception exception) {
            // Covers stream and JSON parse failures: the stack trace is logged, and the exception
            // message goes to the failure callback.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if(failureCallback != null){
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.accept(errorMessage);
        }
    }
}
