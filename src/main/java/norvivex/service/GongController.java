package norvivex.service;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.audio.AudioResampler;
import norvivex.modules.multimedia.data.AudioSettings;

/**
 * State machine that controls the gong-file PTT feature.
 *
 * <p>The gong can be transmitted on its own or mixed with the microphone. This
 * controller owns the gong-related floor, file-source and mixing decisions.</p>
 */
public class GongController {

    private static final Logger LOGGER = LoggerFactory.getLogger(GongController.class);

    public enum State {
        /** No PTT active. */
        IDLE,
        /** Microphone-only PTT. */
        MIC_ONLY,
        /** Gong-only PTT. */
        FILE_ONLY,
        /** Gong mixed with the microphone. */
        MIX
    }

    /**
     * Written under the lock by button handlers and by queued external events; read without it
     * through getState.
     */
    private final AtomicReference<State> state = new AtomicReference<>(State.IDLE);

    /** Serialises button and external PTT transitions. */
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * External PTT events land here first, so a caller that cannot take the lock still leaves its
     * event to whichever thread holds it next; queue order keeps start and stop in arrival order.
     */
    private final ConcurrentLinkedQueue<Boolean> pendingExternal = new ConcurrentLinkedQueue<>();

    /** Resolved lazily, on each use. */
    private final Supplier<NorvivexService.PttManager> pttManager;
    private final Supplier<AudioEngine> audioEngine;

    /**
     * Track the physical key, not the state, so auto-repeat presses can be told apart from a new
     * press after a release.
     */
    private final AtomicBoolean gongKeyHeld = new AtomicBoolean(false);
    private final AtomicBoolean pttKeyHeld = new AtomicBoolean(false);

    // Single-slot cache: only the most recently loaded gong file is kept. Replace
    // `cachedGongKey` and `cachedGongBytes` together; the key drives staleness checks
    // (see `getOrLoadGongBytes`), so they must stay in sync.
    private volatile File gongFile;
    /** Cached converted gong bytes. */
    private volatile byte[] cachedGongBytes;
    /** Cache key (path|lastModified|size). */
    private volatile String cachedGongKey;

    /** Bytes for the currently active gong source. Set on gong key press. */
    private volatile byte[] activeGongBytes;

    public GongController() {
        // Both suppliers go through Globals.SERVICE on every call, so the controller can be built
        // before the service has its PttManager and AudioEngine.
        this(() -> Globals.SERVICE.getPttManager(), () -> Globals.SERVICE.getAudioEngine());
    }

    /** Lets callers inject the PttManager / AudioEngine suppliers. */
    GongController(Supplier<NorvivexService.PttManager> pttManager, Supplier<AudioEngine> audioEngine) {
        this.pttManager = pttManager;
        this.audioEngine = audioEngine;
    }

    private NorvivexService.PttManager ptt() { return pttManager.get(); }
    private AudioEngine engine() { return audioEngine.get(); }

    // ----------------------------------------------------------- local monitor

    /**
     * Push the operator's local gong-monitor choice to the engine. Called on every
     * gong press; without settings the monitor is enabled with a 120 ms delay.
     */
    private void armLocalPlayback() {
        AudioSettings settings = Globals.AUDIO_VIDEO_SETTING;
        // A null settings object means the monitor is on with a 120 ms delay; otherwise both
        // values come from the settings.
        boolean enabled = settings == null || settings.isGongMonitorEnabled();
        long delayMs = settings != null ? settings.getGongMonitorDelayMs() : 120L;
        engine().setFileAudioLoopback(enabled, delayMs);
    }

    // -------------------------------------------------------------- key events

    public void onGongPressed() { runButtonEvent(this::gongPressed); }

    public void onGongReleased() { runButtonEvent(this::gongReleased); }

    public void onPttPressed() { runButtonEvent(this::pttPressed); }

    public void onPttReleased() { runButtonEvent(this::pttReleased); }

    /** External PTT has started. */
    public void onExternalPttStarted() { external(true); }

    /** External PTT has stopped. */
    public void onExternalPttStopped() { external(false); }

    /**
     * The button transition runs under the lock, and queued external events are drained only after
     * it is released, so an external stop never interleaves with half a button transition.
     */
    private void runButtonEvent(Runnable event) {
        lock.lock();
        try {
            event.run();
        } finally {
            lock.unlock();
        }
        // External events that arrived while this button event held the lock would otherwise wait
        // until the next event.
        applyPendingExternal();
    }

    private void external(boolean started) {
        pendingExternal.add(started);
        applyPendingExternal();
    }

    private void applyPendingExternal() {
        // tryLock never blocks. If another thread holds the lock, it drains the queue on its own
        // way out. The outer loop re-checks for events added after the inner poll emptied the
        // queue but before the unlock.
        while (!pendingExternal.isEmpty() && lock.tryLock()) {
            try {
                Boolean started;
                while ((started = pendingExternal.poll()) != null) {
                    if (started) {
                        externalPttStarted();
                    } else {
                        externalPttStopped();
                    }
                }
            } finally {
                lock.unlock();
            }
        }
    }

    private void gongPressed() {
        // A held key auto-repeats; only rising edges and real state changes count.
        if (!gongKeyHeld.compareAndSet(false, true) && isGongRepeat(state.get())) {
            return;
        }

        // The file is resolved again on every press, so a changed setting or a lost file takes
        // effect on the next press.
        gongFile = resolveGongFile();
        activeGongBytes = getOrLoadGongBytes(gongFile);

        armLocalPlayback();
        // Capture is checked on the engine rather than through state, because external PTT can
        // start capture without passing through pttPressed.
        if (engine().isCapturing()) {
            // The microphone is already being captured: mix the gong into it.
            state.set(State.MIX);
            // When bytes are null, conversion and raw reading both failed, and the engine is given
            // the file to handle on its own.
            if (activeGongBytes != null) {
                engine().startFileMixing(activeGongBytes);
            } else {
                engine().startFileMixing(gongFile);
            }
            LOGGER.debug("Gong pressed: capture active -> MIX");
        } else {
            // No active capture: set the file source before requesting the floor.
            state.set(State.FILE_ONLY);
            if (activeGongBytes != null) {
                ptt().setFilePttSource(gongFile, activeGongBytes);
            } else {
                ptt().setFilePttSource(gongFile);
            }
            ptt().requestOrTogglePtt(true, false);
            LOGGER.debug("Gong pressed: no capture -> FILE_ONLY");
        }
    }

    private void gongReleased() {
        gongKeyHeld.set(false);
        switch (state.get()) {
            case FILE_ONLY -> {
                // State moves to IDLE before the engine and PTT calls, so an external stop
                // triggered by the release finds IDLE and does nothing.
                state.set(State.IDLE);
                stopFileTransmission();
                ptt().requestOrTogglePtt(false, false);
                LOGGER.debug("Gong released: FILE_ONLY -> IDLE");
            }
            case MIX -> {
                // In MIX the floor belongs to the PTT key, so only the mixing stops and the floor
                // is kept.
                state.set(State.MIC_ONLY);
                engine().stopFileMixing();
                LOGGER.debug("Gong released: MIX -> MIC_ONLY (floor stays with PTT)");
            }
            default -> { /* IDLE / MIC_ONLY: gong was never active */ }
        }
    }

    /**
     * Stops the gong's transmission and local playback right away instead of
     * waiting for the server to confirm the release.
     */
    private void stopFileTransmission() {
        if (activeGongBytes != null) {
            // The false flag stops file recording; the source passed must match the one that
            // started it, bytes or file.
            engine().startRecordingFromFile(false, 0, activeGongBytes);
        } else {
            engine().startRecordingFromFile(false, 0, gongFile);
        }
        LOGGER.warn("TR-1967: gong released - its transmission and local playback stop now, not when the server confirms the release");
    }

    private void pttPressed() {
        // Auto-repeat while PTT is already active is ignored.
        if (!pttKeyHeld.compareAndSet(false, true) && isPttRepeat(state.get())) {
            return;
        }

        switch (state.get()) {
            case IDLE -> {
                state.set(State.MIC_ONLY);
                ptt().requestOrTogglePtt(true, false);
                LOGGER.debug("PTT pressed: IDLE -> MIC_ONLY");
            }
            case FILE_ONLY -> {
                state.set(State.MIX);
                // Leave play-once mode and mix the gong under the microphone; the
                // floor is already held from FILE_ONLY, so it is not requested again.
                ptt().setFilePttSource(null);
                if (activeGongBytes != null) {
                    engine().switchToMixMode(activeGongBytes);
                } else {
                    // Here the file is resolved again instead of reusing gongFile, so it may
                    // differ from the file resolved at the gong press.
                    engine().switchToMixMode(resolveGongFile());
                }
                LOGGER.debug("PTT pressed: FILE_ONLY -> MIX");
            }
            default -> {
                // MIC_ONLY/MIX: PTT is already active.
            }
        }
    }

    private void pttReleased() {
        pttKeyHeld.set(false);
        State current = state.get();
        // Only MIX depends on the gong key: if the key is still held, the floor passes to the gong
        // instead of being dropped.
        State next = nextStateOnPttRelease(current, gongKeyHeld.get());
        // Releases from IDLE and FILE_ONLY make no state change and are ignored here.
        if (next == current) {
            return;
        }
        // The new state is stored before the engine and PTT calls, matching gongReleased, so
        // re-entrant external events see the target state.
        state.set(next);
        switch (current) {
            case MIC_ONLY -> {
                ptt().requestOrTogglePtt(false, false);
                LOGGER.debug("PTT released: MIC_ONLY -> IDLE");
            }
            case MIX -> {
                if (next == State.FILE_ONLY) {
                    // Hand the floor to the gong: restore the file source and switch
                    // the engine to file-only transmission.
                    if (activeGongBytes != null) {
                        // Restoring the file source mirrors the FILE_ONLY entry in gongPressed,
                        // because pttPressed cleared it on the way into MIX.
                        ptt().setFilePttSource(gongFile, activeGongBytes);
                        engine().switchToFileOnlyMode(activeGongBytes);
                    } else {
                        ptt().setFilePttSource(gongFile);
                        engine().switchToFileOnlyMode(gongFile);
                    }
                    LOGGER.debug("PTT released: MIX -> FILE_ONLY (floor stays with the gong)");
                } else {
                    engine().stopFileMixing();
                    ptt().requestOrTogglePtt(false, false);
                    LOGGER.debug("PTT released: MIX -> IDLE");
                }
            }
            default -> { /* IDLE / FILE_ONLY: PTT was never active */ }
        }
    }

    // ----------------------------------------------------------- pure logic

    /**
     * Whether a PTT key-press auto-repeat must be ignored: PTT is already active in
     * MIC_ONLY and MIX.
     */
    static boolean isPttRepeat(State current) {
        return current == State.MIC_ONLY || current == State.MIX;
    }

    /**
     * Whether a gong key-press auto-repeat must be ignored: the gong is already active
     * in FILE_ONLY and MIX.
     */
    static boolean isGongRepeat(State current) {
        return current == State.FILE_ONLY || current == State.MIX;
    }

    /**
     * The state to move to when the PTT key is released from {@code current}.
     *
     * <p>MIX hands the floor to the gong while the gong key is still held, otherwise
     * it goes back to IDLE.</p>
     */
    static State nextStateOnPttRelease(State current, boolean gongHeld) {
        // IDLE and FILE_ONLY map to themselves, which the caller reads as "nothing to do".
        return switch (current) {
            case MIC_ONLY -> State.IDLE;
            case MIX -> gongHeld ? State.FILE_ONLY : State.IDLE;
            default -> current;
        };
    }

    private void externalPttStarted() {
        // An external start only records that the microphone is live; it never requests the floor,
        // because the floor is already held outside the controller.
        if (state.get() == State.IDLE) {
            state.set(State.MIC_ONLY);
            LOGGER.debug("External PTT start detected: IDLE -> MIC_ONLY");
        }
    }

    private void externalPttStopped() {
        State current = state.get();
        switch (current) {
            // No floor release is sent here: the stop means the floor has already gone, so only
            // the local mixing is torn down.
            case MIX -> {
                engine().stopFileMixing();
                state.set(State.IDLE);
                LOGGER.debug("External PTT stop detected: MIX -> IDLE (mixing stopped)");
            }
            case MIC_ONLY -> {
                state.set(State.IDLE);
                LOGGER.debug("External PTT stop detected: MIC_ONLY -> IDLE");
            }
            case FILE_ONLY -> {
                // The gong lost the floor, so the state machine goes back to IDLE.
                state.set(State.IDLE);
                LOGGER.warn("TR-2009: PTT stopped while the gong held the floor - the gong is off air (FILE_ONLY -> IDLE)");
            }
            default -> { }
        }
    }

    public State getState() {
        return state.get();
    }

    // -------------------------------------------------------- gong file cache

    /**
     * Resolves the gong PCM bytes for the given file, using a single-slot
     * cache keyed by {@code path|lastModified|length}. A cache miss reads +
     * resamples the file once; later presses of the same unchanged file hit
     * the cache.
     *
     * @return the byte[] or {@code null} on failure. The controller relies on
     * the file-based fallback in {@link norvivex.modules.audio.AudioEngine} when bytes
     * are unavailable.
     */
    private byte[] getOrLoadGongBytes(File file) {
        // Example key: "/x/gong.wav|1700000000000|96044". A rewrite that changes the mtime or the
        // size misses the cache; one that keeps both hits it.
        String path = file.getAbsolutePath();
        String key = path + "|" + file.lastModified() + "|" + file.length();
        // The key is checked against the bytes without a lock. Two concurrent callers can both
        // miss and both load, but a reader that sees the new key also sees bytes at least as new,
        // because the bytes are written first.
        if (cachedGongBytes != null && key.equals(cachedGongKey)) {
            return cachedGongBytes;
        }

        byte[] bytes = null;
        try {
            long startedAt = System.currentTimeMillis();
            bytes = AudioResampler.resampleToWavBytes(file);
            LOGGER.info("Gong file converted to engine format and cached: '{}' ({} bytes, {} ms)",
                    path, bytes.length, System.currentTimeMillis() - startedAt);
        } catch (Exception e) {
            // The raw file is not resampled and is sent at its native rate.
            LOGGER.warn("Failed to convert gong file '{}' to engine format: {} - "
                    + "falling back to the raw file, which is transmitted at the wrong "
                    + "speed unless it is already 48000 Hz mono", path, e.getMessage());
            try {
                // If this fallback succeeds, the raw bytes are cached under the same key, so later
                // presses reuse the unconverted bytes and never retry conversion until the file
                // changes.
                bytes = Files.readAllBytes(file.toPath());
            } catch (Exception readError) {
                LOGGER.warn("Failed to load gong file into memory '{}': {}", path, readError.getMessage());
            }
        }

        // A total failure leaves the previous cache entry untouched and returns null, so the
        // caller falls back to the file.
        if (bytes != null) {
            // Publish both fields; `cachedGongKey` is the freshness check.
            cachedGongBytes = bytes;
            cachedGongKey = key;
        }
        return bytes;
    }

    /**
     * Resolves the file to play for the gong - see {@link GongSound#inUse}.
     */
    public File resolveGongFile() {
        return GongSound.inUse(Globals.AUDIO_VIDEO_SETTING);
    }
}
