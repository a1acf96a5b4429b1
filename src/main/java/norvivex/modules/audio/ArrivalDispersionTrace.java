package norvivex.modules.audio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rate-limited trace of how unevenly the frames of a stream arrive: the interarrival jitter of
 * RFC 3550, on the sender instant a frame carries, or on its sequence number × 60 ms when it
 * carries none.
 */
class ArrivalDispersionTrace {

    static final long PERIOD_MS = 1000;

    private static final Logger LOGGER = LoggerFactory.getLogger(ArrivalDispersionTrace.class.getName());

    private boolean seeded;
    private int previousSequence;
    private long previousTransitMs;
    private long previousArrivalMs;
    private double jitterMs;
    private long frames;
    private long loggedAtMs;

    void arrived(long nowMs, int sessionId, int sequenceNumber, long senderMs, int queuedFrames) {
        frames++;
        long sentMs = senderMs != Long.MIN_VALUE
                ? senderMs
                : (long) sequenceNumber * JavaAudioEngine.OPUS_FRAME_TIME_AMOUNT;
        long transitMs = nowMs - sentMs;
        long gapMs = nowMs - previousArrivalMs;
        // A sequence going back is a new transmission: its transit is a new baseline.
        if (!seeded || sequenceNumber <= previousSequence) {
            seeded = true;
            gapMs = 0;
        } else {
            // J += (|D| - J) / 16, D being the change of transit between two frames.
            jitterMs += (Math.abs(transitMs - previousTransitMs) - jitterMs) / 16.0;
        }
        previousSequence = sequenceNumber;
        previousTransitMs = transitMs;
        previousArrivalMs = nowMs;

        if (!JavaAudioEngine.isDiagnosticLogging() || (loggedAtMs != 0 && nowMs - loggedAtMs < PERIOD_MS)) {
            return;
        }
        loggedAtMs = nowMs;
        LOGGER.warn("jbuffer arrival dispersion: session={}, jitter={} ms, last gap={} ms, seq={}, "
                        + "queued={} frames, frames so far={}",
                sessionId, Math.round(jitterMs * 10.0) / 10.0, gapMs, sequenceNumber, queuedFrames, frames);
    }
}
