package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.google.gson.Gson;
import org.junit.jupiter.api.Test;

import norvivex.plugins.maptooljs.bean.zone.ZoneBean;

/**
 * A list type for Gson whose elements are read as the class asked for.
 */
class CollectionTypeFactoryTest {

    @Test
    void theElementsOfTheListAreOfTheClassAskedFor() {
        List<ZoneBean> zones = new Gson().fromJson("[{\"type\":\"Feature\",\"id\":7},{\"type\":\"Feature\",\"id\":8}]",
                new CollectionTypeFactory<ZoneBean>().createListType(ZoneBean.class));
        assertEquals(List.of(7, 8), zones.stream().map(ZoneBean::getId).toList());
    }
}
