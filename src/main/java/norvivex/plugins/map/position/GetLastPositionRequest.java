/*
 * Fetches the newest stored GPS position that matches a user restriction, over HTTP GET. The
 * constructor builds a URL that asks for page 1 with one entry sorted descending, and puts in the
 * restriction as URL-encoded JSON filters. On a 200 reply the positions array is parsed, and its
 * first element goes to the result callback with the status code. Other statuses pass null. Both
 * callbacks are called without null checks, so they must be set before the request runs.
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
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.RestrictionUtil;
import norvivex.model.User;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetLastPositionRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetLastPositionRequest.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    private BiConsumer<Integer, GpsPosition> resultCallback;
    private Callback failureCallback;

    public GetLastPositionRequest(String host, int port, String token, Restriction<User> restriction)
            throws UnsupportedEncodingException {
        // One entry per page in descending order leaves only the latest position in the reply.
        // UnsupportedEncodingException is declared because URLEncoder.encode takes a charset name.
        super(Method.GET,
                String.format(
                        "%s:%d/api/positions?page=1&per_page=1&sort_dir=desc&filters=%s",
                        host,
                        port,
                        URLEncoder.encode(RestrictionUtil.getJson(restriction), "UTF-8")),
                token);
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // This stays null for a non-200 status, a body without a positions key, or an empty
            // array. So the callback can get a status code with no position.
            GpsPosition position = null;

            if (httpStatusCode == HttpStatus.SC_OK) {
                Type listType = new TypeToken<List<GpsPosition>>() {}.getType();

                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                JsonArray jsonArray = jsonObject.has("positions")
                        ? jsonObject.getAsJsonArray("positions")
                        : null;

                if (jsonArray != null) {
                    List<GpsPosition> positions = gson.fromJson(jsonArray, listType);
                    // Only the first element is used; with one entry per page in descending order,
                    // it is the newest.
                    position = positions.size() > 0 ? positions.get(0) : null;
                }
            }

            resultCallback.accept(httpStatusCode, position);
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
            failureCallback.call();
        }
    }

    @Override
    protected void onError(String message) {
        // The error message is not passed on, so callers only learn that the request failed.
        failureCallback.call();
    }

    public void setResultCallback(BiConsumer<Integer, GpsPosition> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }
}
