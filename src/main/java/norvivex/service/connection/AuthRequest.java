/*
 * Sends the POST that opens a session, or refreshes one when a refresh token is given, and hands
 * the JSON reply back through callbacks. The caller sets the user id, password, server id and both
 * callbacks before the request is sent. onBeforeSend builds the JSON body from those fields and
 * from the connection settings. onResponseReceived parses the reply into a map and passes it with
 * the HTTP status to the result callback, and onError calls the failure callback.
 */
package norvivex.service.connection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.core.NorvivexDC;
import norvivex.service.ConnectionSettings;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class AuthRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(AuthRequest.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    /**
     * Null means a login with credentials; a non-null value switches both the URL and the body to
     * the refresh form.
     */
    private final String refreshToken;

    private int userId;
    private String password;
    private int serverId;

    private Callback failureCallback;
    private BiConsumer<Integer, Map<String, Object>> resultCallback;

    public AuthRequest(String host, int port, String refreshToken) {
        // The refresh token picks the path: with host "h" and port 8080, a null token gives
        // "h:8080/api/sessions" and any token gives "h:8080/api/sessions/refresh".
        super(Method.POST, String.format("%s:%d/api/sessions" + (refreshToken == null ? "" : "/refresh"), host, port));
        this.refreshToken = refreshToken;
    }

    @Override
    public boolean authTokenIsNeed() {
        return false;
    }

    @Override
    protected void onBeforeSend() {
        // this is good place for set data

        Map<String, Object> data = new HashMap<>();
        // A credential login sends id, server_id and password as set through the setters; a
        // refresh sends only the token.
        if (refreshToken == null) {
            data.put("id", userId);
            data.put("server_id", serverId);
            data.put("password", password);

            ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);

            // add client_type and scope for amgt (for api 5.6+), roles otherwise
            if ("5.6+".equals(cs.getApplicationSetting(5))) {
                data.put("client_type", "dispatcher");
                // The amgt scope is added only when the current user's amgt config is the string
                // "1"; Gson writes these String arrays as JSON arrays.
                if ("1".equals(Globals.SERVICE.getUserManager().getCurrentUser().getConfig("amgt"))) {
                    String[] scopes = { "amgt" };
                    data.put("scope", scopes);
                }
            } else {
                String[] roles = { "dispatcher" };
                data.put("roles", roles);
            }
        } else {
            data.put("refresh_token", refreshToken);
        }

        setData(gson.toJson(data));
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        // this is good place for parsing data
        int httpStatusCode = 0;
        // Starts as "null" so the error log still shows a value if reading the body fails.
        String s = "null";
        try {
            httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            s = IOUtils.toString(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
            Type dataType =
                    new TypeToken<Map<String, Object>>() {}.getType();
            // Gson reads JSON numbers as Double when the target value type is Object.
            Map<String, Object> data = gson.fromJson(s, dataType);
            resultCallback.accept(httpStatusCode, data);
        } catch (Exception exception) {
            // Any exception while reading, parsing or inside the result callback leads to a call
            // with status 500 and an empty map, so the callback can be called twice for one
            // response.
            resultCallback.accept(500, Collections.<String, Object>emptyMap());
            logger.error(String.format("unable to parse result. code: %d, text: %s", httpStatusCode, s));
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The error message is not passed on, so the failure callback gets no details.
        failureCallback.call();
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    public void setResultCallback(BiConsumer<Integer, Map<String, Object>> resultCallback) {
        this.resultCallback = resultCallback;
    }
}
