package norvivex.stubs.mjpeg;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

/**
 * Stand-in for a device's MJPEG camera, written from the console's MJPEG reader (remote video):
 * {@code MjpegCameraServer <port> <image file> [fps] [address]} listens on 127.0.0.1 (or the given
 * loopback address, where the device's answer points) and sends every client
 * an HTTP multipart/x-mixed-replace stream of JPEG frames drawn from the image, each part with an
 * X-Timestamp header. The reader sends no request, so the answer starts as soon as a client
 * connects (a browser's request is simply not read).
 */
public final class MjpegCameraServer {

    private static final String BOUNDARY = "--norvivexframe";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

    private MjpegCameraServer() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: MjpegCameraServer <port> <image file> [fps] [address]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        BufferedImage image = ImageIO.read(new File(args[1]));
        if (image == null) {
            System.err.println("not an image: " + args[1]);
            System.exit(2);
        }
        int fps = args.length > 2 ? Math.max(1, Integer.parseInt(args[2])) : 10;
        InetAddress address = args.length > 3 ? InetAddress.getByName(args[3]) : InetAddress.getLoopbackAddress();
        try (ServerSocket server = new ServerSocket(port, 10, address)) {
            System.out.println("MJPEG camera on http://" + address.getHostAddress() + ":" + server.getLocalPort() + "/ (" + fps + " fps)");
            while (true) {
                Socket client = server.accept();
                Thread thread = new Thread(() -> stream(client, image, fps), "mjpeg-client");
                thread.setDaemon(true);
                thread.start();
            }
        }
    }

    private static void stream(Socket client, BufferedImage image, int fps) {
        String peer = String.valueOf(client.getRemoteSocketAddress());
        System.out.println("client " + peer + " connected");
        try (client; OutputStream out = client.getOutputStream()) {
            out.write(("HTTP/1.1 200 OK\r\n"
                    + "Content-Type: multipart/x-mixed-replace;boundary=" + BOUNDARY + "\r\n"
                    + "Cache-Control: no-cache\r\n"
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            // the reader takes the answer head in a read of its own
            Thread.sleep(200);
            long frame = 0;
            while (true) {
                byte[] jpeg = frame(image, ++frame);
                out.write(("Content-Type: image/jpeg\r\n"
                        + "Content-Length: " + jpeg.length + "\r\n"
                        + "X-Timestamp: " + System.currentTimeMillis() + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(jpeg);
                out.write(("\r\n" + BOUNDARY + "\r\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread.sleep(1000L / fps);
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("client " + peer + " gone: " + e.getMessage());
        }
    }

    /** The image with the frame number and the time on it, as JPEG. */
    private static byte[] frame(BufferedImage image, long number) throws IOException {
        BufferedImage frame = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = frame.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.setColor(Color.YELLOW);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, Math.max(12, image.getHeight() / 20)));
        g.drawString("#" + number + "  " + LocalTime.now().format(TIME), 10, image.getHeight() - 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(frame, "jpg", out);
        return out.toByteArray();
    }
}
