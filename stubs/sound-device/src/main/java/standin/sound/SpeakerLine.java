/*
 * Stand-in sound device, not real hardware (see StandInMixerProvider): a playback line of the
 * speaker. What is written waits in the line's buffer until the speaker plays it, at the
 * real-time rate, so write() blocks and available() drains as on a real device.
 */
package standin.sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

final class SpeakerLine extends AbstractLine implements SourceDataLine, Speaker.Source {

    private final Speaker speaker;
    private final Pcm.Gain gain;
    private byte[] ring;
    private int head;
    private int count;

    SpeakerLine(StandInMixer mixer, DataLine.Info info, Speaker speaker) {
        this(mixer, info, speaker, new Pcm.Gain());
    }

    private SpeakerLine(StandInMixer mixer, DataLine.Info info, Speaker speaker, Pcm.Gain gain) {
        super(mixer, info, gain);
        this.speaker = speaker;
        this.gain = gain;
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
        ring = new byte[bufferSize];
        head = 0;
        count = 0;
        speaker.add(this);
    }

    @Override
    protected void closed() {
        speaker.remove(this);
        count = 0;
    }

    @Override
    public int write(byte[] b, int off, int len) {
        if (len % Speaker.FORMAT.getFrameSize() != 0) {
            throw new IllegalArgumentException("not a whole number of frames: " + len);
        }
        int written = 0;
        synchronized (lock) {
            while (written < len && open) {
                int space = ring.length - count;
                if (space == 0) {
                    // A stopped line plays nothing, so a full one returns what it took.
                    if (!running) {
                        break;
                    }
                    try {
                        lock.wait(20);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                    continue;
                }
                int n = Math.min(space, len - written);
                for (int i = 0; i < n; i++) {
                    ring[(head + count + i) % ring.length] = b[off + written + i];
                }
                count += n;
                written += n;
            }
        }
        return written;
    }

    @Override
    public int mixInto(float[] mix, int frames) {
        synchronized (lock) {
            if (!open || !running || count == 0) {
                return 0;
            }
            int n = Math.min(frames, count / 2);
            float factor = gain.factor();
            for (int i = 0; i < n; i++) {
                int lo = ring[head] & 0xFF;
                int hi = ring[(head + 1) % ring.length];
                mix[i] += (short) (lo | hi << 8) * factor;
                head = (head + 2) % ring.length;
            }
            count -= n * 2;
            framePosition += n;
            lock.notifyAll();
            return n;
        }
    }

    @Override
    public int available() {
        synchronized (lock) {
            return open ? ring.length - count : 0;
        }
    }

    @Override
    public void drain() {
        synchronized (lock) {
            while (open && running && count > 0) {
                try {
                    lock.wait(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    @Override
    public void flush() {
        synchronized (lock) {
            head = 0;
            count = 0;
            lock.notifyAll();
        }
    }
}
