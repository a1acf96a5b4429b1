/*
 * Asks the server for the count of call queue entries not yet acknowledged and reports it as a
 * Long. A 200 body with "success" true passes its "count" to the success callback. A false flag or
 * any other status calls the failure callback with the status, and onError calls it with -1.
 */
package norvivex.plugins.call_queue.entry.request;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetCallQueueEntryUnreadCountRequest extends Request  {
  private final static Logger logger = LoggerFactory.getLogger(GetCallQueueEntryUnreadCountRequest.class.getName());

  private Consumer<Long> successCallback;
  private Consumer<Integer> failureCallback;

  public GetCallQueueEntryUnreadCountRequest(String host, int port, String token) {
    super(Method.GET, buildURL(host, port), token);
  }

  private static String buildURL(String host, int port) {
    // Both trailing %s slots are filled with empty strings, so the URL is always
    // host:port/api/calls/request_queue/not_ack_count.
    return String.format("%s:%d/api/calls/request_queue/not_ack_count%s%s"
        , host
        , port
        , ""
        , ""
    );
  }

  @Override
  protected void onBeforeSend() {
  }

  @Override
  protected void onResponseReceived(HttpResponse httpResponse) {
    // Captured before parsing so the catch can still pass it on.
    int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
    try {
      Long count = null;

      if (httpStatusCode == 200) {
        Reader reader = new InputStreamReader(
            httpResponse.getEntity().getContent()
            , StandardCharsets.UTF_8);

        JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
        // A missing "success" or "count" key makes get return null and throws, which the catch
        // turns into a failure with status 200; "success": false gives the same failure without
        // logging.
        if (jsonObject.get("success").getAsBoolean()) {
          count = jsonObject.get("count").getAsLong();
        }
      }
      if (count != null) {
        if (successCallback != null) {
          successCallback.accept(count);
        }
      } else {
        if (failureCallback != null) {
          failureCallback.accept(httpStatusCode);
        }
      }
    } catch (Exception exception) {
      logger.error(ExceptionUtils.buildStackTrace(exception));
      if (failureCallback != null) {
        failureCallback.accept(httpStatusCode);
      }
    }
  }

  @Override
  protected void onError(String errorMessage) {
    if (failureCallback != null) {
      failureCallback.accept(-1);
    }
  }

  public void setSuccessCallback(Consumer<Long> successCallback) {
    this.successCallback = successCallback;
  }

  public void setFailureCallback(Consumer<Integer> failureCallback) {
    this.failureCallback = failureCallback;
  }

}
