package norvivex.audio;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a PCM .wav file: a RIFF header for the declared frame count, then little-endian
 * interleaved samples. Frames are written as doubles in [-1, 1] or as ints already in range.
 */
public class WavFile {

    private final OutputStream out;
    private final int numChannels;
    private final long numFrames;
    private final int bytesPerSample;
    private long frameCounter;

    private WavFile(File file, int numChannels, long numFrames, int validBits, long sampleRate) throws IOException {
        this.numChannels = numChannels;
        this.numFrames = numFrames;
        this.bytesPerSample = (validBits + 7) / 8;
        this.out = new BufferedOutputStream(new FileOutputStream(file));
        long blockAlign = (long) bytesPerSample * numChannels;
        long dataLength = numFrames * blockAlign;
        writeAscii("RIFF");
        writeLe(36 + dataLength, 4);
        writeAscii("WAVE");
        writeAscii("fmt ");
        writeLe(16, 4);
        writeLe(1, 2);
        writeLe(numChannels, 2);
        writeLe(sampleRate, 4);
        writeLe(sampleRate * blockAlign, 4);
        writeLe(blockAlign, 2);
        writeLe(validBits, 2);
        writeAscii("data");
        writeLe(dataLength, 4);
    }

    public static WavFile newWavFile(File file, int numChannels, long numFrames, int validBits, long sampleRate)
            throws IOException, WavFileException {
        if (numChannels < 1 || numChannels > 65535) {
            throw new WavFileException("Illegal number of channels: " + numChannels);
        }
        if (numFrames < 0) {
            throw new WavFileException("Number of frames must be positive");
        }
        if (validBits < 2 || validBits > 32) {
            throw new WavFileException("Illegal number of valid bits: " + validBits);
        }
        if (sampleRate < 0) {
            throw new WavFileException("Sample rate must be positive");
        }
        return new WavFile(file, numChannels, numFrames, validBits, sampleRate);
    }

    public long getFramesRemaining() {
        return numFrames - frameCounter;
    }

    public int writeFrames(double[][] sampleBuffer, int numFramesToWrite) throws IOException, WavFileException {
        long max = (1L << (bytesPerSample * 8 - 1)) - 1;
        int written = 0;
        for (; written < numFramesToWrite && frameCounter < numFrames; written++, frameCounter++) {
            for (int c = 0; c < numChannels; c++) {
                writeLe(Math.round(Math.max(-1.0, Math.min(1.0, sampleBuffer[c][written])) * max) + (bytesPerSample == 1 ? 128 : 0), bytesPerSample);
            }
        }
        return written;
    }

    public int writeFrames(int[] sampleBuffer, int numFramesToWrite) throws IOException, WavFileException {
        int written = 0;
        for (int i = 0; written < numFramesToWrite && frameCounter < numFrames; written++, frameCounter++) {
            for (int c = 0; c < numChannels; c++) {
                writeLe(sampleBuffer[i++], bytesPerSample);
            }
        }
        return written;
    }

    public void close() throws IOException {
        out.close();
    }

    private void writeAscii(String tag) throws IOException {
        for (int i = 0; i < tag.length(); i++) {
            out.write(tag.charAt(i));
        }
    }

    private void writeLe(long value, int bytes) throws IOException {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (value >> (8 * i)) & 0xFF);
        }
    }
}
