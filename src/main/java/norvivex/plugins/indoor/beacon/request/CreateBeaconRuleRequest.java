/*
 * Posts a new beacon rule and reports the result through one optional callback that receives a
 * success flag and a message. The body is built in onBeforeSend; the base class then calls
 * onResponseReceived or onError. Every path checks the callback for null, so it may be left unset.
 */
package norvivex.plugins.indoor.beacon.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.HttpURLConnection;
import java.time.LocalDateTime;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.beacon.model.BeaconRule;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.location.request.CreateIndoorLocationRequest;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class CreateBeaconRuleRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(CreateIndoorLocationRequest.class.getName());
    /**
     * The registered adapter makes LocalDateTime fields of the rule serialize through
     * LocalDateTimeAdapter instead of Gson's default field reflection.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();

    private final BeaconRule beaconRule;
    private BiConsumer<Boolean, String> callback;

    public CreateBeaconRuleRequest(String url, String accessKey, BeaconRule beaconRule) {
        super(Method.POST, String.format("%s/api/indoor/beacons", url), accessKey);

        this.beaconRule = beaconRule;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Success requires 201 Created; a 200 reply is reported as a failure that carries its
            // status code.
            if (httpStatusCode == HttpURLConnection.HTTP_CREATED) {
                if (callback != null) {
                    // On success the message argument is null, so callers should read it only when
                    // the flag is false.
                    callback.accept(true, null);
                }
            }
            else {
                if (callback != null) {
                    callback.accept(false, "Unable to create Beacon " + beaconRule.getBeaconCode() + " (" + httpStatusCode + ")");
                }
            }
        }
        catch (Exception exception){
            // Exceptions raised while handling the response, including one from the callback
            // itself, are logged and then reported as failure with the exception message.
            logger.error(ExceptionUtils.buildStackTrace(exception));

            if (callback != null) {
                callback.accept(false, "Unable to create Beacon " + beaconRule.getBeaconCode() + " (" + exception.getMessage() + ")");
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // Sends the rule wrapped under a top-level beacon key, {"beacon":{...}}.
        String data = String.format("{\"beacon\":%s}", gson.toJson(beaconRule));
        setData(data);
    }

    @Override
    protected void onError(String errorMessage) {

        if (callback != null) {
            // The transport's errorMessage is not passed on; only a fixed text with the beacon
            // code is reported.
            callback.accept(false, "unable to create Beacon " + beaconRule.getBeaconCode());
        }
    }

    public void setCallback(BiConsumer<Boolean, String> callback) {
        this.callback = callback;
    }
}
