/*
 * Creates a trunk with a POST whose body is the given CSTrunkDto as JSON, then hands the "trunk"
 * object from a 200 response to the success callback. Any other status, or an exception while
 * reading, parsing or calling back, ends in the failure callback with a message. The values passed
 * to the caller come from the response, not from the DTO that was sent.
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

public class PostCSTrunkRequest extends Request {
    private final static Logger logger = LoggerFactory.getLogger(PutBeaconRuleRequest.class.getName());
    private final static Gson gson = new GsonBuilder()
            .create();

    private final CSTrunkDto csTrunk;
    private Consumer<CSTrunkDto> successCallback;
    private Consumer<String> failureCallback;

    public PostCSTrunkRequest(String url, String token, CSTrunkDto csTrunk) {
        super(Method.POST, String.format("%s/api/connector/trunks", url), token);
        this.csTrunk = csTrunk;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);

                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                // A 200 without a "trunk" member makes fromJson return null, and that null is
                // passed on to the success callback as the created trunk.
                JsonObject trunkJsonObject = jsonObject.getAsJsonObject("trunk");
                Type dataType = new TypeToken<CSTrunkDto>() {
                }.getType();
                final CSTrunkDto trunk = gson.fromJson(trunkJsonObject, dataType);
                successCallback.accept(trunk);

            } else {
                // The failure callback is called here without a null check. If it was never set,
                // the resulting exception lands in the catch block, which then skips it.
                failureCallback.accept("Error to create (" + httpStatusCode + "),  trunk " + csTrunk.getHost());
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
        // Gson's default settings leave null fields out, so a trunk whose id is null is sent
        // without an "id" key.
        String data = String.format("%s", gson.toJson(csTrunk));
        setData(data);
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.accept("Error to create beacon " + csTrunk.getHost());
        }
    }

    public void setSuccessCallback(Consumer<CSTrunkDto> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
