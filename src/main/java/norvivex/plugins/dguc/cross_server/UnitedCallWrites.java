package norvivex.plugins.dguc.cross_server;

import java.util.ArrayDeque;
import java.util.function.LongSupplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs united call writes one at a time. A write that gets no answer
 * within {@link #TIMEOUT_MS} no longer holds up the next one.
 */
public final class UnitedCallWrites {

	private static final Logger logger = LoggerFactory.getLogger(UnitedCallWrites.class.getName());

	/** After such delay without an answer the write is considered lost. */
	static final long TIMEOUT_MS = 30_000;

	/** Handle for the one write that is currently being processed. */
	public interface Turn {
		/** The write has been answered, the next one can start. */
		void done();

		/** Whether this write is still the running one. */
		boolean isCurrent();
	}

	/** One write; it must call {@link Turn#done()} once it is answered. */
	public interface Task {
		void run(Turn turn);
	}

	private final LongSupplier clock;
	private final UnitedCallCleanup.Scheduler scheduler;

	/** Writes that wait for their turn. */
	private final ArrayDeque<Task> queue = new ArrayDeque<>();

	/** Number of the write that is currently being processed, 0 if none. */
	private long running;
	private long startedAt;
	private long lastNumber;

	/**
	 * @param clock time in milliseconds, only difference of which is used
	 */
	public UnitedCallWrites(LongSupplier clock, UnitedCallCleanup.Scheduler scheduler) {
		this.clock = clock;
		this.scheduler = scheduler;
	}

	/** Queues the task and starts the next one if nothing is running or the running one is overdue. */
	public void submit(Task task) {
		Runnable start;
		synchronized (this) {
			queue.add(task);
			// running is 0 only when no write runs; numbers start at 1.
			if (running != 0) {
				// A running write holds the queue unless it is overdue.
				long waited = clock.getAsLong() - startedAt;
				// Not overdue: the task stays queued and is started by finished or timedOut.
				if (waited < TIMEOUT_MS) return;
				logger.warn("a united call change got no answer for {} ms, going on without it", waited);
			}
			start = next();
		}
		// Run outside the lock because the task may answer at once and call back into this object.
		start.run();
	}

	/** Takes the next task out and runs it after the lock is released. */
	private Runnable next() {
		Task task = queue.poll();
		if (task == null) {
			running = 0;
			return () -> {};
		}
		// Each turn gets its own number, so a late done or timeout for an older turn finds it no
		// longer current and is ignored.
		long number = ++lastNumber;
		running = number;
		startedAt = clock.getAsLong();
		Turn turn = new Turn() {
			@Override
			public void done() {
				UnitedCallWrites.this.finished(number);
			}

			@Override
			public boolean isCurrent() {
				synchronized (UnitedCallWrites.this) {
					return running == number;
				}
			}
		};
		return () -> {
			// The timeout is scheduled before the task runs, so a task that never answers still
			// frees the queue after 30 000 ms.
			scheduler.schedule(() -> timedOut(number), TIMEOUT_MS);
			try {
				task.run(turn);
			} catch (RuntimeException e) {
				logger.error("a united call change failed", e);
				// A task that throws ends its turn, so the queue keeps going.
				finished(number);
			}
		};
	}

	/** The current task has gone unanswered for too long. */
	private void timedOut(long number) {
		Runnable start;
		synchronized (this) {
			// The turn has already ended or been replaced; a stale timer does nothing.
			if (number != running) return;
			logger.warn("a united call change got no answer for {} ms, going on without it", TIMEOUT_MS);
			start = next();
		}
		start.run();
	}

	/** The current task has been answered. */
	private void finished(long number) {
		Runnable start;
		synchronized (this) {
			if (number != running) return;
			start = next();
		}
		start.run();
	}
}
