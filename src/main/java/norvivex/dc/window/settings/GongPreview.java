package norvivex.dc.window.settings;

import java.io.File;
import java.util.function.Supplier;

import norvivex.modules.audio.AudioEngine;
import norvivex.modules.audio.AudioResampler;
import norvivex.modules.multimedia.data.OutputSoundType;

/** How a gong file is previewed in the settings. */
@FunctionalInterface
interface GongPreview {

    /** Previews the file; a preview failure may surface as exception. */
    void play(File sound) throws Exception;

    /**
     * A preview that plays the resampled file on
     * {@link OutputSoundType#VoiceType}, on the engine {@code engine}
     * supplies at preview time.
     */
    static GongPreview throughVoiceOutput(Supplier<AudioEngine> engine) {
        // The engine is fetched on every play, so a preview uses the engine current at that
        // moment. Resampling runs before playback, and its errors reach the caller.
        return sound -> engine.get().playPcm(AudioResampler.resample(sound), OutputSoundType.VoiceType);
    }
}
