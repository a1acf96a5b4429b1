/*
 * GET request for the user's journal entries at the base URL plus "/api/userjournal".
 * onResponseReceived turns a 200 body's "user_journals" array into UserJournal objects with a Gson
 * that handles LocalDateTime. It passes them to the success callback and passes nothing else on.
 * The failure callback covers non-200 statuses, parse errors, exceptions from the success callback
 * and transport errors. Both callbacks are optional; a null one is skipped.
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
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetEventListRequest extends Request
{
    private static final Logger logger = LoggerFactory.getLogger(GetEventListRequest.class.getName());
    /**
     * One Gson is shared by all instances; the registered adapter converts LocalDateTime fields.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();
    private Consumer<List<UserJournal>> successCallback;
    private Callback failureCallback;


    /**
     * Constructor
     */
    public GetEventListRequest(String url, int userId, String accessKey) {
        super(Method.GET, buildUrl(url, userId), accessKey);
    }


    /**
     * Build URL
     */
    private static String buildUrl(String url, int userId)
    {
        String filter = null;

        try {
            filter = URLEncoder.encode(String.format("[{\"field\":\"to_user\", \"eq\":%s},{\"field\":\"from_user\", \"eq\":%s}]", userId, userId),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(e.getMessage());
        }


        return String.format("%s/api/userjournal", url, filter);
    }

    public void setSuccessCallback(Consumer<List<UserJournal>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }


    /* Request interface */

    @Override
    protected void onBeforeSend() { }


    @Override
    protected void onResponseReceived(HttpResponse httpResponse)
    {
        try
        {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Null here means a non-200 status, which takes the failure path; the status code
            // itself is not passed on.
            List<UserJournal> events = null;
            if(httpStatusCode == 200)
            {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                // An absent or JSON-null "user_journals" is treated as an empty journal rather
                // than a failure.
                if(jsonObject.get("user_journals") != null && !JsonNull.INSTANCE.equals(jsonObject.get("user_journals")))
                {
                    JsonArray locationsJsonArray = jsonObject.getAsJsonArray("user_journals");
                    // The TypeToken carries the element type so that the array becomes UserJournal
                    // objects instead of generic maps.
                    Type dataType = new TypeToken<List<UserJournal>>() { }.getType();
                    events = gson.fromJson(locationsJsonArray, dataType);
                }
                else
                    events = new ArrayList<UserJournal>();
            }
            if (events != null)
            {
                if (successCallback != null)
                    successCallback.accept(events);
            }
            else
            {
                if (failureCallback != null)
                    failureCallback.call();
            }
        }
        catch (Exception exception)
        {
            // Reached for a body that is not a JSON object, a field Gson cannot convert, or an
            // exception thrown by successCallback. In the last case the failure callback runs
            // after the success callback has already been entered.
            logger.error(ExceptionUtils.buildStackTrace(exception));

            if (failureCallback != null)
                failureCallback.call();
        }
    }


    @Override
    protected void onError(String errorMessage)
    {
        // The error message is dropped; callers only learn that the request failed.
        if (failureCallback != null)
            failureCallback.call();
    }
}
