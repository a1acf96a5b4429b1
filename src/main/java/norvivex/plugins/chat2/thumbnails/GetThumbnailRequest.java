/*
 * GET request for one file's thumbnail, where the file hash is sent as a header and not in the
 * URL. Callers set the optional success and failure callbacks before executing the request. The
 * response hook passes statuses below 400, with the raw body stream, to the success callback.
 * Higher statuses, exceptions and transport errors go to the failure callback with a text reason.
 */
package norvivex.plugins.chat2.thumbnails;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetThumbnailRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetThumbnailRequest.class.getName());
    private BiConsumer<Integer, InputStream> successCallback;
    private Consumer<String> failureCallback;
    private final String fileHash;

    public GetThumbnailRequest(String url, String token, String fileHash) {
        super(Method.GET, String.format("%s/actions/files/thumbnail", url), token);
        this.fileHash = fileHash;
    }

    public void setSuccessCallback(BiConsumer<Integer, InputStream> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    /* (non-Javadoc)
		 * @see norvivex.service.request.Request#onBeforeSend()
     */
    @Override
    protected void onBeforeSend() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The URL is the same for every file, so this header is what selects the thumbnail.
        headers.put("File-Id", fileHash);
        addHeaders(headers);
    }

    /* (non-Javadoc)
		 * @see norvivex.service.request.Request#onResponseReceived(org.apache.http.HttpResponse)
     */
    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Any status below 400, including redirects, counts as success here.
            if (httpStatusCode < 400) {
                if (this.successCallback != null) {
                    this.successCallback.accept(httpStatusCode, httpResponse.getEntity().getContent());
                }
            } else {
                if (this.failureCallback != null) {
                    // The failure text is the numeric code, a colon, and then the full status
                    // line.
                    this.failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine());
                }
            }
        } catch (Exception exception) {
            // This is also reached when the success callback throws, in which case the failure
            // callback runs after it.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (this.failureCallback != null) {
                this.failureCallback.accept(exception.getMessage());
            }
        }
    }

    /* (non-Javadoc)
		 * @see norvivex.service.request.Request#onError(java.lang.String)
     */
    @Override
    protected void onError(String errorMessage) {
        if (this.failureCallback != null) {
            // The error message is not forwarded, so the failure callback receives an empty
            // string.
            this.failureCallback.accept("");
        }
    }

}
