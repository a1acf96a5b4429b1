/*
 * Sends an HTTP DELETE to the files action path under the given base URL, and names the file to
 * remove in a File-Id header rather than in the path. The response body is parsed as a JSON object
 * whose boolean success field picks which callback runs, and the message field is passed along
 * either way. Both callbacks are optional: each handler reads the field when a response or error
 * arrives and skips it if it is null, so the callbacks must be set before sending.
 */
package norvivex.service.request;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

public class DeleteFileRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DeleteFileRequest.class.getName());

    /**
     * Receives the HTTP status code and the server's message when the JSON body reports success.
     */
    private BiConsumer<Integer, String> successCallback;
    /**
     * Receives a text describing the failure, which is empty when the transport errored.
     */
    private Consumer<String> failureCallback;
    private final String fileHash;

    public DeleteFileRequest(String url, String token, String fileHash) {
        super(Method.DELETE, String.format("%s/actions/files", url),
                token);
        this.fileHash = fileHash;
    }

    public void setSuccessCallback(BiConsumer<Integer, String> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        // A new map on each send carries the Content-Type and the File-Id holding the hash given
        // to the constructor.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("File-Id", this.fileHash);
        addHeaders(headers);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {

        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // These defaults mean a body that cannot be parsed falls through to the failure branch
            // with whatever message was read so far.
            boolean success = false;
            String message = "";

            try {
                final Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject rootObj = new JsonParser().parse(reader).getAsJsonObject();
                // Fields are read in order, so if "success" is true but "message" is missing,
                // success is already set when the lookup throws, and the success callback still
                // runs with an empty message.
                success = rootObj.get("success").getAsBoolean();
                message = rootObj.get("message").getAsString();
            } catch (Exception ex) {
                logger.error(ex.getMessage());
            }

            if (success) {
                if (successCallback != null) {
                    successCallback.accept(httpStatusCode, message);
                }
            } else {
                if (failureCallback != null) {
                    // The failure text joins the server message and the status, for example "not
                    // found (404)".
                    failureCallback.accept(message + " (" + httpStatusCode + ")");
                }
            }
        } catch (Exception e) {
            // Reached for errors outside the parse block, such as reading the status line or one
            // thrown by a callback.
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
