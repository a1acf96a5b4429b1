package norvivex.audio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WriteExampleTest {

    @Test
    void writesFiveSecondsOfStereoTone(@TempDir Path dir) throws Exception {
        File out = dir.resolve("tone.wav").toFile();

        WriteExample.main(new String[] {out.getPath()});

        try (AudioInputStream in = AudioSystem.getAudioInputStream(out)) {
            AudioFormat format = in.getFormat();
            assertEquals(2, format.getChannels());
            assertEquals(16, format.getSampleSizeInBits());
            assertEquals(44100f, format.getSampleRate());
            assertEquals(220500, in.getFrameLength());
        }
    }

    @Test
    void eightBitSamplesAreStoredUnsignedAroundSilence(@TempDir Path dir) throws Exception {
        File out = dir.resolve("eight.wav").toFile();
        WavFile wav = WavFile.newWavFile(out, 1, 3, 8, 8000);
        wav.writeFrames(new double[][] {{0.0, 1.0, -1.0}}, 3);
        wav.close();

        byte[] bytes = Files.readAllBytes(out.toPath());
        assertArrayEquals(new byte[] {(byte) 128, (byte) 255, (byte) 1}, Arrays.copyOfRange(bytes, 44, 47));
    }
}
