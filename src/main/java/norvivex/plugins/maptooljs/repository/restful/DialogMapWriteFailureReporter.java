package norvivex.plugins.maptooljs.repository.restful;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.plugins.maptooljs.MapToolJSPlugin;

/**
 * A {@link MapWriteFailureReporter} that queues MapTool write failures, coalesces the failures of a
 * short window into a single alert, shows it via the application's {@code NOTIFICATION_MANAGER}, and
 * wires the alert's buttons to the queued retry / re-sync actions.
 *
 * <p>Failures may be reported from several threads; all shared state is guarded, and the retry /
 * re-sync actions run on the worker thread.
 */
public final class DialogMapWriteFailureReporter implements MapWriteFailureReporter {

    private static final Logger logger =
            LoggerFactory.getLogger(DialogMapWriteFailureReporter.class.getName());

    /**
     * Length of the coalescing window: failures reported within one second of the first share one
     * alert.
     */
    static final long WINDOW_MS = 1000L;
    /**
     * At most this many distinct lines are shown; the rest are summed up as "... (+n)".
     */
    private static final int MAX_LINES = 10;

    /**
     * A single daemon thread runs both the flushes and the retry / re-sync actions, so they never
     * run concurrently and never keep the JVM alive.
     */
    private static final ScheduledExecutorService WORKER =
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "maptool-write-retry");
                t.setDaemon(true);
                return t;
            });

    /** Adapter to {@code NOTIFICATION_MANAGER.errorWithRetryButton(...)}. */
    @FunctionalInterface
    interface Alert {
        void show(String text, Runnable onRetry, Runnable onDismiss);
    }

    /** One queued failure: the alert line plus its retry and re-sync actions. */
    private record Failure(String line, Runnable retry, Runnable resync) {}

    private final long windowMs;
    private final ScheduledExecutorService worker;
    private final Function<MapWriteOp, String> text;
    private final Alert alert;

    private final List<Failure> pending = new ArrayList<>();
    private boolean flushScheduled;

    public DialogMapWriteFailureReporter() {
        this(WINDOW_MS, WORKER,
                op -> MapToolJSPlugin.getResourceByName(op.getTextKey()),
                (text, retry, dismiss) -> Globals.NOTIFICATION_MANAGER.errorWithRetryButton(
                        text, retry, dismiss));
    }

    /**
     * Takes its window, executor, text lookup and alert as parameters so they can be replaced in
     * tests.
     */
    DialogMapWriteFailureReporter(long windowMs, ScheduledExecutorService worker,
            Function<MapWriteOp, String> text, Alert alert) {
        this.windowMs = windowMs;
        this.worker = worker;
        this.text = text;
        this.alert = alert;
    }

    @Override
    public void report(MapWriteOp op, String reason, Runnable retry, Runnable resync) {
        logger.warn("MapTool write failed: {} - {}", op, reason);
        synchronized (this) {
            // The localized text is a format string; the reason fills its placeholder.
            pending.add(new Failure(String.format(text.apply(op), reason), retry, resync));
            // Only the first failure of a window schedules a flush; later ones just join the
            // pending list.
            if (flushScheduled) {
                return;
            }
            flushScheduled = true;
        }
        // Scheduled outside the lock so the executor call cannot block other reporters.
        worker.schedule(this::flush, windowMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Takes the pending failures under the lock and resets the flag, so a failure reported after
     * this point opens a new window.
     */
    private void flush() {
        List<Failure> batch;
        synchronized (this) {
            batch = new ArrayList<>(pending);
            pending.clear();
            flushScheduled = false;
        }
        if (batch.isEmpty()) {
            return;
        }

        // Identical lines are shown once. For example, 12 distinct lines show 10 plus "... (+2)".
        List<String> lines = batch.stream().map(Failure::line).distinct().collect(Collectors.toList());
        int hidden = lines.size() - MAX_LINES;
        if (hidden > 0) {
            lines = new ArrayList<>(lines.subList(0, MAX_LINES));
            lines.add("... (+" + hidden + ")");
        }

        // Retry runs every queued op's retry, including those whose lines were collapsed.
        List<Runnable> retries = batch.stream().map(Failure::retry).filter(Objects::nonNull).collect(Collectors.toList());
        // Re-sync runs every queued re-sync action.
        List<Runnable> resyncs = batch.stream().map(Failure::resync).filter(Objects::nonNull).collect(Collectors.toList());
        try {
            alert.show(String.join("\n", lines),
                    () -> worker.execute(() -> runAll(retries)),
                    resyncs.isEmpty() ? null : () -> worker.execute(() -> runAll(resyncs)));
        } catch (RuntimeException e) {
            logger.error("Could not show the MapTool write failure", e);
        }
    }

    /** Runs every action; one throwing is logged and does NOT skip the rest. */
    private static void runAll(List<Runnable> actions) {
        for (Runnable action : actions) {
            try {
                action.run();
            } catch (RuntimeException e) {
                logger.error("MapTool write retry / re-sync failed", e);
            }
        }
    }
}
