/*
 * Calibration request for an indoor level that sends a JSON body holding only the inherited points
 * data.
 */
package norvivex.plugins.indoor.calibration.request;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.request.CalibrateLocalMapRequest;

public class CalibrateIndoorLevelRequest extends CalibrateLocalMapRequest {
    public CalibrateIndoorLevelRequest(
            String url,
            String formattedPath,
            Long localMapId,
            List<CalibrationPoint> points,
            String token,
            Gson gson
    ) {
        // Every argument goes to the superclass unchanged, and this class adds no state of its
        // own.
        super(url, formattedPath, localMapId, points, token, gson);
    }

    @Override
    protected void onBeforeSend() {
        // The body is a JSON object whose only key is "points", serialized with the Gson passed to
        // the constructor.
        Map<String, Object> params = new HashMap<>();
        params.put("points", this.pointsData);
        this.setData(this.gson.toJson(params));
    }
}
