package norvivex.plugins.dguc.cross_server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;
import norvivex.StandIn;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_connection.DelCSConnectionRequest;
import norvivex.plugins.dguc.cross_server.service_connection.GetListCSConnectionRequest;
import norvivex.plugins.dguc.cross_server.service_connection.PutCSConnectionRequest;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkUserDto;
import norvivex.plugins.dguc.cross_server.service_trunk.GetListCSTrunkRequest;
import norvivex.plugins.dguc.cross_server.service_trunk.PostCSTrunkRequest;
import norvivex.service.connection.StandInLogin;

/** A cross-server connection over two trunks is made, renamed and removed on the stand-in. */
class CrossServerConnectionTest {

    @TempDir
    static Path tls;
    private static StandIn standIn;
    private static String token;

    @BeforeAll
    static void logIn() throws Exception {
        FxToolkit.start();
        standIn = StandIn.start(tls);
        token = StandInLogin.logIn(standIn, 101, "alice");
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    @Test
    void aConnectionBetweenTwoTrunksIsStoredChangedAndRemoved() throws Exception {
        CSTrunkDto local = trunk(standIn, token, standIn.host, standIn.port);
        CSTrunkDto remote = trunk(standIn, token, "ptt2.example.org", 65000);
        CompletableFuture<List<CSTrunkDto>> trunks = new CompletableFuture<>();
        GetListCSTrunkRequest listTrunks = new GetListCSTrunkRequest(standIn.url(), token);
        listTrunks.setSuccessCallback((code, list) -> trunks.complete(list));
        listTrunks.setFailureCallback(message -> trunks.completeExceptionally(new AssertionError(message)));
        listTrunks.execute();
        assertEquals(List.of(standIn.host, "ptt2.example.org"), trunks.get(30, TimeUnit.SECONDS).stream().map(CSTrunkDto::getHost).toList());

        CSConnectionDto connection = new CSConnectionDto();
        connection.setName("Link to PTT2");
        connection.setPriority(1);
        connection.setPoints(List.of(point(local, 1), point(remote, 7)));
        CompletableFuture<CSConnectionDto> made = new CompletableFuture<>();
        CSConnectionDto.PostCSConnectionRequest post = new CSConnectionDto.PostCSConnectionRequest(standIn.url(), token, connection);
        post.setSuccessCallback(made::complete);
        post.setFailureCallback(message -> made.completeExceptionally(new AssertionError(message)));
        post.execute();
        CSConnectionDto stored = made.get(30, TimeUnit.SECONDS);
        assertNotNull(stored.getId());
        assertEquals(2, stored.getPoints().size());

        stored.setName("Link to PTT2 (night)");
        CompletableFuture<CSConnectionDto> changed = new CompletableFuture<>();
        PutCSConnectionRequest put = new PutCSConnectionRequest(standIn.url(), token, stored);
        put.setSuccessCallback(changed::complete);
        put.setFailureCallback(message -> changed.completeExceptionally(new AssertionError(message)));
        put.execute();
        assertEquals("Link to PTT2 (night)", changed.get(30, TimeUnit.SECONDS).getName());
        assertEquals(List.of("Link to PTT2 (night)"), connections().stream().map(CSConnectionDto::getName).toList());

        CompletableFuture<Void> removed = new CompletableFuture<>();
        DelCSConnectionRequest delete = new DelCSConnectionRequest(standIn.url(), token, stored.getId());
        delete.setSuccessCallback(() -> removed.complete(null));
        delete.setFailureCallback(message -> removed.completeExceptionally(new AssertionError(message)));
        delete.execute();
        removed.get(30, TimeUnit.SECONDS);
        assertEquals(List.of(), connections());
    }

    /** A trunk to the host and port, stored on the stand-in (the controller's test makes its trunks here too). */
    static CSTrunkDto trunk(StandIn standIn, String token, String host, int port) throws Exception {
        CSTrunkDto trunk = new CSTrunkDto();
        trunk.setHost(host);
        trunk.setPort(port);
        CSTrunkUserDto user = new CSTrunkUserDto();
        user.setLogin("trunk");
        user.setPassword("secret");
        trunk.setUser(user);
        CompletableFuture<CSTrunkDto> made = new CompletableFuture<>();
        PostCSTrunkRequest post = new PostCSTrunkRequest(standIn.url(), token, trunk);
        post.setSuccessCallback(made::complete);
        post.setFailureCallback(message -> made.completeExceptionally(new AssertionError(message)));
        post.execute();
        return made.get(30, TimeUnit.SECONDS);
    }

    static CSConnectionDto.CSConnectionPointDto point(CSTrunkDto trunk, int channelId) {
        CSConnectionDto.CSConnectionPointDto point = new CSConnectionDto.CSConnectionPointDto();
        point.setTrunkId(trunk.getId());
        point.setChannelId(channelId);
        return point;
    }

    private static List<CSConnectionDto> connections() throws Exception {
        CompletableFuture<List<CSConnectionDto>> list = new CompletableFuture<>();
        GetListCSConnectionRequest request = new GetListCSConnectionRequest(standIn.url(), token);
        request.setSuccessCallback((code, connections) -> list.complete(connections));
        request.setFailureCallback(message -> list.completeExceptionally(new AssertionError(message)));
        request.execute();
        return list.get(30, TimeUnit.SECONDS);
    }
}
