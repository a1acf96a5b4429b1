/*
 * Fetches a file by id with a GET to the files action path and hands it back as a Base64 string.
 * Only a 200 status counts as success: the whole body is read into memory, encoded with the
 * standard Base64 alphabet, and passed with the status to the success callback. Any other status,
 * a thrown exception or a transport error invokes the argument-less failure callback, so callers
 * learn nothing of the cause beyond the log.
 */
package norvivex.service.request;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Base64;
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

public class DownloadBase64ImageRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DownloadBase64ImageRequest.class.getName());
    /**
     * Gets the status code and the Base64 text of the response body.
     */
    private BiConsumer<Integer, String> successCallback;
    /**
     * Called with no arguments for every kind of failure.
     */
    private Callback failureCallback;
    private String fileInfoId;

    public DownloadBase64ImageRequest(String url, String fileInfoId, String token) {
        super(Method.GET, String.format("%s/actions/files", url), token);
        this.fileInfoId = fileInfoId;
    }

    @Override
    protected void onBeforeSend() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The file id travels in this header, and the URL is the same for every file.
        headers.put("File-Id", fileInfoId);
        addHeaders(headers);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        InputStream input = null;
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Only exactly 200 counts, so a 204, for example, goes to the failure callback.
            if (httpStatusCode == HttpStatus.SC_OK) {
                input = new BufferedInputStream(httpResponse.getEntity().getContent());

                // The body is buffered whole before encoding, so memory grows with the file; every
                // three input bytes become four characters, so 3 KB of image gives 4 KB of text.
                byte[] targetArray = IOUtils.toByteArray(input);
                String base64Str = Base64.getEncoder().encodeToString(targetArray);
                if (successCallback != null) {
                    successCallback.accept(httpStatusCode, base64Str);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception ex) {
            // Reached if reading or encoding fails, or if the success callback itself throws, in
            // which case the failure callback runs as well.
            logger.error(ExceptionUtils.buildStackTrace(ex));
            if (failureCallback != null) {
                failureCallback.call();
            }
        } finally {
            // closeQuietly ignores the null left here when the status was not 200.
            IOUtils.closeQuietly(input);
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, String> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

}
