package norvivex.modules.audio;

import java.io.File;

/**
 * A capture thread feeding the engine with encoded frames: the microphone grabber, or a grabber
 * that reads a file. Only a microphone grabber can mix a file into what it captures; the defaults
 * describe a grabber that captures no microphone.
 */
public interface AudioGrabber {

    void start();

    void interrupt();

    boolean isAlive();

    boolean isInterrupted();

    default void startFileMixing(File file) {
    }

    default void startFileMixing(byte[] wavBytes) {
    }

    default void stopFileMixing() {
    }

    /** Whether this grabber captures a microphone. */
    default boolean capturesMicrophone() {
        return false;
    }

    /** Name of the microphone captured, or {@code null}. */
    default String microphoneName() {
        return null;
    }

    /** Whether a file is being mixed into the capture. */
    default boolean isFileMixing() {
        return false;
    }
}
