/*
 * Uploads a local file with a POST to the files action path and reports the id the server assigns.
 * Before sending it sets an octet-stream content type and passes the file's absolute path to the
 * base class for upload. The JSON reply's success field chooses the callback. On success the id
 * from file_info.id is passed with the status; on failure the message is passed with the status in
 * parentheses.
 */
package norvivex.service.request;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;

public class PostFileRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(PostFileRequest.class.getName());

    /**
     * Receives the status code and the file id assigned by the server.
     */
    private BiConsumer<Integer, String> successCallback;
    private Consumer<String> failureCallback;
    /**
     * Local file to upload; only its absolute path is handed on.
     */
    private final File file;

    public PostFileRequest(String url, String token, File file) {
        super(Method.POST, String.format("%s/actions/files", url), token);
        this.file = file;
    }

    public void setSuccessCallback(BiConsumer<Integer, String> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream");
        addHeaders(headers);
        // The upload path is set after the headers each time a send begins.
        setFilePathToUpload(this.file.getAbsolutePath());
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {

        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            boolean success = false;
            String message = "";
            // Stays empty if parsing stops before the id is read.
            String fileId = "";

            try {
                final Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                // Fields are read in order, so a parse error keeps what was read before it; if
                // success is true but file_info is missing, the success callback still runs with
                // an empty id.
                JsonObject rootObj = new JsonParser().parse(reader).getAsJsonObject();
                success = rootObj.get("success").getAsBoolean();
                message = rootObj.get("message").getAsString();
                fileId = rootObj.get("file_info").getAsJsonObject().get("id").getAsString();
            } catch (Exception ex) {
                logger.error(ex.getMessage());
            }

            if (success) {
                if (successCallback != null) {
                    successCallback.accept(httpStatusCode, fileId);
                }
            } else {
                if (failureCallback != null) {
                    // The failure text joins the server message and the status, for example "bad
                    // file (400)".
                    failureCallback.accept(message + " (" + httpStatusCode + ")");
                }
            }
        } catch (Exception e) {
            // Reached for errors outside the parse block, including one thrown by a callback.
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
