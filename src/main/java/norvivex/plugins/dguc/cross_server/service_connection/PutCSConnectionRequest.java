/*
 * Sends a PUT that updates one cross-server connection, chosen by the id of the CSConnectionDto
 * given at construction, and reports the outcome through two callbacks. onBeforeSend puts the
 * whole DTO into the request body as JSON. onResponseReceived turns a 200 response's "connection"
 * object back into a CSConnectionDto for the success callback. Any other status, a missing object
 * or a thrown exception goes to the failure callback with a message instead.
 */
package norvivex.plugins.dguc.cross_server.service_connection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.beacon.request.PutBeaconRuleRequest;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class PutCSConnectionRequest extends Request {
    private final static Logger logger = LoggerFactory.getLogger(PutBeaconRuleRequest.class.getName());
    private final static Gson gson = new GsonBuilder()
            .create();

    /**
     * The DTO to send: its id forms the URL path and its name appears in every failure message.
     */
    private final CSConnectionDto csCommunication;
    private Consumer<CSConnectionDto> successCallback;
    private Consumer<String> failureCallback;

    public PutCSConnectionRequest(String url, String token, CSConnectionDto csTrunk) {
        super(Method.PUT, String.format("%s/api/connector/connections/%s", url, csTrunk.getId()), token);
        this.csCommunication = csTrunk;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Only status 200 counts as success, so any other code, including another 2xx code,
            // takes the failure branch.
            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);

                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                // The updated connection must sit under the top-level key "connection". When that
                // key is absent, getAsJsonObject returns null and Gson's fromJson then returns
                // null, which the check below reports as a failure.
                JsonObject trunkJsonObject = jsonObject.getAsJsonObject("connection");
                Type dataType = new TypeToken<CSConnectionDto>() {
                }.getType();
                final CSConnectionDto trunk = gson.fromJson(trunkJsonObject, dataType);
                if (trunk == null) {
                    logger.error("Update answered " + httpStatusCode + " without a connection: " + jsonObject);
                    failureCallback.accept("Error to update, the server answered without a connection, " + csCommunication.getName());
                    return;
                }
                successCallback.accept(trunk);

            } else {
                // An error response is parsed only so that its body can be logged. A body that is
                // not a JSON object throws, and the catch block then reports the exception message
                // instead of the status.
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                logger.error(jsonObject.getAsJsonObject().toString());
                failureCallback.accept("Error to update (" + httpStatusCode + "), communication " + csCommunication.getName());
            }
        } catch (Exception exception) {
            // Exceptions from reading, parsing or a callback all end here. This path and onError
            // are the only places that null-check the failure callback.
            logger.error(ExceptionUtils.buildStackTrace(exception));

            if (failureCallback != null) {
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // Gson with default settings leaves null fields out of the body, and the "%s" format
        // leaves the JSON text unchanged.
        String data = String.format("%s", gson.toJson(csCommunication));

        setData(data);
    }

    @Override
    protected void onError(String errorMessage) {
        // The errorMessage argument is not forwarded; the caller gets a fixed text naming the
        // connection.
        if (failureCallback != null) {
            failureCallback.accept("Error to update communication " + csCommunication.getName());
        }
    }

    public void setSuccessCallback(Consumer<CSConnectionDto> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
