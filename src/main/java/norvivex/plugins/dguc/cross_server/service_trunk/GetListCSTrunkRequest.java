/*
 * Fetches all trunks with a GET and passes them, together with the HTTP status, to a success
 * callback, or passes a reason string to a failure callback. A 200 response is read as a JSON
 * object whose "trunks" array Gson turns into a list of CSTrunkDto. Every callback call is
 * null-checked, so either callback may be left unset.
 */
package norvivex.plugins.dguc.cross_server.service_trunk;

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
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetListCSTrunkRequest extends Request {
    //region data

    private final static Logger logger = LoggerFactory.getLogger(GetListCSTrunkRequest.class.getName());
    private final static Gson gson = new GsonBuilder().create();

    private BiConsumer<Integer, List<CSTrunkDto>> successCallback;
    private Consumer<String> failureCallback;

    //endregion

    //region constructor

    public GetListCSTrunkRequest(String url, String token) {
        super(Method.GET, String.format("%s/api/connector/trunks", url), token);


    }

    //endregion

    //region callbacks

    /**
     * Sets callback that will be called on Request success.
     */
    public void setSuccessCallback(BiConsumer<Integer, List<CSTrunkDto>> successCallback) {
        this.successCallback = successCallback;
    }

    /**
     * Sets callback that will be called on Request fail.
     */
    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }

    //endregion

    //region network

    @Override
    protected void onBeforeSend() {

    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            // trunkList stays null for every status other than 200, and it alone decides between
            // the success and failure callbacks below.
            List<CSTrunkDto> trunkList = null;
            if (httpStatusCode == HttpStatus.SC_OK) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);

                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

                // When the "trunks" key is missing, getAsJsonArray returns null and fromJson
                // returns null, so a 200 without the array is reported as a failure. An empty
                // array yields an empty list and counts as success.
                JsonArray locationsJsonArray = jsonObject.getAsJsonArray("trunks");
                Type dataType = new TypeToken<List<CSTrunkDto>>() {
                }.getType();
                trunkList = gson.fromJson(locationsJsonArray, dataType);
            }

            if (trunkList != null) {
                if (successCallback != null) {
                    // The status passed here is always 200, since only that status sets trunkList.
                    successCallback.accept(httpStatusCode, trunkList);
                }
            } else {
                if (failureCallback != null) {
                    // For example, a 401 whose reason phrase is "Unauthorized" gives
                    // "401:Unauthorized".
                    failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));

            if (failureCallback != null) {
                failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.accept("");
        }
    }

    //endregion
}
