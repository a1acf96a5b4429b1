/*
 * Fetches the newest call records for a server and user as JSON and hands the parsed list to a
 * success callback. The constructor builds the query and applies request timeouts. onBeforeSend
 * adds JSON, access-key and user_info headers, and onResponseReceived parses a 200 body with
 * ServerRecordsReader. A non-200 status, a null parse result or an exception reaches the failure
 * callback with a reason phrase or message; a transport error reaches it with an empty string.
 * putRecorderUserInfoIntoHeader is shared with the other recorder requests in this package.
 */
package norvivex.plugins.server_record.record.request;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.User;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.RecorderConnectionUtil;
import norvivex.plugins.server_record.record.gson.ServerRecordsReader;
import norvivex.service.ConnectionSettings;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetServerRecordsRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetServerRecordsRequest.class.getName());

    public static final int TIMEOUT_MS = 30 * 1000;

    private Consumer<List<IServerRecord>> successCallback;
    private Consumer<String> failureCallback;

    public GetServerRecordsRequest(String url, int serverId, int currentUserId, int maxCount, boolean tFlex) {
        super(Method.GET, String.format("%s/calls.json?include=*&order=desc&limit=%d&server_id=%d&%s=%d", url,
                                        maxCount, serverId,
                                        tFlex ? "flex_user_id" : "rodon_user_id",
                                        currentUserId));
        // TIMEOUT_MS is applied to both timeout values, so each gets 30 seconds.
        applyRequestTimeouts(TIMEOUT_MS, TIMEOUT_MS);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Stays null unless the status is 200 and the reader returns a list. The single null
            // check below therefore sends both a bad status and a null reader result to the
            // failure callback.
            List<IServerRecord> serverRecords = null;
            if (httpStatusCode == HttpStatus.SC_OK) {
                final ServerRecordsReader serverRecordsReader = new ServerRecordsReader();
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                serverRecords = serverRecordsReader.readServerRecords(reader);
            }
            if (serverRecords != null) {
                if (successCallback != null) {
                    successCallback.accept(serverRecords);
                }
            } else if (failureCallback != null) {
                failureCallback.accept(httpResponse.getStatusLine().getReasonPhrase());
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
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");

        final String accessKey = RecorderConnectionUtil.getAccessKey();
        if (!StringUtils.isBlank(accessKey)) {
            headers.put("Norvivex-Recorder-Key", accessKey);
        }
        putRecorderUserInfoIntoHeader(headers);

        addHeaders(headers);
    }

    /**
     * Adds user_info as "TR:<port>:<user id>:<user name>". For example, port "5000", id 7 and name
     * "op1" give "TR:5000:7:op1". The header is left out when there is no current user or no port,
     * and the request is still sent without it.
     */
    static void putRecorderUserInfoIntoHeader(Map<String, String> headers) {
        final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        String port = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class).getApplicationSetting(0);
        if (currentUser != null && port != null) {
            headers.put("user_info",
                        String.format("TR:%s:%d:%s", port, currentUser.getId(), currentUser.getName()));
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            // The transport error text is not forwarded; listeners receive an empty string
            // instead.
            failureCallback.accept(StringUtils.EMPTY);
        }
    }

    public void setSuccessCallback(Consumer<List<IServerRecord>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    public boolean authTokenIsNeed() {
        return false;
    }
}
