/*
 * Stand-in sound device, not real hardware (see StandInMixerProvider): sound conversion and the
 * master gain of the speaker lines.
 */
package standin.sound;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.UnsupportedAudioFileException;

final class Pcm {

    private Pcm() {
    }

    /** The audio of a sound file as PCM in {@code target}. */
    static byte[] load(File file, AudioFormat target) throws IOException, UnsupportedAudioFileException {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
            return convert(in, target);
        }
    }

    /** The audio of a stream as PCM in {@code target}, cut to whole frames. */
    static byte[] convert(AudioInputStream in, AudioFormat target) throws IOException {
        AudioFormat source = in.getFormat();
        AudioInputStream pcm = in;
        // u-law / a-law are decoded at their own rate first; the rate converter takes only PCM.
        if (!source.getEncoding().equals(AudioFormat.Encoding.PCM_SIGNED)
                && !source.getEncoding().equals(AudioFormat.Encoding.PCM_UNSIGNED)
                && !source.getEncoding().equals(AudioFormat.Encoding.PCM_FLOAT)) {
            pcm = AudioSystem.getAudioInputStream(
                    new AudioFormat(source.getSampleRate(), 16, source.getChannels(), true, false), pcm);
        }
        if (!pcm.getFormat().matches(target)) {
            pcm = AudioSystem.getAudioInputStream(target, pcm);
        }
        byte[] bytes = pcm.readAllBytes();
        int whole = bytes.length - bytes.length % target.getFrameSize();
        return whole == bytes.length ? bytes : java.util.Arrays.copyOf(bytes, whole);
    }

    /** MASTER_GAIN from -80 dB to +6 dB (twice the amplitude), as javax.sound's own lines have. */
    static final class Gain extends FloatControl {
        Gain() {
            super(FloatControl.Type.MASTER_GAIN, -80f, 6.0206f, 0.01f, -1, 0f, "dB");
        }

        /** A value a hair outside the range (float rounding) is clamped instead of refused. */
        @Override
        public void setValue(float value) {
            super.setValue(Math.max(getMinimum(), Math.min(getMaximum(), value)));
        }

        /** The linear factor of the current gain. */
        float factor() {
            return getValue() <= getMinimum() ? 0f : (float) Math.pow(10.0, getValue() / 20.0);
        }
    }
}
