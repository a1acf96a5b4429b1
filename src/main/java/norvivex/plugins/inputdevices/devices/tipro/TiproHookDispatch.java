package norvivex.plugins.inputdevices.devices.tipro;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.operations.ClientOperation;
import norvivex.dc.common.operations.EndCurrentCallOperation;
import norvivex.dc.common.operations.OperationExecutor;
import norvivex.dc.common.operations.TerminateCallOperation;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;

/**
 * Fires the client operations a hook event bound, in the bound order.
 *
 * <p>A hook that ends the call lets it end before the audio is routed: the 1-to-1 call is watched
 * for its end across the hang-up, and the audio switch waits for that end, up to
 * {@link #CALL_END_WAIT_MS} ms. Without a watch, the audio is routed without waiting.
 *
 * <p>The bound call operations fire on the FX thread, and the call end is watched there, right
 * before they run, so a call ending in the same moment is not missed. Each wait on the FX thread
 * is finite.
 */
final class TiproHookDispatch {

	private static final Logger logger = LoggerFactory.getLogger(TiproHookDispatch.class);

	/** How long a hook's dispatch waits for its call operations to be run on the FX thread. */
	static final long FX_WAIT_MS = TiproFxHandOver.FX_WAIT_MS;

	/** How long the audio switch waits for a watched call to end before it routes anyway. */
	static final long CALL_END_WAIT_MS = 2_000;

	private final Runnable terminateCall;
	private final Runnable endCall;
	private final Consumer<Boolean> routeAudio;
	/** Registers the given Runnable to run once the active 1-to-1 call has ended; returns what stops the watch, or null. */
	private final Function<Runnable, Runnable> watchCallEnd;
	private final OperationExecutor executor;
	private final Executor fx;
	private final long fxWaitMs;
	private final long callEndWaitMs;

	/** @param watchCallEnd a watch that returns null means: the call end is not watchable — the audio follows the hang-up without waiting. */
	TiproHookDispatch(Runnable terminateCall, Runnable endCall, Consumer<Boolean> routeAudio,
			Function<Runnable, Runnable> watchCallEnd, OperationExecutor executor, Executor fx,
			long fxWaitMs, long callEndWaitMs) {
		this.terminateCall = terminateCall;
		this.endCall = endCall;
		this.routeAudio = routeAudio;
		this.watchCallEnd = watchCallEnd;
		this.executor = executor;
		this.fx = fx;
		this.fxWaitMs = fxWaitMs;
		this.callEndWaitMs = callEndWaitMs;
	}

	/** A dispatch without a call-end watch. */
	TiproHookDispatch(Runnable terminateCall, Runnable endCall, Consumer<Boolean> routeAudio,
			OperationExecutor executor, Executor fx, long fxWaitMs) {
		// The watch always returns null, so the audio switch never waits for the call end.
		this(terminateCall, endCall, routeAudio, ended -> null, executor, fx, fxWaitMs, CALL_END_WAIT_MS);
	}

	/** The dispatch of the client: the call operations and the audio routing, on the application's service and manager. */
	static TiproHookDispatch client() {
		return new TiproHookDispatch(
				() -> new TerminateCallOperation().run(),
				() -> new EndCurrentCallOperation().run(),
				TiproAudioRouter::onHookChanged,
				TiproHookDispatch::watchIndividualCallEnd,
				OperationExecutor.client(), Platform::runLater, FX_WAIT_MS, CALL_END_WAIT_MS);
	}

	/** Watches the active 1-to-1 call of the individual call manager; null when there is no manager. */
	static Runnable watchIndividualCallEnd(Runnable ended) {
		IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
		IndividualCallManager manager = plugin != null ? plugin.getManager() : null;
		// Null when the plugin or its manager is absent, which means the audio is routed without
		// waiting.
		return manager != null ? manager.watchActiveCallEnd(ended) : null;
	}

	/**
	 * Runs the bound operations — call operations on the FX thread, the audio routing after the
	 * call has ended — in the bound order. The call watch lives exactly as long as this run.
	 */
	void run(List<ClientOperation> bound, boolean offHook) {
		// One watch per dispatch, shared across the operations, so a later SWITCH_AUDIO_DEVICE
		// waits for the end caused by an earlier terminate.
		CallEnd callEnd = new CallEnd();
		try {
			for (ClientOperation operation : bound) {
				try {
					switch (operation) {
						case TERMINATE_CALL -> {
							onFxAndWait(operation, terminateCall, callEnd);
						}
						case DECLINE_DYNAMIC_CALL -> {
							logger.warn("TIPRO: hook ends the dynamic or 1-to-1 call");
							onFxAndWait(operation, endCall, callEnd);
						}
						case SWITCH_AUDIO_DEVICE -> {
							// If SWITCH_AUDIO_DEVICE comes before any call operation, nothing is
							// being watched yet and the audio is routed at once.
							callEnd.await();
							routeAudio.accept(offHook);
						}
						// Other operations run on the calling thread through the executor, not
						// through the FX hand-over.
						default -> executor.run(operation, true);
					}
				} catch (RuntimeException e) {
					// A failing operation is logged and the rest still run in order.
					logger.warn("TIPRO: hook operation '{}' failed: {}", operation.id(), e.toString());
				}
			}
		} finally {
			callEnd.close();
		}
	}

	/**
	 * Runs the operation on the FX thread and waits at most {@link #fxWaitMs} for it; the call end
	 * is watched from right before the operation fires.
	 */
	private void onFxAndWait(ClientOperation operation, Runnable body, CallEnd callEnd) {
		CountDownLatch done = new CountDownLatch(1);
		fx.execute(() -> {
			try {
				// Starting the watch on the same FX thread just before ending the call means the
				// end cannot slip in between.
				callEnd.watch(); // watch before ending, on the same thread
				body.run();
			} catch (RuntimeException e) {
				logger.warn("TIPRO: hook operation '{}' failed: {}", operation.id(), e.toString());
			} finally {
				done.countDown();
			}
		});
		try {
			// When the wait times out, the watch may not have started yet, so a following audio
			// switch can route without waiting.
			if (!done.await(fxWaitMs, TimeUnit.MILLISECONDS)) {
				logger.warn("TIPRO: hook operation '{}' still waits for the FX thread after {} ms; the event goes on, "
						+ "the operation runs when the FX thread gets to it", operation.id(), fxWaitMs);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt(); // restore the interrupt flag
			logger.warn("TIPRO: interrupted while hook operation '{}' waited for the FX thread", operation.id());
		}
	}

	/**
	 * The call-end watch of one dispatch: started before the first call operation, stopped when the
	 * operations have run. Always closed, also when an operation throws, so no watches pile up.
	 */
	private final class CallEnd {

		private final CountDownLatch ended = new CountDownLatch(1);
		/**
		 * Closed wins over a late watch: after close, an FX task that runs late starts no new
		 * watch.
		 */
		private boolean closed;
		private Runnable stop;
		private long watchedAtNanos;
		/**
		 * Volatile because it is written by the watch callback's thread and read by the awaiting
		 * thread.
		 */
		private volatile long endedAtNanos;

		/** Starts the watch once; does nothing when it is already running or closed. */
		synchronized void watch() {
			if (stop != null || closed) {
				return;
			}
			watchedAtNanos = System.nanoTime();
			try {
				// The callback may fire before apply returns, which is why the end time is
				// recorded in the callback itself.
				stop = watchCallEnd.apply(() -> {
					endedAtNanos = System.nanoTime();
					ended.countDown();
				});
			} catch (RuntimeException e) {
				logger.warn("TIPRO: cannot watch the 1-to-1 call for its end, so the audio switch may not wait for it: {}",
						e.toString());
			}
		}

		void await() {
			// Only the check holds the lock; the wait itself does not, so close and a late watch
			// are not blocked during it.
			synchronized (this) {
				if (stop == null) {
					return; // not watched: route without waiting
				}
			}
			try {
				if (ended.await(callEndWaitMs, TimeUnit.MILLISECONDS)) {
					logger.warn("TIPRO: the 1-to-1 call ended {} ms after the hang-up asked to end it; the audio is routed now",
							sinceWatchedMs(endedAtNanos));
				} else {
					logger.warn("TIPRO: the 1-to-1 call has not ended {} ms after the hang-up asked to end it; the audio is routed anyway",
							sinceWatchedMs(System.nanoTime()));
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt(); // restore the interrupt flag
				logger.warn("TIPRO: interrupted while the audio switch waited for the 1-to-1 call to end");
			}
		}

		synchronized void close() {
			closed = true;
			if (stop != null) {
				// Stopping runs under the lock, so it cannot interleave with a watch being
				// started.
				stop.run();
			}
		}

		/** The span in ms from the start of the watch to the given time. */
		private synchronized long sinceWatchedMs(long nanos) {
			return TimeUnit.NANOSECONDS.toMillis(nanos - watchedAtNanos);
		}
	}
}
