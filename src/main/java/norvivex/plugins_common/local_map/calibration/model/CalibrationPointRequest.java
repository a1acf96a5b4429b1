/*
 * Carries one calibration point as a Gson-mapped item of a request body, under the JSON keys num,
 * lat, lon and pixel_coordinates; CalibrateLocalMapRequest fills one per CalibrationPoint. The lat
 * and lon getters report a missing value as 0, while equals, hashCode and toString work on the
 * raw, possibly null fields.
 */
package norvivex.plugins_common.local_map.calibration.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import norvivex.plugins.indoor.position.PixelCoordinates;

public class CalibrationPointRequest {
    @SerializedName("num") private Integer num;
    @SerializedName("lat") private Double lat;
    @SerializedName("lon") private Double lon;
    @SerializedName("pixel_coordinates") private PixelCoordinates pixelCoordinates;

    public Integer getNum() { return num; }
    public void setNum(Integer num) { this.num = num; }
    /**
     * Returns 0 instead of null when no latitude was set, so unboxing the result never throws; the
     * field itself stays null.
     */
    public Double getLat() { return lat == null ? 0d : lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public Double getLon() { return lon == null ? 0d : lon; }
    public void setLon(Double lon) { this.lon = lon; }
    public PixelCoordinates getPixelCoordinates() { return pixelCoordinates; }
    public void setPixelCoordinates(PixelCoordinates pixelCoordinates) { this.pixelCoordinates = pixelCoordinates; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CalibrationPointRequest that = (CalibrationPointRequest) o;
        // Compares the raw fields, so a point with a null lat is not equal to one with lat 0.0,
        // even though getLat returns 0 for both.
        return Objects.equals(num, that.num) &&
                Objects.equals(lat, that.lat) &&
                Objects.equals(lon, that.lon) &&
                Objects.equals(pixelCoordinates, that.pixelCoordinates);
    }

    @Override
    public int hashCode() { return Objects.hash(num, lat, lon, pixelCoordinates); }

    @Override
    public String toString() {
        return "CalibrationPointRequest{" +
                "num=" + num +
                ", lat=" + lat +
                ", lon=" + lon +
                ", pixelCoordinates=" + pixelCoordinates +
                '}';
    }
}
