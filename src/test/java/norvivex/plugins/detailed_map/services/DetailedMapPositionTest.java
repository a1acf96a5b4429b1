package norvivex.plugins.detailed_map.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import norvivex.plugins.detailed_map.position.DetailedMapPosition;
import norvivex.plugins_common.local_map.gson.DetailedMapSerializer;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.position.PositionListener;

/**
 * A user's GPS position is put on a calibrated detailed map: the offset from the map's top-left
 * corner in scale units, turned by the map's rotation. Positions off the image are removed.
 */
class DetailedMapPositionTest {

    @org.junit.jupiter.api.BeforeAll
    static void startToolkit() throws InterruptedException {
        norvivex.FxToolkit.start();
    }

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DetailedMap.class, new DetailedMapSerializer())
            .create();

    private final List<DetailedMapPosition> added = new ArrayList<>();
    private final List<DetailedMapPosition> removed = new ArrayList<>();

    /** A 1000 x 500 pixel map whose top-left is at 10 N 20 E, 0.001 degrees latitude and 0.002 longitude per pixel. */
    private DetailedMapPositionService serviceWithMap(String rotation) {
        DetailedMap map = GSON.fromJson("{\"id\":3,\"name\":\"Hall\",\"file_id\":\"f3\",\"visible_mode\":\"all\","
                + "\"top_left\":{\"lat\":10.0,\"lon\":20.0},\"scale\":{\"lat\":0.001,\"lon\":0.002},"
                + "\"rotation\":" + rotation + ",\"width\":1000,\"height\":500}", DetailedMap.class);
        DetailedMapPositionService service = new DetailedMapPositionService(null);
        service.setSelectedDetailedMap(map);
        service.addListener(new PositionListener<>() {
            @Override
            public void onPositionAdded(DetailedMapPosition position) {
                added.add(position);
            }

            @Override
            public void onPositionRemoved(DetailedMapPosition position) {
                removed.add(position);
            }
        });
        return service;
    }

    private static String position(int userId, double lat, double lon) {
        return "{\"user_id\":" + userId + ",\"lat\":" + lat + ",\"lon\":" + lon + "}";
    }

    @Test
    void aPositionLandsOnTheMapAtItsOffsetFromTheTopLeftCorner() {
        serviceWithMap("0").onDataReceived("pos_post", position(5, 9.9, 20.4));

        assertEquals(1, added.size());
        assertEquals(5L, added.get(0).getUserId());
        assertEquals(200, added.get(0).getX(), 1e-6);
        assertEquals(100, added.get(0).getY(), 1e-6);
    }

    @Test
    void theMapsRotationTurnsTheOffset() {
        // a quarter turn moves (200, 100) to (-100, 200): left of the image, so the marker goes
        serviceWithMap(String.valueOf(Math.PI / 2)).onDataReceived("pos_post", position(5, 9.9, 20.4));

        assertTrue(added.isEmpty());
        assertEquals(-100, removed.get(0).getX(), 1e-6);
        assertEquals(200, removed.get(0).getY(), 1e-6);
    }

    @Test
    void aMapWithoutCalibrationPlacesNothing() {
        DetailedMapPositionService service = serviceWithMap("0");
        service.setSelectedDetailedMap(GSON.fromJson("{\"id\":4,\"width\":1000,\"height\":500}", DetailedMap.class));
        service.onDataReceived("pos_post", position(5, 9.9, 20.4));

        assertTrue(added.isEmpty() && removed.isEmpty());
    }
}
