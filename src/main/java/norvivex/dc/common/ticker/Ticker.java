/*
 * Runs repeating tasks on two shared single-thread schedulers: one with ordinary threads and one
 * with daemon threads that do not keep the JVM alive. Each start method returns a Future that the
 * caller keeps and later passes to stop.
 */
package norvivex.dc.common.ticker;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class Ticker {

    private static final ScheduledThreadPoolExecutor scheduler = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);

    private static final ThreadFactory daemonFactory = r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    };

    private static final ScheduledExecutorService daemonScheduler = Executors.newSingleThreadScheduledExecutor(daemonFactory);

    static {
        // Cancelled tasks are removed from the queue at once instead of waiting there until their
        // next due time.
        scheduler.setRemoveOnCancelPolicy(true);
    }

    public static Future<?> start(Runnable runnable, long delay) {
        // Fixed delay means the wait of delay milliseconds starts after each run ends, so runs
        // never overlap on the single thread.
        return scheduler.scheduleWithFixedDelay(runnable, 0, delay, TimeUnit.MILLISECONDS);
    }
    
    public static Future<?> start(Runnable runnable, long initialDelay, long delay) {
        return scheduler.scheduleWithFixedDelay(runnable, initialDelay, delay, TimeUnit.MILLISECONDS);
    }

    public static boolean stop(Future<?> future) {
        if (future != null) {
            // Passing false lets a run already in progress finish; true is returned for any
            // non-null future, even one already cancelled.
            future.cancel(false);
            return true;
        } else {
            return false;
        }
    }

    public static Future<?> startDaemon(Runnable runnable, long delay) {
        return daemonScheduler.scheduleWithFixedDelay(runnable, 0, delay, TimeUnit.MILLISECONDS);
    }

    public static Future<?> startDaemon(Runnable runnable, long initialDelay, long delay) {
        return daemonScheduler.scheduleWithFixedDelay(runnable, initialDelay, delay, TimeUnit.MILLISECONDS);
    }

}
