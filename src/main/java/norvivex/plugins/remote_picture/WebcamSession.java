package norvivex.plugins.remote_picture;

import java.awt.image.BufferedImage;

import norvivex.plugins.remote_picture.process.ProcessWebcamDeviceOps;

/**
 * The use of one camera by a video stream: the camera is open only while the stream runs
 * (streaming) and the user has not switched the camera off (desired), until shutdown.
 */
public class WebcamSession {

    private final ProcessWebcamDeviceOps device;
    private boolean desired = true;
    private boolean streaming;
    private boolean shut;
    private boolean opened;

    public WebcamSession(ProcessWebcamDeviceOps device) {
        this.device = device;
    }

    public synchronized void setDesired(boolean desired) {
        this.desired = desired;
        apply();
    }

    public synchronized void setStreaming(boolean streaming) {
        this.streaming = streaming;
        apply();
    }

    /** Closes the camera for good; later calls change nothing. */
    public synchronized void shutdown() {
        shut = true;
        apply();
    }

    public void setViewSizeToMax() {
        device.setViewSizeToMax();
    }

    public boolean isOpen() {
        return device.isOpen();
    }

    /** The newest frame, or null while the camera is closed. */
    public BufferedImage grab() {
        return device.isOpen() ? device.grab() : null;
    }

    private void apply() {
        boolean wanted = desired && streaming && !shut;
        if (wanted == opened) {
            return;
        }
        opened = wanted;
        if (wanted) {
            device.open();
        } else {
            device.close();
        }
    }
}
