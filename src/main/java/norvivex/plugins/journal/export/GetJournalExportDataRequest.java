/*
 * Fetches one page of journal entries for export and passes them to callbacks. The constructor
 * fixes the query: newest id first, PAGE_CAPACITY entries per page, the caller's filter fragment,
 * and comments included. When the reply arrives, a 200 status with an "entries" array is turned
 * into a list of JournalEntry by Gson and given to the success callback. Any other status, a
 * missing array or a parsing exception goes to the failure callback with the HTTP status. A
 * transport error reports -1.
 */
package norvivex.plugins.journal.export;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetJournalExportDataRequest extends Request {

    /**
     * Page size sent as per_page; callers also treat a page shorter than this as the last one.
     */
    public static final int PAGE_CAPACITY = 100;

    private static final Logger logger = LoggerFactory.getLogger(GetJournalExportDataRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    private Consumer<List<JournalEntry>> successCallback;
    private Consumer<Integer> failureCallback;

    public GetJournalExportDataRequest(String pHost, int pPort, String pAPI, String filter, Integer page) {
        // filter is concatenated directly after per_page, so it must be empty or start with "&";
        // for example page 3 with filter "" yields "...&page=3&per_page=100&include=comments".
        super(Method.GET, String.format("%s:%d/api/journal/?sort=id&sort_dir=desc&page=%s&per_page=%s%s&include=comments", pHost, pPort, page, PAGE_CAPACITY, filter), pAPI);
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse pResponse) {
        int httpStatusCode = pResponse.getStatusLine().getStatusCode();
        List<JournalEntry> journalEntry = null;
        try {
            if (httpStatusCode == HttpStatus.SC_OK) {
                // The anonymous TypeToken subclass keeps the generic List<JournalEntry> type, so
                // Gson builds JournalEntry elements rather than maps.
                Type dataType = new TypeToken<List<JournalEntry>>() {
                }.getType();
                Reader responseReader = new InputStreamReader(pResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject rootObject = new JsonParser().parse(responseReader).getAsJsonObject();
                JsonArray joEntries = rootObject.has("entries") ? rootObject.getAsJsonArray("entries") : null;
                journalEntry = joEntries != null ? gson.fromJson(joEntries, dataType) : null;
            }
            // An empty entries array still counts as success and delivers an empty list.
            if (journalEntry != null) {
                if (successCallback != null) {
                    successCallback.accept(journalEntry);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept(httpStatusCode);
                }
            }
        } catch (Exception ex) {
            logger.error(ExceptionUtils.buildStackTrace(ex));
            if (failureCallback != null) {
                failureCallback.accept(httpStatusCode);
            }
        }
    }

    @Override
    protected void onError(String pWhat) {
        if (failureCallback != null) {
            failureCallback.accept(-1);
        }
    }

    public void setSuccessCallback(Consumer<List<JournalEntry>> pSuccess) {
        successCallback = pSuccess;
    }

    public void setFailureCallback(Consumer<Integer> pFailure) {
        failureCallback = pFailure;
    }
}
