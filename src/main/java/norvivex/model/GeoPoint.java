/*
 * Immutable geographic point stored as integer microdegrees, plus a time value. The double
 * constructor scales degrees by 1e6 and truncates toward zero. Equality and hash use only lat and
 * lon, so two fixes at the same place at different times are equal. toString adds the time, read
 * as epoch milliseconds, only when it is positive.
 */
package norvivex.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GeoPoint{

    /**
     * Hour:minute, then day.month.year, formatted in the JVM's default time zone.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("HH:mm | dd.MM.yyyy");

    private final int lat;
    private final int lon;
    private final double time;

    public GeoPoint(final int lat, final int lon, double time) {
        this.lat = lat;
        this.lon = lon;
        this.time = time;
    }

    public GeoPoint(double latitude, double longitude, double time) {
        // Truncation example: 55.7558261 becomes 55755826, and -0.0000009 becomes 0.
        this.lat = (int) (latitude * 1E6);
        this.lon = (int) (longitude * 1E6);
        this.time = time;
    }

    // Переводит микроградусы в градусы, отбрасывая знаки после пятого.
    private Double parseCoordinate(int coordinate) {
        // Example: 55755826 becomes 5575582.6, which truncates to 5575582 and then divides to
        // 55.75582; negative values also truncate toward zero.
        return (((int) (coordinate * 1e-6 * 100000)) / 100000d);
    }

    public String toStringWithoutTime() {
        // Rounds to three decimals with a dot separator regardless of locale, so 55755826 prints
        // as 55.756.
        return String.format(Locale.US, "%.3f", lat * 1e-6).concat(", ").concat(String.format(Locale.US, "%.3f", lon * 1e-6));
    }

    public String toString() {
        String string = this.toStringWithoutTime();
        if (this.time > 0) {
            string = string.concat(", ").concat(DATE_FORMAT.format(new Date((long) time)));
        }
        return string;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GeoPoint geoPoint = (GeoPoint) o;
            if (this.lat != geoPoint.lat) {
                return false;
            } else {
                return this.lon == geoPoint.lon;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = this.lat;
        result = 31 * result + this.lon;
        return result;
    }

    /**
     * lat и lon - это целые микроградусы.
     */
    public int getLat() {
        return lat;
    }
    public int getLon() {
        return lon;
    }

    public Double getLatDouble() {
        return this.parseCoordinate(this.lat);
    }
    public Double getLonDouble() {
        return this.parseCoordinate(this.lon);
    }

    public double getTime() {
        return time;
    }

    /**
     * A point at exactly 0,0 counts as empty, whatever its time.
     */
    public boolean isEmpty() {
        return this.latitudeIsZero() && this.longitudeIsZero();
    }

    private boolean latitudeIsZero() {
        return (lat == 0);
    }
    private boolean longitudeIsZero() {
        return (lon == 0);
    }
}
