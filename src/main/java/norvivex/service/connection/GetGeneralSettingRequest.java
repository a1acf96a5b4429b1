/*
 * Reads one named general setting from the server's configuration API with a GET request that
 * carries the given token. The JSON body of the response is parsed into a map and passed, together
 * with the HTTP status, to the result callback. A request error goes to the failure callback
 * instead. Both callbacks must be set before the request is sent, because they are called without
 * a null check.
 */
package norvivex.service.connection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetGeneralSettingRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetGeneralSettingRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private BiConsumer<Integer, Map<String, Object>> resultCallback;
    private Callback failureCallback;

    public GetGeneralSettingRequest(String host, int port, String token, String settingName) {
        super(
                Method.GET,
                String.format(
                        "%s:%d/api/config/general/%s",
                        host,
                        port,
                        settingName
                ),
                token
        );
    }

    public void setResultCallback(BiConsumer<Integer, Map<String, Object>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        int httpStatusCode;
        Map<String, Object> data;
        try {
            httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            String content = IOUtils.toString(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);

            Type dataType = new TypeToken<Map<String, Object>>(){}.getType();
            // Gson yields null for an empty body, which is passed on as an empty map.
            data = gson.fromJson(content, dataType);
            if (data == null) {
                data = Collections.emptyMap();
            }

        } catch (Exception exception) {
            // Any failure while reading or parsing the body, such as JSON that is not an object,
            // is reported as status 500 with an empty map, so the result callback still runs.
            httpStatusCode = 500;
            data = Collections.emptyMap();
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
        resultCallback.accept(httpStatusCode, data);
    }

    @Override
    protected void onError(String errorMessage) {
        // The error message is not passed on because the failure callback takes no arguments.
        failureCallback.call();
    }
}
