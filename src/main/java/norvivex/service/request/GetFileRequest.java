/*
 * Requests a file by hash with a GET to the files action path and hands the caller the live
 * response stream instead of reading it. Any status below 400 counts as success, so redirects and
 * other 2xx codes reach the success callback too. 400 and above produce a text built from the
 * status. The stream is not closed here, so reading and closing it is left to the success
 * callback.
 */
package norvivex.service.request;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;

public class GetFileRequest extends Request{

    private static final Logger logger = LoggerFactory.getLogger(GetFileRequest.class.getName());

    /**
     * Gets the status code and the unread body stream, which it then owns.
     */
    private BiConsumer<Integer,InputStream> successCallback;
    private Consumer<String> failureCallback;
    private final String fileHash;

    public GetFileRequest(String url, String token, String fileHash) {
        super(Method.GET, String.format("%s/actions/files", url), token);
        this.fileHash = fileHash;
    }

    public void setSuccessCallback(BiConsumer<Integer, InputStream> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("File-Id", this.fileHash);
        addHeaders(headers);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // For example 200 and 302 both take this branch, while 404 goes to the failure branch.
            if (httpStatusCode < HttpStatus.SC_BAD_REQUEST) {
                // Everything was ok!
                if (successCallback != null) {
                    // If the response has no entity, this call throws and the failure callback
                    // gets the exception message instead.
                    successCallback.accept(httpStatusCode, httpResponse.getEntity().getContent());
                }
            } else {
                if (failureCallback != null) {
                    // The status line renders in full, so the text reads like "404:HTTP/1.1 404
                    // Not Found".
                    failureCallback.accept((httpStatusCode + ":" + httpResponse.getStatusLine()));
                }
            }
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
            if (failureCallback != null) {
                failureCallback.accept(e.getMessage());
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            // The error text is not forwarded, so the failure callback gets an empty string.
            failureCallback.accept("");
        }
    }

}
