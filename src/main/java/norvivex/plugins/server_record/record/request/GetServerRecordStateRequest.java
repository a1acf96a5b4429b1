/*
 * Asks the recorder for its logger state and maps the JSON answer to one of three recording
 * states. onResponseReceived reads the body through extractLoggerState. While the recorder reports
 * that it is still activating, the request starts a fresh copy of itself on a new thread, with a
 * counter one lower and both callbacks passed along; otherwise it reports the recording state. The
 * counter bounds this chain: the no-argument constructor starts at 11, so at most 11 follow-up
 * polls run before a state is reported. A non-200 status passes the status code and reason phrase
 * to the failure callback, while exceptions and transport errors pass 0 and a message.
 */
package norvivex.plugins.server_record.record.request;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.server_record.record.RecorderConnectionUtil;
import norvivex.service.ConnectionSettings;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetServerRecordStateRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetServerRecordStateRequest.class.getName());

    /**
     * Values handed to the success callback. A recording_state of 2 or 1 maps to the last two
     * values, and every other value, including a missing one, maps to NOT_RECORDING.
     */
    public enum ServerRecordingState {
        NOT_RECORDING,
        HISTORY_ONLY,
        HISTORY_AND_MEDIA
    }

    /**
     * The remaining poll budget. Each follow-up request is built with counter - 1, and no further
     * request is started once the counter reaches 0.
     */
    private final int counter;
    private Consumer<ServerRecordingState> successCallback;
    private BiConsumer<Integer, String> failureCallback;

    public GetServerRecordStateRequest() {
        super(Method.GET, String.format("%s/logger_state.json", RecorderConnectionUtil.getUrl()));
        counter = 11;
    }

    public GetServerRecordStateRequest(int counter) {
        super(Method.GET, String.format("%s/logger_state.json", RecorderConnectionUtil.getUrl()));
        this.counter = counter;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == HttpStatus.SC_OK) {
                final JSONObject loggerStateObject = extractLoggerState(httpResponse);
                logger.debug(String.format("Recorder status is %s.", loggerStateObject));

                // Missing keys default to 0, so an answer without activation_state never triggers
                // a re-poll, and one without recording_state reports NOT_RECORDING.
                int activationState = loggerStateObject.has("activation_state") ? loggerStateObject.getInt(
                  "activation_state") : 0;
                int recordingState = loggerStateObject.has("recording_state") ? loggerStateObject.getInt(
                  "recording_state") : 0;
                // While the recorder is still activating, poll again after a short delay
                if (activationState == 1 && counter > 0) {
                    // Retrying on a separate thread keeps the 555 ms sleep off the thread that
                    // delivered this response. The return skips the success callback, so only the
                    // last request in the chain reports. Example: counter 1 with activation_state
                    // 1 starts one request with counter 0, which reports whatever state it
                    // receives.
                    final Thread thread = new Thread(() -> {
                        try {
                            Thread.sleep(555);
                        } catch (InterruptedException exception) {
                        }
                        final GetServerRecordStateRequest getServerRecordStateRequest = new GetServerRecordStateRequest(
                          counter - 1);
                        getServerRecordStateRequest.setSuccessCallback(successCallback);
                        getServerRecordStateRequest.setFailureCallback(failureCallback);
                        getServerRecordStateRequest.execute();
                    });
                    thread.start();
                    return;
                }
                // recording_state: 0 - not recording, 1 - history only, 2 - history and media
                successCallback.accept(recordingState == 2 ? ServerRecordingState.HISTORY_AND_MEDIA : recordingState == 1 ? ServerRecordingState.HISTORY_ONLY : ServerRecordingState.NOT_RECORDING);
            } else if (failureCallback != null) {
                failureCallback.accept(httpStatusCode, httpResponse.getStatusLine().getReasonPhrase());
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.accept(0, exception.getMessage());
            }
        }
    }

    /**
     * Reads the whole body as UTF-8 line by line and joins the lines without separators. It then
     * parses the text as JSON and returns the nested "logger_state" object. Malformed JSON or a
     * missing key throws, which ends in the failure callback with code 0.
     */
    private static JSONObject extractLoggerState(HttpResponse httpResponse) throws IOException {
        BufferedReader streamReader = new BufferedReader(
          new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8));
        StringBuilder responseStrBuilder = new StringBuilder();

        String inputStr;
        while ((inputStr = streamReader.readLine()) != null) {
            responseStrBuilder.append(inputStr);
        }

        JSONObject response = new JSONObject(responseStrBuilder.toString());
        return response.getJSONObject("logger_state");
    }

    @Override
    protected void onBeforeSend() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");

        // The connection port comes from the application's ConnectionSettings and is sent in its
        // own header on this request.
        String port = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class).getApplicationSetting(0);
        headers.put("Norvivex-Logger-Connection-Port", port);

        final String accessKey = RecorderConnectionUtil.getAccessKey();
        if (!StringUtils.isBlank(accessKey)) {
            headers.put("Norvivex-Recorder-Key", accessKey);
        }

        addHeaders(headers);
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            // Code 0 marks failures that have no HTTP status, the same code the exception path
            // uses.
            failureCallback.accept(0, errorMessage);
        }
    }

    public void setSuccessCallback(Consumer<ServerRecordingState> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(BiConsumer<Integer, String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    public boolean authTokenIsNeed() {
        return false;
    }
}
