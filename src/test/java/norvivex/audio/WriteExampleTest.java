package norvivex.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;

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
}
