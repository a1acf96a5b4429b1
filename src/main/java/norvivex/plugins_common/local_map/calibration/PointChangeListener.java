package norvivex.plugins_common.local_map.calibration;

import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

/**
 * Told when a calibration point moves or loses its coordinates.
 */
public interface PointChangeListener {
    /**
     * Updates point
     *
     * @param point updated point
     */
    void onPointUpdated(CalibrationPoint point);
}
