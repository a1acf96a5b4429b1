/*
 * Posts a list of calibration points to a local map endpoint and reports the accuracy value the
 * server computes. onBeforeSend builds the body as a JSON object that wraps the points.
 * onResponseReceived then routes the reply to one of two optional callbacks, which must be set
 * before the response arrives because they are read only then. A non-200 status, an unreadable
 * body or a transport error each ends in the failure callback when one is set.
 */
package norvivex.plugins_common.local_map.calibration.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Additional custom Request for calculate accuracy GPS calibration
 */
public class CalculateAccuracyRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(CalculateAccuracyRequest.class.getName());
    private final Gson gson;
    private BiConsumer<Integer, Double> successCallback;
    private Callback failureCallback;
    private final List<CalibrationPoint> points;

    public CalculateAccuracyRequest(String url, String formattedPath, String localMapId,
                                    List<CalibrationPoint> points, String token, Gson gson) {
        // formattedPath needs two format specifiers, filled in order with url and then localMapId.
        super(Method.POST, String.format(formattedPath, url, localMapId), token);
        this.points = points;
        this.gson = gson;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // A reply without an accuracy key makes get return null and this line throw, and
                // the catch below turns that into a failure callback.
                Double accuracy = jsonObject.get("accuracy").getAsDouble();

                if (successCallback != null) {
                    successCallback.accept(httpStatusCode, accuracy);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // Sends the points as {"points": [...]}, serialized with the injected Gson, so its
        // configuration applies to each CalibrationPoint.
        Map<String, List<CalibrationPoint>> data = new HashMap<>();
        data.put("points", points);
        setData(gson.toJson(data));
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, Double> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }
}
