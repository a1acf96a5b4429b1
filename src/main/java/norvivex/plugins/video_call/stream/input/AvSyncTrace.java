package norvivex.plugins.video_call.stream.input;

import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;

/**
 * Per-session traffic reporting for A/V sync. The summary line is only
 * emitted while debug mode is on (Globals.isDebugMode()); the counters are
 * kept regardless.
 */
class AvSyncTrace {

    /** One summary line per session per this many ms (~once per second). */
    static final long PERIOD_MS = 1000;

    /** No offset available (non-timestamp path). */
    static final long NO_OFFSET = Long.MIN_VALUE;

    private static final Logger logger = LoggerFactory.getLogger(AvSyncTrace.class.getName());

    /**
     * Written only by the presentation thread, so plain ++ on a volatile is enough here; dropped
     * is atomic because it is added to from the receive thread.
     */
    private volatile long presented;
    private volatile long presentedOnSenderClock;
    private final AtomicLong dropped = new AtomicLong();
    private volatile long lastLineMs;

    /**
     * Printed unconditionally when presentation starts, so the session log
     * shows the sync parameters next to the debug-gated per-second samples.
     */
    static void started(int fallbackDelayMs, int floorMs, int biasMs, double emaAlpha, int bufferCapFrames) {
        // Logged at warn level so that it appears even when debug logging is filtered out.
        logger.warn("A/V sync (TR-1620) presentation started: floor={} ms, bias={} ms, EMA alpha={}, fallback={} ms, buffer cap={} frames",
                floorMs, biasMs, emaAlpha, fallbackDelayMs, bufferCapFrames);
    }

    void framePresented(boolean onSenderClock) {
        presented++;
        if (onSenderClock) presentedOnSenderClock++;
    }

    void framesDropped(long count) {
        dropped.addAndGet(count);
    }

    void sample(long nowMs, int sessionId, String mode, long offsetMs,
                long measuredLatencyMs, double smoothedDelayMs, long appliedDelayMs,
                int bufferedFrames, int fallbackDelayMs) {
        // With debug off the counters still grow; they are cleared only by reset().
        if (!isEnabled()) {
            // Anchor the window on the first sample.
            if (lastLineMs == 0) lastLineMs = nowMs;
            return;
        }
        // When debug is on, the first sample only anchors the window, so the first line covers a
        // full period.
        if (lastLineMs == 0) {
            lastLineMs = nowMs;
            return;
        }
        long elapsedMs = nowMs - lastLineMs;
        // Logging waits until a whole period has passed, so at most one line per session per
        // second is printed.
        if (elapsedMs < PERIOD_MS) return;

        String latencyText = measuredLatencyMs >= 0
                ? measuredLatencyMs + " ms"
                : "unknown (fallback " + fallbackDelayMs + " ms)";
        logger.warn("A/V sync: session={}, mode={}, sender-clock frames={} of {}, offset={}," +
                        " applied delay={} ms, measured audio latency={}, smoothed={} ms," +
                        " video buffer={} frames, dropped={}, over the last {} ms",
                sessionId, mode, presentedOnSenderClock, presented,
                offsetMs == NO_OFFSET ? "-" : offsetMs + " ms",
                appliedDelayMs, latencyText,
                Math.round(smoothedDelayMs), bufferedFrames, dropped.get(), elapsedMs);
        // The window is reset right after the line is printed, so every count covers exactly
        // elapsedMs.
        lastLineMs = nowMs;
        presented = 0;
        presentedOnSenderClock = 0;
        dropped.set(0);
    }

    /**
     * lastLineMs goes back to 0, so the next sample re-anchors the window instead of measuring
     * from before the reset.
     */
    void reset() {
        presented = 0;
        presentedOnSenderClock = 0;
        dropped.set(0);
        lastLineMs = 0;
    }

    boolean isEnabled() {
        return Globals.isDebugMode();
    }
}
