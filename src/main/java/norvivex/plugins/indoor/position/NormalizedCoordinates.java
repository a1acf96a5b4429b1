package norvivex.plugins.indoor.position;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A position on a level as fractions of the level's width and height: 0..1 inside the image.
 */
public class NormalizedCoordinates implements Serializable {
    @SerializedName("x")
    private double x;
    @SerializedName("y")
    private double y;

    public NormalizedCoordinates(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
