/*
 * Sends a POST to the accept endpoint of one call queue entry and reports the outcome through a
 * callback set after construction. The constructor builds the URL from the entry's id, and
 * onResponseReceived decodes any "call_requests" array in a 200 response into entries. It then
 * passes the status code and the list to the result callback, so any non-200 status arrives as an
 * empty list rather than an error.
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

public class AcceptCallQueueEntryRequest extends Request {
  private final static Logger logger = LoggerFactory.getLogger(AcceptCallQueueEntryRequest.class.getName());
  private final static Gson gson = new GsonBuilder().create();

  /**
   * Receives the HTTP status and the decoded entries; it must be set before a response arrives,
   * because a null callback throws inside the try and the result is then only logged.
   */
  private BiConsumer<Integer, List<CallQueueEntry>> resultCallback;

  public AcceptCallQueueEntryRequest(String host, int port, String token, CallQueueEntry entity)
      throws UnsupportedEncodingException {
    super(Method.POST, buildUrl(host, port, entity), token);
  }

  /**
   * Only the entry's id is used; for host "h", port 8080 and id 42 the URL is
   * "h:8080/api/calls/request_queue/42/accept".
   */
  private static String buildUrl(String host, int port, CallQueueEntry entity) throws UnsupportedEncodingException {
    return String.format("%s:%d/api/calls/request_queue/%d/accept"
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
      // Only a 200 body is parsed; other statuses, and a 200 body without "call_requests", reach
      // the callback with the empty list created above.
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
      // Read or parse failures skip the callback entirely, so the caller hears nothing for a
      // malformed body.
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
