/*
 * Counts each jitter-buffer frame dropped to cut latency, and logs a warning at most once per
 * PERIOD_MS while diagnostic logging is on; the count keeps growing when nothing is logged.
 */
package norvivex.modules.audio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rate-limited trace of jitter-buffer losses that are complete, ordinary packets dropped on
 * purpose for latency control.
 */
class JitterDropTrace {

    static final long PERIOD_MS = 1000;

    private static final Logger LOGGER = LoggerFactory.getLogger(JitterDropTrace.class.getName());

    private long total;
    private long loggedAtMs;

    void dropped(long nowMs, int sessionId, PlaybackPacing.Reason reason,
                 double framesInDevice, int queuedFrames) {
        // Counted before the rate gate, so total() and the logged drop count include drops whose
        // log was skipped.
        total++;
        // Zero means nothing has been logged yet, so the first drop logs. After a log at 5000 ms,
        // a drop at 5400 is skipped and one at 6000 is logged.
        if (!isEnabled() || (loggedAtMs != 0 && nowMs - loggedAtMs < PERIOD_MS)) {
            return;
        }
        loggedAtMs = nowMs;
        // The device backlog is rounded to one decimal, for example 2.66 becomes 2.7.
        LOGGER.warn("jbuffer drops a {} ms frame to cut latency: session={}, reason={}, "
                        + "device buffer={} frames, queued={} frames, drops so far={}",
                60, sessionId,
                reason == PlaybackPacing.Reason.DEVICE_OVERFULL ? "device buffer overfull" : String.valueOf(reason),
                Math.round(framesInDevice * 10.0) / 10.0, queuedFrames, total);
    }

    long total() {
        return total;
    }

    /** Whether the trace actually writes anything. */
    boolean isEnabled() {
        return JavaAudioEngine.isDiagnosticLogging();
    }
}
