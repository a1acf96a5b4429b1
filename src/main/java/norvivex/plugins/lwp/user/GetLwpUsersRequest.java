/*
 * Fetches one page of lone-worker users with a GET and hands the status code and the decoded users
 * to the result callback. The page and per_page values are fixed into the URL at construction. The
 * users are read from the "loneWorkers" array of the response object.
 */
package norvivex.plugins.lwp.user;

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

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetLwpUsersRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetLwpUsersRequest.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    private BiConsumer<Integer, List<ServerLwpUser>> resultCallback;

    public GetLwpUsersRequest(String host, int port, String token, int page, int perPage) {
        super(Method.GET, String.format("%s:%d/api/lone_workers?page=%d&per_page=%d", host, port, page, perPage), token);
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        // The callback gets an empty list for any status other than 200, and also for a 200 body
        // without a "loneWorkers" key, so callers tell failures apart only by the status code.
        try {
            List<ServerLwpUser> lwpUsers = new ArrayList<>();
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == 200) {
                Type dataType = new TypeToken<List<ServerLwpUser>>() { }.getType();
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                JsonArray jsonArray = jsonObject.has("loneWorkers") ? jsonObject.getAsJsonArray("loneWorkers") : null;
                if (jsonArray != null) lwpUsers = gson.fromJson(jsonArray, dataType);
            }
            resultCallback.accept(httpStatusCode, lwpUsers);
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    @Override
    protected void onError(String errorMessage) {

    }

    public void setResultCallback(BiConsumer<Integer, List<ServerLwpUser>> resultCallback) {
        this.resultCallback = resultCallback;
    }

}
