package norvivex.stubs.camera;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

import com.github.sarxos.webcam.WebcamDevice;
import com.github.sarxos.webcam.WebcamException;

/**
 * Stand-in camera for webcam-capture: each frame is the image file scaled to the view size, with
 * the frame number and the time written on it so a viewer sees it move.
 */
class ImageFileWebcamDevice implements WebcamDevice {

    private static final Dimension[] RESOLUTIONS = {new Dimension(640, 480), new Dimension(1280, 720)};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

    private final String name;
    private final File file;
    private Dimension resolution = RESOLUTIONS[0];
    private BufferedImage source;
    private boolean open;
    private long frames;

    ImageFileWebcamDevice(String name, File file) {
        this.name = name;
        this.file = file;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Dimension[] getResolutions() {
        return RESOLUTIONS.clone();
    }

    @Override
    public Dimension getResolution() {
        return resolution;
    }

    @Override
    public void setResolution(Dimension resolution) {
        this.resolution = resolution;
    }

    @Override
    public synchronized BufferedImage getImage() {
        if (!open) {
            return null;
        }
        BufferedImage frame = new BufferedImage(resolution.width, resolution.height, BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = frame.createGraphics();
        g.drawImage(source, 0, 0, resolution.width, resolution.height, null);
        g.setColor(Color.YELLOW);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, Math.max(12, resolution.height / 20)));
        g.drawString(name + "  #" + (++frames) + "  " + LocalTime.now().format(TIME), 10, resolution.height - 10);
        g.dispose();
        return frame;
    }

    @Override
    public synchronized void open() {
        try {
            source = ImageIO.read(file);
        } catch (IOException e) {
            throw new WebcamException("cannot read " + file + ": " + e.getMessage());
        }
        if (source == null) {
            throw new WebcamException("not an image: " + file);
        }
        open = true;
    }

    @Override
    public synchronized void close() {
        open = false;
    }

    @Override
    public void dispose() {
        close();
    }

    @Override
    public synchronized boolean isOpen() {
        return open;
    }
}
