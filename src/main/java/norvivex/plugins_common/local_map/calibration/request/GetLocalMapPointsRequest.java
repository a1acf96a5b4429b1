/*
 * Fetches a local map by id with a GET and extracts its calibration points for a single success
 * callback. Points are looked for first as a cal_points array inside the object named by
 * objectName. If that array is absent, they are read from a JSON string under
 * level.gps_calibration_metadata, which is parsed into GpsCalibrationMetadata. Any other shape, a
 * non-200 status, a parse error or a transport error goes to the failure callback; both callbacks
 * are optional and are read only when the response arrives.
 */
package norvivex.plugins_common.local_map.calibration.request;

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

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.model.GpsCalibrationMetadata;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Additional custom Request for get local map points
 */
public class GetLocalMapPointsRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(GetLocalMapPointsRequest.class.getName());

    private final Gson gson;

    private BiConsumer<Integer, List<CalibrationPoint>> successCallback;
    private Callback failureCallback;
    private final String objectName;

    public GetLocalMapPointsRequest(String url, String formattedPath, Long id, String token, String objectName, Gson gson) {
        super(Method.GET, String.format(formattedPath, url, id), token);
        this.objectName = objectName;
        this.gson = gson;
    }

    public void setSuccessCallback(BiConsumer<Integer, List<CalibrationPoint>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() { }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == 200) {
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                // If the response has no object under objectName, this is null and the has call
                // below throws. The level fallback is therefore reached only when that object
                // exists but lacks cal_points.
                JsonObject localMapJsonObject = jsonObject.getAsJsonObject(this.objectName);
                
                if(localMapJsonObject.has("cal_points")) {
                    JsonArray pointsArray = localMapJsonObject.getAsJsonArray("cal_points");
                    Type dataType = new TypeToken<List<CalibrationPoint>>(){}.getType();
                    // Uses the injected Gson for the list, unlike the metadata branch below, which
                    // builds a default one.
                    List<CalibrationPoint> list = gson.fromJson(pointsArray, dataType);
                    ObservableList<CalibrationPoint> points = FXCollections.observableArrayList(list);
                    if (successCallback != null) successCallback.accept(httpStatusCode, points);  
                    return;
                }
                else if (jsonObject.has("level")) {
                    JsonObject lvl = jsonObject.getAsJsonObject("level");
                    if(lvl.has("gps_calibration_metadata")) {
                        // The metadata is expected as a JSON string holding an object. If it is an
                        // object itself, getAsString throws and the catch reports failure.
                        String sMD = lvl.get("gps_calibration_metadata").getAsString();
                        GpsCalibrationMetadata gcm = new GsonBuilder().create().fromJson(sMD
                            , new TypeToken<GpsCalibrationMetadata>(){}.getType());
                        // With no success callback set, this branch returns without calling the
                        // failure callback either, even when the metadata is null.
                        if (successCallback != null) {
                            // Gson yields null when the string holds JSON null; that case is
                            // reported as failure instead of building a list.
                            if(gcm == null) {
                                if (failureCallback != null) failureCallback.call();
                                return;
                            }
                            ObservableList<CalibrationPoint> l = FXCollections.observableArrayList(gcm.getCalibrationPoints());
                            successCallback.accept(httpStatusCode, l);
                        }    
                        return;
                    }
                }
                //if everything is failed!
                if (failureCallback != null) failureCallback.call(); 
            } else {
                if (failureCallback != null) failureCallback.call();
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (failureCallback != null) failureCallback.call();
        }
    }

    @Override
    protected void onError(String errorMessage) {
        if (failureCallback != null) failureCallback.call();
    }
}
