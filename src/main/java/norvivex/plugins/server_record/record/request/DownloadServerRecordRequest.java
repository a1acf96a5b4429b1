/*
 * Downloads one server record's call file over HTTP GET and saves it at a given path, reporting
 * the outcome through optional callbacks. The constructor builds the download URL from the
 * record's server and call ids and the current user id. onBeforeSend adds JSON accept headers, the
 * recorder access key when one is set, and the shared user_info header. On a 200 response the body
 * is streamed to a temporary file, copied onto the target path, and the temporary file is removed
 * before the success callback receives the record. Any other status, an exception or a transport
 * error goes to the failure callback.
 */
package norvivex.plugins.server_record.record.request;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.RecorderConnectionUtil;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DownloadServerRecordRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DownloadServerRecordRequest.class.getName());

    private final IServerRecord serverRecord;
    private final String filePath;
    private Consumer<IServerRecord> successCallback;
    private Callback failureCallback;

    public DownloadServerRecordRequest(String url, int currentUserId, IServerRecord serverRecord, String filePath) {
        super(Method.GET,
              String.format("%s/download/call/proto2/%d/%d.json?user_id=%d", url, serverRecord.getServerId(),
                            serverRecord.getCallId(), currentUserId));
        this.serverRecord = serverRecord;
        this.filePath = filePath;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        // Declared outside the try so the finally block can close whichever streams were opened,
        // even when an exception stops the copy partway.
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == HttpStatus.SC_OK) {
                // Missing parent directories are created first, because opening the temporary file
                // in that directory would otherwise fail.
                File directory = new File(filePath).getParentFile();
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Writing to the target path with the current milliseconds appended keeps a
                // half-written body from ever sitting at filePath. Only a complete download is
                // copied over the target.
                final String tempFilePath = filePath + System.currentTimeMillis();

                inputStream = new BufferedInputStream(httpResponse.getEntity().getContent());
                outputStream = new BufferedOutputStream(new FileOutputStream(new File(tempFilePath)));

                long readBytesCount = 0;
                final int bufferSize = 500 * 1024; // 500KB
                byte[] buffer = new byte[bufferSize];

                int inByte;
                // read returns -1 at end of stream, which ends the loop. Each chunk is written
                // with its actual length, since a read may fill only part of the 500KB buffer.
                while ((inByte = inputStream.read(buffer)) >= 0) {
                    outputStream.write(buffer, 0, inByte);
                    readBytesCount += inByte;
                }
                // Flushing and closing here puts every buffered byte on disk before the copy reads
                // the temporary file.
                outputStream.flush();
                outputStream.close();

                FileUtils.copyFile(new File(tempFilePath), new File(filePath));
                FileUtils.deleteQuietly(new File(tempFilePath));

                // The success callback runs only after the copy and the deletion, so a listener
                // sees just the final file.
                if (successCallback != null) {
                    successCallback.accept(serverRecord);
                }
            } else if (failureCallback != null) {
                failureCallback.call();
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        } finally {
            // closeQuietly ignores close errors, so a failure here cannot change the outcome
            // already reported.
            IOUtils.closeQuietly(inputStream, outputStream);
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
        // Reuses the user_info builder from GetServerRecordsRequest, so every recorder request
        // identifies the user the same way.
        GetServerRecordsRequest.putRecorderUserInfoIntoHeader(headers);

        addHeaders(headers);
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setSuccessCallback(Consumer<IServerRecord> successCallback) {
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
