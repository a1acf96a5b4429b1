package norvivex.plugins.video_call;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.plugin;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;

import de.vontis.vontis.NorvivexProto;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.Globals;
import norvivex.StandIn;
import norvivex.audio.AudioListener;
import norvivex.dc.UserItemFactory;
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

/**
 * Video calls and remote media from the program's start: the console logged in as alice in the
 * test's JVM (needs a display), against the PTT server stand-in (stubs/ptt-server/target) and the
 * MJPEG camera stand-in (stubs/mjpeg-camera/target) as child processes, built first with
 * mvn -f stubs/pom.xml install. Bob is a second session on the same server that answers as bob's
 * console does; the video it sends is made by the console's own encoder and RTP packetizer.
 * The remote media are remote listening, a remote picture and a device's MJPEG video.
 */
class VideoCallsAndRemoteMediaConsoleTest {

    private static final String MJPEG_JAR = "stubs/mjpeg-camera/target/mjpeg-camera-1.0.jar";
    private static final int ALICE = 101;
    private static final int BOB = 102;
    /** The device account of the stand-in's accounts file, with an MJPEG camera. */
    private static final int CAMERA = 301;
    /** An Opus frame of silence. */
    private static final byte[] OPUS_SILENCE = {(byte) 0xF8, (byte) 0xFF, (byte) 0xFE};

    @TempDir
    static Path dir;

    private static StandIn standIn;
    private static Process mjpegCamera;
    private static StandIn.Peer bob;
    private static BufferedImage picture;

    @BeforeAll
    static void logIn() throws Exception {
        picture = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        picture.getGraphics().fillRect(40, 40, 240, 160);
        Path pictureFile = dir.resolve("picture.png");
        ImageIO.write(picture, "png", pictureFile.toFile());

        // the device's MJPEG camera on a free port of the server's address
        int mjpegPort = StandIn.freePort("127.0.0.1");
        standIn = StandIn.start(dir, "user.301.mjpeg_port=" + mjpegPort);
        mjpegCamera = StandIn.child("MJPEG camera on", "-jar", MJPEG_JAR, String.valueOf(mjpegPort), pictureFile.toString(), "10", standIn.host);
        ConsoleUnderTest.logIn(dir.resolve("home"), standIn, "alice");
        waitUntil("the plugins", () -> fx(() -> enabled(VideoCallPlugin.class) && enabled(RemoteRecordingPlugin.class)
                && enabled(RemotePicturePlugin.class) && enabled(RemoteVideoPlugin.class)), 60_000);
        bob = standIn.login("bob");
        waitUntil("bob online", () -> fx(() -> {
            User user = Globals.SERVICE.getUserManager().getUser(BOB);
            return user != null && user.isOnline() && user.getSession() == bob.session;
        }), 30_000);
    }

    @AfterAll
    static void stop() throws IOException {
        if (bob != null) {
            bob.close();
        }
        if (mjpegCamera != null) {
            mjpegCamera.destroy();
        }
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    void aVideoCallIsPlacedAnsweredSeenAndEnded() throws Exception {
        VideoCallPlugin plugin = fx(() -> plugin(VideoCallPlugin.class));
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
        NorvivexProto.Notification call = bob.notification("VIDEO_NORVIVEX_INCOMING_CALL");
        assertEquals(ALICE, call.getActor());
        // bob's console rings, and bob answers
        bob.notify("VIDEO_NORVIVEX__OUTGOING_RINGING", ALICE);
        bob.notify("VIDEO_NORVIVEX_CALL_START", ALICE);
        waitUntil("the call active", () -> fx(plugin::isInCall), 10_000);

        // bob's camera: encoded and packetized as bob's console does, sent on bob's connection
        fx(() -> {
            plugin.addVideoFrameListener(frames);
            return null;
        });
        H264StreamEncoder encoder = new H264StreamEncoder(new Dimension(picture.getWidth(), picture.getHeight()), 500, 10);
        try {
            StreamPusherImpl pusher = new StreamPusherImpl(new RTPStreamSocket(connection(bob), RTPStreamSocket.NORVIVEX_HEADER_LENGTH));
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
            fx(() -> {
                plugin.removeVideoFrameListener(frames);
                return null;
            });
        }

        // alice hangs up
        fx(() -> {
            ((NorvivexButton) plugin.getButtonPane().lookup(".reject-but")).fire();
            return null;
        });
        bob.notification("VIDEO_NORVIVEX_CALL_STOP");
        waitUntil("the call ended", () -> !fx(plugin::isInCall), 10_000);
    }

    @Test
    void aUserIsListenedToRemotelyAndHeard() throws Exception {
        RemoteRecordingPlugin plugin = fx(() -> plugin(RemoteRecordingPlugin.class));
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
            bob.notification("AMBIENT_AUDIO_START");
            // bob's console answers and sends its microphone for the remote recording
            bob.notify("AMBIENT_AUDIO_STARTED", ALICE);
            waitUntil("bob listened to", () -> plugin.isRecording(BOB), 10_000);
            for (int i = 0; i < 5; i++) {
                voice(bob, 3, i, OPUS_SILENCE);
            }
            byte[] frame = heard.poll(10, TimeUnit.SECONDS);
            assertNotNull(frame, "nothing of bob heard");
            assertTrue(Arrays.equals(OPUS_SILENCE, frame));

            userAction(BOB, "norvivex.plugins.remote_recording.RemoteRecordingUserActionView");
            bob.notification("AMBIENT_AUDIO_STOP");
            bob.notify("AMBIENT_AUDIO_STOPPED", ALICE);
            waitUntil("the listening ended", () -> !plugin.isRecording(BOB), 10_000);

            // bob listens to this console (whose microphone the test's JVM has not got): it answers
            bob.notify("AMBIENT_AUDIO_START", ALICE);
            bob.notification("AMBIENT_AUDIO_STARTED");
            bob.notify("AMBIENT_AUDIO_STOP", ALICE);
            bob.notification("AMBIENT_AUDIO_STOPPED");
        } finally {
            Globals.SERVICE.removeAudioListener(ears);
        }
    }

    @Test
    void aPictureIsAskedForAndShownAndTheConsoleWithoutCameraRefusesOne() throws Exception {
        userAction(BOB, UserActionController.class);
        NorvivexProto.Notification request = bob.notification("REMOTE_PICTURE_REQUEST");
        assertEquals("front", request.getConfigList().stream()
                .filter(entry -> entry.getKey().equals("camera")).findFirst().orElseThrow().getValue());
        // bob's console takes the picture and sends it back
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        bob.send(MessageType.Notification, NorvivexProto.Notification.newBuilder().setType("REMOTE_PICTURE")
                .addUserId(ALICE).setData(ByteString.copyFrom(jpeg.toByteArray())).build());
        waitUntil("bob's picture in a window", () -> fx(() -> Window.getWindows().stream()
                .filter(window -> window instanceof Stage stage && "Picture from bob".equals(stage.getTitle()))
                .flatMap(window -> window.getScene().getRoot().lookupAll(".image-view").stream())
                .map(view -> ((ImageView) view).getImage())
                .anyMatch(image -> image != null && image.getWidth() == picture.getWidth())), 10_000);

        // this console has no camera: bob's request is refused
        bob.notify("REMOTE_PICTURE_REQUEST", ALICE);
        bob.notification("REMOTE_PICTURE_REJECTED");

        // bob's console refuses a request: the pane's text takes his name
        bob.notify("REMOTE_PICTURE_REJECTED", ALICE);
        waitUntil("bob's refusal in a pane", () -> ConsoleUnderTest.find(Text.class,
                text -> "Rejected by bob".equals(text.getText())).isPresent(), 10_000);
        // the panes' stylesheet gives the title and the text a ground they read on
        Text refusal = ConsoleUnderTest.find(Text.class, text -> "Rejected by bob".equals(text.getText())).orElseThrow();
        fx(() -> {
            Region pane = (Region) refusal.getParent();
            Color ground = (Color) pane.getBackground().getFills().getFirst().getFill();
            Color title = (Color) ((Label) pane.lookup(".notify-title")).getTextFill();
            assertTrue(Math.abs(title.getBrightness() - ground.getBrightness()) > 0.5, title + " on " + ground);
            assertTrue(Math.abs(((Color) refusal.getFill()).getBrightness() - ground.getBrightness()) > 0.5);
        });
    }

    @Test
    void aDevicesVideoStreamIsWatchedAndStopped() throws Exception {
        RemoteVideoPlugin plugin = fx(() -> plugin(RemoteVideoPlugin.class));
        VideoView first = fx(() -> (VideoView) plugin.getView().lookup(".image-view"));
        userAction(CAMERA, "norvivex.plugins.remotevideo.RemoteVideoUserActionView");
        waitUntil("the camera's frames", () -> fx(() -> {
            Image image = first.getImage();
            return image != null && image.getWidth() == picture.getWidth();
        }), 20_000);

        userAction(CAMERA, "norvivex.plugins.remotevideo.RemoteVideoUserActionView");
        waitUntil("the stream stopped", () -> fx(() -> first.getImage().getUrl() != null
                && first.getImage().getUrl().endsWith("white-noise.jpg")), 10_000);
    }

    // ----- the console ----------------------------------------------------------------

    private static boolean enabled(Class<? extends Plugin> type) {
        Plugin plugin = plugin(type);
        return plugin != null && plugin.isEnabled();
    }

    /** Picks the action from the user's context menu, as a right click on the user's row offers it. */
    private static void userAction(int userId, Class<?> action) throws InterruptedException {
        userAction(userId, action.getName());
    }

    private static void userAction(int userId, String actionClass) throws InterruptedException {
        User user = fx(() -> Globals.SERVICE.getUserManager().getUser(userId));
        // the plugins' actions join the menu once the main window is up
        waitUntil(actionClass + " offered for " + userId, () -> fx(() -> {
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

    /** A voice packet of bob's: Opus, to the target, with bob's session. */
    private static void voice(StandIn.Peer bob, int target, int sequence, byte[] frame) throws IOException {
        byte[] packet = new byte[frame.length + 32];
        PacketDataStream stream = new PacketDataStream(packet);
        stream.append((4 << 5) | target);
        stream.writeLong(bob.session);
        stream.writeLong(sequence);
        stream.writeLong(frame.length);
        stream.append(frame, frame.length);
        bob.sendRaw(MessageType.UDPTunnel, Arrays.copyOf(packet, stream.size()));
    }

    /** Bob's connection for the console's RTP packetizer: its packets go out as UDPTunnel. */
    private static NorvivexConnection connection(StandIn.Peer bob) {
        return new NorvivexConnection(null, "", 0, "bob", "", "", "") {
            @Override
            public boolean isConnectionAlive() {
                return true;
            }

            @Override
            public void sendUdpMessage(byte[] buffer, int length, boolean forceUdp) {
                try {
                    bob.sendRaw(MessageType.UDPTunnel, Arrays.copyOf(buffer, length));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
