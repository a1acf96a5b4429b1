/*
 * Downloads a file with a GET and writes the body to a local path. One constructor targets the
 * files action path and names the file in a File-Id header; the other takes a complete URL and
 * sends an empty File-Id. On status 200 the body is streamed into a temporary file beside the
 * target, copied over the target, and the temporary file is removed. The success callback then
 * gets the status and the file id, which is empty for the full-URL form. Any other status, an
 * exception or a transport error calls the argument-less failure callback.
 */
package norvivex.service.request;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;

public class DownloadFileRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DownloadFileRequest.class.getName());
    /**
     * Empty when built from a full URL; it is sent as the header and handed back to the success
     * callback.
     */
    private final String fileInfoId;
    /**
     * Destination path, whose parent folders are created when missing.
     */
    private final String filePath;
    private BiConsumer<Integer, String> successCallback;
    private Callback failureCallback;

    public DownloadFileRequest(String url, String fileInfoId, String filePath, String token) {
        super(Method.GET, String.format("%s/actions/files", url), token);
        this.fileInfoId = fileInfoId;
        this.filePath = filePath;
    }

    public DownloadFileRequest(String fullUrl, String filePath, String token) {
        // The given URL is used unchanged, with no action path added.
        super(Method.GET, String.format("%s", fullUrl), token);
        this.fileInfoId = "";
        this.filePath = filePath;
    }

    @Override
    protected void onBeforeSend() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // With the full-URL constructor this header is present but empty.
        headers.put("File-Id", fileInfoId);
        addHeaders(headers);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        InputStream input = null;
        OutputStream output = null;
        // Set once the temporary file is named, so the finally block can remove it even after a
        // failed write; its name is the target path with the current milliseconds appended, which
        // keeps it in the target's folder.
        File tempFile = null;
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            if (httpStatusCode == HttpStatus.SC_OK) {
                File targetFile = new File(this.filePath);
                File parentFile = targetFile.getParentFile();
                // If the folders cannot be created, opening the temporary file below throws and
                // the failure callback runs.
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }

                // Download into a temporary file first, then copy to the target path
                tempFile = new File(this.filePath + System.currentTimeMillis());
                input = new BufferedInputStream(httpResponse.getEntity().getContent());
                output = new BufferedOutputStream(new FileOutputStream(tempFile));

                int temp;
                // Bytes are copied one at a time; the buffered streams on both sides keep this
                // from costing one system call per byte.
                while ((temp = input.read()) != -1) {
                    output.write(temp);
                }

                output.flush();
                // Closing here, before the copy, makes sure every byte is written out; the second
                // close in the finally block is quiet.
                output.close();

                // copyFile overwrites an existing file at the target path.
                FileUtils.copyFile(tempFile, new File(this.filePath));
                // The finally block repeats this delete, which does nothing once the file is gone.
                FileUtils.deleteQuietly(tempFile);

                if (successCallback != null) {
                    // Reports the id that was requested, not anything read from the response.
                    successCallback.accept(httpStatusCode, this.fileInfoId);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception ex) {
            logger.error(ExceptionUtils.buildStackTrace(ex));
            if (failureCallback != null) {
                failureCallback.call();
            }
        } finally {
            // Runs on every path, so a partial temporary file from an interrupted download is
            // removed.
            IOUtils.closeQuietly(input, output);
            if (tempFile != null) {
                FileUtils.deleteQuietly(tempFile);
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // The error text is dropped, since the failure callback takes no arguments.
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
