/*
 * Writes a MediaSample's audio chunks to a mono 16-bit WAV file at 24000 samples per second. Each
 * big-endian byte chunk is turned into int samples and written as frames in list order, and the
 * file is closed at the end.
 */
package norvivex.audio;

import java.io.File;
import java.io.IOException;

import norvivex.modules.multimedia.data.sample.MediaSample;

public class Wav {
    public static final int WAVFILE_SAMPLES_PER_SECOND = 24000;

    public static void writeWav(final MediaSample ms, final File f) throws IOException, WavFileException {
        // The declared frame count is the chunk count times 24000, so 3 chunks declare 72000
        // frames.
        final WavFile wavFile = WavFile.newWavFile(f, 1, ms.getAudio().size()*WAVFILE_SAMPLES_PER_SECOND, Short.SIZE, WAVFILE_SAMPLES_PER_SECOND);

        int[] tmp = null;
        for (final byte[] buffer : ms.getAudio()) {
            tmp = toInt(buffer);
            wavFile.writeFrames(tmp, tmp.length);
        }

        wavFile.close();
    }
    
    public static int[] toInt(final byte[] buff) {
    	// An odd trailing byte is dropped, because the length halves with integer division.
    	int[] tb = new int[buff.length / 2];
    	for(int i = 0; i < tb.length; i++) {
    		// The high byte keeps its sign and the low byte is masked to unsigned: {0x01, 0xFF}
    		// gives 256 + 255 = 511, and {0xFF, 0x00} gives -256.
    		tb[i] = (buff[i*2] << 8) | (buff[i*2 + 1] & 0xFF);
    	}
    	
    	return tb;
    }

    private class AudioHeader {
        String riff_tag;
        int riff_length;
        String wave_tag;
        String fmt_tag;
        int fmt_length;
        short audio_format;
        short num_channels;
        int sample_rate;
        int byte_rate;
        short block_align;
        short bits_per_sample;
        String data_tag;
        int data_length;
    }
}
