package norvivex.plugins.channel;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.node;
import static norvivex.ConsoleUnderTest.plugin;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.StandIn;

/**
 * The zones (unities) of the sidebar from the program's start: the console logged in as
 * alice (needs a display) against the PTT server stand-in, whose accounts file defines the unities
 * (GET /api/unities/server_id/1) and enables them with the server config alzm.
 */
class ZonesConsoleTest {

    @TempDir
    static Path dir;

    private static StandIn standIn;

    @AfterAll
    static void stop() {
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    void theActiveUnitiesBecomeZonesOfTheSidebarAndAZoneLimitsTheChannels() throws Exception {
        standIn = StandIn.start(dir, "server.config.alzm=1", "unity.1.name=City", "unity.1.channels=1,2",
                "unity.3.name=Old maintenance zone", "unity.3.channels=5", "unity.3.state=2");
        ConsoleUnderTest.logIn(dir.resolve("home"), standIn, "alice");
        ChannelPlugin channels = plugin(ChannelPlugin.class);
        // the console's own "no zone" entry (-1) is put after the server's zones
        waitUntil("the zones", () -> channels.getZone(-1) != null, 60_000);

        // the unity in state 2 is left out; -1 is the console's own "no zone" entry
        Map<Integer, String> zones = new TreeMap<>();
        channels.getZones().forEach(zone -> zones.put(zone.getId(), zone.getName()));
        assertEquals(Map.of(-1, "No zone selected", 1, "City", 2, "Fire service"), zones);
        assertEquals(Set.of(1, 2), channels.getZone(1).getChannels());
        waitUntil("the zone field of the sidebar", () -> node(".zones-field").isPresent(), 30_000);

        channels.setActiveZone(1);
        waitUntil("the zone City", () -> channels.getActiveZone() != null && channels.getActiveZone().getId() == 1, 10_000);
        assertTrue(fx(() -> channels.channelIsZonePermitted(channels.getChannel(2))));
        assertFalse(fx(() -> channels.channelIsZonePermitted(channels.getChannel(3))));
    }
}
