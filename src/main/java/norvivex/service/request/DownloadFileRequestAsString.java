/*
 * Fetches a file by id with a GET to the files action path and returns its body as UTF-8 text. On
 * a 200 status every byte is gathered, decoded once, and passed with the status to the success
 * callback. Other statuses, exceptions and transport errors call the failure callback with no
 * arguments. The File-Id header, not the URL, selects the file.
 */
package norvivex.service.request;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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

public class DownloadFileRequestAsString extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DownloadFileRequestAsString.class.getName());
    /**
     * Gets the status code and the decoded body text.
     */
    private BiConsumer<Integer, String> successCallback;
    private Callback failureCallback;
    private String fileInfoId;

    public DownloadFileRequestAsString(String url, String fileInfoId, String token) {
        super(Method.GET, String.format("%s/actions/files", url), token);
        this.fileInfoId = fileInfoId;
    }

    @Override
    protected void onBeforeSend() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The file id travels in this header.
        headers.put("File-Id", fileInfoId);
        addHeaders(headers);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        InputStream input = null;
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // Only exactly 200 counts as success.
            if (httpStatusCode == HttpStatus.SC_OK) {
                input = new BufferedInputStream(httpResponse.getEntity().getContent());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int temp;
                // Reads one byte at a time from the buffered stream until -1 marks the end of the
                // body.
                while ((temp = input.read()) != -1) {
                    // Bytes are collected first and decoded as UTF-8 once the whole body is read,
                    // so multi-byte characters stay intact.
                    bytes.write(temp);
                }
                if (successCallback != null) {
                    // Invalid UTF-8 sequences become the replacement character instead of
                    // throwing; for example the bytes C3 A9 decode to the single character é.
                    successCallback.accept(httpStatusCode, new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception ex) {
            // Reached if reading fails or the success callback throws, and the failure callback
            // then runs too.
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
            // The error text is dropped, since the failure callback takes no arguments.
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
