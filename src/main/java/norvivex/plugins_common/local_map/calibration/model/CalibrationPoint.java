package norvivex.plugins_common.local_map.calibration.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One calibration point of a map: its number, its position on the image (x, y) and the GPS
 * position (lat, lon) it stands for. Any of them is null until set.
 */
public class CalibrationPoint implements Serializable {
    @SerializedName("num")
    private Integer num;
    @SerializedName("x")
    private Double x;
    @SerializedName("y")
    private Double y;
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lon")
    private Double lon;

    public CalibrationPoint() {
    }

    public CalibrationPoint(int num) {
        this.num = num;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * True once the point is placed on the image.
     */
    public boolean hasCoordinates() {
        return x != null && y != null;
    }

    public boolean hasGpsCoordinates() {
        return lat != null && lon != null;
    }
}
