package norvivex.dc.ptt;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.plugin;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import de.vontis.vontis.NorvivexProto;
import norvivex.ConsoleUnderTest;
import norvivex.Globals;
import norvivex.StandIn;
import norvivex.dc.SortingMethod;
import norvivex.kotlin.utils.custom.cells.treecells.ChannelUserListView;
import norvivex.kotlin.utils.custom.skins.SmoothScroller;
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
 * From the program's start: the stand-in PTT server (stubs/ptt-server, built
 * first) runs as a child process, the console starts in this JVM and logs in as alice, and bob
 * logs in with a bare protocol client when a test needs a second user.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PttJobsTest {

    private static final int DISPATCH = 1;
    private static final int PATROL = 2;
    private static final int MAINTENANCE = 5;

    @TempDir
    static Path dir;

    private static StandIn standIn;
    private static int controlPort;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeAll
    static void startServerAndConsole() throws Exception {
        standIn = StandIn.start(dir);
        controlPort = StandIn.freePort("127.0.0.1");
        ConsoleUnderTest.logIn(dir.resolve("home"), standIn, "alice", "-ctl", String.valueOf(controlPort));
        await(120, () -> status().contains("\"connected\":true") && status().contains("\"name\":\"alice\""));
        await(30, () -> currentChannel() != null);
    }

    @AfterAll
    static void stopServer() {
        if (standIn != null) {
            standIn.close();
        }
    }

    // ----- push-to-talk -------------------------------------------------------------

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
        try (StandIn.Peer bob = standIn.login("bob")) {
            bob.send(MessageType.PttRequest, NorvivexProto.PttRequest.newBuilder().setStart(true).build());
            await(10, () -> Globals.SERVICE.getUserManager().getUserByName("bob") != null
                    && Globals.SERVICE.getUserManager().getUserByName("bob").isOnline());
            Thread.sleep(500);
            get("/ptt?start=true");
            await(10, () -> ptt().contains("\"requested\":true"));
            assertTrue(ptt().contains("\"granted\":false"), ptt());
            bob.send(MessageType.PttRequest, NorvivexProto.PttRequest.newBuilder().setStart(false).build());
            await(10, () -> ptt().contains("\"granted\":true,\"requested\":false"));
            get("/ptt?start=false");
            await(10, () -> ptt().contains("\"granted\":false,\"requested\":false"));
        }
    }

    // ----- gong ---------------------------------------------------------------------------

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

    // ----- channels and their sort orders ---------------------------------------------------

    @Test
    @Order(4)
    void joiningAChannelMovesTheUserThere() throws Exception {
        ChannelPlugin channels = plugin(ChannelPlugin.class);
        fx(() -> channels.joinChannelIfPossible(PATROL));
        await(10, () -> currentChannel() != null && currentChannel().getId() == PATROL);
        fx(() -> channels.joinChannelIfPossible(DISPATCH));
        await(10, () -> currentChannel() != null && currentChannel().getId() == DISPATCH);
    }

    @Test
    @Order(5)
    void theSidebarSortsChannelsByNameIndexOrId() throws Exception {
        await(30, () -> ConsoleUnderTest.node("#mainTree").isPresent());
        ChannelUserListView tree = (ChannelUserListView) ConsoleUnderTest.node("#mainTree").orElseThrow();
        await(10, () -> topChannels(tree).size() >= 5);
        fx(() -> tree.setChannelSort(SortingMethod.ByNameDesc));
        await(5, () -> topChannels(tree).equals(List.of("TETRA", "SIP", "Patrol", "Maintenance", "Fire", "Dispatch", "Analog")));
        fx(() -> tree.setChannelSort(SortingMethod.ByIndexAsc));
        await(5, () -> topChannels(tree).equals(List.of("Dispatch", "Patrol", "Fire", "Maintenance", "SIP", "TETRA", "Analog")));
        fx(() -> tree.setChannelSort(SortingMethod.ByIdDesc));
        await(5, () -> topChannels(tree).equals(List.of("Analog", "TETRA", "SIP", "Maintenance", "Fire", "Patrol", "Dispatch")));
    }

    // ----- users and their state ---------------------------------------------------------------

    @Test
    @Order(6)
    void aUserGoesOnlineAndOfflineAndANeverSeenUserHasNoChannel() throws Exception {
        try (StandIn.Peer bob = standIn.login("bob")) {
            await(10, () -> user("bob") != null && user("bob").isOnline() && user("bob").getChannel() != null);
            // the user lists show it once an online user has no channel (a lost connection)
            assertNotNull(user("bob").getLastOnline());
            assertNotNull(user("alice").getLastOnline());
        }
        await(10, () -> !user("bob").isOnline());
        User carol = user("carol");
        assertFalse(carol.isOnline());
        assertNotNull(carol.getLastOnline());
    }

    // ----- plugin switches -------------------------------------------------------------------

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
        await(10, () -> !plugin(RolesPlugin.class).isEnabled());
        fx(() -> {
            settings.save(Map.of(RolesPlugin.class, true));
            Globals.SERVICE.getPluginManager().onSettingsChanged();
        });
        await(10, () -> plugin(RolesPlugin.class).isEnabled());
    }

    // ----- contact books -------------------------------------------------------------------------

    @Test
    @Order(8)
    void theUserBookKeepsThePickedUsers() throws Exception {
        ContactBookManager books = ContactBookManager.getInstance();
        fx(() -> books.updateUserBook(Map.of(user("bob"), ContactBookAction.ADD)));
        await(10, () -> books.getUserContactList().stream().anyMatch(u -> u.getName().equals("bob")));
        assertFalse(books.getUserContactList().stream().anyMatch(u -> u.getName().equals("carol")));
    }

    // ----- select the channel before PTT ---------------------------------------------------------

    @Test
    @Order(9)
    void onASelectBeforePttChannelTalkingIsAllowedOnlyUntilTheTimeoutRunsOut() throws Exception {
        ChannelPlugin channels = plugin(ChannelPlugin.class);
        SelectToPttPlugin select = plugin(SelectToPttPlugin.class);
        fx(() -> channels.joinChannelIfPossible(MAINTENANCE));
        await(10, () -> currentChannel() != null && currentChannel().getId() == MAINTENANCE);
        assertTrue(select.isNeededSelect());
        await(10, select::canStartPtt);
        await(15, () -> !select.canStartPtt());
        get("/ptt?start=true");
        Thread.sleep(1000);
        assertTrue(ptt().contains("\"granted\":false,\"requested\":false"), ptt());
        fx(() -> channels.joinChannelIfPossible(DISPATCH));
        await(10, () -> currentChannel() != null && currentChannel().getId() == DISPATCH);
        assertFalse(select.isNeededSelect());
    }

    // ----- the TREE tab ------------------------------------------------------------------------------

    @Test
    @Order(10)
    void theTreeTabShowsTheChannelsUnderTheRootAndTheirUsers() throws Exception {
        TreeViewPlugin plugin = plugin(TreeViewPlugin.class);
        await(10, () -> plugin.view != null);
        @SuppressWarnings("unchecked")
        TreeView<Object> tree = (TreeView<Object>) plugin.view.lookup("#mainTreeView");
        await(10, () -> fx(() -> tree.getRoot() != null && tree.getRoot().getChildren().size() >= 4));
        TreeItem<Object> dispatch = fx(() -> tree.getRoot().getChildren().stream()
                .filter(item -> item.getValue() instanceof Channel c && c.getId() == DISPATCH).findFirst().orElse(null));
        assertNotNull(dispatch);
        await(10, () -> fx(() -> dispatch.getChildren().stream().anyMatch(item -> item.getValue() instanceof User u && u.getName().equals("alice"))));
    }

    // ----- config test tabs ---------------------------------------------------------------------------

    @Test
    @Order(11)
    void serverAndUserConfigKeysGoToTheServerAndComeBack() throws Exception {
        fx(() -> Globals.SERVICE.getServerManager().putConfig("ptt_jobs_test", "server"));
        await(10, () -> "server".equals(Globals.SERVICE.getServerManager().getConfig("ptt_jobs_test")));
        try (StandIn.Peer bob = standIn.login("bob")) {
            await(10, () -> user("bob") != null && user("bob").isOnline());
            fx(() -> user("bob").putConfig("ptt_jobs_test", "user"));
            // bob is told of the user config change
            bob.next(MessageType.UserState, NorvivexProto.UserState.parser(),
                    state -> state.getConfigList().stream().anyMatch(entry -> entry.getKey().equals("ptt_jobs_test")));
            await(10, () -> "user".equals(user("bob").getConfig("ptt_jobs_test")));
        }
    }

    // ----- a user hidden while no filter is typed ---------------------------------------------------

    @Test
    @Order(12)
    void aUserWhoBecomesInvisibleLeavesTheSidebar() throws Exception {
        ChannelUserListView tree = (ChannelUserListView) ConsoleUnderTest.node("#mainTree").orElseThrow();
        fx(() -> tree.scrollToChannelId(DISPATCH, null, SmoothScroller.Align.CENTER, true));
        await(10, () -> sidebarUsers(tree).contains("alice"));
        fx(() -> user("alice").visibleProperty.set(false));
        try {
            await(10, () -> !sidebarUsers(tree).contains("alice"));
        } finally {
            fx(() -> user("alice").visibleProperty.set(true));
        }
    }

    // ----- helpers -----------------------------------------------------------------------------------------

    private static User user(String name) {
        return Globals.SERVICE.getUserManager().getUserByName(name);
    }

    private static Channel currentChannel() {
        ChannelPlugin channels = plugin(ChannelPlugin.class);
        return channels != null ? channels.getCurrentChannel() : null;
    }

    private static List<String> sidebarUsers(ChannelUserListView tree) {
        return fx(() -> tree.getItems().stream()
                .filter(item -> item instanceof ChannelUserListView.UserItem)
                .map(item -> ((ChannelUserListView.UserItem) item).getUser().getName())
                .toList());
    }

    private static List<String> topChannels(ChannelUserListView tree) {
        return fx(() -> tree.getItems().stream()
                .filter(item -> item instanceof ChannelUserListView.ChannelItem)
                .map(item -> ((ChannelUserListView.ChannelItem) item).getChannel().getName())
                .toList());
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

    private static void await(int seconds, BooleanSupplier condition) throws InterruptedException {
        waitUntil("a state of the job", condition, seconds * 1000L);
    }
}
