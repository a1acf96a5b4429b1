package norvivex.modules.audio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks that a decoded frame holds one whole 60 ms frame. The playback paces, and counts its
 * latency, in frames of that length, so a frame of another length plays too early or too late.
 */
class FrameDurationGuard {

    static final long PERIOD_MS = 1000;

    /**
     * Bytes of one whole frame: 2880 samples × 2 bytes = 5760.
     */
    static final int FRAME_BYTES = JavaAudioEngine.OPUS_FRAME_SIZE * 2;

    private static final Logger LOGGER = LoggerFactory.getLogger(FrameDurationGuard.class.getName());

    private long mismatches;
    private long loggedAtMs;

    void check(int sessionId, int frameBytes) {
        if (frameBytes == FRAME_BYTES) {
            return;
        }
        mismatches++;
        long nowMs = System.currentTimeMillis();
        // At most one line a second; the count includes the frames not logged.
        if (loggedAtMs != 0 && nowMs - loggedAtMs < PERIOD_MS) {
            return;
        }
        loggedAtMs = nowMs;
        // Example: 1920 bytes are 20 ms, played as if they were 60 ms.
        LOGGER.warn("decoded frame of {} ms instead of {} ms: session={}, bytes={}, such frames so far={}",
                frameBytes * JavaAudioEngine.OPUS_FRAME_TIME_AMOUNT / FRAME_BYTES,
                JavaAudioEngine.OPUS_FRAME_TIME_AMOUNT, sessionId, frameBytes, mismatches);
    }
}
