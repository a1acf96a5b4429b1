/*
 * Fills in whichever of an item's three coordinate forms (pixel, normalized, GPS) are missing,
 * based on the calibration of the indoor level it sits on. The static plugin must be set through
 * setPlugin before ToAddCoordinates runs, because it is used to look up the level's size and
 * calibration. For levels calibrated by an origin, a scale and a rotation, pixels and normalized
 * values differ by the level's width and height, and normalized values map to GPS through a
 * rotation matrix. For fixed-beacon calibration, pixels become GPS by bilinear interpolation
 * between four corner points, and GPS becomes pixels through great-circle distances and triangle
 * geometry.
 */
package norvivex.plugins.indoor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import norvivex.plugins.indoor.position.GpsCoordinates;
import norvivex.plugins.indoor.position.HasAllCoordinates;
import norvivex.plugins.indoor.position.NormalizedCoordinates;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins_common.local_map.calibration.model.GpsCalibrationMetaDataFixedB;
import norvivex.plugins_common.local_map.calibration.model.GpsCalibrationMetadata;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;

public class IndoorUtil {
    /**
     * Shared by every call in this class; ToAddCoordinates dereferences it without a null check.
     */
    private static IndoorLocalizationPlugin plugin;

    public static IndoorLocalizationPlugin getPlugin() {
        return plugin;
    }

    public static void setPlugin(IndoorLocalizationPlugin plugin) {
        IndoorUtil.plugin = plugin;
    }

    /**
     * Each non-null element is completed independently against the same level; a null list does
     * nothing.
     */
    public static void ToAddCoordinates(Long indoorLevelId, List<HasAllCoordinates> elements) {
        if (elements == null)
            return;

        for (Object element : elements) {
            if (element == null)
                continue;

            ToAddCoordinates(indoorLevelId, (HasAllCoordinates) element);
        }
    }

    /**
     * Only the first coordinate form found is used as the source, in the order pixel, then
     * normalized, then GPS, and only missing forms are written, so existing values are never
     * overwritten. Returns without change when the level id is null, the level is unknown, or it
     * has no GPS calibration.
     */
    public static void ToAddCoordinates(Long indoorLevelId, HasAllCoordinates item) {
        if (indoorLevelId == null)
            return;

        IndoorLocationLevel locationLevel = plugin.getLocationLevel(indoorLevelId);

        if (locationLevel == null || locationLevel.getGpsCalibrationMetadata() == null) {
            return;
        }

        GpsCalibrationMetadata metadata = locationLevel.getGpsCalibrationMetadata();

        if (item.getPixelCoordinates() != null) {
            if (item.getNormalizedCoordinates() == null)
                item.setNormalizedCoordinates(new NormalizedCoordinates(
                    item.getPixelCoordinates().getX() / locationLevel.getWidth().longValue(), item.getPixelCoordinates().getY() / locationLevel.getHeight().longValue()));

            if (item.getGpsCoordinates() == null && item.getNormalizedCoordinates() != null)
                item.setGpsCoordinates(GetGpsFromNormalizedCoords(metadata, item.getNormalizedCoordinates()));
        } else if (item.getNormalizedCoordinates() != null) {
            // Example: normalized (0.25, 0.5) on an 800 by 400 level gives pixel (200, 200).
            if (item.getPixelCoordinates() == null)
                item.setPixelCoordinates(new PixelCoordinates(
                    item.getNormalizedCoordinates().getX() * locationLevel.getWidth().longValue(), item.getNormalizedCoordinates().getY() * locationLevel.getHeight().longValue()));

            if (item.getGpsCoordinates() == null)
                item.setGpsCoordinates(GetGpsFromNormalizedCoords(metadata, item.getNormalizedCoordinates()));
        } else if (item.getGpsCoordinates() != null) {
            if (item.getNormalizedCoordinates() == null)
                item.setNormalizedCoordinates(GetNormalizedFromGpsCoords(metadata, item.getGpsCoordinates()));

            if (item.getPixelCoordinates() == null)
                item.setPixelCoordinates(
                    new PixelCoordinates(item.getNormalizedCoordinates().getX() * locationLevel.getWidth().longValue(), item.getNormalizedCoordinates().getY()
                                                                                                            * locationLevel.getHeight().longValue()));
        }
    }

    /**
     * Unlike ToAddCoordinates, an existing pixel position always recomputes and replaces the GPS
     * value. GPS is converted to pixels only when no pixel position exists, and nothing happens
     * when neither form is present.
     */
    public static void ToAddCoordinatesFixedBeacon(GpsCalibrationMetaDataFixedB meta, HasAllCoordinates item) {
        if (item.getPixelCoordinates() != null)
            item.setGpsCoordinates(GetGpsFromPixelCoordsFixedB(meta, item.getPixelCoordinates()));
        else if ((item.getGpsCoordinates() != null) && (item.getPixelCoordinates() == null)) {
            item.setPixelCoordinates(GetPixelFromGpsCoordsFixedB(meta, item.getGpsCoordinates()));
        }
    }

    /**
     * Inverse of GetGpsFromNormalizedCoords: offset from the origin, divided by the scale, then
     * passed through the same rotation matrix, which is its own inverse.
     */
    private static NormalizedCoordinates GetNormalizedFromGpsCoords(GpsCalibrationMetadata metadata, GpsCoordinates gps) {
        double x = (gps.getLon() - metadata.getLon()) / metadata.getScale().getLon();
        double y = (gps.getLat() - metadata.getLat()) / metadata.getScale().getLat();
        double a = x * Math.cos(metadata.getRotation()) + y * Math.sin(metadata.getRotation());
        double b = x * Math.sin(metadata.getRotation()) - y * Math.cos(metadata.getRotation());
        return new NormalizedCoordinates(a, b);
    }

    /**
     * The x result drives longitude and the y result drives latitude. Example with rotation 0,
     * origin lat 10 and lon 20, scale lat 2 and lon 4: normalized (0.5, 0.25) gives x 0.5 and y
     * -0.25, so lat 9.5 and lon 22. A larger normalized y therefore lowers latitude when the scale
     * is positive.
     */
    private static GpsCoordinates GetGpsFromNormalizedCoords(GpsCalibrationMetadata metadata, NormalizedCoordinates norm) {
        double x = norm.getX() * Math.cos(metadata.getRotation()) + norm.getY() * Math.sin(metadata.getRotation());
        double y = norm.getX() * Math.sin(metadata.getRotation()) - norm.getY() * Math.cos(metadata.getRotation());
        double lat = metadata.getLat() + metadata.getScale().getLat() * y;
        double lon = metadata.getLon() + metadata.getScale().getLon() * x;
        return new GpsCoordinates(lat, lon);
    }

    /**
     * Calibration points are read as left-top [0], right-top [1], right-bottom [2] and left-bottom
     * [3], so at least four are needed. Latitude is passed in the X slots and longitude in the Y
     * slots, which is why the left value of the result is latitude.
     */
    private static GpsCoordinates GetGpsFromPixelCoordsFixedB(GpsCalibrationMetaDataFixedB meta, PixelCoordinates pixel) {
        Pair<Double, Double> latLon =
            convertCoords(meta.getWidth(), meta.getHeight(), pixel.getX(), pixel.getY(), meta.getCalibrationPoints()[0].getLat(),
                meta.getCalibrationPoints()[0].getLon(), meta.getCalibrationPoints()[1].getLat(), meta.getCalibrationPoints()[1].getLon(),
                meta.getCalibrationPoints()[2].getLat(), meta.getCalibrationPoints()[2].getLon(), meta.getCalibrationPoints()[3].getLat(),
                meta.getCalibrationPoints()[3].getLon());
        return new GpsCoordinates(latLon.getLeft(), latLon.getRight());
    }

    /**
     * w is the top edge (point 0 to 1) and h the left edge (point 0 to 3), both in km. Heron's
     * formula gives the area of the triangle formed by the top edge and the target, which yields
     * the target's perpendicular distance from the top edge (zX) and, by Pythagoras, its distance
     * along that edge from point 0 (xtX). Example: w 4, x0 3 and x1 5 give p 6, an area of 6, zX 3
     * and xtX 0. With 400 px across 4 km, the result is pixel x 0.
     */
    private static PixelCoordinates GetPixelFromGpsCoordsFixedB(GpsCalibrationMetaDataFixedB meta, GpsCoordinates gps) {
        double w = distanceInKmBetweenEarthCoordinates(meta.getCalibrationPoints()[0].getLat(), meta.getCalibrationPoints()[0].getLon(),
            meta.getCalibrationPoints()[1].getLat(), meta.getCalibrationPoints()[1].getLon());
        double h = distanceInKmBetweenEarthCoordinates(meta.getCalibrationPoints()[0].getLat(), meta.getCalibrationPoints()[0].getLon(),
            meta.getCalibrationPoints()[3].getLat(), meta.getCalibrationPoints()[3].getLon());

        double x0 =
            distanceInKmBetweenEarthCoordinates(meta.getCalibrationPoints()[0].getLat(), meta.getCalibrationPoints()[0].getLon(), gps.getLat(),
                gps.getLon());
        double x1 =
            distanceInKmBetweenEarthCoordinates(meta.getCalibrationPoints()[1].getLat(), meta.getCalibrationPoints()[1].getLon(), gps.getLat(),
                gps.getLon());

        // These are km per pixel, kept to 20 decimal places and rounded up.
        BigDecimal kefX = BigDecimal.valueOf(w).divide(BigDecimal.valueOf(meta.getWidth()), 20, RoundingMode.UP);
        BigDecimal kefY = BigDecimal.valueOf(h).divide(BigDecimal.valueOf(meta.getHeight()), 20, RoundingMode.UP);

        double pX = (w + x0 + x1) / 2;

        BigDecimal zX = BigDecimal.valueOf(Math.sqrt(pX * (pX - w) * (pX - x0) * (pX - x1))).multiply(BigDecimal.valueOf(2)).divide(new BigDecimal(w), 20, RoundingMode.UP);

        BigDecimal xtX = BigDecimal.valueOf(Math.sqrt(BigDecimal.valueOf(x0 * x0).subtract(zX.multiply(zX)).doubleValue()));

        BigDecimal x = xtX.divide(kefX, 20, RoundingMode.UP);
        BigDecimal y = zX.divide(kefY, 20, RoundingMode.UP);
        // Both results are rounded to the nearest whole pixel.
        return new PixelCoordinates(Math.round(x.doubleValue()), Math.round(y.doubleValue()));
    }

    /**
     * Bilinear interpolation: the four weights sum to 1, so target (0, 0) returns the left-top
     * point exactly, (width, height) returns the right-bottom point, and the centre returns the
     * mean of all four corners, each weighted 0.25.
     */
    private static ImmutablePair<Double, Double> convertCoords(double initialWidth, double initialHeight, double targetX, double targetY,
        double pointLTX, double pointLTY, double pointRTX, double pointRTY, double pointRBX, double pointRBY, double pointLBX, double pointLBY) {
        double c00 = (initialWidth - targetX) * (initialHeight - targetY) / (initialWidth * initialHeight);
        double cw0 = targetX * (initialHeight - targetY) / (initialWidth * initialHeight);
        double c0h = (initialWidth - targetX) * targetY / (initialWidth * initialHeight);
        double cwh = targetX * targetY / (initialWidth * initialHeight);

        Double x = c00 * pointLTX + cw0 * pointRTX + c0h * pointLBX + cwh * pointRBX;
        Double y = c00 * pointLTY + cw0 * pointRTY + c0h * pointLBY + cwh * pointRBY;
        return new ImmutablePair(x, y);
    }

    /**
     * Haversine great-circle distance on a sphere with a mean Earth radius of 6371 km; all inputs
     * are in degrees.
     */
    private static double distanceInKmBetweenEarthCoordinates(double lat1, double lon1, double lat2, double lon2) {
        double earthRadiusKm = 6371;

        double dLat = degreeToRadian(lat2 - lat1);
        double dLon = degreeToRadian(lon2 - lon1);

        lat1 = degreeToRadian(lat1);
        lat2 = degreeToRadian(lat2);

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                   Math.sin(dLon / 2) * Math.sin(dLon / 2) * Math.cos(lat1) * Math.cos(lat2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return earthRadiusKm * c;
    }

    private static double degreeToRadian(double degree) {
        return Math.PI * degree / 180.0;
    }
}
