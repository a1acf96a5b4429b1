/*
 * POST that acknowledges a single journal entry by id at the base URL plus
 * "/actions/userjournal/<id>/ack". The parsed "success" boolean from a 200 reply goes to the one
 * callback, and every other outcome, including transport errors, passes false.
 */
package norvivex.plugins.event_journal.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class PostAckEventRequest extends Request
{
    private static final Logger logger = LoggerFactory.getLogger(PostAckEventRequest.class.getName());
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();
    /**
     * Needs to be set before execute, because onResponseReceived calls it with no null check.
     */
    private Consumer<Boolean> callback;


    /**
     * Constructor
     */
    public PostAckEventRequest(String url, int eventId, String accessKey) {
        super(Method.POST, buildUrl(url, eventId), accessKey);
    }

    /**
     * Build URL
     */
    private static String buildUrl(String url, int eventId)
    {
        return String.format("%s/actions/userjournal/%s/ack", url, eventId);
    }

    public void setSuccessCallback(Consumer<Boolean> callback) {
        this.callback = callback;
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

            List<UserJournal> events = null;
            if(httpStatusCode == 200)
            {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // The boolean comes only from a 200 body that has "success"; an object-valued
                // "success" throws in getAsBoolean and ends as false in the catch.
                if(jsonObject.get("success") != null){
                    boolean success = jsonObject.get("success").getAsBoolean();
                    callback.accept(success);
                    return;
                } else {
                    callback.accept(false);
                }
            }

            // Non-200 statuses fall through to here and report false.
            callback.accept(false);
        }
        catch (Exception exception)
        {
            // Covers an unreadable body or a body that is not a JSON object, which makes
            // getAsJsonObject throw.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            callback.accept(false);
        }
    }


    @Override
    protected void onError(String errorMessage)
    {
        // Network-level failures are reported as false like a rejected ack, and the message is
        // dropped.
        if (callback != null)
            callback.accept(false);
    }
}
