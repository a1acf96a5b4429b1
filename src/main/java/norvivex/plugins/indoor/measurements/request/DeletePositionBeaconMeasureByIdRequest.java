/*
 * Deletes one position-beacon measure by id with an HTTP DELETE and reports the outcome through
 * callbacks. The id is formatted into the path at construction. The response handler counts as
 * success only a 200 reply whose JSON body has "success": true. Another status, a false or missing
 * flag, an exception while reading, or onError all call the failure callback.
 */
package norvivex.plugins.indoor.measurements.request;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DeletePositionBeaconMeasureByIdRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DeletePositionBeaconMeasureByIdRequest.class.getName());
    /**
     * Receives only the status code, because the body carries no data beyond the success flag.
     */
    private Consumer<Integer> successCallback;
    private Callback failureCallback;

    public DeletePositionBeaconMeasureByIdRequest(String url, String token, int id) {
        // %d expects an integer; for id 42 the path ends in /api/indoor/pos_bcn_measures/42.
        super(Method.DELETE, String.format("%s/api/indoor/pos_bcn_measures/%d", url, id), token);
    }

    public void setSuccessCallback(Consumer<Integer> successCallback) {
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
            // Starts false, so anything other than an explicit true in a 200 reply counts as
            // failure.
            boolean success = false;
            if (httpStatusCode == HttpStatus.SC_OK) {
                // The body is read as UTF-8 regardless of the platform default.
                Reader reader = new InputStreamReader(
                        httpResponse.getEntity().getContent(),
                        StandardCharsets.UTF_8
                );
                JsonObject jsonObject = new JsonParser()
                        .parse(reader)
                        .getAsJsonObject();
                // Returns null when the key is absent, leaving success false; a non-primitive
                // value throws and is caught below.
                JsonPrimitive successJson = jsonObject.getAsJsonPrimitive("success");
                if (successJson != null) {
                    // A string value "true" also parses as true here, because getAsBoolean reads
                    // string primitives.
                    success = successJson.getAsBoolean();
                }
            }
            if (success) {
                if (successCallback != null) {
                    // The status passed is always 200, since success can only become true inside
                    // the SC_OK branch.
                    successCallback.accept(httpStatusCode);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception exception) {
            // Logs the full stack trace and then reports failure, so exceptions do not escape the
            // handler.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The transport error message is not forwarded to the caller.
        if (failureCallback != null) {
            failureCallback.call();
        }
    }
}
