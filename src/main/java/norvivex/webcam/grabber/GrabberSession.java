package norvivex.webcam.grabber;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.webcam.proto.FrameData;
import norvivex.webcam.proto.Message;
import norvivex.webcam.proto.MessageIO;
import norvivex.webcam.proto.MessageType;

/**
 * Runs the grabber side of one connection: sends HELLO (echoing the nonce), then services
 * commands until the peer disconnects or sends QUIT.
 * <p><b>Native thread confinement:</b> every op that touches the camera —
 * enable/disable/capture/snapshot/select/setSize/list/close — is posted to a single
 * {@link #nativeExec single-thread executor}, so native camera access is confined to one
 * thread. Snapshots are therefore naturally serialized with the periodic capture. The I/O
 * read loop only <i>enqueues</i>; it never runs native code, so a slow camera cannot stall
 * message receipt. PROGRESS is sent before potentially slow operations and, via the
 * backend's progress sink, while an open is retrying.
 */
public final class GrabberSession {
	private static final Logger log = LoggerFactory.getLogger(GrabberSession.class);

	private final CaptureBackend backend;
	private final MessageIO io;
	private final String nonce;
	private final long framePeriodMs;

	/** One thread for all native camera work; serializes capture with snapshots. */
	private final ScheduledExecutorService nativeExec = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "grabber-native");
		t.setDaemon(true);
		return t;
	});

	private volatile ScheduledFuture<?> captureFuture;
	private volatile boolean running = true;

	public GrabberSession(CaptureBackend backend, MessageIO io, String nonce, int fps) {
		this.backend = backend;
		this.io = io;
		this.nonce = nonce;
		// Both clamps guard the period: fps 0 or negative becomes 1 (1000 ms), and fps above 1000
		// would give 0 ms, which scheduleAtFixedRate rejects. Example: fps 30 gives 33 ms.
		this.framePeriodMs = Math.max(1, 1000L / Math.max(1, fps));
	}

	/** Blocks serving commands until the plugin disconnects or sends QUIT, then shuts down. */
	public void run() {
		// HELLO goes first, before any command is read, so the peer can match the echoed nonce; a
		// null nonce is sent as an empty text.
		send(Message.of(MessageType.HELLO, nonce == null ? "" : nonce));
		try {
			Message msg;
			// running is re-checked per message so QUIT or a failed write ends the loop after the
			// current read returns.
			while (running && (msg = io.read()) != null) {
				dispatch(msg);
			}
		} catch (IOException e) {
			log.warn("grabber connection ended: {}", e.getMessage());
		} finally {
			shutdown();
		}
	}

	/**
	 * Runs on the I/O thread: it only enqueues, except QUIT, which just flips the flag. HELLO and
	 * event types arriving here are ignored.
	 */
	private void dispatch(Message msg) {
		switch (msg.type()) {
			case SELECT:
				submit(() -> backend.select(msg.text()));
				break;
			case SET_SIZE:
				submit(backend::setViewSizeToMax);
				break;
			case ENABLE:
				submit(this::doEnable);
				break;
			case DISABLE:
				submit(this::doDisable);
				break;
			case SNAPSHOT:
				submit(this::doSnapshot);
				break;
			case LIST:
				submit(this::doList);
				break;
			case QUIT:
				running = false;
				break;
			default:
				break;
		}
	}

	/** Enqueue a native op; best-effort — a shut-down executor or a native fault (already
	 * reported via {@link #guarded} for the op itself) must not tear down the session. */
	private void submit(Runnable nativeOp) {
		try {
			nativeExec.execute(() -> guarded(nativeOp));
		} catch (RuntimeException ignored) {
			// executor shut down (disconnect race): drop the command
		}
	}

	/** Run a native op, converting any native/backend failure into an ERROR message rather
	 * than letting it kill the loop. */
	private void guarded(Runnable nativeOp) {
		try {
			nativeOp.run();
		} catch (RuntimeException e) {
			log.warn("native op failed", e);
			send(Message.of(MessageType.ERROR, String.valueOf(e.getMessage())));
		}
	}

	/**
	 * Progress precedes the open because open may retry for several seconds. Repeated ENABLEs
	 * reopen only if closed and never schedule a second capture task.
	 */
	private void doEnable() {
		emitProgress();
		backend.open();
		sendStatus();
		if (captureFuture == null) {
			// Scheduled on the same single thread, so ticks interleave with snapshots and other
			// commands but never run concurrently with them.
			captureFuture = nativeExec.scheduleAtFixedRate(this::captureTick, 0, framePeriodMs,
					TimeUnit.MILLISECONDS);
		}
	}

	private void doDisable() {
		if (captureFuture != null) {
			// cancel(false) lets a running tick finish; since ticks share this thread, none can be
			// mid-run here anyway.
			captureFuture.cancel(false);
			captureFuture = null;
		}
		backend.close();
		sendStatus();
	}

	/**
	 * Catches its own failures because an exception escaping a fixed-rate task would silently stop
	 * all later ticks.
	 */
	private void captureTick() {
		try {
			BufferedImage img = backend.grab();
			if (img != null) {
				send(new Message(MessageType.FRAME, FrameData.fromImage(img).toPayload()));
			}
		} catch (RuntimeException e) {
			send(Message.of(MessageType.ERROR, "grab: " + e.getMessage()));
		}
	}

	private void doSnapshot() {
		emitProgress();
		// A snapshot while capturing reuses the open camera; otherwise it opens and closes around
		// one grab, leaving the prior state intact.
		boolean wasOpen = backend.isOpen();
		if (!wasOpen) {
			backend.open();
		}
		BufferedImage img = backend.grab();
		if (!wasOpen) {
			// If grab throws, this close is skipped and the camera stays open; guarded then
			// reports the error.
			backend.close();
		}
		if (img != null) {
			send(new Message(MessageType.SNAPSHOT_RESULT, FrameData.fromImage(img).toPayload()));
		} else {
			send(Message.of(MessageType.ERROR, "snapshot: no frame"));
		}
	}

	private void doList() {
		List<String> names = backend.listDevices();
		// Newline-joined; an empty device list yields an empty payload.
		send(Message.of(MessageType.DEVICE_LIST, String.join("\n", names)));
	}

	private void sendStatus() {
		// bit 0: camera open
		byte flags = (byte) (backend.isOpen() ? 1 : 0);
		send(new Message(MessageType.STATUS, new byte[] { flags }));
	}

	/** Sends a PROGRESS message so the plugin knows the grabber is still working. */
	void emitProgress() {
		send(Message.of(MessageType.PROGRESS));
	}

	private void send(Message msg) {
		try {
			io.write(msg);
		} catch (IOException e) {
			// Only stops the loop; a read blocked on the socket still waits until the peer closes
			// it.
			running = false; // plugin is gone; unwind the loop
		}
	}

	private void shutdown() {
		running = false;
		if (captureFuture != null) {
			captureFuture.cancel(false);
		}
		try {
			// Close is queued behind pending ops so it runs on the native thread; awaitTermination
			// bounds the wait to 2 s even if a native call hangs.
			nativeExec.submit(() -> {
				try {
					backend.close();
				} catch (RuntimeException ignored) {
					// best-effort close on teardown
				}
			});
		} catch (RuntimeException ignored) {
			// executor already shut down; skip the close
		}
		nativeExec.shutdown();
		try {
			nativeExec.awaitTermination(2, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
