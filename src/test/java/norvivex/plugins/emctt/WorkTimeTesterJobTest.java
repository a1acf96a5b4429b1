package norvivex.plugins.emctt;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.concurrent.Worker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.StandIn;
import norvivex.plugins.emctt.EMCTTService.RequestOperation;
import norvivex.plugins.emctt.EMCTTService.RequestProperties;

/**
 * The work-time tester tab, from the program's start: the console logs in as alice (whose
 * user config holds her key, emc_key) and its requests to the fixed host worktime-api.example reach
 * the work-time stand-in (stubs/worktime, a child process) through a host-name mapping; the
 * stand-in's certificate is added to the trust store the console is given.
 */
class WorkTimeTesterJobTest {

    private static final String WORKTIME_JAR = "stubs/worktime/target/worktime-1.0.jar";

    @TempDir
    static Path dir;

    private static final Path HOSTS = StandIn.hostsFile();

    private static StandIn standIn;
    private static Process worktime;

    @BeforeAll
    static void startServicesAndLogIn() throws Exception {
        standIn = StandIn.start(dir);
        Files.writeString(HOSTS, "127.0.0.1 localhost\n" + standIn.host + " worktime-api.example\n");
        assertEquals(standIn.host, InetAddress.getByName("worktime-api.example").getHostAddress(),
                "the host-name mapping is read at the JVM's first name lookup");
        worktime = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar", WORKTIME_JAR,
                "--host", standIn.host, "--port", "443", "--tls-dir", dir.resolve("wt-tls").toString(),
                "--trust-store", standIn.trustStore().toString(), "--key", "wt-key-alice=101")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(worktime.getInputStream(), StandardCharsets.UTF_8));
        String ready = CompletableFuture.supplyAsync(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    if (line.startsWith("READY")) {
                        return line;
                    }
                }
            } catch (IOException ignored) {
            }
            return "";
        }).get(60, TimeUnit.SECONDS);
        assertTrue(ready.startsWith("READY"), "the work-time stand-in did not start");
        Thread.ofPlatform().daemon().start(() -> out.lines().forEach(line -> { }));

        ConsoleUnderTest.logIn(dir.resolve("home"), standIn, "alice");
    }

    @AfterAll
    static void stop() throws InterruptedException {
        if (worktime != null) {
            worktime.destroy();
        }
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    void actionsAndWorkPlansAreSentAndReadBack() throws Exception {
        JsonObject started = object(run(RequestOperation.START, Map.of(RequestProperties.REASON, "Morning shift")));
        assertEquals("start", started.get("action").getAsString());
        assertEquals("open", started.get("state").getAsString());
        assertEquals("101", started.get("user_id").getAsString());
        assertNull(run(RequestOperation.START, Map.of()), "a second start while working is refused");
        run(RequestOperation.FINISH, Map.of(RequestProperties.TIME, "1700000000", RequestProperties.REASON, "Shift over"));
        JsonObject last = object(run(RequestOperation.GET_LAST_ACTION, null));
        assertEquals("finish", last.get("action").getAsString());
        assertEquals("1700000000", last.get("time").getAsString());
        JsonArray listed = JsonParser.parseString(run(RequestOperation.LIST, Map.of(RequestProperties.USER_ID, "101"))).getAsJsonArray();
        assertEquals(2, listed.size());

        String plan = object(run(RequestOperation.CREATE_SCHEDULE, Map.of(RequestProperties.WORK_TIME, "08:30",
                RequestProperties.TITLE, "Night duty"))).get("id").getAsString();
        run(RequestOperation.UPDATE_SCHEDULE, Map.of(RequestProperties.ID, plan, RequestProperties.WORK_TIME, "07:45",
                RequestProperties.DESCRIPTION, "Pump station 3"));
        JsonObject read = object(run(RequestOperation.GET_SCHEDULE, Map.of(RequestProperties.ID, plan)));
        assertEquals("07:45", read.get("work_time").getAsString());
        assertEquals("Night duty", read.get("title").getAsString());
        assertEquals("Pump station 3", read.get("description").getAsString());
    }

    /** One request of the tab, as its buttons send it: the answer, or null when it failed. */
    private static String run(RequestOperation operation, Map<RequestProperties, String> properties) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        fx(() -> {
            EMCTTService service = new EMCTTService(operation, properties == null ? null : new HashMap<>(properties));
            service.stateProperty().addListener((observable, before, state) -> {
                if (state == Worker.State.SUCCEEDED) {
                    answer.complete(service.getValue());
                } else if (state == Worker.State.FAILED) {
                    answer.complete(null);
                }
            });
            service.restart();
        });
        return answer.get(30, TimeUnit.SECONDS);
    }

    private static JsonObject object(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
