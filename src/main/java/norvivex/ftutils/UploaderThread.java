/*
 * Uploads one file on its own thread as a multipart POST to the files endpoint, using FTUtils'
 * shared client. A ticker reports the fraction of file bytes read while the request runs. The JSON
 * reply decides between success, which delivers the server's file id, and failure, which shows an
 * error notification, with a retry button if one was given. Events reach the listener through
 * UploadReporter, and the ticker and the file stream are released however the run ends.
 */
package norvivex.ftutils;

import com.google.common.io.CountingInputStream;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TimerTask;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ticker.Ticker;

public class UploaderThread extends Thread {
    private static final Logger logger = LoggerFactory.getLogger(UploaderThread.class.getName());
    private final UploadReporter uploadReporter;
    private final Runnable onAskForRetry;
    private final String url;
    private final String mime;
    private final String fileName;
    private final String token;
    /**
     * Counts the bytes the HTTP entity has read from the file; the ticker turns that count into
     * progress.
     */
    private final CountingInputStream inputStream;
    private final long fileSize;
    /**
     * Set in run once the ticker starts; stopped in the finally block.
     */
    private Future<?> timerTask;

    public UploaderThread(String url, File file, UploadListener uploadListener) throws FileNotFoundException {
        this(url, null, file, uploadListener, null, null);
    }

    public UploaderThread(String url, File file, UploadListener uploadListener, String mime) throws FileNotFoundException {
        this(url, null, file, uploadListener, mime, null);
    }

    public UploaderThread(String url, String token, File file, UploadListener uploadListener, String mime, Runnable onAskForRetry) throws FileNotFoundException {
        this.uploadReporter = new UploadReporter(uploadListener);
        this.onAskForRetry = onAskForRetry;
        try {
            this.url = url;
            // A null mime is probed from the file path. The probe may return null, which run then
            // sends as application/octet-stream.
            this.mime = (mime == null) ? Files.probeContentType(file.toPath()) : mime;
            this.token = token;
            this.fileName = file.getName();
        } catch (IOException e) {
            // A failed probe comes out of the constructor as an unchecked exception.
            throw new RuntimeException();
        }
        // Size and stream are taken now, so the file must exist when the thread is created, not
        // when it runs; a missing file throws FileNotFoundException to the caller.
        this.fileSize = file.length();
        this.inputStream = new CountingInputStream(new FileInputStream(file));
    }

    @Override
    public void run() {
        try (CloseableHttpClient httpclient = FTUtils.getHttpsClient()) {
            URI uri = new URI(url);
            HttpPost httpPost = new HttpPost(uri);

            if (StringUtils.isNotBlank(token)) {
                httpPost.setHeader("Authorization", String.format("Bearer %s", token));
            }

            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            ContentType contentType = StringUtils.isNotBlank(mime) ? ContentType.parse(mime) : ContentType.APPLICATION_OCTET_STREAM;
            // Sent as the form part "uploadfile" under the original file name.
            builder.addBinaryBody("uploadfile", inputStream, contentType, fileName);
            HttpEntity multipart = builder.build();
            httpPost.setEntity(multipart);

            this.timerTask = Ticker.startDaemon(new TimerTask() {
                @Override
                public void run() {
                    // Fraction of the file read so far: 2,048 of 8,192 bytes gives 0.25. An empty
                    // file reports 1.0 so there is no division by zero.
                    uploadReporter.updateProgress((fileSize > 0) ? (double) inputStream.getCount() / fileSize : 1.0);
                }
            }, 0, 500);

            uploadReporter.updateStatus(UploadListener.Status.START);
            try (CloseableHttpResponse response = httpclient.execute(httpPost)) {
                response.getStatusLine().getStatusCode();
                boolean success = false;
                String message = null;
                String fileId = null;
                try {
                    // Expects a JSON object with success, message and file_info.id. A missing
                    // field or a malformed body throws, leaving success false and message as far
                    // as it got read.
                    Reader reader = new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8);
                    JsonObject response_json = new JsonParser().parse(reader)
                            .getAsJsonObject();

                    success = response_json.get("success").getAsBoolean();
                    message = response_json.get("message").getAsString();
                    fileId = response_json.get("file_info").getAsJsonObject().get("id").getAsString();
                } catch (Exception exception) {
                    logger.error(exception.getMessage());
                    success = false;
                }

                if (success && fileId != null) {
                    // finish is queued before FINISH, so the listener already has the id when it
                    // sees the status.
                    uploadReporter.finish(fileId);
                    uploadReporter.updateStatus(UploadListener.Status.FINISH);
                    EntityUtils.consume(response.getEntity());
                } else {
                    // If no message was read, for example because the body had no "message", the
                    // notification shows only the generic text.
                    onError(message);
                    uploadReporter.updateStatus(UploadListener.Status.ERROR);
                }

            } catch (Exception ignored) {
                onError(ignored.getMessage());
                uploadReporter.updateStatus(UploadListener.Status.ERROR);
            }
        } catch (URISyntaxException ignored) {
            onError(ignored.getMessage());
            uploadReporter.updateStatus(UploadListener.Status.ERROR);
        } catch (Exception ignored) {
            onError(ignored.getMessage());
            uploadReporter.updateStatus(UploadListener.Status.ERROR);
        } finally {
            // Runs on every exit, so the progress ticks stop and the file handle is released even
            // after a failure.
            Ticker.stop(this.timerTask);
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Runs on the upload thread, not through Platform.runLater. Appends the server or exception
     * message to the localized text and adds a retry button only when a retry callback exists.
     */
    public void onError(String message) {
        String mainMessage;
        if (message != null) mainMessage = String.format("%s: %s", Globals.NOTIFICATION_BUNDLE.getString("cant_upload_file"), message);
        else mainMessage = Globals.NOTIFICATION_BUNDLE.getString("cant_upload_file");
        if (onAskForRetry != null) Globals.NOTIFICATION_MANAGER.errorWithRetryButton(mainMessage, onAskForRetry::run);
        else Globals.NOTIFICATION_MANAGER.error(mainMessage);
    }

}
