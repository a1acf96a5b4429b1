/*
 * Creates a call queue entry by POSTing to the request_queue collection. The entry given to the
 * constructor is stored, and onBeforeSend sets the request body from it through
 * CallQueueEntryParser. A 201 response is decoded into a list of entries, taken from a
 * "call_requests" array when present or else from a single "call_request" object. That list is
 * handed with the status code to the result callback.
 */
package norvivex.plugins.call_queue.entry.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class CreateCallQueueEntryRequest extends Request  {
  private final static Logger logger = LoggerFactory.getLogger(CreateCallQueueEntryRequest.class.getName());
  private final static Gson gson = new GsonBuilder().create();

  private BiConsumer<Integer, List<CallQueueEntry>> resultCallback;

  /**
   * Source entry for the body; it is set by the constructor and read in onBeforeSend, so replacing
   * it with setCallQueueEntry before sending changes what is posted.
   */
  private CallQueueEntry callQueueEntry;

  private CallQueueEntry callQueueEntryToSend;

  public CreateCallQueueEntryRequest(String host, int port, String token, CallQueueEntry entity)
      throws UnsupportedEncodingException {
    super(Method.POST, buildUrl(host, port, entity), token);
    setCallQueueEntry(entity);
  }

  /**
   * The entry plays no part in the URL; every create goes to host:port/api/calls/request_queue.
   */
  private static String buildUrl(String host, int port, CallQueueEntry entity) {
    return String.format("%s:%d/api/calls/request_queue"
        , host
        , port
    );
  }

  @Override
  protected void onBeforeSend() {
    callQueueEntryToSend = new CallQueueEntry();
    callQueueEntryToSend.setPriority(callQueueEntry.getPriority());
    callQueueEntryToSend.setTargetChannel(callQueueEntry.getTargetChannel());
    callQueueEntryToSend.setParentChannelId(callQueueEntry.getParentChannelId());
    callQueueEntryToSend.setReqParty(callQueueEntry.getReqParty());

    callQueueEntryToSend.setServerId(callQueueEntry.getServerId());
    callQueueEntryToSend.setType(callQueueEntry.getType());
    if ( callQueueEntry.getMeta()!=null ) {
      callQueueEntryToSend.setMeta(callQueueEntry.getMeta());
    }

    String str = "";
    str += "{\"call_request\":"+gson.toJson(callQueueEntryToSend)+"}";

    // The body is built from the stored entry with only the fields the parser copies, and it is
    // the empty string if the parser fails.
    setData(CallQueueEntryParser.buildCallQueueArray(callQueueEntry));
  }

  @Override
  protected void onResponseReceived(HttpResponse httpResponse) {
    try {
      List<CallQueueEntry> journalEntries = new ArrayList<>();
      int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
      // Creation is recognised only by 201; a 200 or any other status leaves the list empty.
      if (httpStatusCode == 201) {
        String json = IOUtils.toString(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();

        Type dt = new TypeToken<CallQueueEntry>() {}.getType();
        CallQueueEntry je = gson.fromJson(jsonObject.get("call_request"), dt);

        // An array in the response wins over the single object; a lone object is wrapped in an
        // immutable singleton list, and a body with neither gives the empty list.
        JsonArray jsonArray = jsonObject.has("call_requests") ? jsonObject.getAsJsonArray("call_requests") : null;
        if (jsonArray != null) {
          Type dataType = new TypeToken<List<CallQueueEntry>>() {}.getType();
          journalEntries = gson.fromJson(jsonArray, dataType);
        }else if ( je!=null ) {
          journalEntries = Collections.singletonList(je);
        }
      }
      // Called for every status, but not when reading or parsing throws, since the catch only
      // logs.
      resultCallback.accept(httpStatusCode, journalEntries);
    } catch (Exception exception) {
      logger.error(ExceptionUtils.buildStackTrace(exception));
    }
  }

  public void setResultCallback(BiConsumer<Integer, List<CallQueueEntry>> resultCallback) {
    this.resultCallback = resultCallback;
  }

  public void setCallQueueEntry(CallQueueEntry callQueueEntry) {
    this.callQueueEntry = callQueueEntry;
  }

  @Override
  protected void onError(String errorMessage) {

  }
}
