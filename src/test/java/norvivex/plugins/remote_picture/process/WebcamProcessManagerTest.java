package norvivex.plugins.remote_picture.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import norvivex.webcam.proto.Message;
import norvivex.webcam.proto.MessageIO;
import norvivex.webcam.proto.MessageType;

/**
 * The launcher side of the webcam grabber link: the child's command line, and the loopback
 * listener that takes only the grabber that echoes its nonce.
 */
class WebcamProcessManagerTest {

    @Test
    void commandStartsTheGrabberWithPortNonceAndFps() {
        List<String> command = WebcamProcessManager.buildCommand("/jdk/bin/java", "a.jar:b.jar", 40123, "n0nce", 30);
        assertEquals(List.of("/jdk/bin/java", "-Djava.awt.headless=true", "-cp", "a.jar:b.jar",
                "norvivex.webcam.grabber.WebcamGrabberMain", "--port", "40123", "--nonce", "n0nce", "--fps", "30"),
                command);
    }

    @Test
    void onlyTheGrabberWithTheNonceIsTaken() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            CompletableFuture<MessageIO> accepted = CompletableFuture.supplyAsync(() -> {
                try {
                    return WebcamProcessManager.accept(server, "right", 10_000, () -> true);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });

            // a wrong nonce, then a first message that is no HELLO: both are closed
            try (Socket wrong = connect(server)) {
                new MessageIO(wrong.getInputStream(), wrong.getOutputStream()).write(Message.of(MessageType.HELLO, "wrong"));
                assertEquals(-1, wrong.getInputStream().read());
            }
            try (Socket noHello = connect(server)) {
                new MessageIO(noHello.getInputStream(), noHello.getOutputStream()).write(Message.of(MessageType.LIST));
                assertEquals(-1, noHello.getInputStream().read());
            }

            try (Socket grabber = connect(server)) {
                MessageIO grabberIo = new MessageIO(grabber.getInputStream(), grabber.getOutputStream());
                grabberIo.write(Message.of(MessageType.HELLO, "right"));
                MessageIO app = accepted.get();
                assertNotNull(app);
                app.write(Message.of(MessageType.SELECT, "Camera 1"));
                Message command = grabberIo.read();
                assertEquals(MessageType.SELECT, command.type());
                assertEquals("Camera 1", command.text());
            }
        }
    }

    @Test
    void noGrabberMeansNoLink() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            assertNull(WebcamProcessManager.accept(server, "right", 300, () -> true));
            // a grabber process that has exited is not waited for
            assertNull(WebcamProcessManager.accept(server, "right", 10_000, () -> false));
        }
    }

    private static Socket connect(ServerSocket server) throws IOException {
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        socket.setSoTimeout(10_000);
        return socket;
    }
}
