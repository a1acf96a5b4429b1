package norvivex.plugins.remote_picture.process;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.webcam.grabber.WebcamGrabberMain;
import norvivex.webcam.proto.FrameData;
import norvivex.webcam.proto.Message;
import norvivex.webcam.proto.MessageIO;
import norvivex.webcam.proto.MessageType;

/**
 * Runs the webcam grabber child process ({@link WebcamGrabberMain}) and talks to it. The app
 * listens on an ephemeral loopback port, starts the child with {@code --port --nonce --fps} and
 * takes only the connection whose HELLO echoes the nonce. One grabber serves every camera user
 * of the app: video calls, remote pictures and the device list of the settings page.
 * <p>The wanted camera state (device, size, capture on/off) is kept here and sent again whenever
 * the grabber (re)connects, so commands given before it is up are not lost. A grabber that dies
 * is restarted; after {@link #MAX_FAILED_STARTS} failures in a row the failure listeners hear of
 * it and the camera stays off.
 */
public final class WebcamProcessManager {

    private static final Logger log = LoggerFactory.getLogger(WebcamProcessManager.class);

    static final String GRABBER_MAIN_CLASS = WebcamGrabberMain.class.getName();
    private static final long CONNECT_TIMEOUT_MS = 20_000L;
    /** Opening a camera whose lock is held retries for about 6.5 s in the grabber. */
    private static final long SNAPSHOT_TIMEOUT_MS = 15_000L;
    private static final int MAX_FAILED_STARTS = 3;

    private static final WebcamProcessManager SHARED = new WebcamProcessManager();
    private static final List<Consumer<String>> failureListeners = new CopyOnWriteArrayList<>();

    private final Object lock = new Object();
    private MessageIO link;
    private boolean starting;
    private boolean failed;
    private int failedStarts;
    /** Set by the first device list, the sign that a grabber works. */
    private volatile boolean listed;

    /** Wanted state, replayed on every connect. */
    private String selectedDevice;
    private boolean viewSizeMax;
    private boolean captureEnabled;
    private CompletableFuture<BufferedImage> pendingSnapshot;

    private volatile List<String> devices = List.of();
    private volatile FrameData lastFrame;
    private volatile boolean open;

    private WebcamProcessManager() {
    }

    public static WebcamProcessManager shared() {
        return SHARED;
    }

    /** The listener gets the reason when the grabber cannot be run any more. */
    public static void addFailureListener(Consumer<String> listener) {
        failureListeners.add(listener);
    }

    public static void removeFailureListener(Consumer<String> listener) {
        failureListeners.remove(listener);
    }

    /** Starts the grabber in the background unless it runs, is starting, or has failed for good. */
    public void startAsync() {
        synchronized (lock) {
            if (starting || link != null || failed) {
                return;
            }
            starting = true;
        }
        Thread starter = new Thread(this::start, "webcam-grabber-start");
        starter.setDaemon(true);
        starter.start();
    }

    /** The camera names the grabber reported last; empty when it has none (or none yet). */
    public List<String> cachedDevices() {
        return devices;
    }

    /** Asks the running grabber for the current device list; the answer lands in the cache. */
    void requestDevices() {
        send(Message.of(MessageType.LIST));
    }

    void select(String deviceName) {
        String name = deviceName == null ? "" : deviceName;
        synchronized (lock) {
            if (name.equals(selectedDevice)) {
                return;
            }
            selectedDevice = name;
        }
        send(Message.of(MessageType.SELECT, name));
    }

    void setViewSizeToMax() {
        synchronized (lock) {
            viewSizeMax = true;
        }
        send(Message.of(MessageType.SET_SIZE));
    }

    void enable() {
        synchronized (lock) {
            captureEnabled = true;
        }
        send(Message.of(MessageType.ENABLE));
    }

    void disable() {
        synchronized (lock) {
            captureEnabled = false;
        }
        send(Message.of(MessageType.DISABLE));
    }

    boolean isOpen() {
        return open;
    }

    /** The newest frame of the running capture, or null when the camera is closed. */
    BufferedImage latestFrame() {
        FrameData frame = lastFrame;
        return frame != null ? frame.toImage() : null;
    }

    /**
     * One picture from the selected camera, opening it just for this when capture is off. Blocks
     * until the grabber answers; null when it has no picture, reports an error or is not running.
     */
    BufferedImage snapshot() {
        CompletableFuture<BufferedImage> result = new CompletableFuture<>();
        synchronized (lock) {
            if (link == null) {
                return null;
            }
            if (pendingSnapshot != null) {
                result = pendingSnapshot;
            } else {
                pendingSnapshot = result;
                send(Message.of(MessageType.SNAPSHOT));
            }
        }
        try {
            return result.get(SNAPSHOT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            log.warn("webcam snapshot failed: {}", e.toString());
            return null;
        } finally {
            synchronized (lock) {
                if (pendingSnapshot == result) {
                    pendingSnapshot = null;
                }
            }
        }
    }

    /** The child's command line: this JVM's java and class path, the grabber class, its options. */
    static List<String> buildCommand(String javaBinary, String classPath, int port, String nonce, int fps) {
        return List.of(javaBinary, "-Djava.awt.headless=true", "-cp", classPath, GRABBER_MAIN_CLASS,
                "--port", String.valueOf(port), "--nonce", nonce, "--fps", String.valueOf(fps));
    }

    /**
     * Waits on {@code server} for the grabber: a connection whose first message is not a HELLO
     * carrying {@code nonce} is closed and the wait goes on. Null when the time is up or
     * {@code alive} turns false first.
     */
    static MessageIO accept(ServerSocket server, String nonce, long timeoutMs, BooleanSupplier alive)
            throws IOException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (alive.getAsBoolean()) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            Socket socket;
            try {
                server.setSoTimeout((int) Math.min(left, 500L));
                socket = server.accept();
            } catch (SocketTimeoutException e) {
                continue;
            }
            try {
                socket.setSoTimeout((int) Math.max(1L, deadline - System.currentTimeMillis()));
                MessageIO io = new MessageIO(socket.getInputStream(), socket.getOutputStream());
                Message hello = io.read();
                if (hello != null && hello.type() == MessageType.HELLO && nonce.equals(hello.text())) {
                    socket.setSoTimeout(0);
                    socket.setTcpNoDelay(true);
                    return io;
                }
                log.warn("refused a webcam grabber connection without the right nonce");
            } catch (IOException e) {
                log.warn("refused a webcam grabber connection: {}", e.toString());
            }
            socket.close();
        }
        return null;
    }

    private void start() {
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        String nonce = HexFormat.of().formatHex(random);
        Process child = null;
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            List<String> command = buildCommand(
                    Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    System.getProperty("java.class.path"),
                    server.getLocalPort(), nonce, VideoCallPlugin.FPS);
            child = new ProcessBuilder(command).inheritIO().start();
            Process started = child;
            MessageIO io = accept(server, nonce, CONNECT_TIMEOUT_MS, started::isAlive);
            if (io == null) {
                startFailed(child, started.isAlive() ? "the webcam grabber did not connect"
                        : "the webcam grabber exited with code " + started.exitValue());
                return;
            }
            synchronized (lock) {
                link = io;
                starting = false;
            }
            log.info("webcam grabber started (pid {})", child.pid());
            Thread reader = new Thread(() -> readLoop(io, started), "webcam-grabber-reader");
            reader.setDaemon(true);
            reader.start();
            replayState();
        } catch (IOException e) {
            startFailed(child, "the webcam grabber could not be started: " + e.getMessage());
        }
    }

    private void replayState() {
        String device;
        boolean sizeMax;
        boolean capture;
        synchronized (lock) {
            device = selectedDevice;
            sizeMax = viewSizeMax;
            capture = captureEnabled;
        }
        if (device != null) {
            send(Message.of(MessageType.SELECT, device));
        }
        if (sizeMax) {
            send(Message.of(MessageType.SET_SIZE));
        }
        if (capture) {
            send(Message.of(MessageType.ENABLE));
        }
        send(Message.of(MessageType.LIST));
    }

    private void readLoop(MessageIO io, Process child) {
        try {
            Message message;
            while ((message = io.read()) != null) {
                handle(message);
            }
        } catch (IOException e) {
            log.warn("webcam grabber link lost: {}", e.getMessage());
        }
        synchronized (lock) {
            if (link == io) {
                link = null;
            }
            failPendingSnapshot();
        }
        open = false;
        lastFrame = null;
        startFailed(child, "the webcam grabber stopped");
    }

    private void handle(Message message) {
        switch (message.type()) {
            case FRAME -> lastFrame = FrameData.fromPayload(message.payload());
            case STATUS -> {
                open = message.payload().length > 0 && (message.payload()[0] & 1) != 0;
                if (!open) {
                    lastFrame = null;
                }
            }
            case DEVICE_LIST -> {
                String text = message.text();
                List<String> names = text.isEmpty() ? List.of() : List.of(text.split("\n"));
                if (!listed || !names.equals(devices)) {
                    if (names.isEmpty()) {
                        log.info("no webcam found");
                    } else {
                        log.info("webcams: {}", names);
                    }
                }
                devices = names;
                listed = true;
                synchronized (lock) {
                    failedStarts = 0;
                }
            }
            case SNAPSHOT_RESULT -> {
                synchronized (lock) {
                    if (pendingSnapshot != null) {
                        pendingSnapshot.complete(FrameData.fromPayload(message.payload()).toImage());
                    }
                }
            }
            case ERROR -> {
                log.warn("webcam grabber: {}", message.text());
                synchronized (lock) {
                    failPendingSnapshot();
                }
            }
            default -> {
            }
        }
    }

    private void failPendingSnapshot() {
        if (pendingSnapshot != null) {
            pendingSnapshot.complete(null);
        }
    }

    /** Counts a failed start or a lost grabber: start again, or give up and tell the listeners. */
    private void startFailed(Process child, String reason) {
        if (child != null) {
            child.destroy();
        }
        boolean retry;
        synchronized (lock) {
            failedStarts++;
            retry = failedStarts < MAX_FAILED_STARTS;
            failed = !retry;
            starting = false;
        }
        log.warn("{}{}", reason, retry ? ", starting it again" : ", giving up");
        if (retry) {
            startAsync();
        } else {
            failureListeners.forEach(listener -> listener.accept(reason));
        }
    }

    private void send(Message message) {
        MessageIO io;
        synchronized (lock) {
            io = link;
        }
        if (io == null) {
            return;
        }
        try {
            io.write(message);
        } catch (IOException e) {
            log.debug("webcam grabber write failed: {}", e.getMessage());
        }
    }
}
