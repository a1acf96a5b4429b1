/*
 * Acknowledges one call queue entry by POSTing to its ack endpoint, without setting a body here or
 * reading the response body. Status 200 calls the success callback, any other status calls the
 * failure callback with that status, and onError calls it with -1.
 */
package norvivex.plugins.call_queue.entry.request;

import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class MarkCallQueueAsReadRequest extends Request  {
  private final static Logger logger = LoggerFactory.getLogger(MarkCallQueueAsReadRequest.class.getName());

  private Callback successCallback;
  private Consumer<Integer> failureCallback;

  /**
   * For id 42 the URL ends in /api/calls/request_queue/ack/42.
   */
  public MarkCallQueueAsReadRequest(String host, int port, String token, long callQueueEntryId) {
    super(Method.POST, String.format("%s:%d/api/calls/request_queue/ack/%d", host, port, callQueueEntryId), token);
  }

  @Override
  protected void onBeforeSend() {
  }

  @Override
  protected void onResponseReceived(HttpResponse httpResponse) {
    int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
    try {
      // Only the status decides the outcome; a 201 or 204 counts as failure.
      if (httpStatusCode == 200) {
        if (successCallback != null) {
          successCallback.call();
        }
      } else {
        if (failureCallback != null) {
          failureCallback.accept(httpStatusCode);
        }
      }
    } catch (Exception exception) {
      // An exception thrown by the success callback is caught here, so the failure callback then
      // also runs, with status 200.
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

  public void setSuccessCallback(Callback successCallback) {
    this.successCallback = successCallback;
  }

  public void setFailureCallback(Consumer<Integer> failureCallback) {
    this.failureCallback = failureCallback;
  }

}
