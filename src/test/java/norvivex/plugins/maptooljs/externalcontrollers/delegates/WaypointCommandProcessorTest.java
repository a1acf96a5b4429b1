package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonSyntaxException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.plugins.maptooljs.externalcontrollers.data.WaypointMessageType;
import norvivex.plugins.maptooljs.repository.restful.waypoints.WaypointListWriteRepository;

/**
 * Waypoint commands from the Map Tool applied to the waypoint repository.
 */
class WaypointCommandProcessorTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        FxToolkit.start(); // the plugin's Gson loads the console's globals
    }

    @Test
    void aRewriteWhoseDataIsNoListLeavesTheWaypointsAlone() {
        List<String> calls = new ArrayList<>();
        WaypointListWriteRepository repository = (WaypointListWriteRepository) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WaypointListWriteRepository.class},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        assertThrows(JsonSyntaxException.class, () -> new WaypointCommandProcessor(repository)
                .processCommand(WaypointMessageType.Rewrite, "{\"line\":{\"name\":\"Route B\"},\"points\":[]}"));
        assertEquals(List.of(), calls);
    }
}
