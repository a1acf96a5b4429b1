/*
 * Base for POST requests that send a local map's calibration points and report whether the server
 * accepted them. The constructor converts each CalibrationPoint into a CalibrationPointRequest
 * held in pointsData, which subclasses can read, and keeps the original list to hand back on
 * success. Success is decided by a boolean success field in the JSON body, not by the HTTP status,
 * and every other outcome goes to the optional failure callback.
 */
package norvivex.plugins_common.local_map.calibration.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPointRequest;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Abstract custom Request for save and calibrate points
 */
public abstract class CalibrateLocalMapRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(CalibrateLocalMapRequest.class.getName());
    protected final Gson gson;
    protected List<CalibrationPoint> points;
    protected List<CalibrationPointRequest> pointsData;
    private BiConsumer<Integer, List<CalibrationPoint>> successCallback;
    private Callback failureCallback;

    public CalibrateLocalMapRequest(String url, String formattedPath, Long localMapId,
                                    List<CalibrationPoint> points, String token, Gson gson) {
        // The id here is a Long, formatted into the second specifier of formattedPath after url.
        super(Method.POST, String.format(formattedPath, url, localMapId), token);
        this.gson = gson;
        this.points = points;
        pointsData = new ArrayList<>();
        // Copies lat, lon and num as they are and turns X and Y into pixel coordinates. A null
        // points list, or a point with a null X or Y, throws here before the request can be sent.
        for (CalibrationPoint point : points) {
            CalibrationPointRequest calibrationPointRequest = new CalibrationPointRequest();
            calibrationPointRequest.setLat(point.getLat());
            calibrationPointRequest.setLon(point.getLon());
            calibrationPointRequest.setNum(point.getNum());
            calibrationPointRequest.setPixelCoordinates(new PixelCoordinates(
                    point.getX().doubleValue(), point.getY().doubleValue()));
            pointsData.add(calibrationPointRequest);
        }
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // The status code is not checked: the body is parsed for every status, so an error
            // status whose body still says success true is reported as success.
            Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
            JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
            // Ask for success param
            JsonPrimitive successJson = jsonObject.getAsJsonPrimitive("success");
            // A missing success key counts as failure. A success value that is an object or array
            // makes getAsJsonPrimitive throw, which also ends in failure.
            boolean success = successJson != null && successJson.getAsBoolean();
            if (success) {
                if (successCallback != null) {
                    // Passes back the points given to the constructor, not anything read from the
                    // reply.
                    successCallback.accept(httpStatusCode, points);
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
    protected void onError(String errorMessage) {
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

    public void setSuccessCallback(BiConsumer<Integer, List<CalibrationPoint>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }
}
