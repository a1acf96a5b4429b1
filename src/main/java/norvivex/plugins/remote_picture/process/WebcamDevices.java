package norvivex.plugins.remote_picture.process;

import java.util.List;

/**
 * The cameras of this computer as the webcam grabber process sees them. Never blocks: the lists
 * come from the grabber's last answer, and each call asks it for a fresh one.
 */
public final class WebcamDevices {

    private WebcamDevices() {
    }

    /** The camera names known now (empty when there is no camera); starts the grabber if needed. */
    public static List<String> list() {
        WebcamProcessManager manager = WebcamProcessManager.shared();
        manager.startAsync();
        manager.requestDevices();
        return manager.cachedDevices();
    }

    /** The camera used when none is chosen: the first one enumerated, or null when there is none. */
    public static String defaultDevice() {
        List<String> devices = WebcamProcessManager.shared().cachedDevices();
        return devices.isEmpty() ? null : devices.get(0);
    }
}
