package norvivex.plugins_common.local_map.calibration.model;

import java.io.Serializable;

/**
 * Calibration of a fixed-beacon floor plan: its four corner points (left-top, right-top,
 * right-bottom, left-bottom, each with its pixel and GPS position) and the image size in pixels.
 */
public class GpsCalibrationMetaDataFixedB implements Serializable {
    private CalibrationPoint[] calibrationPoints;
    private double width;
    private double height;

    public CalibrationPoint[] getCalibrationPoints() {
        return calibrationPoints;
    }

    public void setCalibrationPoints(CalibrationPoint[] calibrationPoints) {
        this.calibrationPoints = calibrationPoints;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
