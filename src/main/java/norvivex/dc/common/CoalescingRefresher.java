package norvivex.dc.common;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Folds bursts of refresh requests into one run: the first request schedules the refresh after
 * the interval, and the requests that come before it runs are covered by that run.
 */
public class CoalescingRefresher {

    /** Runs a task once after a delay. */
    @FunctionalInterface
    public interface Scheduler {
        void schedule(Runnable task, long delayMillis);
    }

    private final Runnable refresh;
    private final long intervalMillis;
    private final Scheduler scheduler;
    private final AtomicBoolean pending = new AtomicBoolean();

    public CoalescingRefresher(Runnable refresh, long intervalMillis, Scheduler scheduler) {
        this.refresh = refresh;
        this.intervalMillis = intervalMillis;
        this.scheduler = scheduler;
    }

    /**
     * Asks for a refresh. Does nothing when one is already scheduled, or when the scheduler no
     * longer takes tasks.
     */
    public void request() {
        if (!pending.compareAndSet(false, true)) {
            return;
        }
        try {
            scheduler.schedule(this::runPending, intervalMillis);
        } catch (RejectedExecutionException e) {
            pending.set(false);
        }
    }

    private void runPending() {
        // Cleared before the run, so a request made during the refresh schedules the next one.
        pending.set(false);
        refresh.run();
    }
}
