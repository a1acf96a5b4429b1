package norvivex.plugins.inputdevices.devices.tipro;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * How a TIPRO pass gives its events over to the JavaFX thread that fires the operations.
 *
 * <p>The passes run on their own thread, and the operations fire on the FX thread. Every hand-over
 * blocks the pass until the FX thread has run the event just handed over, which keeps the events
 * in the order they took place in.
 *
 * <p>The wait is finite: after {@link #FX_WAIT_MS} ms the hand-over stops waiting and logs it; the
 * events after it go on, and the pending one still runs when the FX thread gets to it.
 *
 * <p>A hand-over called on the FX thread itself runs its event in place instead of queueing it.
 */
final class TiproFxHandOver {

	private static final Logger logger = LoggerFactory.getLogger(TiproFxHandOver.class);

	/** How long a hand-over waits for its event to be fired before it gives up waiting. */
	static final long FX_WAIT_MS = 5000;

	/** The real one: the FX thread of the application. */
	static final TiproFxHandOver CLIENT =
			new TiproFxHandOver(Platform::runLater, FX_WAIT_MS, Platform::isFxApplicationThread);

	private final Executor fx;
	private final long fxWaitMs;
	private final BooleanSupplier onFxThread;

	TiproFxHandOver(Executor fx, long fxWaitMs) {
		// Without a test for the FX thread, every event is queued and awaited.
		this(fx, fxWaitMs, () -> false);
	}

	/**
	 * @param onFxThread asks whether the calling thread is the FX thread; an event called on the FX
	 *     thread is run on the spot, since waiting there for a queued task would block the very
	 *     thread that has to run it
	 */
	TiproFxHandOver(Executor fx, long fxWaitMs, BooleanSupplier onFxThread) {
		this.fx = fx;
		this.fxWaitMs = fxWaitMs;
		this.onFxThread = onFxThread;
	}

	/** Runs the events in place, on the calling thread. */
	static TiproFxHandOver inPlace() {
		// Runnable::run executes on the caller, so the latch has already been counted down by the
		// time await runs and never waits.
		return new TiproFxHandOver(Runnable::run, FX_WAIT_MS);
	}

	/** The given event as a Runnable that hands it over through this hand-over when run. */
	OnFx onFx(String what, Runnable task) {
		return new OnFx(this, what, task);
	}

	/**
	 * Runs the event on the FX thread and blocks until it has been fired or the wait has run out.
	 * Called on the FX thread, it runs the event right away.
	 */
	void run(String what, Runnable task) {
		// Queueing onto the FX thread from the FX thread and then waiting would block that thread
		// until the timeout, e.g. 5000 ms per event.
		if (onFxThread.getAsBoolean()) {
			runLogged(what, task);
			return;
		}
		CountDownLatch done = new CountDownLatch(1);
		// The countdown sits in finally so that a failing task still releases the waiting pass.
		fx.execute(() -> {
			try {
				runLogged(what, task);
			} finally {
				done.countDown();
			}
		});
		try {
			// On timeout the task stays queued and runs later, so events after it may run first
			// and the order is no longer kept.
			if (!done.await(fxWaitMs, TimeUnit.MILLISECONDS)) {
				logger.warn("TIPRO: '{}' still waits for the FX thread after {} ms; the events after it go on, "
						+ "and it runs when the FX thread gets to it", what, fxWaitMs);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt(); // restore the interrupt flag
			logger.warn("TIPRO: interrupted while '{}' waited for the FX thread", what);
		}
	}

	private static void runLogged(String what, Runnable task) {
		try {
			task.run();
		} catch (RuntimeException e) {
			logger.warn("TIPRO: '{}' failed on the FX thread: {}", what, e.toString());
		}
	}

	/** An event bound to its hand-over: running it hands the task over to the FX thread. */
	record OnFx(TiproFxHandOver handOver, String what, Runnable task) implements Runnable {

		@Override
		public void run() {
			handOver.run(what, task);
		}
	}
}
