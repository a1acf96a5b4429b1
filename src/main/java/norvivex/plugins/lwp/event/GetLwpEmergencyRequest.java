/*
 * Loads emergency events from the server with one GET request whose query is built from a
 * Restriction, and reports the outcome through a single callback. The response handler reads the
 * JSON body's "emergencyEvents" array into EmergencyEvent objects and passes the HTTP status with
 * that list to the callback; the error handler passes a fixed status with an empty list. Both
 * paths use the same callback, so setResultCallback must be called before the request completes.
 */
package norvivex.plugins.lwp.event;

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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.RestrictionUtil;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Request for load emergency events from server
 */
public class GetLwpEmergencyRequest extends Request
{
    private static final Logger logger = LoggerFactory.getLogger(GetLwpEmergencyRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();
    private BiConsumer<Integer, List<EmergencyEvent>> resultCallback;

    /**
     * Constructor
     *
     * @param host the server host to send request to
     * @param port the server port to send request to
     * @param token the token of the current authorized user
     * @param restriction the restriction of loading emergency events
     */
    public GetLwpEmergencyRequest(String host, int port, String token, Restriction<EmergencyEvent> restriction)
            throws UnsupportedEncodingException
    {
        // Only the first page is requested, newest id first, with the page size taken from the
        // restriction; the restriction's filter JSON is URL-encoded as UTF-8 so its quotes and
        // braces survive in the query string.
        super(Method.GET, String.format("%s:%d/api/emergency?page=1&per_page=%d&sort_dir=desc&sort=id&filters=%s", host,
                port, RestrictionUtil.getPerPageValue(restriction),
                URLEncoder.encode(RestrictionUtil.getJson(restriction), "UTF-8")), token);
    }

    /**
     * Nothing is prepared here; the URL and token given to the superclass are all the request
     * needs.
     */
    @Override
    protected void onBeforeSend()
    {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse)
    {
        try {
            List<EmergencyEvent> emergencyEvents = new ArrayList<>();
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Any other status, such as 401 or 500, skips parsing and still reaches the callback
            // with that status and an empty list.
            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                Type dataType = new TypeToken<List<EmergencyEvent>>() {
                }.getType();
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A 200 body without an "emergencyEvents" key leaves the list empty instead of
                // failing.
                JsonArray jsonArray = jsonObject.has("emergencyEvents") ?
                        jsonObject.getAsJsonArray("emergencyEvents") : null;
                if (jsonArray != null) {
                    emergencyEvents = gson.fromJson(jsonArray, dataType);
                }
            }

            resultCallback.accept(httpStatusCode, emergencyEvents);
        } catch (Exception exception) {
            // When reading or parsing throws, the exception is only logged and the callback is
            // never invoked, so callers get no result on this path.
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    @Override
    protected void onError(String errorMessage)
    {
        // No HTTP status exists on this path, so the result callback gets -1 as status code.
        logger.error("Something wrong due performing GET EMERGENCY emergencies request: {}", errorMessage);
        resultCallback.accept(-1, new ArrayList<>());
    }

    public void setResultCallback(BiConsumer<Integer, List<EmergencyEvent>> resultCallback)
    {
        this.resultCallback = resultCallback;
    }
}
