package standin.maptool;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Stand-in for the external Map Tool program, written from the console's callers: the web socket
 * server (CommunicationServer, endpoint /communication/ of CommunicationEntry), DataProcessor and
 * CommandProcessor for what the console reads, and ExternalCommunicator, DcCommandExecutor and the
 * observers for what it sends. Ids are those of MapToolsCommand, MessageType and DcCommand.
 *
 * <pre>
 * java -jar maptool-client-1.0.jar [--communication-port=10010] [--host=127.0.0.1] [--wait=2] [--input=FILE] [COMMAND [BODY]]...
 * </pre>
 * COMMAND is a MapToolsCommand name or number (RequestData, GetActions, Ping, ...), sent as
 * {"type":0,"is_fragment":false,"command":N,"message_id":"uuid","body":BODY} with BODY a JSON object
 * when given; "raw JSON" sends a whole message as it is. After the arguments, each line of standard input
 * is sent the same way; with --input=FILE (or the environment variable MAPTOOL_CLIENT_INPUT), each line
 * appended to FILE instead, for as long as the console keeps the socket open. Each message from the console is printed on one line as "&lt; Type json", its
 * fragments put together first. The client ends when the console closes the socket or sends the CLOSE
 * command, or --wait seconds after standard input ends. Other --name=value options, such as the ones
 * the console starts the Map Tool with, are ignored.
 */
public final class MapToolClient {

    private static final List<String> COMMANDS = List.of("RequestData", "PutConfig", "SetGeojson", "WaypointPut",
            "GpsHistory", "RadiusSelectionCalculate", "CreateIssue", "GetActions", "PluginAction", "SendMessage",
            "CreateDynamicGroup", "UpdateUserTree", "SaveCameraPosition", "RequestCameraPosition", "GuardTourPut",
            "GetGtSchedule", "UpdateGtSchedule", "CreateGtSchedule", "DeleteGtSchedule", "DetailedMapCommand",
            "ShareOnlineLastPositions", "RequestFloorPlanImage", "SaveConfigBuildings", "Ping");
    private static final List<String> MESSAGE_TYPES = List.of("Command", "Answer", "LayerUpdate", "ServerConfig",
            "User", "Channel", "TypeAppSetting", "LoneWorker", "Pong");
    private static final List<String> DC_COMMANDS = List.of("CLOSE", "TO_FRONT", "CENTER_ON_MAP",
            "CENTER_USER_ON_MAP", "PIN_MARKER", "CONNECTION_STATUS");
    private static final int COMMAND = 0;
    private static final int ANSWER = 1;
    private static final int CLOSE = 0;

    /** Command names of the requests sent, by message id, to name the answers. */
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    /** Fragments of the messages being received, by message id and fragment number. */
    private final Map<String, TreeMap<Integer, JSONObject>> fragments = new HashMap<>();
    private final StringBuilder partial = new StringBuilder();
    private WebSocket socket;

    public static void main(String[] args) throws Exception {
        String host = "127.0.0.1";
        int port = 10010;
        long waitSeconds = 2;
        String input = System.getenv("MAPTOOL_CLIENT_INPUT");
        int first = 0;
        for (; first < args.length && args[first].startsWith("--"); first++) {
            String value = args[first].substring(args[first].indexOf('=') + 1);
            if (args[first].startsWith("--communication-port=")) {
                port = Integer.parseInt(value);
            } else if (args[first].startsWith("--host=")) {
                host = value;
            } else if (args[first].startsWith("--wait=")) {
                waitSeconds = Long.parseLong(value);
            } else if (args[first].startsWith("--input=")) {
                input = value;
            }
        }
        MapToolClient client = new MapToolClient();
        client.connect(URI.create("ws://" + host + ":" + port + "/communication/"));
        for (int i = first; i < args.length; i++) {
            boolean withBody = i + 1 < args.length && args[i + 1].trim().startsWith("{");
            client.send(args[i], withBody ? args[++i] : "");
        }
        if (input != null && !input.isBlank()) {
            client.follow(Path.of(input));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            client.sendLine(line);
        }
        Thread.sleep(waitSeconds * 1000);
        client.socket.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        System.exit(0);
    }

    private void sendLine(String line) {
        String[] parts = line.trim().split("\\s+", 2);
        if (!parts[0].isEmpty()) {
            send(parts[0], parts.length > 1 ? parts[1] : "");
        }
    }

    /** Sends each line appended to the file from now on; returns only when the socket closes (the program ends then). */
    private void follow(Path file) throws IOException, InterruptedException {
        if (!Files.exists(file)) {
            Files.createFile(file);
        }
        try (RandomAccessFile reader = new RandomAccessFile(file.toFile(), "r")) {
            reader.seek(reader.length());
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            while (true) {
                int b = reader.read();
                if (b < 0) {
                    Thread.sleep(200);
                } else if (b == '\n') {
                    sendLine(line.toString(StandardCharsets.UTF_8));
                    line.reset();
                } else {
                    line.write(b);
                }
            }
        }
    }

    /** The console's server may still be starting: up to ten tries, a second apart. */
    private void connect(URI uri) throws InterruptedException {
        for (int attempt = 1; ; attempt++) {
            try {
                socket = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(uri, new Listener()).join();
                return;
            } catch (Exception e) {
                if (attempt == 10) {
                    System.out.println("cannot connect to " + uri + ": " + e.getCause());
                    System.exit(1);
                }
                Thread.sleep(1000);
            }
        }
    }

    private void send(String command, String body) {
        String message;
        if (command.equals("raw")) {
            message = body;
        } else {
            int id = command.matches("\\d+") ? Integer.parseInt(command) : COMMANDS.indexOf(command);
            if (id < 0) {
                System.out.println("unknown command " + command + "; one of " + COMMANDS);
                return;
            }
            String messageId = UUID.randomUUID().toString();
            JSONObject root = new JSONObject()
                    .put("type", COMMAND)
                    .put("is_fragment", false)
                    .put("command", id)
                    .put("message_id", messageId);
            if (!body.isBlank()) {
                root.put("body", new JSONObject(body));
            }
            requests.put(messageId, id < COMMANDS.size() ? COMMANDS.get(id) : String.valueOf(id));
            message = root.toString();
        }
        System.out.println("> " + message);
        socket.sendText(message, true).join();
    }

    private void received(String text) {
        JSONObject message = new JSONObject(text);
        if (message.optBoolean("is_fragment")) {
            // ExternalCommunicator cuts a long message into numbered pieces of its text
            String id = message.getString("message_id");
            TreeMap<Integer, JSONObject> pieces = fragments.computeIfAbsent(id, k -> new TreeMap<>());
            pieces.put(message.getInt("fragment_number"), message);
            JSONObject last = pieces.lastEntry().getValue();
            if (last.getBoolean("is_last_fragment") && pieces.firstKey() == 0 && pieces.lastKey() == pieces.size() - 1) {
                fragments.remove(id);
                StringBuilder whole = new StringBuilder();
                pieces.values().forEach(piece -> whole.append(piece.getString("body")));
                received(whole.toString());
            }
            return;
        }
        int type = message.optInt("type", -1);
        String name = type >= 0 && type < MESSAGE_TYPES.size() ? MESSAGE_TYPES.get(type) : "type " + type;
        if (type == ANSWER && requests.containsKey(message.optString("message_id"))) {
            name += " to " + requests.remove(message.optString("message_id"));
        }
        JSONObject body = message.optJSONObject("body");
        if (type == COMMAND && body != null) {
            int command = body.optInt("type", -1);
            name += " " + (command >= 0 && command < DC_COMMANDS.size() ? DC_COMMANDS.get(command) : command);
            System.out.println("< " + name + " " + text);
            if (command == CLOSE) {
                socket.sendClose(WebSocket.NORMAL_CLOSURE, "closed by the console");
                System.exit(0);
            }
            return;
        }
        System.out.println("< " + name + " " + text);
    }

    private final class Listener implements WebSocket.Listener {
        @Override
        public void onOpen(WebSocket webSocket) {
            System.out.println("connected");
            webSocket.request(1);
        }

        @Override
        public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
            partial.append(data);
            if (last) {
                String text = partial.toString();
                partial.setLength(0);
                try {
                    received(text);
                } catch (RuntimeException e) {
                    System.out.println("? " + e.getMessage() + ": " + text);
                }
            }
            webSocket.request(1);
            return null;
        }

        @Override
        public CompletionStage<?> onClose(WebSocket webSocket, int statusCode, String reason) {
            System.out.println("closed by the console: " + statusCode + " " + reason);
            System.exit(0);
            return null;
        }

        @Override
        public void onError(WebSocket webSocket, Throwable error) {
            System.out.println("socket error: " + error);
            System.exit(1);
        }
    }
}
