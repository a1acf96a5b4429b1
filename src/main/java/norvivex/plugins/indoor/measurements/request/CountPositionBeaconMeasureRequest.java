/*
 * Sends a GET that asks the server how many position-beacon measures belong to one level, and
 * reports the count through callbacks. The constructor builds a URL carrying a JSON filter on
 * level_id and passes it with the token to Request. The caller registers the success and failure
 * callbacks. The response handler accepts a count only from a 200 reply. Any other status, a body
 * without count, an exception while reading, or onError goes to the failure callback.
 */
package norvivex.plugins.indoor.measurements.request;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class CountPositionBeaconMeasureRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(CountPositionBeaconMeasureRequest.class.getName());
    /**
     * Receives the HTTP status and the parsed count; if it is never set, a successful reply
     * produces no notification.
     */
    private BiConsumer<Integer, Integer> successCallback;
    /**
     * Shared by every failure path below; if it is left unset, failures pass silently.
     */
    private Callback failureCallback;

    public CountPositionBeaconMeasureRequest(String url, String token, long levelId) {
        super(Method.GET, buildUrl(url, levelId), token);
    }

    /**
     * Static because it runs inside the super call, before any instance state exists. It appends
     * ?filters= and a URL-encoded one-element JSON array, so the whole filter travels as a single
     * query value. For levelId 7, [{"field":"level_id","eq":7}] becomes
     * %5B%7B%22field%22%3A%22level_id%22%2C%22eq%22%3A7%7D%5D.
     */
    private static String buildUrl(String url, long levelId) {
        try {
            return String.format(
                    "%s/api/indoor/pos_bcn_measures/count/?filters=%s",
                    url,
                    URLEncoder.encode(String.format("[{\"field\":\"level_id\",\"eq\":%s}]", levelId), "UTF-8")
            );
        }
        catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, Integer> successCallback) {
        this.successCallback = successCallback;
    }
    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Stays null unless a 200 body carries a count primitive, and that null is what routes
            // the reply to the failure callback.
            JsonPrimitive jsonCount = null;
            if (httpStatusCode == HttpStatus.SC_OK) {
                // Decodes the body as UTF-8 explicitly rather than with the platform default
                // charset.
                Reader reader = new InputStreamReader(
                        httpResponse.getEntity().getContent(),
                        StandardCharsets.UTF_8
                );
                JsonObject jsonObject = new JsonParser()
                        .parse(reader)
                        .getAsJsonObject();
                // Returns null when the key is absent, which leads to failure; a count that is an
                // object or array throws instead and ends in the catch.
                jsonCount = jsonObject.getAsJsonPrimitive("count");
            }
            if (jsonCount != null) {
                if (successCallback != null) {
                    // The status passed here is always 200, because jsonCount is only assigned
                    // inside the SC_OK branch; getAsInt throws on a non-numeric count, and the
                    // catch turns that into a failure.
                    successCallback.accept(httpStatusCode, jsonCount.getAsInt());
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception exception) {
            // Logs the stack trace and reports failure, so no exception from parsing or from the
            // response escapes this handler.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The error message is not forwarded; callers only learn that the request failed.
        if (failureCallback != null) {
            failureCallback.call();
        }
    }
}
