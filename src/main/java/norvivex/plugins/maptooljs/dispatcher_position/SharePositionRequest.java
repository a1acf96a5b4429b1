/*
 * Builds a POST request that sends a single GPS position as JSON to the server's positions
 * endpoint, authorised by the token passed at construction. The caller sets the position and
 * optional callbacks before executing it. onBeforeSend turns the position into the request body.
 * onResponseReceived reports the HTTP status to one of the two callbacks.
 */
package norvivex.plugins.maptooljs.dispatcher_position;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.gson.PositionSerializer;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class SharePositionRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(SharePositionRequest.class.getName());
    /**
     * One shared Gson instance. GpsPosition values are written through PositionSerializer instead
     * of default field reflection.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(GpsPosition.class, new PositionSerializer())
            .create();

    private GpsPosition gpsPosition;
    private Callback successCallback;
    private Consumer<Integer> failureCallback;

    public SharePositionRequest(String protocolWithHost, int port, String token) {
        super(Method.POST, String.format("%s:%d/api/positions", protocolWithHost, port), token);
    }

    @Override
    protected void onBeforeSend() {
        // If no position was set, Gson writes the literal string "null" as the body.
        String json = gson.toJson(gpsPosition);

        if (MapToolJSPlugin.DEBUG) {
            logger.warn("SharePositionRequest data:'{}'", json);
        }

        setData(json);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

        // Only status 200 counts as success. Every other status, including other 2xx codes, is
        // passed to the failure consumer when one is set.
        if (httpStatusCode == 200 && successCallback != null) {
            successCallback.call();
        } else if (failureCallback != null) {
            failureCallback.accept(httpStatusCode);
        }
    }

    @Override
    protected void onError(String errorMessage) {

    }

    public void setGpsPosition(GpsPosition gpsPosition) {
        this.gpsPosition = gpsPosition;
    }

    public void setSuccessCallback(Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<Integer> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
