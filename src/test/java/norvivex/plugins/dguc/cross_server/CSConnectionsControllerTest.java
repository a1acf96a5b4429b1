package norvivex.plugins.dguc.cross_server;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.waitUntil;
import static norvivex.plugins.dguc.cross_server.CrossServerConnectionTest.point;
import static norvivex.plugins.dguc.cross_server.CrossServerConnectionTest.trunk;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.TableView;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;
import norvivex.StandIn;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkService;
import norvivex.service.ConnectionSettings;
import norvivex.service.connection.StandInLogin;

/** The cross-server connections table of the Dynamic groups tab, on the stand-in. */
class CSConnectionsControllerTest {

    @TempDir
    static Path tls;
    private static StandIn standIn;
    private static String token;

    @BeforeAll
    static void logIn() throws Exception {
        FxToolkit.start();
        standIn = StandIn.start(tls);
        token = StandInLogin.logIn(standIn, 101, "alice");
        NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class).putApplicationSetting(ConnectionSettings.PORT, String.valueOf(standIn.port));
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    @Test
    void aRefreshAfterAFirstLoadThatFailedFillsTheTable() throws Exception {
        // the controller is built, but its first load did not come through (start is not reached)
        CSConnectionsController controller = fx(() -> {
            CSLocalHoleService holes = new CSLocalHoleService();
            return new CSConnectionsController(holes, new CSTrunkService(holes));
        });
        TableView<?> table = (TableView<?>) controller.getView().getChildren().get(0);

        CSTrunkDto local = trunk(standIn, token, standIn.host, standIn.port);
        CSTrunkDto remote = trunk(standIn, token, "ptt2.example.org", 65000);
        CSConnectionDto connection = new CSConnectionDto();
        connection.setName("Link to PTT2");
        connection.setPriority(1);
        connection.setPoints(List.of(point(local, 1), point(remote, 7)));
        CompletableFuture<CSConnectionDto> made = new CompletableFuture<>();
        CSConnectionDto.PostCSConnectionRequest post = new CSConnectionDto.PostCSConnectionRequest(standIn.url(), token, connection);
        post.setSuccessCallback(made::complete);
        post.setFailureCallback(message -> made.completeExceptionally(new AssertionError(message)));
        post.execute();
        made.get(30, TimeUnit.SECONDS);

        controller.actionRefresh(null);
        waitUntil("the refreshed list", () -> controller.getCrossServerConnections().size() == 1, 30_000);
        assertEquals(List.of("Link to PTT2"), fx(() -> table.getItems().stream().map(item -> ((CSConnectionDto) item).getName()).toList()));
    }
}
