/*
 * Fetches one page of call queue entries, sorted by id in descending order and optionally filtered
 * by a Restriction. The constructor encodes the restriction's filters and page size into the query
 * string. A 200 response's "call_requests" array is decoded, each entry is passed to
 * CallQueueEntryService.toCrossServerCQRequest, and the list reaches the result callback with the
 * status code. Errors reported through onError run the optional failure callback instead.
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.RestrictionUtil;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueueEntryService;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetCallQueueEntriesRequest extends Request  {
  private final static Logger logger = LoggerFactory.getLogger(GetCallQueueEntriesRequest.class.getName());
  private final static Gson gson = new GsonBuilder().create();

  private BiConsumer<Integer, List<CallQueueEntry>> resultCallback;

  public GetCallQueueEntriesRequest(String host, int port, String token, Restriction<CallQueueEntry> restriction)
      throws UnsupportedEncodingException {
    // Defaults to the first page.
    this(host, port, token, restriction, 1);
  }

  public GetCallQueueEntriesRequest(String host, int port, String token, Restriction<CallQueueEntry> restriction, int page)
      throws UnsupportedEncodingException {
    super(Method.GET, buildUrl(host, port, restriction, page), token);
  }

  /**
   * For host "h", port 8080, page 2, a per-page value of 20 and no filters, the result is
   * "h:8080/api/calls/request_queue?page=2&per_page=20&sort_dir=desc&sort=id"; with filters,
   * "&filters=" plus the URL-encoded JSON is appended after sort=id.
   */
  static String buildUrl(String host, int port, Restriction<CallQueueEntry> restriction, int page) throws UnsupportedEncodingException {

    String restrictionJson = RestrictionUtil.getJson(restriction);
    // An empty JSON array means no filters, so the parameter is left out rather than sent empty.
    if ("[]".equals(restrictionJson)) {
      restrictionJson = "";
    } else {
      restrictionJson = "&filters=" + URLEncoder.encode(restrictionJson, "UTF-8");
    }
    return String.format("%s:%d/api/calls/request_queue?page=%d&per_page=%d&sort_dir=desc&sort=id%s"
        , host
        , port
        , page
        , RestrictionUtil.getPerPageValue(restriction)
        , restrictionJson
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
      if (httpStatusCode == 200) {
        Reader reader = new InputStreamReader(
            httpResponse.getEntity().getContent()
            , StandardCharsets.UTF_8
        );
        Type dataType = new TypeToken<List<CallQueueEntry>>() {}.getType();
        JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
        JsonArray jsonArray = jsonObject.has("call_requests") ?
            jsonObject.getAsJsonArray("call_requests") : null;
        if (jsonArray != null) {
          journalEntries = gson.fromJson(jsonArray, dataType);

          // Runs for each decoded entry before the list reaches the callback; its return value is
          // ignored.
          for (CallQueueEntry journalEntry : journalEntries) {
            CallQueueEntryService.toCrossServerCQRequest(journalEntry);
          }

        }
      }
      // Non-200 statuses still arrive here, with an empty list; a null result callback throws and
      // is only logged.
      resultCallback.accept(httpStatusCode, journalEntries);
    } catch (Exception exception) {
      logger.error(ExceptionUtils.buildStackTrace(exception));
    }
  }

  public void setResultCallback(BiConsumer<Integer, List<CallQueueEntry>> resultCallback) {
    this.resultCallback = resultCallback;
  }

  /**
   * Optional; invoked only from onError, never for non-200 statuses or parse failures, which go to
   * the result callback or the log.
   */
  private Runnable failureCallback;

  public void setFailureCallback(Runnable failureCallback) {
    this.failureCallback = failureCallback;
  }

  @Override
  protected void onError(String errorMessage) {

    if (failureCallback != null) {
      failureCallback.run();
    }

  }
}
