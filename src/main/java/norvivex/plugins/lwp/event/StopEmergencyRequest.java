/*
 * Builds a POST to the emergency stop endpoint whose JSON body names one event, and reports the
 * outcome once to a caller-supplied callback. setEventId and setResultCallback are meant to be
 * called before the request goes out, because the body is built in onBeforeSend and the callback
 * is read when an answer arrives. A response passes its HTTP status to the callback and a failure
 * passes NO_ANSWER, with the atomic flag making sure the callback fires at most once.
 */
package norvivex.plugins.lwp.event;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Notifies LWP that an emergency event is resolved
 */
public class StopEmergencyRequest extends Request {

    /**
     * Status reported when the request fails without any HTTP response; it cannot clash with a
     * real status code, which is positive.
     */
    public static final int NO_ANSWER = -1;

    private static final Logger logger = LoggerFactory.getLogger(StopEmergencyRequest.class.getName());

    private final String deviceId;
    /**
     * Guards the callback so it runs at most once, even if the response and error paths both run,
     * possibly on different threads.
     */
    private final AtomicBoolean answered = new AtomicBoolean();
    /**
     * Stays 0 until setEventId is called; it is read when the body is built and in the log
     * messages.
     */
    private int eventId;
    private Consumer<Integer> resultCallback;

    public StopEmergencyRequest(String host, int port, String token, String deviceId) {
        super(Method.POST, String.format("%s:%d/actions/emergency/stop", host, port), token);
        this.deviceId = deviceId;
    }

    /**
     * For eventId 42 this yields {"event":{"id":42}}.
     */
    public static String buildBody(int eventId) {
        JsonObject event = new JsonObject();
        event.addProperty("id", eventId);

        JsonObject body = new JsonObject();
        body.add("event", event);
        return body.toString();
    }

    @Override
    protected void onBeforeSend() {
        // Building the body here, at send time, picks up the latest eventId rather than the one
        // set at construction.
        setData(buildBody(eventId));

        // A null or blank deviceId sends no imei header at all.
        if (StringUtils.isNotBlank(deviceId)) {
            addHeaders(Collections.singletonMap("imei", deviceId));
        }
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
        // Any non-200 status is logged together with the body, but it still goes to the callback
        // like a 200.
        if (httpStatusCode != HttpStatus.SC_OK) {
            logger.warn("Emergency stop for event {} answered {}: {}", eventId, httpStatusCode, readBody(httpResponse));
        }
        answer(httpStatusCode);
    }

    @Override
    protected void onError(String errorMessage) {
        logger.warn("Emergency stop for event {} failed: {}", eventId, errorMessage);
        answer(NO_ANSWER);
    }

    private void answer(int httpStatusCode) {
        // If no callback is set, the compareAndSet is skipped, so the flag stays false and a
        // callback set later can still be fired.
        if (resultCallback != null && answered.compareAndSet(false, true)) {
            resultCallback.accept(httpStatusCode);
        }
    }

    /**
     * Returns "" when there is no entity and placeholder text when reading fails, so the warning
     * log never throws.
     */
    private static String readBody(HttpResponse httpResponse) {
        try {
            return httpResponse.getEntity() != null
                    ? EntityUtils.toString(httpResponse.getEntity(), StandardCharsets.UTF_8)
                    : "";
        } catch (Exception exception) {
            return "<unreadable: " + exception.getMessage() + ">";
        }
    }

    public void setResultCallback(Consumer<Integer> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
