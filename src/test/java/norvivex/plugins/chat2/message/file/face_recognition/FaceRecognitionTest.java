package norvivex.plugins.chat2.message.file.face_recognition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vontis.vontis.NorvivexProto;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;
import norvivex.model.User;
import norvivex.notifications.org.tempuri.Service1;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.message.Message;

/**
 * A received photo checked by the face-recognition SOAP service, the stand-in
 * stubs/face-recognition (built first with mvn -f stubs/pom.xml install) as a child process on a
 * free port of 127.0.0.1, the host the server config fr_ip names; and which files are offered
 * for recognition.
 */
class FaceRecognitionTest {

    private static final String STAND_IN_JAR = "stubs/face-recognition/target/face-recognition-1.0.jar";

    @TempDir
    static Path dir;

    private static Process standIn;

    @BeforeAll
    static void startStandIn() throws Exception {
        // User reaches the console's globals
        FxToolkit.start();
        assertTrue(Files.exists(Path.of(STAND_IN_JAR)), STAND_IN_JAR + " is missing: build it with mvn -f stubs/pom.xml install");
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        standIn = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", STAND_IN_JAR, String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream(), StandardCharsets.UTF_8));
        Boolean ready = CompletableFuture.supplyAsync(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    if (line.startsWith("READY")) {
                        return true;
                    }
                }
            } catch (IOException ignored) {
            }
            return false;
        }).get(60, TimeUnit.SECONDS);
        assertTrue(ready, "the face-recognition stand-in did not start");
        Thread.ofPlatform().daemon().start(() -> out.lines().forEach(line -> { }));
        Service1.SET_WSDL_LOCATION("127.0.0.1:" + port);
    }

    @AfterAll
    static void stopStandIn() {
        if (standIn != null) {
            standIn.destroy();
        }
    }

    @Test
    void aPhotoIsCheckedByTheService() throws Exception {
        File photo = image(400, 300, "gate_face_recognition.png");
        FRSoapClientWSDL.ResultRecord result = new FRSoapClientWSDL().checkingProcess(photo, photo.getName());
        assertNotNull(result);
        assertEquals("No faces recognized.", result.textResult);
        assertNull(result.imageResult);
    }

    @Test
    void aFileThatIsNoImageComesBackAsTheServiceError() throws Exception {
        File file = dir.resolve("noise_face_recognition.png").toFile();
        byte[] noise = new byte[20_000];
        new Random(7).nextBytes(noise);
        Files.write(file.toPath(), noise);
        assertEquals("A generic error occurred in GDI+.", new FRSoapClientWSDL().checkingProcess(file, file.getName()).textResult);
    }

    @Test
    void aSmallImageIsNotSent() throws Exception {
        File small = image(8, 8, "tiny_face_recognition.png");
        assertTrue(small.length() < 7_500);
        assertNull(new FRSoapClientWSDL().checkingProcess(small, small.getName()));
    }

    @Test
    void onlyImagesNamedForRecognitionToAUserWithRecognitionOnAreOffered() {
        User on = new User(new HashMap<>(Map.of("fr", "1")));
        assertTrue(FaceRecognizeBean.isRecognizable(file("gate_face_recognition.jpg", ContactType.USER), on));
        assertTrue(FaceRecognizeBean.isRecognizable(file("GATE_FACE_RECOGNITION.PNG", ContactType.USER), on));
        assertFalse(FaceRecognizeBean.isRecognizable(file("gate_face_recognition.gif", ContactType.USER), on));
        assertFalse(FaceRecognizeBean.isRecognizable(file("gate.jpg", ContactType.USER), on));
        assertFalse(FaceRecognizeBean.isRecognizable(file("gate_face_recognition.jpg", ContactType.CHANNEL), on));
        assertFalse(FaceRecognizeBean.isRecognizable(file("gate_face_recognition.jpg", ContactType.USER), new User()));
        assertTrue(FaceRecognizeBean.isRecognizeResult(file("gate_face_recognition_result.jpg", ContactType.USER), on));
    }

    private static Message file(String name, ContactType receiverType) {
        Contact receiver = new Contact();
        receiver.setType(receiverType);
        Message message = new Message();
        message.setReceiver(receiver);
        message.setType(NorvivexProto.TAMessage.Type.FileTransfer);
        message.setFileName(name);
        return message;
    }

    private static File image(int width, int height, String name) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        File file = dir.resolve(name).toFile();
        ImageIO.write(image, "png", file);
        return file;
    }
}
