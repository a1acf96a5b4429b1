/*
 * Fetches every stored GPS position that matches a caller-supplied JSON filter, over HTTP GET. The
 * filter string is URL-encoded into the filters query parameter, with no paging or sort order. A
 * 200 reply's positions array is mapped to a list and passed with the status code to the result
 * callback, if one was set; other statuses pass null. Exceptions while reading or parsing are
 * logged and reported to the failure callback, if it was set.
 */
package norvivex.plugins.map.position;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetPositionsRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetPositionsRequest.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    private BiConsumer<Integer, List<GpsPosition>> resultCallback;
    private Callback failureCallback;

    /**
     * The filter must already be JSON text; PositionService builds it as an array of field
     * conditions.
     */
    public GetPositionsRequest(String host, int port, String token, String filter)
            throws UnsupportedEncodingException {
        super(Method.GET,
                String.format(
                        "%s:%d/api/positions?filters=%s",
                        host,
                        port,
                        URLEncoder.encode(filter, "UTF-8")),
                token);
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Null, not an empty list, stands for a non-200 status or a missing positions key. An
            // empty array in the body gives an empty list.
            List<GpsPosition> positions = null;

            if (httpStatusCode == HttpStatus.SC_OK) {
                Type listType = new TypeToken<List<GpsPosition>>() {}.getType();

                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                JsonArray jsonArray = jsonObject.has("positions")
                        ? jsonObject.getAsJsonArray("positions")
                        : null;

                if (jsonArray != null) {
                    positions = gson.fromJson(jsonArray, listType);
                }
            }

            // The result callback is optional here; if it is unset, the parsed list is discarded.
            if (resultCallback != null) {
                resultCallback.accept(httpStatusCode, positions);
            }
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String message) {
        // Here the failure callback is called without a check, so callers set it before executing.
        failureCallback.call();
    }

    public void setResultCallback(BiConsumer<Integer, List<GpsPosition>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }
}
