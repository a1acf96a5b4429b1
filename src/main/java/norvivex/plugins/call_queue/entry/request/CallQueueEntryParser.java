/*
 * Builds the JSON request body for creating a call queue entry by wrapping a trimmed copy of the
 * source entry under the "call_request" key.
 */
package norvivex.plugins.call_queue.entry.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class CallQueueEntryParser {
  private final static Logger logger = LoggerFactory.getLogger(CallQueueEntryParser.class.getName());
  private final static Gson gson = new GsonBuilder().create();

  private static final String KEY_CALL_REQUEST = "call_request";

  public static String buildCallQueueArray(CallQueueEntry callQueueEntryFrom) {
    // Only priority, target channel, parent channel id, requesting party, server id, type and,
    // when present, meta are copied, so every other field stays unset on the copy; Gson's default
    // configuration leaves null fields out of the output.
    CallQueueEntry callQueueEntryToSend = new CallQueueEntry();
    // Stays empty if any step below throws, so callers get "" instead of an exception.
    String str = "";
    try {
      callQueueEntryToSend.setPriority(callQueueEntryFrom.getPriority());
      callQueueEntryToSend.setTargetChannel(callQueueEntryFrom.getTargetChannel());
      callQueueEntryToSend.setParentChannelId(callQueueEntryFrom.getParentChannelId());
      callQueueEntryToSend.setReqParty(callQueueEntryFrom.getReqParty());

      callQueueEntryToSend.setServerId(callQueueEntryFrom.getServerId());
      callQueueEntryToSend.setType(callQueueEntryFrom.getType());
      if ( callQueueEntryFrom.getMeta()!=null ) {
        callQueueEntryToSend.setMeta(callQueueEntryFrom.getMeta());
      }
      // For a copied entry the result has the form {"call_request":{...}}.
      str += "{\""+KEY_CALL_REQUEST+"\":"+gson.toJson(callQueueEntryToSend)+"}";
    } catch (Exception e) {
      logger.warn("zone config is invalid JSON: " + callQueueEntryToSend);
    }
    return str;
  }

}
