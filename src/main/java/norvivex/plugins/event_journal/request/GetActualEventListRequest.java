/*
 * GET request for the user's unacknowledged journal entries at the base URL plus
 * "/api/userjournal/not_ack". onResponseReceived reads the "user_journals" array with a Gson that
 * has a LocalDateTime adapter. It reports through one of two callbacks, which are set before
 * execute: the result callback receives the status and the list. The failure callback runs when no
 * list is produced, when parsing or the result callback throws, or when the transport reports an
 * error.
 */
package norvivex.plugins.event_journal.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetActualEventListRequest extends Request
{
    private static final Logger logger = LoggerFactory.getLogger(GetActualEventListRequest.class.getName());
    /**
     * Shared by all instances; the adapter lets date-time fields of UserJournal deserialize into
     * LocalDateTime.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();
    private BiConsumer<Integer, List<UserJournal>> resultCallback;
    private Callback failureCallback;

    public GetActualEventListRequest(String url, int userId, String accessKey) {
        super(Method.GET, buildUrl(url, userId), accessKey);
    }

    private static String buildUrl(String url, int userId)
    {
        String filter = null;
        try {
            filter = URLEncoder.encode(String.format("[{\"field\":\"to_user\", \"eq\":%s},{\"field\":\"from_user\", \"eq\":%s}]", userId, userId),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(e.getMessage());
        }

        return String.format("%s/api/userjournal/not_ack", url, filter);
    }

    public void setResultCallback(BiConsumer<Integer, List<UserJournal>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() { }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse)
    {
        try
        {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Stays null for any status other than 200, which sends the response to the failure
            // callback; so resultCallback only ever receives 200.
            List<UserJournal> events = null;
            if(httpStatusCode == 200)
            {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                // A missing or JSON-null "user_journals" gives an empty list, so a 200 with "{}"
                // still reaches the result callback with no events.
                if(jsonObject.get("user_journals") != null && !JsonNull.INSTANCE.equals(jsonObject.get("user_journals")))
                {
                    JsonArray locationsJsonArray = jsonObject.getAsJsonArray("user_journals");
                    // TypeToken keeps the generic List<UserJournal> type so that Gson builds
                    // UserJournal elements.
                    Type dataType = new TypeToken<List<UserJournal>>() { }.getType();
                    events = gson.fromJson(locationsJsonArray, dataType);
                }
                else
                    events = new ArrayList<UserJournal>();
            }
            if (events != null)
            {
                if (resultCallback != null)
                    resultCallback.accept(httpStatusCode, events);
            }
            else
            {
                if (failureCallback != null)
                    failureCallback.call();
            }
        }
        catch (Exception exception)
        {
            // The catch also covers the result callback itself: if it throws, the failure callback
            // runs after it. A body that is not a JSON object throws from getAsJsonObject and
            // lands here too.
            logger.error(ExceptionUtils.buildStackTrace(exception));

            if (failureCallback != null)
                failureCallback.call();
        }
    }

    @Override
    protected void onError(String errorMessage)
    {
        // Transport-level failures take the same path as a bad response, and the message is
        // dropped.
        if (failureCallback != null)
            failureCallback.call();
    }

}
