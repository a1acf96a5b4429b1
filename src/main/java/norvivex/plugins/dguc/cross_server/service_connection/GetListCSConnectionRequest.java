/*
 * Fetches every cross-server connection with a GET on the connector connections endpoint. It
 * parses the "connections" array of the JSON body with Gson and passes the status code and the
 * list to the success callback. Otherwise the failure callback gets a "status:reason" text or an
 * exception message. The full list is returned as is, without filtering by trunk.
 */
package norvivex.plugins.dguc.cross_server.service_connection;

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
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Request for getting the list of all cross-server connections from the "connections" array of the answer.
 */
public class GetListCSConnectionRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetListCSConnectionRequest.class.getName());
    /**
     * A single default Gson instance is shared by all requests; Gson instances can be reused
     * across threads.
     */
    private static final Gson gson = new GsonBuilder().create();

    private BiConsumer<Integer, List<CSConnectionDto>> successCallback;
    private Consumer<String> failureCallback;

    public GetListCSConnectionRequest(String host, String token) {
        super(Method.GET, String.format("%s/api/connector/connections", host), token);
    }

    public void setSuccessCallback(BiConsumer<Integer, List<CSConnectionDto>> successCallback) {

        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        // Nothing to do
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // A null list at the end marks failure. It stays null for any non-200 status, and also
            // for a 200 body with no "connections" member, since Gson returns null for a null
            // element.
            List<CSConnectionDto> connectionList = null;

            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                // A body that is not a JSON object makes getAsJsonObject throw, and the catch
                // below turns that into a failure.
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                JsonArray locationsJsonArray = jsonObject.getAsJsonArray("connections");
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // CSConnectionDto objects instead of generic maps.
                Type dataType = new TypeToken<List<CSConnectionDto>>(){}.getType();
                connectionList = gson.fromJson(locationsJsonArray, dataType);
            }

            if (connectionList != null) {
                if (successCallback != null)
                    successCallback.accept(httpStatusCode, connectionList);
            } else {
                if (failureCallback != null)
                    failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine().getReasonPhrase());
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null)
                failureCallback.accept(exception.getMessage());
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // Transport errors reach the failure callback as an empty string; the error text is not
        // passed on.
        if (failureCallback != null)
            failureCallback.accept("");
    }
}
