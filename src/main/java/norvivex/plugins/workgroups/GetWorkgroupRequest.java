/*
 * Fetches one workgroup by numeric id and passes it to caller-set callbacks. The flow mirrors the
 * list request. The object under "team" is parsed, and a missing team or a non-200 status is
 * reported to the failure callback. Callbacks must be set before a result arrives, and null
 * callbacks are skipped.
 */
package norvivex.plugins.workgroups;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetWorkgroupRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetWorkgroupRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private Consumer<Workgroup> successCallback;
    private Consumer<String> failureCallback;


    /**
     * The id becomes the last path segment, so id 7 gives "<base>/api/tms_teams/7".
     */
    public GetWorkgroupRequest(String url, String accessKey, int id) {
        super(Method.GET, buildUrl(url, id), accessKey);
    }

    private static String buildUrl(String url, int id) {
        return String.format("%s/api/tms_teams/%s", url, id);
    }

    public void setSuccessCallback(Consumer<Workgroup> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Stays null for a non-200 status, so that case and a missing team both produce the
            // same "Received no Workgroup" failure.
            Workgroup workgroup = null;
            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // Both an absent "team" key and an explicit JSON null are treated as no workgroup.
                if (jsonObject.get("team") == null || JsonNull.INSTANCE.equals(jsonObject.get("team"))) {
                    workgroup = null;
                } else {
                    JsonObject jsonWorkgroup = jsonObject.getAsJsonObject("team");
                    workgroup = gson.fromJson(jsonWorkgroup, Workgroup.class);
                }
            }

            if (workgroup != null) {
                if (successCallback != null) successCallback.accept(workgroup);
            } else if (failureCallback != null) {
                failureCallback.accept("Received no Workgroup");
            }
        } catch (Exception exception) {
            if (failureCallback != null) failureCallback.accept(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Errors raised before any response exists are passed through as-is.
     */
    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) failureCallback.accept(errorMessage);
    }

}
