/*
 * Stand-in sound device, not real hardware (see StandInMixerProvider): the microphone. It
 * "captures" the WAV file named by -Dstandin.sound.mic, converted to the format the line is
 * opened in and looped, at the real-time rate; silence when no file is named.
 */
package standin.sound;

import java.io.File;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

final class MicrophoneLine extends AbstractLine implements TargetDataLine {

    private final String sourceFile;
    /** The file in the line's format, or null for silence. */
    private byte[] source;
    private int sourcePos;
    /** When capture (re)started, and the frames handed out since. */
    private long startNanos;
    private long deliveredFrames;

    MicrophoneLine(StandInMixer mixer, DataLine.Info info, String sourceFile) {
        super(mixer, info);
        this.sourceFile = sourceFile;
    }

    @Override
    public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
        open(format, bufferSize, true);
    }

    @Override
    public void open(AudioFormat format) throws LineUnavailableException {
        open(format, -1, true);
    }

    @Override
    public void open() throws LineUnavailableException {
        open(Speaker.FORMAT, -1, true);
    }

    @Override
    protected void opened() {
        source = null;
        sourcePos = 0;
        if (sourceFile == null || sourceFile.isBlank()) {
            return;
        }
        try {
            byte[] pcm = Pcm.load(new File(sourceFile), format);
            source = pcm.length > 0 ? pcm : null;
        } catch (Exception e) {
            System.err.println("stand-in microphone: cannot read '" + sourceFile + "', capturing silence: " + e);
        }
    }

    @Override
    protected void started() {
        startNanos = System.nanoTime();
        deliveredFrames = 0;
    }

    /** Frames captured and not yet read; older ones are lost once the buffer is full. */
    private long capturedFrames() {
        long elapsed = (long) ((System.nanoTime() - startNanos) / 1e9 * format.getFrameRate());
        long captured = elapsed - deliveredFrames;
        long bufferFrames = bufferSize / format.getFrameSize();
        if (captured > bufferFrames) {
            skip(captured - bufferFrames);
            captured = bufferFrames;
        }
        return captured;
    }

    private void skip(long frames) {
        deliveredFrames += frames;
        if (source != null) {
            sourcePos = (int) ((sourcePos + frames * format.getFrameSize()) % source.length);
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        int frameSize = getFormat().getFrameSize();
        if (len % frameSize != 0) {
            throw new IllegalArgumentException("not a whole number of frames: " + len);
        }
        int read = 0;
        // Blocks until len bytes are captured, as a real microphone does; returns what it has
        // when the line is stopped or closed meanwhile.
        while (read < len) {
            long waitMs;
            synchronized (lock) {
                if (!open || !running) {
                    break;
                }
                int frames = (int) Math.min(capturedFrames(), (len - read) / frameSize);
                copy(b, off + read, frames * frameSize);
                read += frames * frameSize;
                deliveredFrames += frames;
                framePosition += frames;
                waitMs = (long) Math.ceil((len - read) / frameSize * 1000.0 / format.getFrameRate());
            }
            if (read < len) {
                try {
                    Thread.sleep(Math.max(1, Math.min(waitMs, 20)));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return read;
    }

    private void copy(byte[] b, int off, int len) {
        if (source == null) {
            Arrays.fill(b, off, off + len, (byte) 0);
            return;
        }
        while (len > 0) {
            int n = Math.min(len, source.length - sourcePos);
            System.arraycopy(source, sourcePos, b, off, n);
            sourcePos = (sourcePos + n) % source.length;
            off += n;
            len -= n;
        }
    }

    @Override
    public int available() {
        synchronized (lock) {
            return open && running ? (int) capturedFrames() * format.getFrameSize() : 0;
        }
    }

    @Override
    public void drain() {
    }

    @Override
    public void flush() {
        synchronized (lock) {
            if (open && running) {
                skip(capturedFrames());
            }
        }
    }
}
