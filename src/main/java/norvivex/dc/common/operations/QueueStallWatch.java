package norvivex.dc.common.operations;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Watches the task a queue is currently running, from the moment it is
 *  started until it is finished, and reports once when it has taken longer
 *  than the stall time.
 *
 *  <p>Two reports are made: the stall, with the stack of the busy thread
 *  (and of the thread it may be waiting for), and, once the task finishes
 *  after a stall was reported, how long it took. */
public final class QueueStallWatch {

    private static final Logger logger = LoggerFactory.getLogger(QueueStallWatch.class);

    /** A single daemon thread for running checks. */
    public static final ScheduledThreadPoolExecutor TIMER = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "QueueStallWatch");
        t.setDaemon(true);
        return t;
    });

    /** The name of the JavaFX application thread. */
    public static final String FX_THREAD_NAME = "JavaFX Application Thread";

    /**
     * Cached by fxThread() and dropped once that thread is no longer alive.
     */
    private static volatile Thread fxThread;

    /** Default time after which a task counts as stalled. */
    public static final long STALL_MS = 2_000;

    /** A monotonic clock in milliseconds. */
    public static final LongSupplier MONOTONIC = () -> System.nanoTime() / 1_000_000;

    /** How many stack frames a report shows. */
    private static final int STACK_FRAMES = 12;

    private final String queue;
    private final String waitingWhat;
    private final LongSupplier clock;
    private final long stallMs;
    private final IntSupplier waiting;
    /**
     * Called outside the lock, so it may take its time without blocking started or check.
     */
    private final Consumer<String> report;
    private final Function<StackTraceElement[], Thread> waitsFor;

    private record Running(String what, Thread thread, long startedAt) {
    }

    /**
     * Guarded by this; null between tasks.
     */
    private Running running;

    /** The task a stall was last reported for. */
    private Running reported;

    QueueStallWatch(LongSupplier clock, long stallMs, IntSupplier waiting, Consumer<String> report) {
        this("HidPttEngine: the device-button queue", "press(es)", clock, stallMs, waiting, report);
    }

    public QueueStallWatch(String queue, String waitingWhat, LongSupplier clock, long stallMs, IntSupplier waiting, Consumer<String> report) {
        this(queue, waitingWhat, clock, stallMs, waiting, report, frames -> null);
    }

    /** Without a count of what waits behind the running task. */
    public QueueStallWatch(String what, LongSupplier clock, long stallMs, Consumer<String> report) {
        this(what, null, clock, stallMs, null, report, frames -> null);
    }

    /** With a function that tells, from the busy thread's stack, which
     *  thread it may be waiting for, or null. */
    public QueueStallWatch(String queue, String waitingWhat, LongSupplier clock, long stallMs, IntSupplier waiting, Consumer<String> report,
            Function<StackTraceElement[], Thread> waitsFor) {
        this.queue = queue;
        this.waitingWhat = waitingWhat;
        this.clock = clock;
        this.stallMs = stallMs;
        this.waiting = waiting;
        this.report = report;
        this.waitsFor = waitsFor;
    }

    LongSupplier clock() {
        return clock;
    }

    /** A watch that never reports. */
    static QueueStallWatch quiet() {
        // A stall time of Long.MAX_VALUE with a clock stuck at 0 means busy is never at least
        // stallMs.
        return new QueueStallWatch(() -> 0L, Long.MAX_VALUE, () -> 0, line -> {
        });
    }

    /** Runs {@link #check()} on the timer every {@code periodMs}; an exception
     *  from a check is logged and does not stop later checks. */
    public ScheduledFuture<?> checkRegularly(ScheduledExecutorService timer, long periodMs) {
        // A fixed delay means a slow check pushes the next one later instead of bunching checks
        // up.
        return timer.scheduleWithFixedDelay(() -> {
            try {
                check();
            } catch (RuntimeException e) {
                logger.warn("{} watch could not check: {}", queue, e.toString());
            }
        }, periodMs, periodMs, TimeUnit.MILLISECONDS);
    }

    /** The JavaFX application thread, found by name in the root thread group
     *  and remembered while it is alive; null when there is none. */
    public static Thread fxThread() {
        Thread known = fxThread;
        if (known != null && known.isAlive())
            return known;

        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null)
            root = root.getParent();

        // Sixteen spare slots, since threads may start between the count and enumerate, which
        // drops any beyond the array.
        Thread[] threads = new Thread[root.activeCount() + 16];
        int count = root.enumerate(threads, true);
        for (int i = 0; i < count; i++) {
            // Found by name; no thread with that name gives null and nothing is cached.
            if (FX_THREAD_NAME.equals(threads[i].getName())) {
                fxThread = threads[i];
                return threads[i];
            }
        }
        return null;
    }

    /** Whether the topmost frame outside the JDK belongs to the given type. */
    public static boolean waitsIn(Class<?> type, StackTraceElement[] frames) {
        String name = type.getName();
        for (StackTraceElement frame : frames) {
            String frameType = frame.getClassName();
            // JDK frames, such as those inside a lock or wait, are skipped, so the first
            // application frame decides.
            if (frameType.startsWith("java.") || frameType.startsWith("jdk.") || frameType.startsWith("sun."))
                continue;
            return frameType.equals(name);
        }
        return false;
    }

    /** The FX thread when the stack is waiting in the given type, else null. */
    public static Function<StackTraceElement[], Thread> fxWhenWaitingIn(Class<?> type, Supplier<Thread> fx) {
        return frames -> waitsIn(type, frames) ? fx.get() : null;
    }

    /** A task was started on the current thread. */
    public synchronized void started(String what) {
        // Replaces any task not finished, which then never gets its moving-again report.
        running = new Running(what, Thread.currentThread(), clock.getAsLong());
    }

    /** The running task finished; reports its duration if it was reported
     *  as stalled. */
    public void finished() {
        String line = null;
        synchronized (this) {
            Running done = running;
            running = null;
            // Only a task reported as stalled gets a duration line; one that finished in time
            // stays silent.
            if (done != null && done == reported) {
                reported = null;
                line = String.format("%s is moving again: '%s' took %d ms",
                        queue, done.what(), clock.getAsLong() - done.startedAt());
            }
        }
        // Reported outside the lock.
        if (line != null)
            report.accept(line);
    }

    /** Reports the running task once, if it has been busy for at least the
     *  stall time. */
    public void check() {
        String line;
        synchronized (this) {
            Running now = running;
            // The same task is not reported twice.
            if (now == null || now == reported)
                return;

            // For example, a start at 10,000 ms checked at 12,500 ms gives busy 2,500, over the
            // default 2,000.
            long busy = clock.getAsLong() - now.startedAt();
            if (busy < stallMs)
                return;

            reported = now;
            // The stack is taken under the lock, while the task is still known to be the one
            // running.
            StackTraceElement[] frames = now.thread().getStackTrace();
            // Left out when no waiting count was given, as by the four-argument constructor.
            String behind = waiting == null ? "" : String.format(", %d %s wait behind it", waiting.getAsInt(), waitingWhat);
            line = String.format("%s has been busy for %d ms with '%s'%s. Its thread is at:%s",
                    queue, busy, now.what(), behind, stackOf(frames));
            line = line + waitedFor(frames);
        }
        // Reported outside the lock.
        report.accept(line);
    }

    private String waitedFor(StackTraceElement[] frames) {
        try {
            Thread other = waitsFor.apply(frames);
            if (other == null)
                return "";

            return String.format("\nIt may be waiting for the thread '%s', which is at:%s",
                    other.getName(), stackOf(other.getStackTrace()));
        } catch (RuntimeException e) {
            // A failing waitsFor function costs only this line, never the stall report.
            return "\nWhich thread it may be waiting for could not be told: " + e;
        }
    }

    private static String stackOf(StackTraceElement[] frames) {
        StringBuilder stack = new StringBuilder();
        for (int i = 0; i < Math.min(frames.length, STACK_FRAMES); i++)
            stack.append("\n\tat ").append(frames[i]);
        // Shows at most STACK_FRAMES frames; a longer stack ends in "...".
        if (frames.length > STACK_FRAMES)
            stack.append("\n\t...");
        return stack.toString();
    }

}
