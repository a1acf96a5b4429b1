package norvivex.plugins.map;

import static norvivex.ConsoleUnderTest.click;
import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.plugin;
import static norvivex.ConsoleUnderTest.waitUntil;
import static norvivex.ConsoleUnderTest.window;
import static norvivex.ConsoleUnderTest.withText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.Globals;
import norvivex.StandIn;
import norvivex.model.User;
import norvivex.plugins.browser_map.BrowserMapPlugin;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.detailed_map.DetailedMapPlugin;
import norvivex.plugins.detailed_map.DetailedMapRepository;
import norvivex.plugins.detailed_map.position.DetailedMapPosition;
import norvivex.plugins.detailed_map.services.DetailedMapPositionService;
import norvivex.plugins.device_info.mvc.DeviceInfoController;
import norvivex.plugins.device_info.mvc.DeviceInfoDialog;
import norvivex.plugins.device_info.mvc.DeviceInfoModel;
import norvivex.plugins.emergency_map.EmergencyMapPlugin;
import norvivex.plugins.emergency_map.EmergencyMapView;
import norvivex.plugins.http_proxy.HttpProxyPlugin;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.IndoorUtil;
import norvivex.plugins.indoor.beacon.BeaconListView;
import norvivex.plugins.indoor.beacon.beaconLists.BeaconTableView;
import norvivex.plugins.indoor.beacon.beaconLists.BeaconTextArea;
import norvivex.plugins.indoor.controllers.ManagementController;
import norvivex.plugins.indoor.location.level.IndoorLocationLevelRepository;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins.indoor.view.IndoorLocalizationView;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins.maptooljs.externalcontrollers.communication.CommunicationServer;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.osm.OsmMapView;
import norvivex.plugins.tiles_server.SourceTilesKeys;
import norvivex.plugins.tiles_server.SourceTilesPlugin;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.service.CalibrationServiceImpl;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.PositionListener;
import norvivex.plugins_common.local_map.view.management.UpdateIndoorLocationLevelView;
import norvivex.settings.SettingsPresenter;

/**
 * Maps and positioning from the program's start: the console logged in as alice,
 * in the test's JVM (needs a display), against the PTT server stand-in (stubs/ptt-server/target)
 * and the tile stand-in (stubs/tile-server/target) as child processes, built first with
 * mvn -f stubs/pom.xml install. Bob and carol are two more sessions on the server; their devices
 * report positions over the HTTP API as a phone does. The accounts are those of the stand-in with
 * the indoor localization of trained levels (il_fb=0) and carol's channel in emergency.
 */
class MapsConsoleTest {

    private static final String TILES_JAR = "stubs/tile-server/target/tile-server-1.0.jar";
    private static final int BOB = 102;
    private static final int CAROL = 103;

    @TempDir
    static Path dir;

    private static Process tiles;
    private static StandIn standIn;
    private static HttpClient http;
    private static StandIn.Peer bob;
    private static StandIn.Peer carol;

    @BeforeAll
    static void logIn() throws Exception {
        int tilesPort = StandIn.freePort("127.0.0.1");
        tiles = StandIn.child("READY", "-jar", TILES_JAR, String.valueOf(tilesPort));
        standIn = StandIn.start(dir, List.of("server.config.il_fb=0", "channel.2.config.emergency=" + CAROL),
                List.of("--tiles", "http://127.0.0.1:" + tilesPort));
        http = HttpClient.newBuilder().sslContext(standIn.tls()).build();
        ConsoleUnderTest.logIn(dir.resolve("home"), standIn, "alice");
        waitUntil("the map plugins", () -> plugin(MapPlugin.class).isEnabled() && plugin(EmergencyMapPlugin.class).isEnabled()
                && plugin(IndoorLocalizationPlugin.class).isEnabled() && plugin(DetailedMapPlugin.class).isEnabled()
                && plugin(MapPlugin.class).isConnected(), 60_000);
        // the emergency map marks users whose state changes once it is open: it opens before they log in
        waitUntil("the emergency map", () -> fx(() -> ((EmergencyMapView) plugin(EmergencyMapPlugin.class).getView())
                .isInitiated()), 30_000);
        bob = standIn.login("bob");
        carol = standIn.login("carol");
        waitUntil("bob and carol online", () -> fx(() -> user(BOB) != null && user(BOB).isOnline()
                && user(CAROL) != null && user(CAROL).isOnline()), 20_000);
        // positions and the other changes come as events: some are lost while the console's event
        // stream settles after the login, so the tests start once five in a row have arrived
        long end = System.currentTimeMillis() + 90_000;
        for (int inARow = 0, n = 0; inARow < 5; n++) {
            assertTrue(System.currentTimeMillis() < end, "the console's event stream did not settle");
            double lat = 50.0 + n / 1000.0;
            inARow = reported(BOB, "bob", lat, 10.0, () -> fx(() -> user(BOB).getGpsPosition() != null
                    && user(BOB).getGpsPosition().getLatitude() == lat)) ? inARow + 1 : 0;
        }
    }

    @AfterAll
    static void stop() throws IOException {
        for (StandIn.Peer peer : new StandIn.Peer[] {bob, carol}) {
            if (peer != null) {
                peer.close();
            }
        }
        if (standIn != null) {
            standIn.close();
        }
        if (tiles != null) {
            tiles.destroy();
        }
    }

    @Test
    void aUsersPositionIsShownOnTheMapAndAsTheLastKnownLocation() throws Exception {
        fx(() -> {
            Globals.SERVICE.getPluginManager().getSettings().save(Map.of(OsmMapPlugin.class, true));
            Globals.SERVICE.getPluginManager().onSettingsChanged();
            return null;
        });
        waitUntil("the map tab", () -> fx(() -> plugin(OsmMapPlugin.class).isEnabled()
                && ((OsmMapView) plugin(OsmMapPlugin.class).getView()).isInitiated()), 30_000);

        WebView page = webView((Parent) plugin(OsmMapPlugin.class).getView());
        reportUntil(BOB, "bob", 51.0504, 13.7373, "bob's marker", () -> fx(() -> Boolean.TRUE.equals(page.getEngine()
                .executeScript("users[" + BOB + "] !== undefined && users[" + BOB + "].getLatLng().lat === 51.0504"))));

        CompletableFuture<GpsPosition> last = new CompletableFuture<>();
        plugin(MapPlugin.class).requestLastPosition(BOB, last::complete, () -> last.complete(null));
        GpsPosition position = last.get(10, TimeUnit.SECONDS);
        assertNotNull(position);
        assertEquals(13.7373, position.getLongitude(), 1e-9);
    }

    @Test
    void aUserInEmergencyIsShownOnTheEmergencyMap() throws Exception {
        WebView page = webView((Parent) plugin(EmergencyMapPlugin.class).getView());
        reportUntil(CAROL, "carol", 51.3397, 12.3731, "carol's emergency marker", () -> fx(() -> Boolean.TRUE.equals(
                page.getEngine().executeScript("users[" + CAROL + "] !== undefined && users[" + CAROL + "].getLatLng().lng === 12.3731"))));
        // bob is not in emergency: the emergency map leaves him out
        reportUntil(BOB, "bob", 51.34, 12.37, "bob's position", () -> fx(() -> user(BOB).getGpsPosition() != null
                && user(BOB).getGpsPosition().getLatitude() == 51.34));
        assertEquals(false, fx(() -> page.getEngine().executeScript("users[" + BOB + "] !== undefined")));
    }

    @Test
    void theMapToolCreatesListsAndDeletesAZoneAndAWaypoint() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        CommunicationServer server = new CommunicationServer();
        server.start(port);
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        WebSocket mapTool = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://127.0.0.1:" + port + "/communication/"), new Collector(received)).get(10, TimeUnit.SECONDS);
        try {
            // SetGeojson (2) Added (0), WaypointPut (3) Added (0): the Map Tool's own messages
            send(mapTool, 2, "{\"type\":0,\"value\":{\"type\":\"Feature\",\"geometry\":{\"type\":\"Polygon\",\"coordinates\":"
                    + "[[[12.36,51.33],[12.38,51.33],[12.38,51.35],[12.36,51.35],[12.36,51.33]]]},\"properties\":{}}}");
            send(mapTool, 3, "{\"type\":0,\"value\":{\"line\":{\"name\":\"Round\",\"latlngs\":[{\"lat\":51.34,\"lng\":12.37}]},"
                    + "\"points\":[{\"pointNum\":1,\"pointName\":\"Gate\",\"pointLatLng\":{\"lat\":51.34,\"lng\":12.37}}]}}");
            waitUntil("the zone and the waypoint on the server",
                    () -> list("/api/zones", "zones") == 1 && list("/api/waypoints", "waypoints") == 1, 10_000);

            // RequestData (0): everything is sent again, the zone and the waypoint among it
            send(mapTool, 0, null);
            awaitMessages(received, "12.38,51.35", "\"pointName\":\"Gate\"");

            // Removed (1) of the zone and of the waypoint, both id 1
            send(mapTool, 2, "{\"type\":1,\"value\":1}");
            send(mapTool, 3, "{\"type\":1,\"value\":1}");
            waitUntil("the removals", () -> list("/api/zones", "zones") == 0 && list("/api/waypoints", "waypoints") == 0, 10_000);
        } finally {
            mapTool.abort();
            server.stop();
        }
    }

    @Test
    void theBrowserMapShowsTheUsersOverItsWebSocket() throws Exception {
        Field field = BrowserMapPlugin.class.getDeclaredField("server");
        field.setAccessible(true);
        int port = ((fi.iki.elonen.NanoHTTPD) field.get(plugin(BrowserMapPlugin.class))).getListeningPort();
        HttpResponse<String> page = http.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/osmmap.html")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("document.updateUser"));

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        WebSocket browser = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://127.0.0.1:" + port + "/ws"), new Collector(received)).get(10, TimeUnit.SECONDS);
        try {
            String carolThere = "document.updateUser(" + CAROL + ", 'carol', true, 52.520000, 13.405000";
            reportUntil(CAROL, "carol", 52.5200, 13.4050, "carol in the browser",
                    () -> received.stream().anyMatch(message -> message.contains(carolThere)));
        } finally {
            browser.abort();
        }
    }

    @Test
    void anIndoorLevelIsCreatedAndCalibratedAndOneWithAnEmptyNameRefused() throws Exception {
        IndoorLocalizationPlugin indoor = plugin(IndoorLocalizationPlugin.class);
        CompletableFuture<IndoorLocation> created = new CompletableFuture<>();
        IndoorLocation depot = new IndoorLocation();
        depot.setName("Depot");
        indoor.getIndoorLocationService().create(depot, (status, location) -> created.complete(location),
                failure -> created.completeExceptionally(new AssertionError(failure)));
        IndoorLocation location = created.get(10, TimeUnit.SECONDS);

        IndoorLocationLevel stored = new IndoorLocationLevel();
        stored.setIndoorLocationId(location.getId());
        stored.setFileInfoId("plan-1");
        List<IndoorLocationLevel> saved = new CopyOnWriteArrayList<>();
        UpdateIndoorLocationLevelView editor = fx(() -> new UpdateIndoorLocationLevelView(stored, null, location, indoor, false));
        fx(() -> {
            editor.setOnUpdateIndoorLocationLevelAction((level, map, instructions) -> saved.add(level));
            List<TextField> fields = editor.lookupAll("#locationManageTextField").stream()
                    .filter(TextField.class::isInstance).map(TextField.class::cast).toList();
            TextField name = fields.stream().filter(f -> indoor.getBundle("level_name_prompt").equals(f.getPromptText()))
                    .findFirst().orElseThrow();
            // the floor: the first field that may be edited
            fields.stream().filter(TextField::isEditable).findFirst().orElseThrow().setText("1");
            Button save = editor.lookupAll(".button").stream().filter(Button.class::isInstance).map(Button.class::cast)
                    .filter(b -> b.getText().equals(indoor.getBundle("save_button"))).findFirst().orElseThrow();
            name.setText(" ");
            save.fire();
            assertTrue(saved.isEmpty(), "a level without a name was accepted");
            name.setText("Ground floor");
            save.fire();
            return null;
        });
        assertEquals(1, saved.size());

        IndoorLocationLevel level = saved.get(0);
        level.setWidth(800L);
        level.setHeight(600L);
        IndoorLocationLevelRepository levelsOnServer = new IndoorLocationLevelRepository(ConnectionPlugin.getConnectionService());
        CompletableFuture<IndoorLocationLevel> createdLevel = new CompletableFuture<>();
        levelsOnServer.create(level, (status, l) -> createdLevel.complete(l),
                failure -> createdLevel.completeExceptionally(new AssertionError(failure)));
        assertEquals("Ground floor", createdLevel.get(10, TimeUnit.SECONDS).getName());
        CompletableFuture<List<IndoorLocationLevel>> levels = new CompletableFuture<>();
        levelsOnServer.getByIndoorLocationId(location.getId(), (status, l) -> levels.complete(l),
                failure -> levels.completeExceptionally(new AssertionError(failure)));
        assertEquals(List.of("Ground floor"), levels.get(10, TimeUnit.SECONDS).stream().map(IndoorLocationLevel::getName).toList());

        // four corners of the 800 x 600 plan, 0.1 m a pixel, north up: the console's own conversion gives them back
        long id = createdLevel.get().getId();
        CompletableFuture<Boolean> calibrated = new CompletableFuture<>();
        new CalibrationServiceImpl(indoor).calibratePoints(id, List.of(point(1, 50, 50, 51.34, 12.37),
                point(2, 750, 50, 51.34, 12.3710066), point(3, 750, 550, 51.3395508, 12.3710066), point(4, 50, 550, 51.3395508, 12.37)),
                (status, points) -> calibrated.complete(true), () -> calibrated.complete(false));
        assertTrue(calibrated.get(10, TimeUnit.SECONDS));
        waitUntil("the calibrated level", () -> indoor.getLocationLevel(id).getGpsCalibrationMetadata() != null, 10_000);
        IWaypoint corner = new IWaypoint(id, null);
        corner.setPixelCoordinates(new PixelCoordinates(750, 550));
        IndoorUtil.ToAddCoordinates(id, corner);
        assertEquals(51.3395508, corner.getGpsCoordinates().getLat(), 1e-7);
        assertEquals(12.3710066, corner.getGpsCoordinates().getLon(), 1e-7);
    }

    @Test
    void aLevelWhoseMapFileIsNoImageIsNotSaved() throws Exception {
        IndoorLocalizationPlugin indoor = plugin(IndoorLocalizationPlugin.class);
        Path plan = Files.writeString(dir.resolve("plan.png"), "not an image");
        IndoorLocation depot = new IndoorLocation();
        depot.setName("Depot");
        List<IndoorLocationLevel> saved = new CopyOnWriteArrayList<>();
        fx(() -> {
            UpdateIndoorLocationLevelView editor = new UpdateIndoorLocationLevelView(null, null, depot, indoor, false);
            editor.setOnUpdateIndoorLocationLevelAction((level, map, instructions) -> saved.add(level));
            List<TextField> fields = editor.lookupAll("#locationManageTextField").stream()
                    .filter(TextField.class::isInstance).map(TextField.class::cast).toList();
            fields.stream().filter(TextField::isEditable).findFirst().orElseThrow().setText("1");
            fields.stream().filter(f -> indoor.getBundle("level_name_prompt").equals(f.getPromptText())).findFirst().orElseThrow()
                    .setText("Ground floor");
            // what choosing the file gives
            fields.stream().filter(f -> indoor.getBundle("path_prompt").equals(f.getPromptText())).findFirst().orElseThrow()
                    .setText(plan.toString());
            editor.lookupAll(".button").stream().filter(Button.class::isInstance).map(Button.class::cast)
                    .filter(b -> b.getText().equals(indoor.getBundle("save_button"))).findFirst().orElseThrow().fire();
            return null;
        });
        assertTrue(saved.isEmpty(), "a level was saved with a map file that is no image: " + saved);
    }

    @Test
    void theBeaconListEditorSavesTheKnownCodesOfAList() throws Exception {
        // a level whose beacons a device reported
        String alice = ConnectionPlugin.getConnectionService().getToken();
        long level = ((Number) ((Map<?, ?>) standIn.call("POST", "/api/indoor/levels", alice,
                "{\"level\":{\"name\":\"Store\",\"location_id\":0,\"width\":800,\"height\":600}}").get("level")).get("id")).longValue();
        standIn.call("POST", "/api/indoor/beacons", standIn.token(BOB, "bob"),
                "{\"beacons\":[{\"beacon_code\":\"AC233F000001\",\"level_id\":" + level + "}]}");
        IndoorLocalizationPlugin indoor = plugin(IndoorLocalizationPlugin.class);
        // the indoor tab shown, the Beacon management button of its level pressed
        fx(() -> Globals.FOCUS_PROVIDER.setFocused(IndoorLocalizationPlugin.class));
        IndoorLocationLevel lvl = new IndoorLocationLevel();
        lvl.setId(level);
        Field field = indoor.getViewController().getClass().getDeclaredField("managementController");
        field.setAccessible(true);
        ((ManagementController) field.get(indoor.getViewController())).editBeaconList(lvl);
        IndoorLocalizationView view = (IndoorLocalizationView) indoor.getView();
        waitUntil("the beacon list editor", () -> fx(() -> view.getEditView() != null
                && view.getEditView().getCenter() instanceof BeaconListView editor && editor.getScene() != null
                && !((BeaconTableView) editor.lookup("#totalListTable")).getItems().isEmpty()
                // drawn with the theme's panel background over the floor plan
                && view.getEditView().getBackground() != null), 20_000);

        Parent editor = (Parent) view.getEditView().getCenter();
        fx(() -> ((BeaconTextArea) editor.lookup("#wbListTable")).replaceText("AC233F000001\nFFFF00000099"));
        Button save = fx(() -> editor.lookupAll(".button").stream().filter(Button.class::isInstance).map(Button.class::cast)
                .filter(b -> b.getText().equals(indoor.getBundle("save_button"))).findFirst().orElseThrow());
        // the unknown code is refused: it is asked before the list goes out without it
        Platform.runLater(save::fire);
        waitUntil("the question", () -> window("Warning").isPresent(), 10_000);
        click(withText(window("Warning").orElseThrow(), Globals.mBundle.getString("button_text_yes")).orElseThrow());
        assertTrue(standIn.waitFor("POST /actions/indoor/beacons/" + level + "/ac/whitelist -> 200", 10_000));
        assertTrue(call("GET", "/actions/indoor/beacons/" + level + "/ac", alice, null).contains("\"beacon_codes\":[\"AC233F000001\"]"));
        waitUntil("the confirmation", () -> window(indoor.getBundle("success")).isPresent(), 10_000);
        click(withText(window(indoor.getBundle("success")).orElseThrow(), "OK").orElseThrow());
    }

    @Test
    void aCalibratedSiteMapShowsAUsersPosition() throws Exception {
        DetailedMap map = new DetailedMap();
        map.setName("Depot site");
        map.setFileId("site-1");
        map.setWidth(800);
        map.setHeight(600);
        DetailedMapRepository maps = new DetailedMapRepository(ConnectionPlugin.getConnectionService());
        CompletableFuture<DetailedMap> created = new CompletableFuture<>();
        maps.create(map, (status, m) -> created.complete(m), failure -> created.completeExceptionally(new AssertionError(failure)));
        long id = created.get(10, TimeUnit.SECONDS).getId();

        // three corners of the site, 2.3 m a pixel, north up
        CompletableFuture<Boolean> calibrated = new CompletableFuture<>();
        new CalibrationServiceImpl(plugin(DetailedMapPlugin.class)).calibratePoints(id, List.of(
                point(1, 100, 100, 51.34600, 12.36), point(2, 700, 100, 51.34600, 12.38), point(3, 700, 500, 51.33767, 12.38)),
                (status, points) -> calibrated.complete(true), () -> calibrated.complete(false));
        assertTrue(calibrated.get(10, TimeUnit.SECONDS));

        CompletableFuture<List<DetailedMap>> all = new CompletableFuture<>();
        maps.getAll((status, list) -> all.complete(list), failure -> all.completeExceptionally(new AssertionError(failure)));
        DetailedMap trained = all.get(10, TimeUnit.SECONDS).stream().filter(m -> m.getId() == id).findFirst().orElseThrow();
        assertTrue(trained.isTrained());
        DetailedMapPositionService positions = new DetailedMapPositionService(ConnectionPlugin.getConnectionService());
        CompletableFuture<DetailedMapPosition> shown = new CompletableFuture<>();
        positions.setSelectedDetailedMap(trained);
        positions.addListener(new PositionListener<>() {
            @Override
            public void onPositionAdded(DetailedMapPosition position) {
                if (position.getUserId() == CAROL) {
                    shown.complete(position);
                }
            }

            @Override
            public void onPositionRemoved(DetailedMapPosition position) {
            }
        });
        positions.start();
        try {
            reportUntil(CAROL, "carol", 51.34183, 12.37, "carol on the site map", shown::isDone);
            DetailedMapPosition position = shown.get();
            assertEquals(CAROL, position.getUserId().intValue());
            assertEquals(400, position.getX(), 2);
            assertEquals(300, position.getY(), 2);
        } finally {
            positions.stop();
        }
    }

    @Test
    void tilesComeFromTheLocalTileServerOfThePttHost() throws Exception {
        // alice's user key lclmp=1
        String template = plugin(SourceTilesPlugin.class).getFullTileServerUrl();
        assertEquals(standIn.url() + "/osm/tile/{z}/{x}/{y}.png", template);
        HttpResponse<byte[]> tile = http.send(HttpRequest.newBuilder(URI.create(
                template.replace("{z}", "5").replace("{x}", "17").replace("{y}", "10"))).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, tile.statusCode());
        assertEquals("image/png", tile.headers().firstValue("Content-Type").orElse(""));
        assertEquals((byte) 0x89, tile.body()[0]);
        assertEquals('P', tile.body()[1]);
    }

    @Test
    void theMapsPageOffersMapboxStreetsThenTheOsmSourcesWhenTheServerLeavesTheEngineOpen() {
        // alice's server sets no mpen: the page, initialized as the settings window does
        List<?> sources = fx(() -> {
            SettingsPresenter page = plugin(HttpProxyPlugin.class).getSettingsView();
            page.onInitialize();
            return List.copyOf(((ComboBox<?>) ((Parent) page.getView()).getChildrenUnmodifiable().stream().filter(ComboBox.class::isInstance)
                    .findFirst().orElseThrow()).getItems());
        });
        assertEquals(List.of(SourceTilesKeys.MAPBOX, SourceTilesKeys.OSM, SourceTilesKeys.WIKIMEDIA, SourceTilesKeys.TONER_STAMEN,
                SourceTilesKeys.WATERCOLOR_STAMEN, SourceTilesKeys.CARTO), sources);
    }

    @Test
    void bobsDeviceAnswersWithItsStatusAndPosition() throws Exception {
        reportUntil(BOB, "bob", 51.34, 12.37, "bob's position", () -> fx(() -> user(BOB).getGpsPosition() != null
                && user(BOB).getGpsPosition().getLatitude() == 51.34));
        CompletableFuture<Boolean> shown = new CompletableFuture<>();
        DeviceInfoModel model = new DeviceInfoModel();
        fx(() -> new DeviceInfoController(new DeviceInfoDialog() {
            @Override
            public void present() {
                shown.complete(true);
            }
        }, model));
        model.setUser(user(BOB));
        assertTrue(shown.get(10, TimeUnit.SECONDS));
        // what the stand-in keeps as the status bob's device reported (accounts.properties)
        assertEquals("76", model.getDeviceInfo().getBattery());
        assertEquals("LTE", model.getDeviceInfo().getSignal());
        assertEquals("51.34, 12.37", model.getDeviceInfo().getGPS());
    }

    // ----- helpers ----------------------------------------------------------------------------

    private static CalibrationPoint point(int num, double x, double y, double lat, double lon) {
        CalibrationPoint point = new CalibrationPoint(num);
        point.setX(x);
        point.setY(y);
        point.setLat(lat);
        point.setLon(lon);
        return point;
    }

    /** The user's device reports where it is. */
    private static void report(int userId, String password, double lat, double lon) throws Exception {
        String token = call("POST", "/api/sessions", null, "{\"id\":" + userId + ",\"password\":\"" + password + "\"}")
                .replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
        String answer = call("POST", "/api/positions", token, "{\"position\":{\"lat\":" + lat + ",\"lon\":" + lon + "}}");
        assertTrue(answer.contains("\"success\":true"), answer);
    }

    /** The device reports where it is every second, as a phone does, until the console shows it. */
    private static void reportUntil(int userId, String password, double lat, double lon, String what, BooleanSupplier shown)
            throws Exception {
        reportUntil(userId, password, lat, lon, what, 20_000, shown);
    }

    private static void reportUntil(int userId, String password, double lat, double lon, String what, long timeoutMs,
            BooleanSupplier shown) throws Exception {
        for (long end = System.currentTimeMillis() + timeoutMs; !reported(userId, password, lat, lon, shown); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
        }
    }

    /** Whether the console shows the position within the second after the device reported it. */
    private static boolean reported(int userId, String password, double lat, double lon, BooleanSupplier shown) throws Exception {
        report(userId, password, lat, lon);
        try {
            waitUntil("the position", shown, 1000);
            return true;
        } catch (AssertionError notYet) {
            return false;
        }
    }

    /** How many records the stand-in lists at path, as alice. */
    private static int list(String path, String key) {
        try {
            String body = call("GET", path, ConnectionPlugin.getConnectionService().getToken(), null);
            return Integer.parseInt(body.replaceAll("(?s).*\"count\":(\\d+).*", "$1"));
        } catch (Exception e) {
            return -1;
        }
    }

    private static String call(String method, String path, String token, String body) throws Exception {
        return standIn.http(method, path, token, body).text();
    }

    private static void send(WebSocket socket, int command, String body) {
        socket.sendText("{\"type\":0,\"is_fragment\":false,\"command\":" + command + ",\"message_id\":\""
                + java.util.UUID.randomUUID() + "\"" + (body != null ? ",\"body\":" + body : "") + "}", true).join();
    }

    /** Waits until, for each part, a message has come that holds it. */
    private static void awaitMessages(BlockingQueue<String> received, String... parts) throws InterruptedException {
        List<String> missing = new ArrayList<>(List.of(parts));
        long end = System.currentTimeMillis() + 10_000;
        while (!missing.isEmpty() && System.currentTimeMillis() < end) {
            String message = received.poll(200, TimeUnit.MILLISECONDS);
            if (message != null) {
                missing.removeIf(message::contains);
            }
        }
        assertTrue(missing.isEmpty(), "no message with " + missing);
    }

    /** Each whole text message of a web socket. */
    private record Collector(BlockingQueue<String> received, StringBuilder partial) implements WebSocket.Listener {
        Collector(BlockingQueue<String> received) {
            this(received, new StringBuilder());
        }

        @Override
        public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
            partial.append(data);
            if (last) {
                received.add(partial.toString());
                partial.setLength(0);
            }
            webSocket.request(1);
            return null;
        }
    }

    private static WebView webView(Parent view) {
        return fx(() -> view.getChildrenUnmodifiable().stream().filter(WebView.class::isInstance).map(WebView.class::cast)
                .findFirst().orElseThrow());
    }

    private static User user(int id) {
        return Globals.SERVICE.getUserManager().getUser(id);
    }
}
