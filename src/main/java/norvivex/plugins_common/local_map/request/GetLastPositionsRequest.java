/*
 * Fetches the latest GPS positions with an authenticated GET to the positions/last endpoint and
 * hands the outcome to optional callbacks. The result callback gets the status code and a list. On
 * 200 with a body, the list comes from the "positions" array, or is null if that key is absent. On
 * 200 without a body, the list is empty. On any other status it is null. Exceptions during parsing
 * or in the result callback are logged and turned into a failure callback, and transport errors
 * reported through onError also trigger it.
 */
package norvivex.plugins_common.local_map.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.map.position.GetPositionsRequest;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetLastPositionsRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetPositionsRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private BiConsumer<Integer, List<GpsPosition>> resultCallback;
    private Callback failureCallback;

    public GetLastPositionsRequest(String host, int port, String token) {
        super(Method.GET, String.format("%s:%d/api/positions/last", host, port), token);
    }

    @Override
    protected void onBeforeSend() {
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            List<GpsPosition> gpsPositions = null;
            if (httpStatusCode == 200) {
                // The anonymous subclass captures the generic List<GpsPosition> type so that Gson
                // builds GpsPosition elements instead of maps.
                Type dataType = new TypeToken<List<GpsPosition>>() {
                }.getType();
                if (httpResponse.getEntity() != null) {
                    Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                    // The body must be a JSON object. Any other top-level value makes
                    // getAsJsonObject throw, which ends in the failure callback.
                    JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                    JsonArray jsonArray = jsonObject.has("positions") ? jsonObject.getAsJsonArray("positions") : null;
                    if (jsonArray != null) {
                        gpsPositions = gson.fromJson(jsonArray, dataType);
                    }
                } else {
                    gpsPositions = new ArrayList<>();
                }
            }
            if (resultCallback != null) {
                // Also called for non-200 statuses, with a null list, so callers must check the
                // code before using the list.
                resultCallback.accept(httpStatusCode, gpsPositions);
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The error message is not passed on; callers only learn that the request failed.
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setResultCallback(BiConsumer<Integer, List<GpsPosition>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }
}
