package norvivex.plugins.remote_picture.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import norvivex.webcam.proto.FrameData;
import norvivex.webcam.proto.Message;
import norvivex.webcam.proto.MessageIO;
import norvivex.webcam.proto.MessageType;

/**
 * The webcam grabber child process as the console starts it (its command line, the
 * loopback listener that waits for the nonce), with the stand-in camera driver (stubs/camera,
 * built first with mvn -f stubs/pom.xml install) given to the child as the README gives it.
 */
class WebcamGrabberProcessTest {

    private static final String CAMERA_JAR = "stubs/camera/target/camera-stand-in-1.0.jar";

    @TempDir
    Path dir;

    @Test
    @Timeout(120)
    void theGrabberStreamsTheCameraAndOneWithAnotherNonceIsRefused() throws Exception {
        Path jar = Path.of(CAMERA_JAR).toAbsolutePath();
        assertTrue(Files.exists(jar), CAMERA_JAR + " is missing: build it with mvn -f stubs/pom.xml install");
        BufferedImage red = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < red.getHeight(); y++) {
            for (int x = 0; x < red.getWidth(); x++) {
                red.setRGB(x, y, 0xC81E1E);
            }
        }
        Path picture = dir.resolve("red.png");
        ImageIO.write(red, "png", picture.toFile());

        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Process grabber = grabber(server.getLocalPort(), "n0nce", jar, picture);
            try {
                MessageIO link = WebcamProcessManager.accept(server, "n0nce", 30_000, grabber::isAlive);
                assertNotNull(link, "the grabber did not connect");
                link.write(Message.of(MessageType.LIST));
                assertEquals("Stand-in camera", next(link, MessageType.DEVICE_LIST).text());
                link.write(Message.of(MessageType.SELECT, "Stand-in camera"));
                link.write(Message.of(MessageType.ENABLE));
                BufferedImage frame = FrameData.fromPayload(next(link, MessageType.FRAME).payload()).toImage();
                assertEquals(640, frame.getWidth());
                Color middle = new Color(frame.getRGB(320, 240));
                assertTrue(middle.getRed() > 150 && middle.getGreen() < 80 && middle.getBlue() < 80, middle.toString());
                link.write(Message.of(MessageType.QUIT));
                assertTrue(grabber.waitFor(20, TimeUnit.SECONDS), "the grabber did not quit");
            } finally {
                grabber.destroyForcibly();
            }

            // a grabber that echoes another nonce is not taken, and it ends
            Process stranger = grabber(server.getLocalPort(), "other", jar, picture);
            try {
                assertNull(WebcamProcessManager.accept(server, "n0nce", 30_000, stranger::isAlive));
                assertTrue(stranger.waitFor(20, TimeUnit.SECONDS), "the refused grabber goes on");
            } finally {
                stranger.destroyForcibly();
            }
        }
    }

    private static Process grabber(int port, String nonce, Path cameraJar, Path picture) throws IOException {
        ProcessBuilder builder = new ProcessBuilder(WebcamProcessManager.buildCommand(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                System.getProperty("java.class.path"), port, nonce, 10)).inheritIO();
        builder.environment().put("JAVA_TOOL_OPTIONS",
                "-javaagent:" + cameraJar + " -Dnorvivex.camera.image=" + picture.toAbsolutePath());
        return builder.start();
    }

    /** The next message of the type; the others (status, progress) are passed over. */
    private static Message next(MessageIO link, MessageType type) throws IOException {
        for (int i = 0; i < 200; i++) {
            Message message = link.read();
            assertNotNull(message, "the grabber closed the link");
            assertTrue(message.type() != MessageType.ERROR, message.text());
            if (message.type() == type) {
                return message;
            }
        }
        throw new AssertionError("no " + type);
    }
}
