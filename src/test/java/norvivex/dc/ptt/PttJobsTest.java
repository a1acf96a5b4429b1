package norvivex.dc.ptt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import javafx.application.Platform;
import javafx.scene.control.ListView;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import de.vontis.vontis.NorvivexProto;
import norvivex.Globals;
import norvivex.dc.SortingMethod;
import norvivex.dc.core.Launcher;
import norvivex.kotlin.utils.custom.cells.treecells.ChannelUserListView;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.contact_book.ContactBookAction;
import norvivex.plugins.contact_book.ContactBookManager;
import norvivex.plugins.roles.RolesPlugin;
import norvivex.plugins.rot_treeview.TreeViewPlugin;
import norvivex.plugins.select_to_ptt.SelectToPttPlugin;
import norvivex.service.GongController;
import norvivex.service.MessageType;
import norvivex.service.plugin.NorvivexPluginManagerSettings;

/**
 * Jobs 25-28 and 74-78 from the program's start: the stand-in PTT server (stubs/ptt-server, built
 * first) runs as a child process, the console starts in this JVM and logs in as alice, and bob
 * logs in with a bare protocol client when a job needs a second user. The console's HTTP API port
 * is fixed (4000), so the stand-in binds a loopback address whose port 4000 is free.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PttJobsTest {

    private static final String STAND_IN_JAR = "stubs/ptt-server/target/ptt-server-1.0.jar";
    private static final int DISPATCH = 1;
    private static final int PATROL = 2;
    private static final int MAINTENANCE = 5;

    @TempDir
    static Path dir;

    private static Process standIn;
    private static String host;
    private static int port;
    private static int controlPort;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeAll
    static void startServerAndConsole() throws Exception {
        Path jar = Path.of(STAND_IN_JAR);
        assertTrue(Files.exists(jar), STAND_IN_JAR + " is missing: build it with mvn -f stubs/pom.xml install");
        host = loopbackWithFreeApiPort();
        port = freePort();
        controlPort = freePort();
        standIn = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", jar.toString(), String.valueOf(port), "--host", host, "--tls-dir", dir.resolve("tls").toString())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream(), StandardCharsets.UTF_8));
        String ready = CompletableFuture.supplyAsync(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    if (line.startsWith("READY")) {
                        return line;
                    }
                }
            } catch (IOException ignored) {
            }
            return null;
        }).get(60, TimeUnit.SECONDS);
        assertNotNull(ready, "the stand-in did not start");
        Thread.ofPlatform().daemon().start(() -> out.lines().forEach(line -> { }));

        System.setProperty("javax.net.ssl.trustStore", dir.resolve("tls/truststore.jks").toString());
        System.setProperty("user.home", Files.createDirectories(dir.resolve("home")).toString());
        System.setProperty("norvivex.automation", "true");
        Thread console = new Thread(() -> Launcher.main(new String[] {"-u", "alice", "-p", "alice", "-s", host,
                "-sp", String.valueOf(port), "-al", "-ctl", String.valueOf(controlPort), "-hd", "ptt-jobs"}), "console");
        console.setDaemon(true);
        console.start();
        await(120, () -> status().contains("\"connected\":true") && status().contains("\"name\":\"alice\""));
        await(30, () -> currentChannel() != null);
    }

    @AfterAll
    static void stopServer() {
        if (standIn != null) {
            standIn.destroy();
        }
    }

    // ----- job 25: push-to-talk -------------------------------------------------------------

    @Test
    @Order(1)
    void thePttButtonTakesTheFloorAndGivesItBack() throws Exception {
        fx(() -> Globals.GONG_CONTROLLER.onPttPressed());
        await(10, () -> ptt().contains("\"granted\":true"));
        fx(() -> Globals.GONG_CONTROLLER.onPttReleased());
        await(10, () -> ptt().contains("\"granted\":false"));
    }

    @Test
    @Order(2)
    void whileAnotherHoldsTheFloorTheRequestWaitsAndIsGrantedOnItsRelease() throws Exception {
        try (RawClient bob = RawClient.login("bob")) {
            bob.ptt(true);
            await(10, () -> Globals.SERVICE.getUserManager().getUserByName("bob") != null
                    && Globals.SERVICE.getUserManager().getUserByName("bob").isOnline());
            Thread.sleep(500);
            get("/ptt?start=true");
            await(10, () -> ptt().contains("\"requested\":true"));
            assertTrue(ptt().contains("\"granted\":false"), ptt());
            bob.ptt(false);
            await(10, () -> ptt().contains("\"granted\":true,\"requested\":false"));
            get("/ptt?start=false");
            await(10, () -> ptt().contains("\"granted\":false,\"requested\":false"));
        }
    }

    // ----- job 26: gong ---------------------------------------------------------------------------

    @Test
    @Order(3)
    void theGongAloneTakesTheFloorWithTheGongFileAsSource() throws Exception {
        fx(() -> Globals.GONG_CONTROLLER.onGongPressed());
        await(10, () -> ptt().contains("\"granted\":true"));
        assertEquals(GongController.State.FILE_ONLY, Globals.GONG_CONTROLLER.getState());
        assertNotNull(Globals.SERVICE.getPttManager().getFilePttSource());
        fx(() -> Globals.GONG_CONTROLLER.onGongReleased());
        await(10, () -> ptt().contains("\"granted\":false"));
        assertEquals(GongController.State.IDLE, Globals.GONG_CONTROLLER.getState());
    }

    // ----- job 27: channels and their sort orders ---------------------------------------------------

    @Test
    @Order(4)
    void joiningAChannelMovesTheUserThere() throws Exception {
        ChannelPlugin channels = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        fx(() -> channels.joinChannelIfPossible(PATROL));
        await(10, () -> currentChannel() != null && currentChannel().getId() == PATROL);
        fx(() -> channels.joinChannelIfPossible(DISPATCH));
        await(10, () -> currentChannel() != null && currentChannel().getId() == DISPATCH);
    }

    @Test
    @Order(5)
    void theSidebarSortsChannelsByNameIndexOrId() throws Exception {
        ChannelUserListView tree = (ChannelUserListView) fxCall(() -> mainWindowLookup("#mainTree"));
        await(10, () -> topChannels(tree).size() >= 5);
        fx(() -> tree.setChannelSort(SortingMethod.ByNameDesc));
        await(5, () -> topChannels(tree).equals(List.of("Stand-in PTT server", "Patrol", "Maintenance", "Fire", "Dispatch")));
        fx(() -> tree.setChannelSort(SortingMethod.ByIndexAsc));
        await(5, () -> topChannels(tree).equals(List.of("Stand-in PTT server", "Dispatch", "Patrol", "Fire", "Maintenance")));
        fx(() -> tree.setChannelSort(SortingMethod.ByIdDesc));
        await(5, () -> topChannels(tree).equals(List.of("Maintenance", "Fire", "Patrol", "Dispatch", "Stand-in PTT server")));
    }

    // ----- job 28: users and their state ---------------------------------------------------------------

    @Test
    @Order(6)
    void aUserGoesOnlineAndOfflineAndANeverSeenUserHasNoChannel() throws Exception {
        try (RawClient bob = RawClient.login("bob")) {
            await(10, () -> user("bob") != null && user("bob").isOnline() && user("bob").getChannel() != null);
        }
        await(10, () -> !user("bob").isOnline());
        User carol = user("carol");
        assertFalse(carol.isOnline());
        assertNotNull(carol.getLastOnline());
    }

    // ----- job 74: plugin switches -------------------------------------------------------------------

    @Test
    @Order(7)
    void aPluginSwitchedOffIsSavedAndStaysOff() throws Exception {
        // what the settings page's Save does
        NorvivexPluginManagerSettings settings = Globals.SERVICE.getPluginManager().getSettings();
        fx(() -> {
            settings.save(Map.of(RolesPlugin.class, false));
            Globals.SERVICE.getPluginManager().onSettingsChanged();
        });
        assertFalse(settings.canPluginBeEnabled(RolesPlugin.class, true));
        await(10, () -> !Globals.SERVICE.getPluginManager().getPlugin(RolesPlugin.class).isEnabled());
        fx(() -> {
            settings.save(Map.of(RolesPlugin.class, true));
            Globals.SERVICE.getPluginManager().onSettingsChanged();
        });
        await(10, () -> Globals.SERVICE.getPluginManager().getPlugin(RolesPlugin.class).isEnabled());
    }

    // ----- job 75: contact books -------------------------------------------------------------------------

    @Test
    @Order(8)
    void theUserBookKeepsThePickedUsers() throws Exception {
        ContactBookManager books = ContactBookManager.getInstance();
        fx(() -> books.updateUserBook(Map.of(user("bob"), ContactBookAction.ADD)));
        await(10, () -> books.getUserContactList().stream().anyMatch(u -> u.getName().equals("bob")));
        assertFalse(books.getUserContactList().stream().anyMatch(u -> u.getName().equals("carol")));
    }

    // ----- job 76: select the channel before PTT ---------------------------------------------------------

    @Test
    @Order(9)
    void onASelectBeforePttChannelTalkingIsAllowedOnlyUntilTheTimeoutRunsOut() throws Exception {
        ChannelPlugin channels = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        SelectToPttPlugin select = Globals.SERVICE.getPluginManager().getPlugin(SelectToPttPlugin.class);
        fx(() -> channels.joinChannelIfPossible(MAINTENANCE));
        await(10, () -> currentChannel() != null && currentChannel().getId() == MAINTENANCE);
        assertTrue(select.isNeededSelect());
        assertTrue(select.canStartPtt());
        await(15, () -> !select.canStartPtt());
        get("/ptt?start=true");
        Thread.sleep(1000);
        assertTrue(ptt().contains("\"granted\":false,\"requested\":false"), ptt());
        fx(() -> channels.joinChannelIfPossible(DISPATCH));
        await(10, () -> currentChannel() != null && currentChannel().getId() == DISPATCH);
        assertFalse(select.isNeededSelect());
    }

    // ----- job 77: the TREE tab ------------------------------------------------------------------------------

    @Test
    @Order(10)
    void theTreeTabShowsTheChannelsUnderTheRootAndTheirUsers() throws Exception {
        TreeViewPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(TreeViewPlugin.class);
        await(10, () -> plugin.view != null);
        @SuppressWarnings("unchecked")
        TreeView<Object> tree = (TreeView<Object>) plugin.view.lookup("#mainTreeView");
        await(10, () -> fxCall(() -> tree.getRoot() != null && tree.getRoot().getChildren().size() >= 4));
        TreeItem<Object> dispatch = fxCall(() -> tree.getRoot().getChildren().stream()
                .filter(item -> item.getValue() instanceof Channel c && c.getId() == DISPATCH).findFirst().orElse(null));
        assertNotNull(dispatch);
        await(10, () -> fxCall(() -> dispatch.getChildren().stream().anyMatch(item -> item.getValue() instanceof User u && u.getName().equals("alice"))));
    }

    // ----- job 78: config test tabs ---------------------------------------------------------------------------

    @Test
    @Order(11)
    void serverAndUserConfigKeysGoToTheServerAndComeBack() throws Exception {
        fx(() -> Globals.SERVICE.getServerManager().putConfig("ptt_jobs_test", "server"));
        await(10, () -> "server".equals(Globals.SERVICE.getServerManager().getConfig("ptt_jobs_test")));
        try (RawClient bob = RawClient.login("bob")) {
            await(10, () -> user("bob") != null && user("bob").isOnline());
            fx(() -> user("bob").putConfig("ptt_jobs_test", "user"));
            assertTrue(bob.awaitText("ptt_jobs_test"), "bob was not told of the user config change");
            await(10, () -> "user".equals(user("bob").getConfig("ptt_jobs_test")));
        }
    }

    // ----- helpers -----------------------------------------------------------------------------------------

    private static User user(String name) {
        return Globals.SERVICE.getUserManager().getUserByName(name);
    }

    private static Channel currentChannel() {
        ChannelPlugin channels = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        return channels != null ? channels.getCurrentChannel() : null;
    }

    private static List<String> topChannels(ChannelUserListView tree) {
        return fxCall(() -> tree.getItems().stream()
                .filter(item -> item instanceof ChannelUserListView.ChannelItem)
                .map(item -> ((ChannelUserListView.ChannelItem) item).getChannel().getName())
                .toList());
    }

    private static Object mainWindowLookup(String selector) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window.getScene() != null && window.getScene().lookup(selector) != null) {
                return window.getScene().lookup(selector);
            }
        }
        return null;
    }

    private static String ptt() {
        String status = status();
        int at = status.indexOf("\"ptt\":");
        return at < 0 ? "" : status.substring(at, status.indexOf('}', at) + 1);
    }

    private static String status() {
        try {
            return get("/status");
        } catch (Exception e) {
            return "";
        }
    }

    private static String get(String path) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + controlPort + path)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    private static void fx(Runnable action) throws Exception {
        fxCall(() -> {
            action.run();
            return null;
        });
    }

    private static <T> T fxCall(Callable<T> action) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(action.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        try {
            return result.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void await(int seconds, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // not there yet
            }
            Thread.sleep(200);
        }
        assertTrue(condition.getAsBoolean(), "not reached within " + seconds + " s");
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A loopback address of 127.0.0.2-16 (the stand-in's certificate names them) whose port 4000 is free. */
    private static String loopbackWithFreeApiPort() throws IOException {
        for (int last = 16; last >= 2; last--) {
            String candidate = "127.0.0." + last;
            try (ServerSocket socket = new ServerSocket()) {
                socket.bind(new InetSocketAddress(InetAddress.getByName(candidate), 4000));
                return candidate;
            } catch (IOException taken) {
                // next one
            }
        }
        throw new IOException("no loopback address with a free port 4000");
    }

    /** A second user on the bare protocol: logs in, asks for and gives up the floor. */
    private static final class RawClient implements AutoCloseable {
        private final SSLSocket socket;
        private final DataOutputStream out;
        private final StringBuffer seen = new StringBuffer();

        private RawClient(SSLSocket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            Thread.ofPlatform().daemon().start(() -> {
                try {
                    while (true) {
                        in.readUnsignedShort();
                        byte[] body = new byte[in.readInt()];
                        in.readFully(body);
                        seen.append(new String(body, StandardCharsets.ISO_8859_1));
                    }
                } catch (IOException closed) {
                    // done
                }
            });
        }

        static RawClient login(String name) throws Exception {
            KeyStore trust = KeyStore.getInstance("JKS");
            try (var in = Files.newInputStream(dir.resolve("tls/truststore.jks"))) {
                trust.load(in, "changeit".toCharArray());
            }
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trust);
            SSLContext tls = SSLContext.getInstance("TLSv1.2");
            tls.init(null, trustManagers.getTrustManagers(), null);
            SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(host, port);
            RawClient client = new RawClient(socket);
            client.send(MessageType.Version, NorvivexProto.Version.newBuilder().setVersion((1 << 16) | (4 << 8)).setRelease("test").build());
            String password = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(name.getBytes(StandardCharsets.UTF_8)));
            client.send(MessageType.Authenticate, NorvivexProto.Authenticate.newBuilder().setUsername(name).setPassword(password).build());
            return client;
        }

        void ptt(boolean start) throws IOException {
            send(MessageType.PttRequest, NorvivexProto.PttRequest.newBuilder().setStart(start).build());
        }

        boolean awaitText(String text) throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end && seen.indexOf(text) < 0) {
                Thread.sleep(100);
            }
            return seen.indexOf(text) >= 0;
        }

        private synchronized void send(MessageType type, com.google.protobuf.MessageLite message) throws IOException {
            byte[] body = message.toByteArray();
            out.writeShort(type.ordinal());
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
