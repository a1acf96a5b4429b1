package norvivex.plugins.device_info.mvc;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.model.User;

/** Without the map plugin a user's position is unknown, not the zero position. */
class MapPositionInfoModelTest {

    @Test
    void withoutTheMapPluginThePositionIsUnknown() throws Exception {
        FxToolkit.start();
        MapPositionInfoModel model = new MapPositionInfoModel();
        model.setUserWithOnChangeCallback(new User(), null);
        model.start();
        assertNull(model.getGpsPosition());
    }
}
