/*
 * Fetches one page of journal entries filtered by a Restriction and hands the HTTP status plus the
 * decoded list to the result callback, which has to be set before a response or error arrives. The
 * restriction is turned into JSON, URL-encoded and put in the query string with its per-page size,
 * page 1 and a descending sort on id. A 200 reply is read as an object whose "entries" array Gson
 * decodes into JournalEntry objects. The callback gets an empty list for a non-200 status or a
 * missing array, and null for a read failure or request error.
 */
package norvivex.plugins.journal.entry.request;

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
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Получение списка сообщений журнала, отфильтрованных по ограничению.
 * Сортируем по `id` по убыванию - сначала будут самые свежие сообщения.
 */
public class GetJournalEntriesRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetJournalEntriesRequest.class.getName());
    private static final Gson gson = new GsonBuilder().create();

    /**
     * Receives the HTTP status, or -1, and the entries; onResponseReceived decides whether the
     * list is empty or null.
     */
    private BiConsumer<Integer, List<JournalEntry>> resultCallback; // setter

    public GetJournalEntriesRequest(String host, int port, String token, Restriction<JournalEntry> restriction) throws UnsupportedEncodingException {
        super(Method.GET, buildUrl(host, port, restriction), token);
    }

    private static String buildUrl(String host, int port, Restriction<JournalEntry> restriction) throws UnsupportedEncodingException {
        String restrictionJson = RestrictionUtil.getJson(restriction);
        // Encoding stops braces, quotes, ampersands and other JSON characters from breaking the
        // query string.
        restrictionJson = URLEncoder.encode(restrictionJson, "UTF-8");

        return String.format("%s:%d/api/journal?page=1&per_page=%d&sort_dir=desc&sort=id&filters=%s", host, port, RestrictionUtil.getPerPageValue(restriction), restrictionJson);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {

        // Starts out empty so that a non-200 status, or a 200 body without "entries", still
        // reports a non-null, empty list.
        List<JournalEntry> entries = new ArrayList<>();
        // Records that the callback has already run, so an exception thrown by the callback itself
        // is logged without a second call carrying null.
        boolean reported = false;

        int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
        try {
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                // The TypeToken keeps the generic element type, which Gson needs to build
                // JournalEntry objects instead of plain maps.
                Type dataType = new TypeToken<List<JournalEntry>>(){}.getType();
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                JsonArray entriesAsJsonArray = jsonObject.has("entries") ? jsonObject.getAsJsonArray("entries") : null;
                if (entriesAsJsonArray != null) entries = gson.fromJson(entriesAsJsonArray, dataType);
            }

            reported = true;
            resultCallback.accept(httpStatusCode, entries);

        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
            // An unreadable body gives no list, so the caller keeps the journal as it is.
            if (!reported) resultCallback.accept(httpStatusCode, null);
        }

    }

    public void setResultCallback(BiConsumer<Integer, List<JournalEntry>> resultCallback) {
        this.resultCallback = resultCallback;
    }




    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onError(String errorMessage) {
        // -1 stands for a request error with no HTTP status; no list means the journal is kept.
        resultCallback.accept(-1, null);
    }
}
