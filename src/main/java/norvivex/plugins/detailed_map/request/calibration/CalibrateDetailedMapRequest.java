/*
 * Just before sending, replaces the request body with JSON holding the inherited calibration
 * points and a replace_corners flag. Constructor arguments pass straight to the base request.
 */
package norvivex.plugins.detailed_map.request.calibration;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.request.CalibrateLocalMapRequest;

public class CalibrateDetailedMapRequest extends CalibrateLocalMapRequest {

    public CalibrateDetailedMapRequest(String urlFormat, String withImageUrlPath, Long mapId, List<CalibrationPoint> calibrationPoints, String token, Gson gson) {
        super(urlFormat, withImageUrlPath, mapId, calibrationPoints, token, gson);
    }

    @Override
    protected void onBeforeSend() {
        Map<String, Object> map = new HashMap<>();
        map.put("points", points);
        // The flag is set to true unconditionally, so every request built by this class carries it
        // whatever points are given.
        map.put("replace_corners", true);
        setData(gson.toJson(map));
    }
}
