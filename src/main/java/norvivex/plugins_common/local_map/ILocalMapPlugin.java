/*
 * Plugin contract for the local map calibration code: it supplies localized texts by key, builds
 * the three calibration request types, and supplies a path template for map images.
 */
package norvivex.plugins_common.local_map;

import java.util.List;

import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.request.CalculateAccuracyRequest;
import norvivex.plugins_common.local_map.calibration.request.CalibrateLocalMapRequest;
import norvivex.plugins_common.local_map.calibration.request.GetLocalMapPointsRequest;

public interface ILocalMapPlugin {
    String getBundle(String key);

    CalculateAccuracyRequest buildCalculateAccuracyRequest(Long locationId, List<CalibrationPoint> points);

    CalibrateLocalMapRequest buildCalibrateLocalMapRequest(Long locationId, List<CalibrationPoint> points);

    GetLocalMapPointsRequest buildGetLocalMapPointsRequest(Long localMapId);

    /**
     * The calibration view controller passes this to String.format with either the parent id and
     * the file info id or the file info id alone.
     */
    String getFilePath();
}
