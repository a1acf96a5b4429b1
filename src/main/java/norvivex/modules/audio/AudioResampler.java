package norvivex.modules.audio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Converts a sound file to the engine format ({@link JavaAudioEngine#FORMAT}: 48 kHz, 16-bit
 * signed little-endian, mono), so it can be sent or mixed in as voice at the right speed.
 * Any file javax.sound reads will do; channels are averaged to mono.
 */
public final class AudioResampler {

    private AudioResampler() {
    }

    /**
     * The audio of {@code source} as raw PCM in the engine format, cut to whole frames.
     */
    public static byte[] resample(File source) throws IOException, UnsupportedAudioFileException {
        AudioFormat target = JavaAudioEngine.FORMAT;
        try (AudioInputStream in = AudioSystem.getAudioInputStream(source)) {
            AudioFormat format = in.getFormat();
            AudioInputStream pcm = in;
            // Encoded audio (u-law, a-law, ...) is first decoded to 16-bit PCM at its own rate and
            // channels, which the sample rate converter can then take.
            if (!AudioFormat.Encoding.PCM_SIGNED.equals(format.getEncoding())
                    && !AudioFormat.Encoding.PCM_UNSIGNED.equals(format.getEncoding())
                    && !AudioFormat.Encoding.PCM_FLOAT.equals(format.getEncoding())) {
                AudioFormat decoded = new AudioFormat(format.getSampleRate(), 16, format.getChannels(), true, false);
                pcm = AudioSystem.getAudioInputStream(decoded, in);
            }
            if (!pcm.getFormat().matches(target)) {
                pcm = AudioSystem.getAudioInputStream(target, pcm);
            }
            byte[] bytes = pcm.readAllBytes();
            int whole = bytes.length - bytes.length % target.getFrameSize();
            if (whole == bytes.length) {
                return bytes;
            }
            byte[] cut = new byte[whole];
            System.arraycopy(bytes, 0, cut, 0, whole);
            return cut;
        }
    }

    /**
     * Writes PCM in the engine format to {@code output} as a WAV file.
     */
    public static void saveAsWav(byte[] pcm, File output) throws IOException {
        AudioSystem.write(wavStream(pcm), AudioFileFormat.Type.WAVE, output);
    }

    /**
     * The audio of {@code source} in the engine format, as the bytes of a WAV file.
     */
    public static byte[] resampleToWavBytes(File source) throws IOException, UnsupportedAudioFileException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(wavStream(resample(source)), AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    private static AudioInputStream wavStream(byte[] pcm) {
        AudioFormat format = JavaAudioEngine.FORMAT;
        return new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / format.getFrameSize());
    }
}
