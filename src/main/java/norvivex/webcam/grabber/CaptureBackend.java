package norvivex.webcam.grabber;

import java.awt.image.BufferedImage;
import java.util.List;

/**
 * The capture engine the grabber drives. A single seam so the session logic and the
 * camera implementation do not entangle, and so tests can inject a fake to exercise the
 * enable/snapshot/frame/disconnect flows without a camera.
 * <p>Devices are addressed by webcam name, not by index. <b>Same-thread contract:</b> every
 * method here is invoked from the grabber's single native-exec thread; implementations need
 * not be thread-safe.
 */
public interface CaptureBackend {
	/** Names of the capture devices attached to this host right now, enumerated at call time. */
	List<String> listDevices();
	/** Choose the device by its current {@link #listDevices()} name. {@code null}/empty /
	 * an unknown name falls back to the platform default device. Does not open it. */
	void select(String deviceName);
	/** Switch to the largest supported frame size, closing and reopening the camera if it
	 * was open. A no-op when no camera is selected. */
	void setViewSizeToMax();
	/**
	 * Opening an already-open camera is skipped by the shipped backend; a held camera lock is
	 * retried before failing.
	 */
	void open();
	/**
	 * Closing is a no-op when nothing is selected or the camera is already closed, so callers may
	 * close unconditionally.
	 */
	void close();
	/**
	 * False when no device is selected; sendStatus reports this as bit 0 of STATUS.
	 */
	boolean isOpen();
	/** A snapshot of the current frame, or {@code null} when no frame is available
	 * (camera closed, transient miss). */
	BufferedImage grab();
}
