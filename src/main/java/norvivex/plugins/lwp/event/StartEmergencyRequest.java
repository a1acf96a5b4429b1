/*
 * Posts a new emergency event to the server's emergency start action and reports the outcome.
 * onBeforeSend serializes whatever event setEvent stored, wrapped under an "event" key, and adds
 * the device id as an imei header. The HTTP status and any emergency_id from a 200 answer go to
 * the result callback; when no response arrives, onError reports -1 with a null id.
 */
package norvivex.plugins.lwp.event;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class StartEmergencyRequest extends Request {

    private static final Gson gson = new GsonBuilder().create();
    private static final Logger logger = LoggerFactory.getLogger(StartEmergencyRequest.class.getName());

    private final String deviceId;
    private EmergencyEvent event;
    private BiConsumer<Integer, Integer> resultCallback;

    public StartEmergencyRequest(String host, int port, String token, String deviceId) {
        super(Method.POST, String.format("%s:%d/actions/emergency/start", host, port), token);
        this.deviceId = deviceId;
    }

    /**
     * @param resultCallback receives the HTTP status (-1 if no response arrived) and the server-assigned
     *                       emergency id - the id is taken only from a successful (200) answer, otherwise it is null
     */
    public void setResultCallback(BiConsumer<Integer, Integer> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setEvent(EmergencyEvent event) {
        this.event = event;
    }

    @Override
    protected void onBeforeSend() {
        // the event is sent wrapped in an "event" object
        Map<String, EmergencyEvent> data = new HashMap<>();
        data.put("event", this.event);
        setData(gson.toJson(data));

        // The device id travels as an imei header only when it is non-blank; an empty id adds no
        // header.
        if(StringUtils.isNotBlank(deviceId)){
            addHeaders(Collections.singletonMap("imei", deviceId));
        }
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            Integer emergencyId = null;
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if(httpStatusCode == HttpStatus.SC_OK){
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A 200 answer without emergency_id yields a null id rather than an error.
                emergencyId = jsonObject.has("emergency_id") ? jsonObject.get("emergency_id").getAsInt() : null;
            }

            // Any exception in this block, including one thrown by the callback, is logged and not
            // rethrown; the callback may then not have run.
            resultCallback.accept(httpStatusCode, emergencyId);
        } catch (Exception exception){
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    @Override
    protected void onError(String errorMessage) {
        logger.error(errorMessage);
        if(resultCallback != null){
            // -1 signals that no HTTP status exists for this attempt.
            resultCallback.accept(-1, null);
        }
    }
}
