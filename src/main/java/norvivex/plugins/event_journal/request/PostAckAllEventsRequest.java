/*
 * POST asking the server to acknowledge journal entries filtered to the given user as to_user. The
 * filter is a JSON array that is URL-encoded into the query string. The one callback receives the
 * response's "success" boolean on a 200; other statuses, parse errors and transport errors give
 * false.
 */
package norvivex.plugins.event_journal.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class PostAckAllEventsRequest extends Request
{
    private static final Logger logger = LoggerFactory.getLogger(PostAckAllEventsRequest.class.getName());
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();
    /**
     * Must be set before execute: onResponseReceived calls it without a null check, and only
     * onError tolerates null.
     */
    private Consumer<Boolean> callback;


    /**
     * Constructor
     */
    public PostAckAllEventsRequest(String url, int userId, String accessKey) {
        super(Method.POST, buildUrl(url, userId), accessKey);
    }

    /**
     * Build URL
     */
    private static String buildUrl(String url, int userId)
    {
        String filter = null;

        try {
            // For user 42 the encoded filter is
            // "%5B%7B%22field%22%3A%22to_user%22%2C+%22eq%22%3A42%7D%5D". URLEncoder turns the
            // space after the comma into "+".
            filter = URLEncoder.encode(String.format("[{\"field\":\"to_user\", \"eq\":%s}]", userId),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(e.getMessage());
        }

        return String.format("%s/actions/userjournal/ack?filters=%s", url, filter);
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
                // A primitive "success" is read as a boolean; a non-primitive value, such as an
                // object, makes getAsBoolean throw, and the catch turns that into false.
                if(jsonObject.get("success") != null){
                    boolean success = jsonObject.get("success").getAsBoolean();
                    callback.accept(success);
                    return;
                } else {
                    callback.accept(false);
                }
            }

            // Reached for any non-200 status, which the callback sees as false.
            callback.accept(false);
        }
        catch (Exception exception)
        {
            // Parse failures are logged with the full stack trace and reported as false.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            callback.accept(false);
        }
    }


    @Override
    protected void onError(String errorMessage)
    {
        // Transport errors are reported as false and the message is dropped.
        if (callback != null)
            callback.accept(false);
    }
}
