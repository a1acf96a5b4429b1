package norvivex.plugins.detailed_map.services;

import org.junit.jupiter.api.Test;

class DetailedMapPositionTest {
    @Test
    void probe() {
        new DetailedMapPositionService(null).onDataReceived("pos_post", "{}");
        new norvivex.plugins_common.local_map.gson.DetailedMapSerializer();
    }
}
