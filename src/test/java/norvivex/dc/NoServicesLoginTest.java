package norvivex.dc;

import static norvivex.ConsoleUnderTest.serviceState;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.PttStandIn;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.NorvivexService;

/**
 * Job 10: with -noms the console logs in over the PTT protocol only, and never to the HTTP API.
 * Then a lost connection: the console logs in again by itself, once, when the server is back.
 * Needs a display.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NoServicesLoginTest {

    @TempDir
    static Path dir;

    private static PttStandIn standIn;

    @BeforeAll
    static void logIn() throws Exception {
        standIn = PttStandIn.start(dir.resolve("tls"));
        ConsoleUnderTest.start(dir.resolve("home"), standIn.trustStore(),
                "-u", "carol", "-p", "carol", "-s", standIn.host, "-sp", String.valueOf(standIn.port), "-al", "-noms");
        waitUntil("the login", () -> serviceState() == NorvivexService.CONNECTION_STATE_CONNECTED, 60_000);
    }

    @AfterAll
    static void stop() throws InterruptedException {
        standIn.close();
    }

    @Test
    @Order(1)
    void job10TheConsoleLogsInOverThePttProtocolOnly() throws Exception {
        Thread.sleep(5000);
        assertEquals(1, standIn.count("(carol) from"), String.join("\n", standIn.output()));
        assertEquals(0, standIn.count("/api/sessions"), String.join("\n", standIn.output()));
        assertEquals(0, standIn.count("event stream"), String.join("\n", standIn.output()));
        assertNull(ConnectionPlugin.getConnectionService().getToken());
    }

    @Test
    @Order(2)
    void aLostConnectionIsMadeAgainByOneLogin() throws Exception {
        standIn.close();
        waitUntil("the lost connection", () -> serviceState() == NorvivexService.CONNECTION_STATE_RECONNECTING, 30_000);
        // a few attempts fail while the server is away
        Thread.sleep(20_000);
        standIn.restart();
        waitUntil("the new login", () -> serviceState() == NorvivexService.CONNECTION_STATE_CONNECTED, 60_000);
        Thread.sleep(5000);
        assertEquals(1, standIn.count("logged in again after a lost connection"), String.join("\n", standIn.output()));
        assertEquals(NorvivexService.CONNECTION_STATE_CONNECTED, serviceState());
    }
}
