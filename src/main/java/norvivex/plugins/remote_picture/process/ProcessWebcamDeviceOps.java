package norvivex.plugins.remote_picture.process;

import java.awt.image.BufferedImage;

/**
 * One named camera, driven through the shared webcam grabber process. An empty name means the
 * platform's default camera.
 */
public class ProcessWebcamDeviceOps {

    private final WebcamProcessManager manager;
    private final String deviceName;

    public ProcessWebcamDeviceOps(WebcamProcessManager manager, String deviceName) {
        this.manager = manager;
        this.deviceName = deviceName;
    }

    public void open() {
        manager.select(deviceName);
        manager.enable();
    }

    public void close() {
        manager.disable();
    }

    public boolean isOpen() {
        return manager.isOpen();
    }

    /** The newest captured frame, or null when the camera is not capturing. */
    public BufferedImage grab() {
        return manager.latestFrame();
    }

    public void setViewSizeToMax() {
        manager.select(deviceName);
        manager.setViewSizeToMax();
    }

    /** One picture taken now (blocks up to some seconds); null when the camera gives none. */
    public BufferedImage snapshot() {
        manager.select(deviceName);
        return manager.snapshot();
    }
}
