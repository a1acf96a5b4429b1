package norvivex.dc.control;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.serviceState;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ScrollPane;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.java.games.input.LinuxEnvironmentPlugin;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.Globals;
import norvivex.StandIn;
import norvivex.dc.core.Launcher;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.settings.TiproSettingsPresenter;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.services.IndoorDeepMapService;
import norvivex.plugins.inputdevices.InputDevicesPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.communication.CommunicationServer;
import norvivex.service.AudioVideoSettings;
import norvivex.service.NorvivexService;

/**
 * From the program's start: the console logs in as alice to the PTT stand-in
 * with its control port (-ctl) and, unlike the other console tests, with its USB/HID device code
 * running (the machine has no such device). The control port's commands and refusals, the PTT a
 * device would press, and the local servers the program starts.
 */
class ControlPortDevicesAndLocalServersTest {

    @TempDir
    static Path dir;

    private static StandIn standIn;
    private static int controlPort;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeAll
    static void logIn() throws Exception {
        standIn = StandIn.start(dir);
        controlPort = freePort();
        System.setProperty("user.home", Files.createDirectories(dir.resolve("home")).toString());
        System.setProperty("javax.net.ssl.trustStore", standIn.trustStore().toString());
        Thread console = new Thread(() -> Launcher.main(new String[] {"-u", "alice", "-p", "alice", "-s", standIn.host,
                "-sp", String.valueOf(standIn.port), "-al", "-ctl", String.valueOf(controlPort)}), "console");
        console.setDaemon(true);
        console.start();
        waitUntil("the control port", () -> {
            try {
                return command("/status").get("ok").getAsBoolean();
            } catch (Exception notYet) {
                return false;
            }
        }, 120_000);
        waitUntil("the login", () -> serviceState() == NorvivexService.CONNECTION_STATE_CONNECTED
                && Globals.SERVICE.getUserManager().getCurrentUser() != null, 60_000);
    }

    @AfterAll
    static void stop() throws InterruptedException {
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    void theDeviceCodeFindsNoDeviceButTheControlPortPressesPtt() throws Exception {
        InputDevicesPlugin devices = Globals.SERVICE.getPluginManager().getPlugin(InputDevicesPlugin.class);
        waitUntil("the device code", () -> devices.isEnabled()
                && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("TiproHidThread")), 30_000);
        // jinput's native library (x86-64 only) is on its path: its Linux plugin is supported
        assertTrue(!System.getProperty("os.arch").equals("amd64") || new LinuxEnvironmentPlugin().isSupported(), "jinput's natives missing");

        // the Extension device page lists no device but "none"
        TiproSettingsPresenter page = fx(() -> new TiproSettingsPresenter(NorvivexDC.SETTINGS.getSettings(AudioVideoSettings.class)));
        Node view = fx(page::getView);
        @SuppressWarnings("unchecked")
        ComboBox<Object> list = (ComboBox<Object>) fx(() -> ((ScrollPane) view).getContent().lookup("#extdev-device"));
        waitUntil("the device scan", () -> fx(() -> !list.getItems().isEmpty()), 20_000);
        assertEquals(List.of(Globals.getLocalisedString("extdev_none")),
                fx(() -> list.getItems().stream().map(item -> list.getConverter().toString(item)).toList()));

        // the PTT a device presses: the control port's /ptt takes the floor and gives it back
        assertTrue(command("/ptt?start=true").get("ok").getAsBoolean());
        assertTrue(standIn.waitFor("(alice)", 5_000));
        waitUntil("the floor", () -> ptt().get("granted").getAsBoolean(), 10_000);
        assertTrue(standIn.waitFor("has the floor of channel 1", 5_000));
        command("/ptt?start=false");
        waitUntil("the floor given back", () -> !ptt().get("granted").getAsBoolean(), 10_000);

        // enabled again, its first check scans at once and starts the device manager before the 3 s poll
        Field manager = InputDevicesPlugin.class.getDeclaredField("deviceManager");
        manager.setAccessible(true);
        devices.disable();
        waitUntil("the device manager stopped", () -> fx(() -> manager.get(devices)) == null, 10_000);
        long enabling = System.nanoTime();
        devices.enable();
        waitUntil("the first scan", () -> fx(() -> manager.get(devices)) != null, 10_000);
        assertTrue(System.nanoTime() - enabling < TimeUnit.MILLISECONDS.toNanos(2_500), "the first scan waited for the poll");
    }

    @Test
    void theControlPortReportsAndResets() throws Exception {
        JsonObject status = command("/status");
        assertEquals("alice", status.getAsJsonObject("snapshot").getAsJsonObject("dispatcher").get("name").getAsString());
        assertEquals("idle", status.getAsJsonObject("snapshot").get("call").getAsString());
        assertEquals("TRSMART", command("/version").getAsJsonObject("version").get("type").getAsString());
        assertEquals("reset", command("/reset").getAsJsonObject("snapshot").get("cause").getAsString());
        HttpResponse<String> threads = get("/threads");
        assertTrue(threads.body().startsWith("# written to "), threads.body().lines().findFirst().orElse(""));
        assertTrue(Files.exists(Path.of(threads.body().lines().findFirst().orElseThrow().substring("# written to ".length()))));
    }

    @Test
    void controlCommandsAreRefusedWithTheirReason() throws Exception {
        assertRefused("/call", "missing 'target' query param");
        assertRefused("/call?target=nobody", "user not found: nobody");
        assertRefused("/answer", "no incoming call to answer");
        assertRefused("/answer?id=x", "bad 'id' query param: x");
        assertRefused("/hangup", "no active call to hang up");
        assertRefused("/reject", "no incoming call to reject");
        assertRefused("/cancel?id=7", "no call with id 7");
        assertRefused("/ptt", "missing 'start' query param");
        assertRefused("/sip", "missing 'number' query param");
        assertRefused("/tetra?number=1234&type=fax", "unknown tetra type: fax");
        assertRefused("/lxr?number=12", "missing 'gate' query param");
        HttpResponse<String> unknown = get("/dial");
        assertEquals(404, unknown.statusCode());
        assertEquals("unknown endpoint: /dial", JsonParser.parseString(unknown.body()).getAsJsonObject().get("error").getAsString());
    }

    @Test
    void theLocalServersAnswer() throws Exception {
        // the map page server (MapToolJS), from 8888 on
        waitUntil("the map page server", () -> Globals.SERVICE.getPluginManager().<MapToolJSPlugin>getPlugin(MapToolJSPlugin.class)
                .getActiveServerPort() > 0, 30_000);
        int mapPort = Globals.SERVICE.getPluginManager().<MapToolJSPlugin>getPlugin(MapToolJSPlugin.class).getActiveServerPort();
        assertTrue(mapPort >= 8888 && mapPort < 8888 + 21, "map server port " + mapPort);
        assertTrue(local(mapPort, "/index-ext.html").contains("<html"));
        assertTrue(JsonParser.parseString(local(mapPort, "/scenario-alerts")).isJsonObject());

        // the browser map server, from 9999 on
        waitUntil("the browser map server", () -> IntStream.range(9999, 9999 + 100).anyMatch(port -> answers(port, "/osmmap.html")), 30_000);

        // the Map Tool's websocket server (started with the Map Tool, here on a free port)
        CommunicationServer mapTool = new CommunicationServer();
        mapTool.start(0);
        try {
            WebSocket socket = http.newWebSocketBuilder()
                    .buildAsync(URI.create("ws://127.0.0.1:" + mapTool.getListeningPort() + "/communication/"), new WebSocket.Listener() { })
                    .get(10, TimeUnit.SECONDS);
            socket.sendClose(WebSocket.NORMAL_CLOSURE, "").get(10, TimeUnit.SECONDS);
        } finally {
            mapTool.stop();
        }

        // the indoor deep-map server (started with indoor localization, here on a free port)
        int indoorPort = freePort();
        IndoorDeepMapService indoor = new IndoorDeepMapService(Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class),
                indoorPort, "html/indoordeepmap", "dmtassta.html");
        indoor.start();
        try {
            assertTrue(local(indoorPort, "/").contains("<html"));
        } finally {
            indoor.stop();
        }
    }

    // ----- the control port --------------------------------------------------------------------

    private static HttpResponse<String> get(String path) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + controlPort + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject command(String path) throws Exception {
        return JsonParser.parseString(get(path).body()).getAsJsonObject();
    }

    private static JsonObject ptt() {
        try {
            return command("/status").getAsJsonObject("snapshot").getAsJsonObject("ptt");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void assertRefused(String path, String reason) throws Exception {
        JsonObject answer = command(path);
        assertEquals(false, answer.get("ok").getAsBoolean(), path);
        assertTrue(answer.get("error").getAsString().startsWith(reason), path + ": " + answer.get("error"));
    }

    // ----- local servers ---------------------------------------------------------------------------

    private static String local(int port, String path) throws Exception {
        HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), path + " on " + port);
        return response.body();
    }

    private static boolean answers(int port, String path) {
        try {
            return local(port, path).contains("<html");
        } catch (Exception | AssertionError nothingThere) {
            return false;
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }
}
