package norvivex.modules.audio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Measures the part of the audio output the A/V sync calculation does not see, and warns about it
 * when diagnostic logging is on.
 *
 * <p>The audio accounted by {@code available()} is compared with the audio written to the device and
 * not yet rendered by the frame position; the difference is the audio "below the line".</p>
 */
class OutputLatencyTrace {

    static final long PERIOD_MS = 1000;

    /**
     * Bytes per millisecond of 48 kHz, 16-bit mono output.
     */
    static final double BYTES_PER_MS = 48000.0 * 2 * 1 / 1000;

    /**
     * Differences up to this many bytes are treated as measurement noise.
     */
    static final long NOISE_BYTES = 48L;

    private static final Logger LOGGER = LoggerFactory.getLogger(OutputLatencyTrace.class.getName());

    /**
     * Written bytes at the first measurement; byte positions are taken relative to it.
     */
    private long baselineWrittenBytes;
    private long previousRenderedBytes;
    private boolean seeded;

    private long loggedAtMs;
    private long maxBelowLineMs;

    /**
     * One measurement.
     *
     * @param valid       false on the first measurement and after the frame position went backwards
     * @param accountedMs audio accounted by {@code available()}, in ms
     * @param inFlightMs  audio written but not yet rendered by the frame position, in ms
     * @param belowLineMs in-flight audio that is not accounted, in ms
     */
    record Reading(boolean valid, long accountedMs, long inFlightMs, long belowLineMs) {
    }

    /**
     * Compares what {@code available()} accounts for with what has been written and not yet rendered.
     *
     * @param writtenBytes all raw bytes handed to the device
     * @param renderedBytes the frame position
     * @param accountedBytes what the player accounted since playback started
     * @return the reading, invalid on the first measurement after playback starts and on a backward
     * frame position
     */
    Reading measure(long writtenBytes, long renderedBytes, long accountedBytes) {
        // A backward frame position means the device restarted, so the written-bytes baseline is
        // taken again and this reading is skipped.
        if (!seeded || renderedBytes < previousRenderedBytes) {
            seeded = true;
            baselineWrittenBytes = writtenBytes;
            previousRenderedBytes = renderedBytes;
            return new Reading(false, 0, 0, 0);
        }
        previousRenderedBytes = renderedBytes;
        // Example: 96000 bytes written since the baseline, 86400 rendered, gives 9600 bytes in
        // flight, which is 100 ms at 96 bytes per ms.
        long inFlightBytes = writtenBytes - baselineWrittenBytes - renderedBytes;
        // Positive when the device holds more than available() accounts for; negative values are
        // kept apart from noise.
        long belowLineBytes = inFlightBytes - accountedBytes;
        // 48 bytes is half a millisecond at 96 bytes per ms, so smaller differences round away
        // anyway.
        if (Math.abs(belowLineBytes) <= NOISE_BYTES) {
            belowLineBytes = 0;
        }
        Reading reading = new Reading(true, toMs(accountedBytes), toMs(inFlightBytes), toMs(belowLineBytes));
        // Only positive peaks are kept; negative below-line readings never raise the worst figure.
        if (reading.belowLineMs() > maxBelowLineMs) {
            maxBelowLineMs = reading.belowLineMs();
        }
        return reading;
    }

    private static long toMs(long bytes) {
        // Example: 4800 bytes divided by 96 gives 50 ms.
        return Math.round(bytes / BYTES_PER_MS);
    }

    /**
     * Measures and logs at most once a second.
     */
    void sample(long nowMs, int sessionId, long writtenBytes, long renderedBytes, long accountedBytes) {
        Reading reading = measure(writtenBytes, renderedBytes, accountedBytes);
        // Measuring still happens with logging off, so the baseline and worst value stay current
        // for worstBelowLineMs.
        if (!reading.valid()) {
            return;
        }
        if (!isEnabled() || (loggedAtMs != 0 && nowMs - loggedAtMs < PERIOD_MS)) {
            return;
        }
        loggedAtMs = nowMs;
        LOGGER.warn("audio output latency: session={}, accounted by available()={} ms, in flight by frame position={} ms, "
                        + "below the line={} ms (worst {} ms). Below-line audio is not in the A/V sync calculation: "
                        + "a positive figure means the picture is shown that much too early",
                sessionId, reading.accountedMs(), reading.inFlightMs(), reading.belowLineMs(), maxBelowLineMs);
    }

    /**
     * The largest amount of audio below the line measured so far, in ms.
     */
    long worstBelowLineMs() {
        return maxBelowLineMs;
    }

    /**
     * Whether the trace writes anything.
     */
    boolean isEnabled() {
        return JavaAudioEngine.isDiagnosticLogging();
    }
}
