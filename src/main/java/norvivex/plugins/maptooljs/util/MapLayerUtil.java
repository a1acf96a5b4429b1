/*
 * Projects GPS positions and zone geometries onto one plane, tests whether a position lies inside
 * a zone, and parses free text into a GpsPosition. makePoint and addCoordinate use the same
 * formula, x = longitude times the metres-per-degree constant and y = EARTH_RADIUS times the sine
 * of latitude, so points and polygons built here can be compared with JTS predicates. Text parsing
 * tries degrees-minutes-seconds first and falls back to decimal degrees, and each parser needs two
 * coordinates or returns null.
 */
package norvivex.plugins.maptooljs.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;

public class MapLayerUtil {

    /**
     * Optional leading minus and a required dot or comma separator, so a whole number such as 30
     * never matches.
     */
    private final static String DD_PATTERN = "[-]?[0-9]+[.,][0-9]+";
    private final static String DMS_PATTERN = "[NSEW][0-9]+[\\xB0][0-9]+[\\x27][0-9]+[.,][0-9]?"; // e.g. N30°31'13.7

    private final static Logger logger = LoggerFactory.getLogger(MapLayerUtil.class.getName());


    /**
     * G = 6378137  (Earth semi major axis constant from ellipsoid model)
     * EARTH_RADIUS_PI_DEV_180 = G * pi / 180
     */
    private static final double EARTH_RADIUS = 6378137d;
    private static final double EARTH_RADIUS_PI_DEV_180 = 111319.49079327358d;


    /**
     * Must stay in step with addCoordinate, or containment tests compare different planes. For
     * latitude 30 and longitude 1 this gives y = 6378137 * 0.5 = 3189068.5 and x = 111319.49.
     */
    public static Point makePoint(GpsPosition gpsPosition) {
        double longitude = gpsPosition.getLongitude();
        double latitude = gpsPosition.getLatitude();

        double x = longitude * EARTH_RADIUS_PI_DEV_180;
        double y = EARTH_RADIUS * Math.sin(Math.toRadians(latitude));

        return new GeometryFactory().createPoint(new Coordinate(new Coordinate(x, y, 0d)));
    }


    /**
     * Flattens every ring of the zone geometry, in order, into one coordinate list and builds a
     * single shell from it, skipping null points. JTS needs that ring closed (first coordinate
     * equal to last) with at least four points, and throws IllegalArgumentException otherwise, so
     * the zone data must already be closed.
     */
    public static Polygon makePolygonFromZone(ZoneBean zoneBean) throws IllegalStateException {
        List<Coordinate> coordinates = new ArrayList<>();

        Arrays.asList(zoneBean.getGeometry().getCoordinates()).forEach(i -> {
            Arrays.asList(i).forEach(j -> addCoordinate(zoneBean, coordinates, j));
        });

        return new GeometryFactory().createPolygon(coordinates.toArray(new Coordinate[0]));
    }


    /**
     * Returns false when either argument is null. JTS contains excludes the boundary, so a
     * position exactly on a zone edge counts as outside.
     */
    public static boolean polygonContainsPosition(GpsPosition gpsPosition, Polygon polygon) {
        return (gpsPosition != null && polygon != null && polygon.contains(makePoint(gpsPosition)));
    }


    /**
     * DMS goes first because text such as N30°31'13.7 also holds decimal numbers like 13.7 that
     * the decimal pattern would take. Any exception from either parser, including the one from a
     * null text, is swallowed and leads to the next attempt or to null.
     */
    public static GpsPosition parseTextForCoordinates(String textForCoordinates) {
        GpsPosition gpsPosition = null;
        try {
            gpsPosition = parseTextForCoordinatesFromDMS(textForCoordinates);
        } catch (Exception ignored) {}
        try {
            if (gpsPosition == null) {
                gpsPosition = parseTextForCoordinatesFromDD(textForCoordinates);
            }
        } catch (Exception ignored) {}
        return gpsPosition;
    }


    private static GpsPosition parseTextForCoordinatesFromDD(final String text) {
        Pattern pattern = Pattern.compile(DD_PATTERN);
        Matcher matcher = pattern.matcher(text);

        double latitude = 0d;
        double longitude = 0d;
        int coordinatesCount = 0;
        // The first match is latitude and the second is longitude. A third match raises the count
        // to 3 before the break, so text with more than two decimal numbers yields null.
        while (matcher.find()) {
            coordinatesCount++;

            String tempCoordinate = matcher.group().replace(",", ".");
            if (coordinatesCount == 1) {
                latitude = Float.valueOf(tempCoordinate);
            } else if (coordinatesCount == 2) {
                longitude = Float.valueOf(tempCoordinate);
            } else {
                break;
            }
        }

        if (coordinatesCount != 2) {
            return null;
        }

        return GpsPositionBuilder.toPosition(latitude, longitude, 0, 0, null, null);
    }

    private static GpsPosition parseTextForCoordinatesFromDMS(String text) {
        Pattern pattern = Pattern.compile(DMS_PATTERN);
        Matcher matcher = pattern.matcher(text);

        double latitude = 0;
        double longitude = 0;
        int coordinatesCount = 0;

        // Only the first two matches are used, and the hemisphere letter, not their order, decides
        // whether each sets latitude or longitude.
        while (matcher.find()) {
            coordinatesCount++;
            String tempCoordinate = matcher.group();

            int d = 0;
            int m = 0;
            double s = 0;

            int sectionCounter = 0;
            Matcher coordinatesMatcher = Pattern.compile("[0-9]+").matcher(tempCoordinate);

            while (coordinatesMatcher.find()) {
                sectionCounter++;
                if (sectionCounter == 1) {
                    d = Integer.parseInt(coordinatesMatcher.group());
                } else if (sectionCounter == 2) {
                    m = Integer.parseInt(coordinatesMatcher.group());
                } else if (sectionCounter == 3) {
                    s = Integer.parseInt(coordinatesMatcher.group());
                } else if (sectionCounter == 4) {
                    // The pattern allows at most one fractional digit, so this divides by 10: for
                    // 13.7, s = 13 + 7 / 10 = 13.7.
                    s = s + ((double) Integer.parseInt(coordinatesMatcher.group())) / (coordinatesMatcher.group().length() * 10);
                } else {
                    break;
                }
            }

            // For N30°31'13.7 this is 30 + (31 * 60 + 13.7) / 3600 = 30 + 1873.7 / 3600 ≈ 30.5205.
            // S and W negate the value.
            if (tempCoordinate.toUpperCase(Locale.ROOT).startsWith("N")) {
                latitude = d + ((m * 60 + s) / 3600);
            } else if (tempCoordinate.toUpperCase(Locale.ROOT).startsWith("S")) {
                latitude = d + ((m * 60 + s) / 3600);
                latitude = latitude * -1.;
            } else if (tempCoordinate.toUpperCase(Locale.ROOT).startsWith("E")) {
                longitude = d + ((m * 60 + s) / 3600);
            } else if (tempCoordinate.toUpperCase(Locale.ROOT).startsWith("W")) {
                longitude = d + ((m * 60 + s) / 3600);
                longitude = longitude * -1.;
            }


            if (coordinatesCount == 2) {
                break;
            }
        }

        if (coordinatesCount != 2) {
            return null;
        }

        return GpsPositionBuilder.toPosition(latitude, longitude, 0, 0, null, null);
    }


    /**
     * Index 0 is read as longitude and index 1 as latitude, so each pair needs at least two
     * entries. A null pair is logged and skipped.
     */
    private static void addCoordinate(ZoneBean zoneBean, List<Coordinate> coordinates, double[] p) {
        if (p == null) {
            logger.error(String.format("Wrong data in zoneBean %s", zoneBean.getItemName()));
            return;
        }

        double longitude = p[0];
        double latitude = p[1];

        double x = longitude * EARTH_RADIUS_PI_DEV_180;
        double y = EARTH_RADIUS * Math.sin(Math.toRadians(latitude));

        coordinates.add(new Coordinate(x, y, 0d));
    }

}
