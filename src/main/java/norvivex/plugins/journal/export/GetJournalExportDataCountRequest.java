/*
 * Asks the journal service how many entries match a filter and hands the number to callbacks. The
 * constructor builds a GET URL for the count endpoint from host, port and a ready-made query
 * string. The inherited execute sends it, and the outcome arrives in onResponseReceived or
 * onError. A 200 reply whose JSON has a non-negative "count" goes to the success callback. Any
 * other outcome goes to the failure callback with the HTTP status, or with -1 when no response
 * arrived.
 */
package norvivex.plugins.journal.export;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Получение количества записей журнала по фильтрам.
 */
public class GetJournalExportDataCountRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetJournalExportDataRequest.class.getName());

    private Consumer<Integer> successCallback;
    private Consumer<Integer> failureCallback;

    public GetJournalExportDataCountRequest(String pHost, int pPort, String pAPI, String pfilters) {
        // pfilters is appended as-is after the question mark, so it must already be URL-encoded;
        // an empty string yields a bare "count?".
        super(Method.GET, String.format("%s:%d/api/journal/count?%s", pHost, pPort, pfilters), pAPI);
    }

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse pResponse) {
        int httpStatusCode = pResponse.getStatusLine().getStatusCode();
        // -1 marks that no count was read: it stays so for any non-200 status, which routes the
        // call to the failure branch.
        int count = -1;
        try {
            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader responseReader = new InputStreamReader(pResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject rootObject = new JsonParser().parse(responseReader).getAsJsonObject();
                count = rootObject.get("count").getAsInt();
            }
            if (count >= 0) {
                if (successCallback != null) {
                    successCallback.accept(count);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.accept(httpStatusCode);
                }
            }
        } catch (Exception ex) {
            // A parse error or a missing "count" field lands here and is reported with the
            // received status code, which may be 200.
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

    public void setSuccessCallback(Consumer<Integer> pSuccess) {
        successCallback = pSuccess;
    }

    public void setFailureCallback(Consumer<Integer> pFailure) {
        failureCallback = pFailure;
    }
}
