/*
 * Fetches a file by id with a GET to the files action path and returns the raw body as a byte
 * array. On status 200 the whole entity is read into memory and handed, with the status, to the
 * success callback. Other statuses, exceptions and transport errors call the failure callback with
 * no detail. The File-Id header carries the id, so one URL serves all files.
 */
package norvivex.service.request;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;

public class DownloadFileByteArrayRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DownloadBase64ImageRequest.class.getName());
    /**
     * Receives the status code and the complete response body.
     */
    private BiConsumer<Integer, byte[]> successCallback;
    private Callback failureCallback;
    private String fileInfoId;

    public DownloadFileByteArrayRequest(String url, String fileInfoId, String token) {
        super(Method.GET, String.format("%s/actions/files", url), token);
        this.fileInfoId = fileInfoId;
    }

    @Override
    protected void onBeforeSend() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The file id travels in this header rather than in the URL.
        headers.put("File-Id", fileInfoId);
        addHeaders(headers);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        InputStream input = null;
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Anything other than exactly 200 is a failure, including other 2xx codes.
            if (httpStatusCode == HttpStatus.SC_OK) {
                input = new BufferedInputStream(httpResponse.getEntity().getContent());
                if (successCallback != null) {
                    // The body is read only when a success callback is set; with none, the stream
                    // is closed unread in the finally block.
                    successCallback.accept(httpStatusCode, IOUtils.toByteArray(input));
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception ex) {
            // Reached if reading the body or the success callback throws, and the failure callback
            // then runs as well.
            logger.error(ExceptionUtils.buildStackTrace(ex));
            if (failureCallback != null) {
                failureCallback.call();
            }
        } finally {
            // The input stays null on a non-200 status, which closeQuietly ignores.
            IOUtils.closeQuietly(input);
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, byte[]> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

}
