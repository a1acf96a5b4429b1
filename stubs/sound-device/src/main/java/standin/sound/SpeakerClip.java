/*
 * Stand-in sound device, not real hardware (see StandInMixerProvider): a clip of the speaker.
 * The sound is converted to the speaker format when the clip opens and is played from its
 * position at the real-time rate; at its end the clip loops or stops, sending STOP.
 */
package standin.sound;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;

final class SpeakerClip extends AbstractLine implements Clip, Speaker.Source {

    private final Speaker speaker;
    private final Pcm.Gain gain;
    private byte[] data = new byte[0];
    private int frames;
    private int position;
    private int loopStart;
    private int loopEnd = -1;
    private int loopsLeft;

    SpeakerClip(StandInMixer mixer, DataLine.Info info, Speaker speaker) {
        this(mixer, info, speaker, new Pcm.Gain());
    }

    private SpeakerClip(StandInMixer mixer, DataLine.Info info, Speaker speaker, Pcm.Gain gain) {
        super(mixer, info, gain);
        this.speaker = speaker;
        this.gain = gain;
    }

    @Override
    public void open(AudioInputStream stream) throws LineUnavailableException, IOException {
        if (open) {
            throw new IllegalStateException("clip already open");
        }
        if (!((DataLine.Info) getLineInfo()).isFormatSupported(stream.getFormat())) {
            throw new IllegalArgumentException("format not supported: " + stream.getFormat());
        }
        byte[] pcm;
        try {
            pcm = Pcm.convert(stream, Speaker.FORMAT);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("cannot convert " + stream.getFormat() + " to " + Speaker.FORMAT, e);
        }
        synchronized (lock) {
            data = pcm;
            frames = pcm.length / Speaker.FORMAT.getFrameSize();
            position = 0;
            loopStart = 0;
            loopEnd = -1;
            loopsLeft = 0;
        }
        open(Speaker.FORMAT, pcm.length, false);
    }

    @Override
    public void open(AudioFormat format, byte[] bytes, int offset, int length) throws LineUnavailableException {
        try {
            open(new AudioInputStream(new ByteArrayInputStream(bytes, offset, length), format,
                    length / format.getFrameSize()));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void open() {
        throw new IllegalArgumentException("a clip opens with its sound");
    }

    @Override
    protected void opened() {
        speaker.add(this);
    }

    @Override
    protected void closed() {
        speaker.remove(this);
    }

    @Override
    public int mixInto(float[] mix, int wanted) {
        int played = 0;
        boolean ended = false;
        synchronized (lock) {
            if (!open || !running) {
                return 0;
            }
            float factor = gain.factor();
            while (played < wanted) {
                int end = loopsLeft != 0 && loopEnd >= 0 ? loopEnd + 1 : frames;
                if (position >= end) {
                    if (loopsLeft != 0) {
                        if (loopsLeft > 0) {
                            loopsLeft--;
                        }
                        position = loopStart;
                        continue;
                    }
                    running = false;
                    ended = true;
                    break;
                }
                int i = position * 2;
                mix[played++] += (short) ((data[i] & 0xFF) | data[i + 1] << 8) * factor;
                position++;
                framePosition = position;
            }
        }
        if (ended) {
            event(LineEvent.Type.STOP);
        }
        return played;
    }

    @Override
    public boolean isActive() {
        synchronized (lock) {
            return running && position < frames;
        }
    }

    @Override
    public int getFrameLength() {
        return open ? frames : AudioSystem.NOT_SPECIFIED;
    }

    @Override
    public long getMicrosecondLength() {
        return open ? (long) (frames * 1_000_000.0 / Speaker.FORMAT.getFrameRate()) : AudioSystem.NOT_SPECIFIED;
    }

    @Override
    public void setFramePosition(int frame) {
        synchronized (lock) {
            position = Math.max(0, Math.min(frames, frame));
            framePosition = position;
        }
    }

    @Override
    public void setMicrosecondPosition(long microseconds) {
        setFramePosition((int) (microseconds * Speaker.FORMAT.getFrameRate() / 1_000_000));
    }

    @Override
    public void setLoopPoints(int start, int end) {
        synchronized (lock) {
            if (start < 0 || start >= Math.max(1, frames) || end >= frames || (end != -1 && end < start)) {
                throw new IllegalArgumentException("bad loop points " + start + ".." + end);
            }
            loopStart = start;
            loopEnd = end;
        }
    }

    @Override
    public void loop(int count) {
        synchronized (lock) {
            loopsLeft = count;
        }
        start();
    }

    @Override
    public int available() {
        return 0;
    }

    @Override
    public void drain() {
        synchronized (lock) {
            while (open && running) {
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
    }
}
