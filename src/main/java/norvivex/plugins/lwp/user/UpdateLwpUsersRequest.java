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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * PUTs a batch of changed lone-worker users and hands the status code and the users the server
 * stored back to the result callback.
 */
public class UpdateLwpUsersRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(UpdateLwpUsersRequest.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    private List<ServerLwpUser> lwpUsers;

    private BiConsumer<Integer, List<ServerLwpUser>> resultCallback;
    private Callback errorCallback;

    public UpdateLwpUsersRequest(String host, int port, String token) {
        super(Method.PUT, String.format("%s:%d/api/lone_workers", host, port), token);
    }

    @Override
    protected void onBeforeSend() {
        // Same body as the create request: {"loneWorkers": [...]}.
        Map<String, List<ServerLwpUser>> data = new HashMap<>();
        data.put("loneWorkers", lwpUsers);
        setData(gson.toJson(data));
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
        // Any status other than 200, or a 200 body that can't be read, reaches the callback with a
        // null list; a 200 object without "loneWorkers" gives an empty one.
        List<ServerLwpUser> updatedLwpUsers = null;
        if (httpStatusCode == 200) {
            try {
                Type dataType = new TypeToken<List<ServerLwpUser>>() { }.getType();
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = JsonParser.parseReader(reader).getAsJsonObject();
                JsonArray jsonArray = jsonObject.has("loneWorkers") ? jsonObject.getAsJsonArray("loneWorkers") : null;
                updatedLwpUsers = jsonArray != null ? gson.fromJson(jsonArray, dataType) : new ArrayList<>();
            } catch (Exception exception) {
                logger.error(ExceptionUtils.buildStackTrace(exception));
            }
        }
        resultCallback.accept(httpStatusCode, updatedLwpUsers);
    }

    @Override
    protected void onError(String errorMessage) {
        if (errorCallback != null) errorCallback.call();
    }

    public void setLwpUsers(List<ServerLwpUser> lwpUsers) {
        this.lwpUsers = lwpUsers;
    }

    public void setResultCallback(BiConsumer<Integer, List<ServerLwpUser>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setErrorCallback(Callback errorCallback) {
        this.errorCallback = errorCallback;
    }
}
