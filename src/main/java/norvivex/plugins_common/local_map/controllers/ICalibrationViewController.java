/*
 * Callbacks a calibration view raises on cancel, on selecting a point, and on calibrate or
 * calculate with a point list.
 */
package norvivex.plugins_common.local_map.controllers;

import java.util.List;

import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

public interface ICalibrationViewController {

    void onCancel();

    void onPointSelected(CalibrationPoint point);

    void onCalibrate(List<CalibrationPoint> points);

    void onCalculate(List<CalibrationPoint> cp);
}
