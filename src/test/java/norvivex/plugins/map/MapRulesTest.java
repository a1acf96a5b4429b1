package norvivex.plugins.map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Polygon;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.plugins.device_info.DeviceInfoStuff;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.util.MapLayerUtil;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;

/**
 * The rules the map jobs rest on: who is inside a zone (a zone's talk group and scenario alert),
 * coordinates typed as text, positions reported in millionths of a degree, and a position's speed
 * and course as the map position info shows them.
 */
class MapRulesTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        norvivex.FxToolkit.start();
    }

    private static GpsPosition at(double lat, double lon) {
        return GpsPositionBuilder.toPosition(lat, lon, 0L, 1, null, null);
    }

    @Test
    void aZoneContainsThePositionsInsideItsPolygonOnly() {
        ZoneBean zone = new Gson().fromJson("{\"id\":1,\"type\":\"Feature\",\"geometry\":{\"type\":\"Polygon\",\"coordinates\":"
                + "[[[12.36,51.33],[12.38,51.33],[12.38,51.35],[12.36,51.35],[12.36,51.33]]]}}", ZoneBean.class);
        Polygon polygon = MapLayerUtil.makePolygonFromZone(zone);

        assertTrue(MapLayerUtil.polygonContainsPosition(at(51.34, 12.37), polygon));
        assertFalse(MapLayerUtil.polygonContainsPosition(at(51.36, 12.37), polygon));
        assertFalse(MapLayerUtil.polygonContainsPosition(at(51.34, 12.39), polygon));
        assertFalse(MapLayerUtil.polygonContainsPosition(null, polygon));
    }

    @Test
    void coordinatesAreReadFromDecimalAndFromDegreesMinutesSeconds() {
        GpsPosition decimal = MapLayerUtil.parseTextForCoordinates("52,52 13.405");
        assertEquals(52.52, decimal.getLatitude(), 1e-5);
        assertEquals(13.405, decimal.getLongitude(), 1e-5);

        // N52°31'12.0 W13°24'18.0: 52 + 31/60 + 12/3600, west is negative
        GpsPosition dms = MapLayerUtil.parseTextForCoordinates("N52\u00b031'12.0 W13\u00b024'18.0");
        assertEquals(52.52, dms.getLatitude(), 1e-9);
        assertEquals(-13.405, dms.getLongitude(), 1e-9);

        assertNull(MapLayerUtil.parseTextForCoordinates("52.52"));
    }

    @Test
    void millionthsOfADegreeAreCutToFiveDecimals() {
        GpsPosition position = GpsPositionBuilder.toPosition(52520089, -13405019, 0L, 7, "Depot", "Ground floor");

        assertEquals(52.52008, position.getLatitude(), 1e-12);
        assertEquals(-13.40501, position.getLongitude(), 1e-12);
        assertEquals(7, position.getUserId());
    }

    @Test
    void speedIsShownInKilometresAnHourAndCourseAsACompassPoint() {
        assertEquals("5.40 km/h", DeviceInfoStuff.speedToString(1.5));
        assertEquals("200.00\u00b0 (SSW)", DeviceInfoStuff.directionToString(200.0));
        // one turn is taken off either side, and north spans 348.75 to 11.25
        assertEquals("10.00\u00b0 (N)", DeviceInfoStuff.directionToString(370.0));
        assertEquals("330.00\u00b0 (NNW)", DeviceInfoStuff.directionToString(-30.0));
        assertEquals("-", DeviceInfoStuff.speedToString(null));
    }
}
