package norvivex.plugins.video_call;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import de.vontis.vontis.NorvivexProto;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.Globals;
import norvivex.audio.AudioListener;
import norvivex.dc.UserItemFactory;
import norvivex.dc.core.Launcher;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.modules.multimedia.data.stream.VideoStreamListener;
import norvivex.plugins.Plugin;
import norvivex.plugins.remote_picture.RemotePicturePlugin;
import norvivex.plugins.remote_picture.UserActionController;
import norvivex.plugins.remote_recording.RemoteRecordingPlugin;
import norvivex.plugins.remotevideo.RemoteVideoPlugin;
import norvivex.plugins.remotevideo.view.VideoView;
import norvivex.plugins.video_call.stream.output.H264StreamEncoder;
import norvivex.plugins.video_call.stream.output.RTPStreamSocket;
import norvivex.plugins.video_call.stream.output.StreamPusherImpl;
import norvivex.plugins.video_call.view.VideoCallUserActionView;
import norvivex.service.MessageType;
import norvivex.service.NorvivexConnection;
import norvivex.service.NorvivexService;

/**
 * Video calls and remote media from the program's start: the console logged in as alice in the
 * test's JVM (needs a display), against the PTT server stand-in (stubs/ptt-server/target) and the
 * MJPEG camera stand-in (stubs/mjpeg-camera/target) as child processes, built first with
 * mvn -f stubs/pom.xml install. Bob is a second session on the same server that answers as bob's
 * console does; the video it sends is made by the console's own encoder and RTP packetizer.
 * Jobs 36 (video call), 48 (remote listening), 49 (remote picture) and 50 (a device's MJPEG video).
 */
class VideoCallsAndRemoteMediaConsoleTest {

    private static final String STAND_IN_JAR = "stubs/ptt-server/target/ptt-server-1.0.jar";
    private static final String MJPEG_JAR = "stubs/mjpeg-camera/target/mjpeg-camera-1.0.jar";
    /** The port where the console looks for the HTTP API of its PTT server. */
    private static final int HTTP_PORT = 4000;
    private static final int ALICE = 101;
    private static final int BOB = 102;
    /** The device account of the stand-in's accounts file, with an MJPEG camera. */
    private static final int CAMERA = 301;
    /** An Opus frame of silence. */
    private static final byte[] OPUS_SILENCE = {(byte) 0xF8, (byte) 0xFF, (byte) 0xFE};

    @TempDir
    static Path dir;

    private static Process standIn;
    private static Process mjpegCamera;
    private static Peer bob;
    private static BufferedImage picture;

    @BeforeAll
    static void logIn() throws Exception {
        String host = null;
        int port = 0;
        for (int n = 2; n <= 16 && port == 0; n++) {
            host = "127.0.0." + n;
            port = freePort(host);
        }
        assertTrue(port != 0, "no loopback address with the HTTP API port free");
        picture = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        picture.getGraphics().fillRect(40, 40, 240, 160);
        Path pictureFile = dir.resolve("picture.png");
        ImageIO.write(picture, "png", pictureFile.toFile());

        // the device's MJPEG camera on a free port of the server's address
        int mjpegPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(host))) {
            mjpegPort = socket.getLocalPort();
        }
        Path accounts = dir.resolve("accounts.properties");
        Files.writeString(accounts, Files.readString(Path.of("stubs/ptt-server/accounts.properties"))
                .replace("user.301.mjpeg_port=8181", "user.301.mjpeg_port=" + mjpegPort));
        mjpegCamera = start("the MJPEG camera", "MJPEG camera on", "-jar", MJPEG_JAR,
                String.valueOf(mjpegPort), pictureFile.toString(), "10", host);
        Path tls = dir.resolve("tls");
        standIn = start("the stand-in", "READY", "-jar", STAND_IN_JAR, String.valueOf(port), "--host", host,
                "--http-port", String.valueOf(HTTP_PORT), "--tls-dir", tls.toString(), "--accounts", accounts.toString());

        System.setProperty("user.home", dir.resolve("home").toString());
        System.setProperty("javax.net.ssl.trustStore", tls.resolve("truststore.jks").toString());
        String[] args = {"-u", "alice", "-p", "alice", "-s", host, "-sp", String.valueOf(port), "-al"};
        Thread console = new Thread(() -> Launcher.main(args), "console");
        console.setDaemon(true);
        console.start();
        // the console's globals are read once its login window shows
        waitUntil("the login window", () -> onFx(() -> Window.getWindows().stream()
                .anyMatch(window -> window.getScene() != null && window.getScene().lookup("#spLoginContent") != null)), 120_000);
        waitUntil("the login", () -> Globals.SERVICE.getServiceState() == NorvivexService.CONNECTION_STATE_CONNECTED, 180_000);
        waitUntil("the plugins", () -> onFx(() -> enabled(VideoCallPlugin.class) && enabled(RemoteRecordingPlugin.class)
                && enabled(RemotePicturePlugin.class) && enabled(RemoteVideoPlugin.class)), 60_000);
        bob = new Peer(host, port, "bob", "bob");
        waitUntil("bob online", () -> onFx(() -> {
            User user = Globals.SERVICE.getUserManager().getUser(BOB);
            return user != null && user.isOnline() && user.getSession() == bob.session;
        }), 30_000);
    }

    @AfterAll
    static void stop() throws IOException {
        if (bob != null) {
            bob.close();
        }
        for (Process process : new Process[] {standIn, mjpegCamera}) {
            if (process != null) {
                process.destroy();
            }
        }
    }

    @Test
    void job36AVideoCallIsPlacedAnsweredSeenAndEnded() throws Exception {
        VideoCallPlugin plugin = onFx(() -> plugin(VideoCallPlugin.class));
        BlockingQueue<Integer> framesFrom = new LinkedBlockingQueue<>();
        VideoStreamListener frames = new VideoStreamListener() {
            @Override
            public void onFrameReceived(int ssrc, BufferedImage image) {
                if (image != null && image.getWidth() == picture.getWidth()) {
                    framesFrom.add(ssrc);
                }
            }

            @Override
            public void onLocalCameraFrameReceived(BufferedImage image) {
            }
        };

        userAction(BOB, VideoCallUserActionView.class);
        NorvivexProto.Notification call = bob.next("VIDEO_NORVIVEX_INCOMING_CALL");
        assertEquals(ALICE, call.getActor());
        // bob's console rings, and bob answers
        bob.notify("VIDEO_NORVIVEX__OUTGOING_RINGING", ALICE);
        bob.notify("VIDEO_NORVIVEX_CALL_START", ALICE);
        waitUntil("the call active", () -> onFx(plugin::isInCall), 10_000);

        // bob's camera: encoded and packetized as bob's console does, sent on bob's connection
        onFx(() -> {
            plugin.addVideoFrameListener(frames);
            return null;
        });
        H264StreamEncoder encoder = new H264StreamEncoder(new Dimension(picture.getWidth(), picture.getHeight()), 500, 10);
        try {
            StreamPusherImpl pusher = new StreamPusherImpl(new RTPStreamSocket(bob.connection(), RTPStreamSocket.NORVIVEX_HEADER_LENGTH));
            pusher.setNORVIVEXSessionId(bob.session);
            pusher.start();
            for (int i = 0; i < 30 && framesFrom.isEmpty(); i++) {
                StreamTo frame = encoder.encode(picture);
                if (frame != null) {
                    pusher.putVideo(frame);
                }
                Thread.sleep(100);
            }
            Integer from = framesFrom.poll(10, TimeUnit.SECONDS);
            assertEquals(bob.session, from, "no frame of bob's video");
        } finally {
            encoder.stop();
            onFx(() -> {
                plugin.removeVideoFrameListener(frames);
                return null;
            });
        }

        // alice hangs up
        onFx(() -> {
            ((NorvivexButton) plugin.getButtonPane().lookup(".reject-but")).fire();
            return null;
        });
        bob.next("VIDEO_NORVIVEX_CALL_STOP");
        waitUntil("the call ended", () -> !onFx(plugin::isInCall), 10_000);
    }

    @Test
    void job48AUserIsListenedToRemotelyAndHeard() throws Exception {
        RemoteRecordingPlugin plugin = onFx(() -> plugin(RemoteRecordingPlugin.class));
        BlockingQueue<byte[]> heard = new LinkedBlockingQueue<>();
        AudioListener ears = new AudioListener() {
            @Override
            public void onVoiceSent(byte[] data, User user, Channel channel) {
            }

            @Override
            public void onVoiceReceived(byte[] data, User user, Channel channel) {
                if (user.getId() == BOB) {
                    heard.add(data);
                }
            }
        };
        Globals.SERVICE.addAudioListener(ears);
        try {
            userAction(BOB, "norvivex.plugins.remote_recording.RemoteRecordingUserActionView");
            bob.next("AMBIENT_AUDIO_START");
            // bob's console answers and sends its microphone for the remote recording
            bob.notify("AMBIENT_AUDIO_STARTED", ALICE);
            waitUntil("bob listened to", () -> plugin.isRecording(BOB), 10_000);
            for (int i = 0; i < 5; i++) {
                bob.voice(3, i, OPUS_SILENCE);
            }
            byte[] frame = heard.poll(10, TimeUnit.SECONDS);
            assertNotNull(frame, "nothing of bob heard");
            assertTrue(Arrays.equals(OPUS_SILENCE, frame));

            userAction(BOB, "norvivex.plugins.remote_recording.RemoteRecordingUserActionView");
            bob.next("AMBIENT_AUDIO_STOP");
            bob.notify("AMBIENT_AUDIO_STOPPED", ALICE);
            waitUntil("the listening ended", () -> !plugin.isRecording(BOB), 10_000);

            // bob listens to this console (whose microphone the test's JVM has not got): it answers
            bob.notify("AMBIENT_AUDIO_START", ALICE);
            bob.next("AMBIENT_AUDIO_STARTED");
            bob.notify("AMBIENT_AUDIO_STOP", ALICE);
            bob.next("AMBIENT_AUDIO_STOPPED");
        } finally {
            Globals.SERVICE.removeAudioListener(ears);
        }
    }

    @Test
    void job49APictureIsAskedForAndShownAndTheConsoleWithoutCameraRefusesOne() throws Exception {
        userAction(BOB, UserActionController.class);
        NorvivexProto.Notification request = bob.next("REMOTE_PICTURE_REQUEST");
        assertEquals("front", request.getConfigList().stream()
                .filter(entry -> entry.getKey().equals("camera")).findFirst().orElseThrow().getValue());
        // bob's console takes the picture and sends it back
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        bob.send(MessageType.Notification, NorvivexProto.Notification.newBuilder().setType("REMOTE_PICTURE")
                .addUserId(ALICE).setData(ByteString.copyFrom(jpeg.toByteArray())));
        waitUntil("bob's picture in a window", () -> onFx(() -> Window.getWindows().stream()
                .filter(window -> window instanceof Stage stage && "Picture from bob".equals(stage.getTitle()))
                .flatMap(window -> window.getScene().getRoot().lookupAll(".image-view").stream())
                .map(view -> ((ImageView) view).getImage())
                .anyMatch(image -> image != null && image.getWidth() == picture.getWidth())), 10_000);

        // this console has no camera: bob's request is refused
        bob.notify("REMOTE_PICTURE_REQUEST", ALICE);
        bob.next("REMOTE_PICTURE_REJECTED");
    }

    @Test
    void job50ADevicesVideoStreamIsWatchedAndStopped() throws Exception {
        RemoteVideoPlugin plugin = onFx(() -> plugin(RemoteVideoPlugin.class));
        VideoView first = onFx(() -> (VideoView) plugin.getView().lookup(".image-view"));
        userAction(CAMERA, "norvivex.plugins.remotevideo.RemoteVideoUserActionView");
        waitUntil("the camera's frames", () -> onFx(() -> {
            Image image = first.getImage();
            return image != null && image.getWidth() == picture.getWidth();
        }), 20_000);

        userAction(CAMERA, "norvivex.plugins.remotevideo.RemoteVideoUserActionView");
        waitUntil("the stream stopped", () -> onFx(() -> first.getImage().getUrl() != null
                && first.getImage().getUrl().endsWith("white-noise.jpg")), 10_000);
    }

    // ----- the console ----------------------------------------------------------------

    private static <T extends Plugin> T plugin(Class<T> type) {
        return Globals.SERVICE.getPluginManager().getPlugin(type);
    }

    private static boolean enabled(Class<? extends Plugin> type) {
        Plugin plugin = plugin(type);
        return plugin != null && plugin.isEnabled();
    }

    /** Picks the action from the user's context menu, as a right click on the user's row offers it. */
    private static void userAction(int userId, Class<?> action) throws InterruptedException {
        userAction(userId, action.getName());
    }

    private static void userAction(int userId, String actionClass) throws InterruptedException {
        User user = onFx(() -> Globals.SERVICE.getUserManager().getUser(userId));
        // the plugins' actions join the menu once the main window is up
        waitUntil(actionClass + " offered for " + userId, () -> onFx(() -> {
            UserItemFactory.updateContextMenu(user);
            return UserItemFactory.getContextMenu().getItems().stream()
                    .filter(item -> item.getGraphic() != null && item.isVisible()
                            && item.getGraphic().getClass().getName().equals(actionClass))
                    .findFirst().map(item -> {
                        item.fire();
                        return true;
                    }).orElse(false);
        }), 60_000);
    }

    // ----- bob ---------------------------------------------------------------------------

    /** A second user's session, as the server sees any client: framed protobuf messages over TLS. */
    private static final class Peer implements AutoCloseable {

        final BlockingQueue<NorvivexProto.Notification> notifications = new LinkedBlockingQueue<>();
        volatile int session;
        private final SSLSocket socket;
        private final DataOutputStream out;

        Peer(String host, int port, String user, String password) throws Exception {
            socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket(host, port);
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            send(MessageType.Version, NorvivexProto.Version.newBuilder().setVersion(0x00050203).setRelease("test"));
            send(MessageType.Authenticate, NorvivexProto.Authenticate.newBuilder().setUsername(user).setPassword(password));
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            Thread.ofPlatform().daemon().start(() -> {
                try {
                    while (true) {
                        int type = in.readUnsignedShort();
                        byte[] body = new byte[in.readInt()];
                        in.readFully(body);
                        received(type, body);
                    }
                } catch (IOException closed) {
                    // the session ended
                }
            });
            waitUntil("bob's login", () -> session != 0, 30_000);
        }

        private void received(int type, byte[] body) throws InvalidProtocolBufferException {
            if (type == MessageType.ServerSync.ordinal()) {
                session = NorvivexProto.ServerSync.parseFrom(body).getSession();
            } else if (type == MessageType.Notification.ordinal()) {
                notifications.add(NorvivexProto.Notification.parseFrom(body));
            }
        }

        /** The next notification of the type that reaches bob; others are passed over. */
        NorvivexProto.Notification next(String type) throws InterruptedException {
            long end = System.currentTimeMillis() + 30_000;
            while (System.currentTimeMillis() < end) {
                NorvivexProto.Notification notification = notifications.poll(500, TimeUnit.MILLISECONDS);
                if (notification != null && type.equals(notification.getType())) {
                    return notification;
                }
            }
            throw new AssertionError("bob got no " + type);
        }

        void notify(String type, int userId) throws IOException {
            send(MessageType.Notification, NorvivexProto.Notification.newBuilder().setType(type).addUserId(userId));
        }

        /** A voice packet of bob's: Opus, to the target, with bob's session. */
        void voice(int target, int sequence, byte[] frame) throws IOException {
            byte[] packet = new byte[frame.length + 32];
            PacketDataStream stream = new PacketDataStream(packet);
            stream.append((4 << 5) | target);
            stream.writeLong(session);
            stream.writeLong(sequence);
            stream.writeLong(frame.length);
            stream.append(frame, frame.length);
            sendRaw(MessageType.UDPTunnel, Arrays.copyOf(packet, stream.size()));
        }

        /** Bob's connection for the console's RTP packetizer: its packets go out as UDPTunnel. */
        NorvivexConnection connection() {
            return new NorvivexConnection(null, "", 0, "bob", "", "", "") {
                @Override
                public boolean isConnectionAlive() {
                    return true;
                }

                @Override
                public void sendUdpMessage(byte[] buffer, int length, boolean forceUdp) {
                    try {
                        sendRaw(MessageType.UDPTunnel, Arrays.copyOf(buffer, length));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            };
        }

        void send(MessageType type, MessageLite.Builder message) throws IOException {
            sendRaw(type, message.build().toByteArray());
        }

        synchronized void sendRaw(MessageType type, byte[] body) throws IOException {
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

    // ----- helpers -----------------------------------------------------------------------

    private static Process start(String what, String ready, String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        assertTrue(CompletableFuture.supplyAsync(() -> out.lines().anyMatch(line -> line.startsWith(ready)))
                .get(60, TimeUnit.SECONDS), what + " did not start");
        // keeps reading, so the child never blocks on a full pipe
        Thread.ofPlatform().daemon().start(() -> out.lines().forEach(line -> { }));
        return process;
    }

    /** A free port on the address for the PTT server, or 0 when the HTTP API port is taken there. */
    private static int freePort(String address) {
        InetAddress inet;
        try {
            inet = InetAddress.getByName(address);
        } catch (IOException e) {
            return 0;
        }
        try (ServerSocket api = new ServerSocket()) {
            api.bind(new InetSocketAddress(inet, HTTP_PORT));
        } catch (IOException taken) {
            return 0;
        }
        try (ServerSocket ptt = new ServerSocket(0, 50, inet)) {
            return ptt.getLocalPort();
        } catch (IOException e) {
            return 0;
        }
    }

    private static <T> T onFx(Callable<T> work) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void waitUntil(String what, BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!isTrue(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(200);
        }
    }

    /** False while the JavaFX toolkit is not up yet. */
    private static boolean isTrue(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (IllegalStateException | NullPointerException notYet) {
            return false;
        }
    }
}
