package norvivex.webcam.grabber;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamLockException;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Production {@link CaptureBackend} backed by {@code sarxos/webcam-capture}
 * ({@code com.github.sarxos.webcam}).
 */
public final class SarxosCaptureBackend implements CaptureBackend {

	private static final Logger log = LoggerFactory.getLogger(SarxosCaptureBackend.class);

	/** Attempts for an open that fails because the camera lock is held: 14 total, with
	 * 500 ms waits between them. Non-lock failures throw on the first attempt. */
	private static final int OPEN_MAX_ATTEMPTS = 14;
	private static final long OPEN_RETRY_STEP_MS = 500L;

	/**
	 * Touched only from the native thread, per the CaptureBackend contract, hence not volatile.
	 */
	private Webcam webcam;
	/** Reactive PROGRESS hook (see {@link #setProgressSink}); null until wired. */
	private volatile Runnable progressSink;

	/** Reactive PROGRESS hook: invoked by {@link #openWithLockRetry} before each
	 * lock-contention wait, so the session can keep reporting progress while {@code open()}
	 * blocks. Unwired = no progress on retry, never an NPE. */
	void setProgressSink(Runnable progressSink) {
		this.progressSink = progressSink;
	}

	public SarxosCaptureBackend() {
		// Turn off webcam-capture's background discovery polling; LIST/SELECT query
		// Webcam.getWebcams() directly when needed.
		try {
			Webcam.getDiscoveryService().setEnabled(false);
		} catch (Throwable t) {
			// Failing to disable polling only warns; capture can still work.
			log.warn("could not disable webcam discovery polling: {}", t.toString());
		}
	}

	@Override
	public List<String> listDevices() {
		List<String> names = new ArrayList<>();
		for (Webcam cam : Webcam.getWebcams()) {
			names.add(cam.getName());
		}
		return names;
	}

	@Override
	public void select(String deviceName) {
		Webcam selected = null;
		if (deviceName != null && !deviceName.isEmpty()) {
			for (Webcam cam : Webcam.getWebcams()) {
				// Exact, case-sensitive match; with duplicate names the first enumerated wins.
				if (cam.getName().equals(deviceName)) {
					selected = cam;
					break;
				}
			}
		}
		if (selected == null) {
			// getDefault may return null when no camera exists; open and setViewSizeToMax then do
			// nothing.
			selected = Webcam.getDefault(); // no deviceName, or an unknown one: last-resort default
		}
		if (selected != webcam) {
			if (webcam != null && webcam.isOpen()) {
				webcam.close(); // release the previously-selected device
			}
			webcam = selected;
		}
	}

	@Override
	public void setViewSizeToMax() {
		if (webcam == null) {
			return;
		}
		Dimension max = webcam.getViewSize();
		for (Dimension dimension : webcam.getViewSizes()) {
			// Largest is judged by width alone; a size wider but shorter wins over a taller
			// narrower one.
			if (max == null || dimension.getWidth() > max.getWidth()) {
				max = dimension;
			}
		}
		if (max == null || max.equals(webcam.getViewSize())) {
			return;
		}
		boolean wasOpen = webcam.isOpen();
		if (wasOpen) {
			// Reopen after resizing goes through the lock retry, so this call can block up to
			// about 6.5 s.
			webcam.close(); // the view size can only be changed while closed
		}
		webcam.setViewSize(max);
		if (wasOpen) {
			openWithLockRetry();
		}
	}

	@Override
	public void open() {
		if (webcam == null) {
			webcam = Webcam.getDefault(); // never select()ed: fall back to the platform default
		}
		if (webcam != null && !webcam.isOpen()) {
			openWithLockRetry();
		}
	}

	/** See {@link #openWithLockRetry(OpenOp, int, long, Sleeper, Runnable)}. */
	private void openWithLockRetry() {
		openWithLockRetry(webcam::open, OPEN_MAX_ATTEMPTS, OPEN_RETRY_STEP_MS, Thread::sleep, () -> {
			log.warn("camera lock held by a previous grabber instance, retrying (TR-1755)");
			Runnable sink = progressSink;
			if (sink != null) {
				sink.run(); // report progress while waiting
			}
		});
	}

	/** Call {@code op.open()}, retrying only on {@link WebcamLockException} for up to
	 * {@code maxAttempts} total attempts, sleeping {@code stepMs} between them via
	 * {@code sleeper} (injectable so tests need no real wait). Any other exception propagates
	 * immediately, and the lock failure itself propagates once the attempt budget is
	 * exhausted or the wait is interrupted. {@code onRetry}, when non-null, is invoked
	 * immediately before each wait. */
	static void openWithLockRetry(OpenOp op, int maxAttempts, long stepMs, Sleeper sleeper, Runnable onRetry) {
		// With 14 attempts and 500 ms steps there are at most 13 waits, about 6.5 s, before the
		// last lock failure is thrown.
		for (int attempt = 1;; attempt++) {
			try {
				op.open();
				return;
			} catch (WebcamLockException e) {
				if (attempt >= maxAttempts) {
					throw e;
				}
				if (onRetry != null) {
					onRetry.run();
				}
				try {
					sleeper.sleep(stepMs);
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					throw e; // interrupted mid-retry: stop waiting, surface the lock failure
				}
			}
		}
	}

	/** The open operation {@link #openWithLockRetry(OpenOp, int, long, Sleeper, Runnable)}
	 * retries; lets tests simulate a {@link WebcamLockException} sequence without a camera. */
	@FunctionalInterface
	interface OpenOp {
		void open();
	}

	/** Sleep seam matching {@link Thread#sleep(long)}'s signature, so tests can substitute
	 * {@code Thread::sleep} with a recorder. */
	@FunctionalInterface
	interface Sleeper {
		void sleep(long millis) throws InterruptedException;
	}

	@Override
	public void close() {
		if (webcam != null && webcam.isOpen()) {
			webcam.close();
		}
	}

	@Override
	public boolean isOpen() {
		return webcam != null && webcam.isOpen();
	}

	@Override
	public BufferedImage grab() {
		// One image per call, only while the camera is open.
		return webcam != null && webcam.isOpen() ? webcam.getImage() : null;
	}
}
