package norvivex.plugins.maptooljs.bean.zone;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;

import com.google.gson.Gson;
import org.junit.jupiter.api.Test;

/**
 * A zone as the server sends it: the tooltip of the zone tree names it and the time it was created.
 */
class ZoneBeanTest {

    @Test
    void theTooltipShowsTheTimeTheServerCreatedTheZone() {
        ZoneBean zone = new Gson().fromJson("{\"type\":\"Feature\",\"id\":12,"
                + "\"properties\":{\"style\":{\"className\":\"Yard\"}},"
                + "\"created_at\":\"2024-05-06T10:20:00Z\",\"updated_at\":\"2024-05-07T08:00:00Z\"}", ZoneBean.class);
        String created = new SimpleDateFormat("HH:mm | dd.MM.yyyy").format(Date.from(Instant.parse("2024-05-06T10:20:00Z")));
        assertEquals("Zone: Yard\nCreation date: " + created, zone.getItemTooltip());
    }
}
