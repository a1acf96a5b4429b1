/*
 * Sends a POST to the close endpoint of one call queue entry and reports the result through a
 * callback set after construction. The URL is built from the entry's id alone. A 200 response's
 * "call_requests" array is decoded into entries, and the callback always receives the status code
 * with that list, which is empty for other statuses or when the array is absent.
 */
package norvivex.plugins.call_queue.entry.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class CloseCallQueueEntryRequest extends Request {
  private final static Logger logger = LoggerFactory.getLogger(CloseCallQueueEntryRequest.class.getName());
  private final static Gson gson = new GsonBuilder().create();

  /**
   * Must be set before the response arrives; if it is null, the accept call throws inside the try
   * and the outcome is only logged.
   */
  private BiConsumer<Integer, List<CallQueueEntry>> resultCallback;

  public CloseCallQueueEntryRequest(String host, int port, String token, CallQueueEntry entity)
      throws UnsupportedEncodingException {
    super(Method.POST, buildUrl(host, port, entity), token);
  }

  /**
   * For host "h", port 8080 and id 7 the URL is "h:8080/api/calls/request_queue/7/close".
   */
  private static String buildUrl(String host, int port, CallQueueEntry entity) throws UnsupportedEncodingException {
    return String.format("%s:%d/api/calls/request_queue/%d/close"
        , host
        , port
        , entity.getId()
    );
  }

  @Override
  protected void onBeforeSend() {
  }

  @Override
  protected void onResponseReceived(HttpResponse httpResponse) {
    try {
      List<CallQueueEntry> journalEntries = new ArrayList<>();
      int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
      // Non-200 statuses skip parsing and still reach the callback, with an empty list.
      if (httpStatusCode == 200) {
        Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
        Type dataType = new TypeToken<List<CallQueueEntry>>() {}.getType();
        JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
        JsonArray jsonArray = jsonObject.has("call_requests") ? jsonObject.getAsJsonArray("call_requests") : null;
        if (jsonArray != null) {
          journalEntries = gson.fromJson(jsonArray, dataType);
        }
      }
      resultCallback.accept(httpStatusCode, journalEntries);
    } catch (Exception exception) {
      // Exceptions from reading or decoding the body stop the callback from running; only the
      // stack trace is logged.
      logger.error(ExceptionUtils.buildStackTrace(exception));
    }
  }

  public void setResultCallback(BiConsumer<Integer, List<CallQueueEntry>> resultCallback) {
    this.resultCallback = resultCallback;
  }

  @Override
  protected void onError(String errorMessage) {

  }
}
