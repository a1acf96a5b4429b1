package norvivex.modules.audio.proc;

import com.sun.jna.Pointer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Java wrapper around the native audio processing library.
 *
 * Provides echo cancellation (AEC), noise suppression (NS),
 * automatic gain control (AGC), and noise gate (Gate) through
 * the native library, which handles all PCM audio processing.
 *
 * Two modes:
 * - Capture (microphone): full AEC+NS+AGC+Gate processing
 * - Playback: AGC only (no echo cancellation)
 *
 * If the native library is not available, processing is disabled.
 */
public class AudioProcessor {

    private static final Logger LOGGER = LoggerFactory.getLogger(AudioProcessor.class);

    // Audio format constants
    private static final int SAMPLE_RATE = 48000;
    private static final int FRAME_SIZE_MS = 10;

    // Echo tail: how long to look back for echo in the playback buffer.
    private static final int ECHO_TAIL_MS = 200;
    // For playback-only processing: no echo cancellation needed
    private static final int ECHO_TAIL_MS_AGC_ONLY = 0;

    // Stats logging interval (ms)
    private static final long STATS_LOG_INTERVAL_MS = 10000;

    /**
     * Fixed at construction; decides the echo tail passed to taap_create on every init.
     */
    private final boolean playbackOnly;

    // Native state pointer
    private volatile Pointer state;

    // Processing settings — volatile for thread-safe reads/writes from setter threads.
    private volatile boolean aecEnabled = true;
    private volatile boolean nsEnabled = true;
    private volatile float nsLevel = 1.0f;
    private volatile boolean agcEnabled = false;
    private volatile float agcTargetDb = -18f;
    private volatile boolean gateEnabled = false;
    private volatile float gateThresholdDb = -30f;

    /**
     * Set only after the native state is created and configured; the processing methods check it
     * first and pass input through untouched while it is false.
     */
    private volatile boolean available = false;

    // Stats tracking
    private long frameCount = 0;
    /**
     * Stats fields are not volatile or synchronized, so they are only meaningful when
     * processMicCapture runs on one thread.
     */
    private double vadSum = 0;
    private long lastStatsLogTime = 0;

    /**
     * Create a microphone (capture) audio processor with full processing.
     */
    public AudioProcessor() {
        this.playbackOnly = false;
    }

    /**
     * Create a playback-only audio processor with AGC enabled at the given target;
     * echo cancellation, noise suppression and the noise gate are disabled.
     */
    public static AudioProcessor forPlayback(float agcTargetDb) {
        // Settings are written before init, so init pushes them to the native state; calling init
        // is still required.
        AudioProcessor p = new AudioProcessor(true);
        p.agcEnabled = true;
        p.agcTargetDb = agcTargetDb;
        p.aecEnabled = false;
        p.nsEnabled  = false;
        p.gateEnabled = false;
        return p;
    }

    /**
     * Internal constructor.
     */
    private AudioProcessor(boolean playbackOnly) {
        this.playbackOnly = playbackOnly;
    }

    // ========== Lifecycle ==========

    /**
     * Initialize the native audio processor state.
     * Must be called before processing. No-op if native library not available.
     */
    public synchronized void init() {
        // Re-initialising replaces the old native state instead of leaking it.
        if (state != null) {
            destroy();
        }

        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (lib == null) {
            LOGGER.warn("norvivex_audio_proc native library not available - audio processing disabled");
            return;
        }

        try {
            // Playback-only state gets a zero echo tail, since it never cancels echo.
            int tailMs = playbackOnly ? ECHO_TAIL_MS_AGC_ONLY : ECHO_TAIL_MS;
            state = lib.taap_create(SAMPLE_RATE, FRAME_SIZE_MS, tailMs);

            if (state == null) {
                LOGGER.error("Failed to create native audio processor state");
                return;
            }

            // Apply current settings
            lib.taap_set_aec_enabled(state, aecEnabled ? 1 : 0);
            lib.taap_set_ns_enabled(state, nsEnabled ? 1 : 0);
            lib.taap_set_ns_level(state, nsLevel);
            lib.taap_set_agc_enabled(state, agcEnabled ? 1 : 0);
            lib.taap_set_agc_target(state, agcTargetDb);
            lib.taap_set_gate_enabled(state, gateEnabled ? 1 : 0);
            lib.taap_set_gate_threshold(state, gateThresholdDb);

            available = true;
            frameCount = 0;
            vadSum = 0;
            lastStatsLogTime = System.currentTimeMillis();

            if (playbackOnly) {
                LOGGER.info("Playback audio processor initialized: AGC={}, agcTarget={}dB",
                    agcEnabled, Math.round(agcTargetDb));
            } else {
                LOGGER.info("Audio processor initialized: NS={}, AEC={}, AGC={}, Gate={}, nsLevel={}%, agcTarget={}dB, gateThreshold={}dB",
                    nsEnabled, aecEnabled, agcEnabled, gateEnabled,
                    Math.round(nsLevel * 100), Math.round(agcTargetDb), Math.round(gateThresholdDb));
            }
        } catch (Exception e) {
            LOGGER.error("Failed to initialize audio processor", e);
            // Only state is cleared; if a setter call failed after taap_create, that native state
            // is not destroyed here.
            state = null;
        }
    }

    /**
     * Destroy native state and release resources.
     */
    public synchronized void destroy() {
        // Cleared before the pointer is released so processing calls that check it stop reaching
        // the native state.
        available = false;
        // The field is taken and nulled first, so a second destroy finds null and never frees the
        // same native state twice.
        Pointer s = state;
        state = null;
        if (s != null) {
            AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
            if (lib != null) {
                try {
                    lib.taap_destroy(s);
                    LOGGER.info("Audio processor destroyed");
                } catch (Exception e) {
                    LOGGER.error("Error destroying audio processor", e);
                }
            }
        }
    }

    // ========== Playback processing ==========

    /**
     * Feed far-end (playback) audio to the echo cancellation.
     * Must be called with each frame of audio being played through speakers.
     * No-op if not available.
     *
     * @param pcmData Raw PCM audio bytes (signed 16-bit little-endian)
     */
    public void feedPlayback(byte[] pcmData) {
        // Fewer than two bytes holds no complete 16-bit sample.
        if (!available || pcmData == null || pcmData.length < 2) return;

        // State is read once into a local so a concurrent destroy cannot null it between the check
        // and the native call.
        Pointer s = state;
        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (s == null || lib == null) return;

        // An odd trailing byte is dropped; for example 961 bytes gives 480 samples.
        int numSamples = pcmData.length / 2;
        short[] samples = bytesToShorts(pcmData, numSamples);

        try {
            lib.taap_playback(s, samples, numSamples);
        } catch (Exception e) {
            LOGGER.error("Error in feedPlayback", e);
        }
    }

    // ========== Capture processing ==========

    /**
     * Process a frame of microphone (capture) audio.
     * Applies AEC, NS, AGC, and noise gate as configured.
     *
     * @param rawPcm Raw PCM audio bytes (signed 16-bit little-endian)
     * @return Processed PCM audio bytes, or original if processing unavailable
     */
    public byte[] processMicCapture(byte[] rawPcm) {
        // Returns the input array unchanged, not a copy, when nothing is processed.
        if (!available || rawPcm == null || rawPcm.length < 2) return rawPcm;

        Pointer s = state;
        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (s == null || lib == null) return rawPcm;

        // An odd trailing byte is dropped here and is absent from the returned array, which is
        // then one byte shorter than the input.
        int numSamples = rawPcm.length / 2;
        short[] micIn = bytesToShorts(rawPcm, numSamples);
        short[] out = new short[numSamples];

        try {
            float vad = lib.taap_capture(s, micIn, out, numSamples);

            // Update stats
            frameCount++;
            // Negative values from taap_capture are left out of the sum but still counted in
            // frameCount, which lowers the average.
            if (vad >= 0) vadSum += vad;

            // Periodic stats logging
            logStatsIfNeeded();

            return shortsToBytes(out, numSamples);
        } catch (Exception e) {
            LOGGER.error("Error in processMicCapture", e);
            return rawPcm;
        }
    }

    // ========== Playback-only processing ==========

    /**
     * Apply AGC only (no echo cancellation) for speaker playback audio.
     *
     * @param pcmData Raw PCM audio bytes (signed 16-bit little-endian)
     * @return AGC-processed audio bytes, or original if processing unavailable
     */
    public byte[] processPlayback(byte[] pcmData) {
        if (!available || pcmData == null || pcmData.length < 2) return pcmData;

        Pointer s = state;
        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (s == null || lib == null) return pcmData;

        // As with capture, an odd trailing byte is not carried into the output.
        int numSamples = pcmData.length / 2;
        short[] in = bytesToShorts(pcmData, numSamples);
        short[] out = new short[numSamples];

        try {
            lib.taap_agc_process(s, in, out, numSamples);
            return shortsToBytes(out, numSamples);
        } catch (Exception e) {
            LOGGER.error("Error in processPlayback", e);
            return pcmData;
        }
    }

    // ========== Configuration setters ==========

    /**
     * Enable or disable echo cancellation.
     */
    public void setAecEnabled(boolean enabled) {
        // The cached value is stored even with no native state, so a later init applies it.
        this.aecEnabled = enabled;
        Pointer s = state;
        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (s != null && lib != null) {
            lib.taap_set_aec_enabled(s, enabled ? 1 : 0);
        }
        LOGGER.info("Echo cancellation {}", enabled ? "enabled" : "disabled");
    }

    /**
     * Enable or disable noise suppression.
     */
    public void setNsEnabled(boolean enabled) {
        this.nsEnabled = enabled;
        Pointer s = state;
        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (s != null && lib != null) {
            lib.taap_set_ns_enabled(s, enabled ? 1 : 0);
        }
        LOGGER.info("Noise suppression {}", enabled ? "enabled" : "disabled");
    }

    /**
     * Set the noise suppression level.
     *
     * @param level Aggressiveness as a fraction (1.0 is logged as 100%)
     */
    public void setNsLevel(float level) {
        // Not range-checked here; the value goes to the native library as given.
        this.nsLevel = level;
        Pointer s = state;
        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (s != null && lib != null) {
            lib.taap_set_ns_level(s, level);
        }
        LOGGER.info("Noise suppression level set to {}%", Math.round(level * 100));
    }

    /**
     * Get whether echo cancellation is enabled.
     */
    public boolean isAecEnabled() {
        return aecEnabled;
    }

    /**
     * Get whether noise suppression is enabled.
     */
    public boolean isNsEnabled() {
        return nsEnabled;
    }

    /**
     * Get the current noise suppression level.
     */
    public float getNsLevel() {
        return nsLevel;
    }

    /**
     * Enable or disable automatic gain control.
     */
    public void setAgcEnabled(boolean enabled) {
        this.agcEnabled = enabled;
        Pointer s = state;
        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (s != null && lib != null) {
            lib.taap_set_agc_enabled(s, enabled ? 1 : 0);
        }
        LOGGER.info("Auto gain control {}", enabled ? "enabled" : "disabled");
    }

    public boolean isAgcEnabled() {
        return agcEnabled;
    }

    /**
     * Set the AGC target level in dBFS.
     *
     * @param targetDb Target level in dBFS (default -18)
     */
    public void setAgcTargetDb(float targetDb) {
        this.agcTargetDb = targetDb;
        Pointer s = state;
        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (s != null && lib != null) {
            lib.taap_set_agc_target(s, targetDb);
        }
        LOGGER.info("AGC target set to {} dB", Math.round(targetDb));
    }

    public float getAgcTargetDb() {
        return agcTargetDb;
    }

    /**
     * Enable or disable the noise gate.
     */
    public void setGateEnabled(boolean enabled) {
        this.gateEnabled = enabled;
        Pointer s = state;
        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (s != null && lib != null) {
            lib.taap_set_gate_enabled(s, enabled ? 1 : 0);
        }
        LOGGER.info("Noise gate {}", enabled ? "enabled" : "disabled");
    }

    public boolean isGateEnabled() {
        return gateEnabled;
    }

    /**
     * Set the noise gate threshold in dB.
     *
     * @param thresholdDb Gate threshold in dB (default -30)
     */
    public void setGateThresholdDb(float thresholdDb) {
        this.gateThresholdDb = thresholdDb;
        Pointer s = state;
        AudioProcLibrary lib = AudioProcLibrary.INSTANCE;
        if (s != null && lib != null) {
            lib.taap_set_gate_threshold(s, thresholdDb);
        }
        LOGGER.info("Noise gate threshold set to {} dB", Math.round(thresholdDb));
    }

    public float getGateThresholdDb() {
        return gateThresholdDb;
    }

    /**
     * Check if the native processing library is available and initialized.
     */
    public boolean isAvailable() {
        return available;
    }

    // ========== Internal helpers ==========

    /**
     * Log processing stats periodically (every 10 seconds).
     */
    private void logStatsIfNeeded() {
        // Wall-clock time; a clock moved backwards delays the next log until it catches up.
        long now = System.currentTimeMillis();
        if (now - lastStatsLogTime >= STATS_LOG_INTERVAL_MS) {
            // Averages only the frames since the previous log; the counters reset below.
            double avgVad = (frameCount > 0) ? (vadSum / frameCount) : 0.0;
            LOGGER.info("Audio proc stats: NS={}{}, AEC={}, AGC={}{}, Gate={}{}, frames={}, avgVAD={}",
                nsEnabled ? "on" : "off",
                nsEnabled ? "(level=" + Math.round(nsLevel * 100) + "%)" : "",
                aecEnabled ? "on" : "off",
                agcEnabled ? "on" : "off",
                agcEnabled ? "(target=" + Math.round(agcTargetDb) + "dB)" : "",
                gateEnabled ? "on" : "off",
                gateEnabled ? "(threshold=" + Math.round(gateThresholdDb) + "dB)" : "",
                frameCount,
                String.format("%.2f", avgVad));
            frameCount = 0;
            vadSum = 0;
            lastStatsLogTime = now;
        }
    }

    /**
     * Convert byte array (signed 16-bit LE) to short array.
     *
     * @param bytes PCM data bytes
     * @param numSamples Number of samples
     * @return Short array
     */
    private static short[] bytesToShorts(byte[] bytes, int numSamples) {
        // Caller guarantees bytes holds at least 2 * numSamples entries.
        short[] shorts = new short[numSamples];
        for (int i = 0; i < numSamples; i++) {
            // Little-endian: low byte first
            int lo = bytes[i * 2] & 0xFF;
            int hi = bytes[i * 2 + 1] & 0xFF;
            // The high byte carries the sign once cast to short; for example lo 0x34, hi 0xFF
            // gives 0xFF34, which is -204.
            shorts[i] = (short) (lo | (hi << 8));
        }
        return shorts;
    }

    /**
     * Convert short array to byte array (signed 16-bit LE).
     *
     * @param shorts Short array
     * @param numSamples Number of samples
     * @return PCM data bytes
     */
    private static byte[] shortsToBytes(short[] shorts, int numSamples) {
        // numSamples * 2 bytes; samples pass through unchanged, so shortsToBytes(bytesToShorts(b))
        // gives back the even-length prefix of b.
        byte[] bytes = new byte[numSamples * 2];
        for (int i = 0; i < numSamples; i++) {
            // Little-endian: low byte first
            bytes[i * 2] = (byte) (shorts[i] & 0xFF);
            // An arithmetic shift is fine here because the mask keeps only the high byte.
            bytes[i * 2 + 1] = (byte) ((shorts[i] >> 8) & 0xFF);
        }
        return bytes;
    }
}
