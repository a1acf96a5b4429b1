/*
 * Binds Java to the native norvivex_audio_proc library through JNA and loads it once into the
 * shared INSTANCE field when the interface is first initialized. Before loading, the library
 * search path is widened so that JNA looks in the same directories as the JVM. Callers get an
 * opaque state Pointer from taap_create, pass it to every processing and setter call, and release
 * it with taap_destroy.
 */
package norvivex.modules.audio.proc;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JNA interface to the norvivex_audio_proc native library.
 *
 * The native library provides:
 * - Echo cancellation
 * - Noise suppression
 * - Auto gain control
 * - Noise gate
 * - Voice activity detection
 * - AGC-only playback processing (no echo cancellation)
 */
public interface AudioProcLibrary extends Library {

    Logger LOGGER = LoggerFactory.getLogger(AudioProcLibrary.class);

    /**
     * Null when the library cannot be loaded, so each caller must check it before use.
     */
    AudioProcLibrary INSTANCE = loadLibrary();

    static AudioProcLibrary loadLibrary() {
        // Append the java.library.path entries (as absolute paths) to jna.library.path
        // so JNA searches the same directories.
        String javaLibPath = System.getProperty("java.library.path");
        if (javaLibPath != null && !javaLibPath.isEmpty()) {
            // Any existing jna.library.path entries come first, so they are searched before the
            // appended ones.
            StringBuilder absPath = new StringBuilder();
            String existingJnaPath = System.getProperty("jna.library.path");
            if (existingJnaPath != null && !existingJnaPath.isEmpty()) {
                absPath.append(existingJnaPath);
            }
            for (String dir : javaLibPath.split(File.pathSeparator)) {
                if (!dir.isEmpty()) {
                    // Relative entries are resolved against the working directory, so a relative
                    // entry lib becomes that directory's lib.
                    String resolved = new File(dir).getAbsolutePath();
                    // Adding the separator only between entries avoids a leading separator when no
                    // earlier path exists.
                    if (absPath.length() > 0) absPath.append(File.pathSeparator);
                    absPath.append(resolved);
                }
            }
            // This must be set before Native.loadLibrary runs, or the added directories are not
            // searched.
            System.setProperty("jna.library.path", absPath.toString());
            LOGGER.info("Set jna.library.path={}", absPath);
        }
        try {
            AudioProcLibrary lib = Native.loadLibrary("norvivex_audio_proc", AudioProcLibrary.class);
            LOGGER.info("norvivex_audio_proc native library loaded successfully");
            return lib;
        } catch (UnsatisfiedLinkError e) {
            LOGGER.warn("norvivex_audio_proc native library not available: {}. " +
                        "java.library.path={}, jna.library.path={}",
                e.getMessage(), javaLibPath, System.getProperty("jna.library.path"));
            // Returning null instead of rethrowing lets the interface still initialize when the
            // library is missing.
            return null;
        }
    }

    // ========== Lifecycle ==========

    Pointer taap_create(int sampleRate, int frameSizeMs, int echoTailMs);

    /**
     * Takes a state from taap_create, which must not be used again afterwards.
     */
    void taap_destroy(Pointer state);

    // ========== Playback processing ==========

    void taap_playback(Pointer state, short[] samples, int numSamples);

    // ========== Capture processing ==========

    float taap_capture(Pointer state, short[] micIn, short[] out, int numSamples);

    // ========== Configuration setters ==========

    void taap_set_aec_enabled(Pointer state, int enabled);

    void taap_set_ns_enabled(Pointer state, int enabled);

    void taap_set_ns_level(Pointer state, float level);

    void taap_set_agc_enabled(Pointer state, int enabled);

    void taap_set_agc_target(Pointer state, float targetDbfs);

    void taap_set_gate_enabled(Pointer state, int enabled);

    /**
     * Flags in these setters are passed as 1 or 0 rather than as boolean.
     */
    void taap_set_gate_threshold(Pointer state, float thresholdDb);

    // ========== Standalone processing ==========

    /**
     * Apply AGC only (no echo cancellation).
     */
    void taap_agc_process(Pointer state, short[] in, short[] out, int numSamples);
}
