package norvivex.stubs.camera;

import java.lang.instrument.Instrumentation;

import com.github.sarxos.webcam.Webcam;

/**
 * Makes the stand-in camera driver webcam-capture's driver in the console's webcam grabber
 * process, started with {@code -javaagent:camera-stand-in-1.0.jar} (most simply through
 * JAVA_TOOL_OPTIONS, which the grabber inherits from the console). It only calls webcam-capture's
 * own {@link Webcam#setDriver(Class)} before the grabber's main method runs; in any other JVM
 * (the console itself) it does nothing, so it loads nothing there before the program's start.
 */
public final class StandInCameraAgent {

    private static final String GRABBER_MAIN = "norvivex.webcam.grabber.WebcamGrabberMain";

    private StandInCameraAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        if (System.getProperty("sun.java.command", "").startsWith(GRABBER_MAIN)) {
            Webcam.setDriver(ImageFileWebcamDriver.class);
        }
    }
}
