/*
 * Holds GPS calibration metadata that Gson reads from the JSON keys lat, lon, scale, rotation and
 * cal_points. GetLocalMapPointsRequest parses it from a string field and reads only the
 * calibration point array.
 */
package norvivex.plugins_common.local_map.calibration.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import norvivex.plugins_common.local_map.model.LatLng;

public class GpsCalibrationMetadata implements Serializable {
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("scale")
    private LatLng scale;
    @SerializedName("rotation")
    private double rotation;
    /**
     * Stays null when the JSON has no cal_points key; the getter returns this same array, so
     * changes made through it affect this object.
     */
    @SerializedName("cal_points")
    private CalibrationPoint[] calibrationPoints;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public LatLng getScale() {
        return scale;
    }

    public double getRotation() {
        return rotation;
    }

    public CalibrationPoint[] getCalibrationPoints() {
        return calibrationPoints;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setScale(LatLng scale) {
        this.scale = scale;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public void setCalibrationPoints(CalibrationPoint[] calibrationPoints) {
        this.calibrationPoints = calibrationPoints;
    }
}
