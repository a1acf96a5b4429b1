package norvivex.stubs.camera;

import java.lang.instrument.Instrumentation;

import com.github.sarxos.webcam.Webcam;

/**
 * Makes the stand-in camera driver webcam-capture's driver in a JVM started with
 * {@code -javaagent:camera-stand-in-1.0.jar}: it only calls webcam-capture's own
 * {@link Webcam#setDriver(Class)} before the program's main method runs.
 */
public final class StandInCameraAgent {

    private StandInCameraAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        Webcam.setDriver(ImageFileWebcamDriver.class);
    }
}
