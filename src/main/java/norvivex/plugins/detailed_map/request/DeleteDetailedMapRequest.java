/*
 * Sends a DELETE for one detailed map, addressed by its id in the URL and with no body, and
 * reports the outcome through two optional callbacks. Only a 200 status counts as success.
 */
package norvivex.plugins.detailed_map.request;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DeleteDetailedMapRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DeleteDetailedMapRequest.class.getName());

    private final DetailedMap detailedMap;

    private BiConsumer<Integer, DetailedMap> successCallback;
    private Consumer<String> failureCallback;

    public DeleteDetailedMapRequest(String url, DetailedMap detailedMap, String token) {
        // The id is formatted with %d into a path such as url/api/detailed_maps/12.
        super(Method.DELETE, String.format("%s/api/detailed_maps/%d", url, detailedMap.getId()), token);
        this.detailedMap = detailedMap;
    }

    public void setSuccessCallback(BiConsumer<Integer, DetailedMap> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    /**
     * A delete carries no body, so nothing is prepared.
     */
    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Only exactly 200 succeeds; a 204, for example, reaches the failure callback as
            // "204:No Content".
            if (httpStatusCode == 200) {
                if (successCallback != null) {
                    // The response body is not read; the callback gets back the same DetailedMap
                    // passed to the constructor.
                    successCallback.accept(httpStatusCode, detailedMap);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine().getReasonPhrase());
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
            failureCallback.accept("");
        }
    }
}
