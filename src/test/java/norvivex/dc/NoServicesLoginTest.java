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
import norvivex.StandIn;
import norvivex.dc.MainWindowController;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.NorvivexConnection;
import norvivex.service.NorvivexService;

/**
 * With -noms the console logs in over the PTT protocol only, and never to the HTTP API.
 * Then a lost connection: the console logs in again by itself, once, when the server is back.
 * Needs a display.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NoServicesLoginTest {

    @TempDir
    static Path dir;

    private static StandIn standIn;

    @BeforeAll
    static void logIn() throws Exception {
        standIn = StandIn.start(dir);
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
    void theConsoleLogsInOverThePttProtocolOnly() throws Exception {
        // the console's work after the login is done once its main window shows; a login to the services would come by then
        waitUntil("the main window", () -> MainWindowController.getInstance() != null, 60_000);
        Thread.sleep(2000);
        assertEquals(1, standIn.count("(carol) from"), standIn.log());
        assertEquals(0, standIn.count("/api/sessions"), standIn.log());
        assertEquals(0, standIn.count("event stream"), standIn.log());
        assertNull(ConnectionPlugin.getConnectionService().getToken());
    }

    @Test
    @Order(2)
    void aLostConnectionIsMadeAgainByOneLogin() throws Exception {
        standIn.close();
        waitUntil("the lost connection", () -> serviceState() == NorvivexService.CONNECTION_STATE_RECONNECTING, 30_000);
        // attempts fail while the server is away: each waits 2 s longer than the one before, the first
        // a random 0-5 s, so a wait of 6 s comes after one failed attempt or more
        waitUntil("failed attempts", () -> NorvivexConnection.connectionDelay.getLastDelay() >= 6000, 60_000);
        standIn.restart();
        waitUntil("the new login", () -> serviceState() == NorvivexService.CONNECTION_STATE_CONNECTED, 60_000);
        Thread.sleep(5000);
        assertEquals(1, standIn.count("logged in again after a lost connection"), standIn.log());
        assertEquals(NorvivexService.CONNECTION_STATE_CONNECTED, serviceState());
    }
}
