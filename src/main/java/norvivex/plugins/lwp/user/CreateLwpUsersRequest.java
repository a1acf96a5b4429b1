/*
 * Sends a POST that creates lone-worker users from the list given to setLwpUsers, wrapped under a
 * "loneWorkers" key, and reports the HTTP status to the result callback.
 */
package norvivex.plugins.lwp.user;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;

import norvivex.dc.common.Callback;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class CreateLwpUsersRequest extends Request {

    private static final Gson gson = new GsonBuilder().create();

    private List<ServerLwpUser> lwpUsers;

    private Consumer<Integer> resultCallback;
    private Callback errorCallback;

    public CreateLwpUsersRequest(String host, int port, String token) {
        super(Method.POST, String.format("%s:%d/api/lone_workers", host, port), token);
    }

    @Override
    protected void onBeforeSend() {
        Map<String, List<ServerLwpUser>> data = new HashMap<>();
        data.put("loneWorkers", lwpUsers);
        setData(gson.toJson(data));
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        // Only the status code is passed on and the body is not read; resultCallback must be set
        // before a response arrives, since it is called without a null check.
        resultCallback.accept(httpResponse.getStatusLine().getStatusCode());
    }

    @Override
    protected void onError(String errorMessage) {
        // The error callback is optional and receives no message.
        if (errorCallback != null) errorCallback.call();
    }

    public void setLwpUsers(List<ServerLwpUser> lwpUsers) {
        this.lwpUsers = lwpUsers;
    }

    public void setResultCallback(Consumer<Integer> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setErrorCallback(Callback errorCallback) {
        this.errorCallback = errorCallback;
    }

}
