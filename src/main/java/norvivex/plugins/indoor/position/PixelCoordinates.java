package norvivex.plugins.indoor.position;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A position on a level image in pixels, with the deviation in pixels it may have. Equal when x, y
 * and deviation are equal, so it can key a map of the measurements taken at one spot.
 */
public class PixelCoordinates implements Serializable {
    @SerializedName("x")
    private double x;
    @SerializedName("y")
    private double y;
    @SerializedName("max_deviation")
    private int maxDeviation;

    public PixelCoordinates(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public PixelCoordinates(double x, double y, int maxDeviation) {
        this.x = x;
        this.y = y;
        this.maxDeviation = maxDeviation;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public int getMaxDeviation() {
        return maxDeviation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PixelCoordinates that = (PixelCoordinates) o;
        return Double.compare(x, that.x) == 0 && Double.compare(y, that.y) == 0 && maxDeviation == that.maxDeviation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, maxDeviation);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
