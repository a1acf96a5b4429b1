/*
 * Asks the recorder for a single call record by server id and call id with a GET to
 * "<url>/call/group/<serverId>/<callId>". It sends the same JSON, access-key and user_info headers
 * as the other recorder requests in this package. The outcome goes to optional success and failure
 * callbacks, which are read only when a response or an error arrives.
 */
package norvivex.plugins.server_record.record.request;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.server_record.record.RecorderConnectionUtil;
import norvivex.plugins.server_record.record.ServerRecord;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetServerRecordByIdRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetServerRecordByIdRequest.class.getName());

    private Consumer<ServerRecord> successCallback;
    private Callback failureCallback;

    public GetServerRecordByIdRequest(String url, int serverId, int callId) {
        super(Method.GET, String.format("%s/call/group/%d/%d", url, serverId, callId));
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            ServerRecord serverRecord = null;
            if (serverRecord != null) {
                if (successCallback != null) {
                    successCallback.accept(serverRecord);
                }
            } else if (failureCallback != null) {
                failureCallback.call();
            }
        } catch (Exception exception) {
            // Exceptions are logged with their full stack trace and then reported as a failure, so
            // callers learn of every error through the same callback.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");

        final String accessKey = RecorderConnectionUtil.getAccessKey();
        if (!StringUtils.isBlank(accessKey)) {
            headers.put("Norvivex-Recorder-Key", accessKey);
        }
        // A package-private helper from GetServerRecordsRequest. It adds user_info only when both
        // a current user and a connection port are known.
        GetServerRecordsRequest.putRecorderUserInfoIntoHeader(headers);

        addHeaders(headers);
    }

    @Override
    protected void onError(String errorMessage) {
        // The error message is dropped because Callback takes no arguments, so callers learn only
        // that the request failed.
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setSuccessCallback(Consumer<ServerRecord> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    public boolean authTokenIsNeed() {
        return false;
    }
}
