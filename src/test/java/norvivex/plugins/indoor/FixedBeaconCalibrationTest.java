package norvivex.plugins.indoor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;

import com.google.gson.Gson;
import org.junit.jupiter.api.Test;

import norvivex.plugins.indoor.position.GpsCoordinates;
import norvivex.plugins.indoor.position.NormalizedCoordinates;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.model.GpsCalibrationMetaDataFixedB;
import norvivex.plugins_common.local_map.calibration.model.GpsCalibrationMetadata;

/**
 * A fixed-beacon floor plan is calibrated by the GPS of its four image corners. Pixels map to GPS by
 * bilinear interpolation between the corners; GPS maps back to pixels through the great-circle
 * distances to the top corners.
 */
class FixedBeaconCalibrationTest {

    private static final double TOP = 52.5200;
    private static final double BOTTOM = 52.5188;
    private static final double LEFT = 13.4000;
    private static final double RIGHT = 13.4020;

    /** An 800 x 600 pixel plan of about 136 m x 133 m, its corners in the order the floor plan service sets them. */
    private static GpsCalibrationMetaDataFixedB plan() {
        GpsCalibrationMetaDataFixedB meta = new GpsCalibrationMetaDataFixedB();
        meta.setCalibrationPoints(new CalibrationPoint[]{
                corner(1, 0, 0, TOP, LEFT),
                corner(2, 800, 0, TOP, RIGHT),
                corner(3, 800, 600, BOTTOM, RIGHT),
                corner(4, 0, 600, BOTTOM, LEFT)});
        meta.setWidth(800);
        meta.setHeight(600);
        return meta;
    }

    private static CalibrationPoint corner(int num, double x, double y, double lat, double lon) {
        CalibrationPoint point = new CalibrationPoint(num);
        point.setX(x);
        point.setY(y);
        point.setLat(lat);
        point.setLon(lon);
        return point;
    }

    private static IWaypoint at(PixelCoordinates pixel, GpsCoordinates gps) {
        IWaypoint waypoint = new IWaypoint(1L, 1L);
        waypoint.setPixelCoordinates(pixel);
        waypoint.setGpsCoordinates(gps);
        IndoorUtil.ToAddCoordinatesFixedBeacon(plan(), waypoint);
        return waypoint;
    }

    @Test
    void pixelsGiveTheGpsBetweenTheCorners() {
        GpsCoordinates topLeft = at(new PixelCoordinates(0, 0), null).getGpsCoordinates();
        assertEquals(TOP, topLeft.getLat(), 1e-12);
        assertEquals(LEFT, topLeft.getLon(), 1e-12);

        GpsCoordinates bottomRight = at(new PixelCoordinates(800, 600), null).getGpsCoordinates();
        assertEquals(BOTTOM, bottomRight.getLat(), 1e-12);
        assertEquals(RIGHT, bottomRight.getLon(), 1e-12);

        GpsCoordinates quarter = at(new PixelCoordinates(200, 450), null).getGpsCoordinates();
        assertEquals(TOP + (BOTTOM - TOP) * 0.75, quarter.getLat(), 1e-12);
        assertEquals(LEFT + (RIGHT - LEFT) * 0.25, quarter.getLon(), 1e-12);
    }

    @Test
    void gpsGoesBackToTheSamePixel() {
        for (PixelCoordinates pixel : new PixelCoordinates[]{
                new PixelCoordinates(200, 150), new PixelCoordinates(640, 90), new PixelCoordinates(400, 550)}) {
            GpsCoordinates gps = at(pixel, null).getGpsCoordinates();

            PixelCoordinates back = at(null, gps).getPixelCoordinates();

            assertEquals(pixel.getX(), back.getX(), 1, "x of " + pixel);
            assertEquals(pixel.getY(), back.getY(), 1, "y of " + pixel);
        }
    }

    @Test
    void pixelsWinOverAGpsPositionAlreadySet() {
        IWaypoint waypoint = at(new PixelCoordinates(0, 0), new GpsCoordinates(0, 0));

        assertEquals(TOP, waypoint.getGpsCoordinates().getLat(), 1e-12);
        assertEquals(LEFT, waypoint.getGpsCoordinates().getLon(), 1e-12);
    }

    @Test
    void gpsOnARotatedLevelGoesBackToTheSameNormalizedPoint() throws Exception {
        GpsCalibrationMetadata meta = new Gson().fromJson(
                "{\"lat\":52.52,\"lon\":13.40,\"scale\":{\"lat\":0.0012,\"lon\":0.002},\"rotation\":0.5}",
                GpsCalibrationMetadata.class);
        Method toGps = IndoorUtil.class.getDeclaredMethod("GetGpsFromNormalizedCoords", GpsCalibrationMetadata.class, NormalizedCoordinates.class);
        Method toNormalized = IndoorUtil.class.getDeclaredMethod("GetNormalizedFromGpsCoords", GpsCalibrationMetadata.class, GpsCoordinates.class);
        toGps.setAccessible(true);
        toNormalized.setAccessible(true);

        GpsCoordinates gps = (GpsCoordinates) toGps.invoke(null, meta, new NormalizedCoordinates(0.25, 0.6));
        NormalizedCoordinates back = (NormalizedCoordinates) toNormalized.invoke(null, meta, gps);

        assertEquals(0.25, back.getX(), 1e-9);
        assertEquals(0.6, back.getY(), 1e-9);
    }
}
