/*
 * Fetches a single call queue entry by numeric id and reports it through separate success and
 * failure callbacks. Success is called only for a 200 response whose body holds a "call_request"
 * object. Every other outcome calls the failure callback with the HTTP status, or with -1 when
 * onError is reached. Both callbacks are optional and are checked for null before use.
 */
package norvivex.plugins.call_queue.entry.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetCallQueueEntryRequest extends Request  {
  private final static Logger logger = LoggerFactory.getLogger(GetCallQueueEntryRequest.class.getName());
  private final static Gson gson = new GsonBuilder().create();

  private Consumer<CallQueueEntry> successCallback;
  private Consumer<Integer> failureCallback;

  public GetCallQueueEntryRequest(String host, int port, String token, int id) {
    super(Method.GET, String.format("%s:%d/api/calls/request_queue/%d", host, port, id), token);
  }

  @Override
  protected void onBeforeSend() {
  }

  @Override
  protected void onResponseReceived(HttpResponse httpResponse) {
    // Read before the try so the catch block can still report the status when parsing fails.
    int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
    try {
      CallQueueEntry callQueueEntry = null;

      if (httpStatusCode == 200) {
        Reader reader = new InputStreamReader(
            httpResponse.getEntity().getContent()
            , StandardCharsets.UTF_8);

        JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
        if (jsonObject.has("call_request")) {
          // A JSON null under "call_request" decodes to null and so goes to the failure path with
          // status 200.
          callQueueEntry = gson.fromJson(jsonObject.get("call_request"), CallQueueEntry.class);
        }
      }
      if (callQueueEntry != null) {
        if (successCallback != null) {
          successCallback.accept(callQueueEntry);
        }
      } else {
        if (failureCallback != null) {
          failureCallback.accept(httpStatusCode);
        }
      }
    } catch (Exception exception) {
      logger.error(ExceptionUtils.buildStackTrace(exception));
      // An exception thrown by the success callback also lands here, so the failure callback can
      // run after success was already called.
      if (failureCallback != null) {
        failureCallback.accept(httpStatusCode);
      }
    }
  }

  @Override
  protected void onError(String errorMessage) {
    if (failureCallback != null) {
      // -1 marks an error outside the HTTP response, distinct from any real status code.
      failureCallback.accept(-1);
    }
  }

  public void setSuccessCallback(Consumer<CallQueueEntry> successCallback) {
    this.successCallback = successCallback;
  }

  public void setFailureCallback(Consumer<Integer> failureCallback) {
    this.failureCallback = failureCallback;
  }

}
