/*
 * Gathers MapTool save failures from any thread and shows each window's worth as one error
 * notification. report logs the failure and records its kind and detail under the instance lock;
 * only the call that finds no flush pending schedules flush, so later reports in the window join
 * that batch. flush takes and clears the pending state under the same lock, turns each distinct
 * kind into a short text, caps the details and passes both to the sink.
 */
package norvivex.plugins.maptooljs.repository.restful;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.logging.Logger;

import norvivex.Globals;

/**
 * Process-wide collector for MapTool save failures. On a failed save it logs and queues a
 * notification; the failures of a short window are coalesced into a single error notification,
 * with the collected details passed along as its detail text.
 */
public final class MapToolSaveFailures {

    private static final Logger logger = Logger.getLogger(MapToolSaveFailures.class.getName());

    static final long WINDOW_MS = 1000L;
    private static final int MAX_DETAIL_LINES = 10;

    public enum Kind {
        FLOOR_PLAN("map_floor_plan_save_failed");

        private final String resourceKey;

        Kind(String resourceKey) {
            this.resourceKey = resourceKey;
        }

        public String getResourceKey() {
            return resourceKey;
        }
    }

    /**
     * The shared instance flushes on one daemon thread, which does not keep the JVM alive.
     */
    private static final MapToolSaveFailures DEFAULT = new MapToolSaveFailures(WINDOW_MS,
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "maptool-save-failures");
                t.setDaemon(true);
                return t;
            }),
            kind -> Globals.NOTIFICATION_BUNDLE.getString(kind.getResourceKey()),
            (shortText, detail) -> Globals.NOTIFICATION_MANAGER.error(shortText, detail));

    private final long windowMs;
    private final ScheduledExecutorService scheduler;
    private final Function<Kind, String> text;
    private final BiConsumer<String, String> sink;

    /**
     * The set drops repeated kinds but keeps the order they were first reported in.
     */
    private final Set<Kind> pendingKinds = new LinkedHashSet<>();
    private final List<String> pendingDetails = new ArrayList<>();
    /**
     * Set by the report that schedules a flush and cleared by that flush; read and written only
     * under this.
     */
    private boolean flushScheduled;

    /** {@code sink} receives (short text, detail). */
    MapToolSaveFailures(long windowMs, ScheduledExecutorService scheduler,
                        Function<Kind, String> text, BiConsumer<String, String> sink) {
        this.windowMs = windowMs;
        this.scheduler = scheduler;
        this.text = text;
        this.sink = sink;
    }

    public static MapToolSaveFailures get() {
        return DEFAULT;
    }

    /** Logs {@code detail} and queues a save-failure alert for {@code kind}. */
    public void report(Kind kind, String detail) {
        logger.severe(String.format("MapTool %s save failed: %s", kind, detail));
        synchronized (this) {
            pendingKinds.add(kind);
            // A null detail still queues the kind, so a notification appears without that detail.
            if (detail != null) {
                pendingDetails.add(detail);
            }
            if (flushScheduled) {
                return;
            }
            flushScheduled = true;
        }
        scheduler.schedule(this::flush, windowMs, TimeUnit.MILLISECONDS);
    }

    private void flush() {
        List<String> shortTexts = new ArrayList<>();
        List<String> details;
        synchronized (this) {
            // One short text per distinct kind, in first-failure order.
            for (Kind kind : pendingKinds) {
                shortTexts.add(text.apply(kind));
            }
            details = new ArrayList<>(pendingDetails);
            pendingKinds.clear();
            pendingDetails.clear();
            // Cleared in the same lock as the take, so a report after this point schedules a fresh
            // flush instead of joining a batch already taken.
            flushScheduled = false;
        }
        if (shortTexts.isEmpty()) {
            return;
        }

        // With 13 details hidden is 3: the first 10 are kept and "... (+3)" is appended; at 10 or
        // fewer, hidden is not positive and nothing is cut.
        int hidden = details.size() - MAX_DETAIL_LINES;
        if (hidden > 0) {
            details = new ArrayList<>(details.subList(0, MAX_DETAIL_LINES));
            details.add("... (+" + hidden + ")");
        }
        // A throwing sink is logged here; otherwise its exception would only sit in the
        // ScheduledFuture, which report discards.
        try {
            sink.accept(String.join("\n", shortTexts),
                    details.isEmpty() ? null : String.join("\n", details));
        } catch (RuntimeException e) {
            logger.severe(String.format("Could not show the MapTool save failure. %s", e.getMessage()));
        }
    }
}
