package norvivex.plugins.dguc.cross_server;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.waitUntil;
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
import norvivex.plugins.dguc.cross_server.service_trunk.PostCSTrunkRequest;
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

        CSTrunkDto local = trunk(standIn.host, standIn.port);
        CSTrunkDto remote = trunk("ptt2.example.org", 65000);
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

    private static CSTrunkDto trunk(String host, int port) throws Exception {
        CSTrunkDto trunk = new CSTrunkDto();
        trunk.setHost(host);
        trunk.setPort(port);
        CompletableFuture<CSTrunkDto> made = new CompletableFuture<>();
        PostCSTrunkRequest post = new PostCSTrunkRequest(standIn.url(), token, trunk);
        post.setSuccessCallback(made::complete);
        post.setFailureCallback(message -> made.completeExceptionally(new AssertionError(message)));
        post.execute();
        return made.get(30, TimeUnit.SECONDS);
    }

    private static CSConnectionDto.CSConnectionPointDto point(CSTrunkDto trunk, int channelId) {
        CSConnectionDto.CSConnectionPointDto point = new CSConnectionDto.CSConnectionPointDto();
        point.setTrunkId(trunk.getId());
        point.setChannelId(channelId);
        return point;
    }
}
