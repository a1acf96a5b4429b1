/*
 * Fetches the full workgroup list from the server's tms_teams endpoint and passes it to callbacks
 * the caller sets. The inherited Request machinery sends the GET and then hands the outcome to
 * onResponseReceived, which parses the body, or to onError, which forwards a message. Callbacks
 * are read only when a result arrives, so they must be set before the request runs, and a callback
 * left null is skipped.
 */
package norvivex.plugins.workgroups;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetWorkgroupListRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetWorkgroupListRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private Consumer<List<Workgroup>> successCallback;
    private Consumer<String> failureCallback;


    /**
     * The path is appended to the base as given: a base of "srv" yields "srv/api/tms_teams".
     */
    public GetWorkgroupListRequest(String url, String accessKey) {
        super(Method.GET, buildUrl(url), accessKey);
    }

    private static String buildUrl(String url) {
        return String.format("%s/api/tms_teams", url);
    }

    public void setSuccessCallback(Consumer<List<Workgroup>> successCallback) {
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

            // Stays null for any status other than 200, which routes the result to the failure
            // callback.
            List<Workgroup> workgroups = null;
            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A missing or JSON-null "teams" field counts as success with an empty list, not
                // as a failure.
                if (jsonObject.get("teams") == null || JsonNull.INSTANCE.equals(jsonObject.get("teams"))) {
                    workgroups = new ArrayList<>();
                } else {
                    JsonArray locationsJsonArray = jsonObject.getAsJsonArray("teams");
                    // The anonymous TypeToken subclass keeps the generic List<Workgroup> type,
                    // which erasure would otherwise hide from Gson.
                    Type dataType = new TypeToken<List<Workgroup>>() {
                    }.getType();
                    List<Workgroup> data = gson.fromJson(locationsJsonArray, dataType);
                    workgroups = data;
                }
            }

            // Only a non-200 status reaches the failure branch, so the "empty list" message
            // actually reports a bad status rather than an empty array.
            if (workgroups != null) {
                if (successCallback != null) successCallback.accept(workgroups);
            } else if (failureCallback != null) {
                failureCallback.accept("Received empty Workgroup list");
            }
        } catch (Exception exception) {
            if (failureCallback != null) failureCallback.accept(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Transport-level errors from the base class are forwarded unchanged to the failure callback.
     */
    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) failureCallback.accept(errorMessage);
    }

}
