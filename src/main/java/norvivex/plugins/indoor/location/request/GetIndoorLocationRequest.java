/*
 * Fetches one indoor location by its numeric id with a GET and hands the parsed location to the
 * success callback. onResponseReceived reads the "location" object of a 200 reply. Every other
 * outcome triggers the failure callback, including thrown exceptions and transport errors. That
 * callback takes no arguments, so no status or message reaches the caller.
 */
package norvivex.plugins.indoor.location.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetIndoorLocationRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetIndoorLocationRequest.class.getName());
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
            .create();

    private BiConsumer<Integer, IndoorLocation> successCallback;
    /**
     * Invoked through call() with no arguments, so a bad status, a parse error and a transport
     * error look the same to the caller.
     */
    private Callback failureCallback;

    public GetIndoorLocationRequest(String url, Long id, String token) {
        // The id is formatted with %d, so 42 under base "base" gives
        // "base/api/indoor/locations/42".
        super(Method.GET, String.format("%s/api/indoor/locations/%d", url, id), token);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            IndoorLocation indoorLocation = null;
            // Only status 200 is parsed; a 404 leaves the location null and lands on the failure
            // callback.
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A missing "location" key yields null here, Gson then returns null, and the
                // failure path is taken just as for a non-200 status.
                JsonObject locationJsonObject = jsonObject.getAsJsonObject("location");
                indoorLocation = gson.fromJson(locationJsonObject, IndoorLocation.class);
            }

            if(indoorLocation != null) {
                if(successCallback != null) {
                    successCallback.accept(httpStatusCode, indoorLocation);
                }
            } else {
                if(failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception exception) {
            // The full trace is logged, since the failure callback itself carries no detail.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if(failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    /**
     * A GET sends no body, so nothing is set before sending.
     */
    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onError(String errorMessage) {
        if(failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, IndoorLocation> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }
}
