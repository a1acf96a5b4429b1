/*
 * Updates one trunk with a PUT to a URL built from the trunk's id, sending the whole CSTrunkDto as
 * JSON. The "trunk" object of a 200 response goes to the success callback. Other statuses produce
 * a failure message naming the trunk's host, and exceptions are logged and forwarded by message
 * when a failure callback is set. CSTrunkService's update path copies port, user and host from the
 * returned object into its cached copy.
 */
package norvivex.plugins.dguc.cross_server.service_trunk;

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

public class PutCSTrunkRequest extends Request {
    private final static Logger logger = LoggerFactory.getLogger(PutBeaconRuleRequest.class.getName());
    private final static Gson gson = new GsonBuilder().create();

    private final CSTrunkDto csTrunk;
    private Consumer<CSTrunkDto> successCallback;
    private Consumer<String> failureCallback;

    public PutCSTrunkRequest(String url, String token, CSTrunkDto csTrunk) {
        super(Method.PUT, String.format("%s/api/connector/trunks/%s", url, csTrunk.getId()), token);
        this.csTrunk = csTrunk;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);

                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                // When the "trunk" member is missing, fromJson yields null, and the success
                // callback receives that null as the updated trunk.
                JsonObject trunkJsonObject = jsonObject.getAsJsonObject("trunk");
                Type dataType = new TypeToken<CSTrunkDto>() {
                }.getType();
                final CSTrunkDto trunk = gson.fromJson(trunkJsonObject, dataType);
                successCallback.accept(trunk);
            } else {
                // Only 200 succeeds. The message carries the status, for example "Error to update
                // (404),  trunk" followed by the host.
                failureCallback.accept("Error to update (" + httpStatusCode + "),  trunk " + csTrunk.getHost());
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));

            if (failureCallback != null) {
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // The full DTO is sent, nested user object included; Gson's defaults leave null fields
        // out.
        String data = String.format("%s", gson.toJson(csTrunk));

        setData(data);
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            // The errorMessage argument is not forwarded; the caller gets a fixed text that ends
            // with the host.
            failureCallback.accept("Error to update beacon " + csTrunk.getHost());
        }
    }

    public void setSuccessCallback(Consumer<CSTrunkDto> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
