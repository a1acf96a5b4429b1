package norvivex.stubs.camera;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.github.sarxos.webcam.WebcamDevice;
import com.github.sarxos.webcam.WebcamDriver;

/**
 * Stand-in for a camera driver of webcam-capture, written from the console's use of
 * webcam-capture in its webcam grabber. It has one camera, "Stand-in camera", when the system
 * property {@code norvivex.camera.image} names a readable image file, and no camera otherwise.
 */
public class ImageFileWebcamDriver implements WebcamDriver {

    static final String IMAGE_PROPERTY = "norvivex.camera.image";

    @Override
    public List<WebcamDevice> getDevices() {
        List<WebcamDevice> devices = new ArrayList<>();
        String image = System.getProperty(IMAGE_PROPERTY);
        if (image != null && new File(image).canRead()) {
            devices.add(new ImageFileWebcamDevice("Stand-in camera", new File(image)));
        }
        return devices;
    }

    @Override
    public boolean isThreadSafe() {
        return true;
    }
}
