/*
 * Stand-in sound device, not real hardware (see StandInMixerProvider): what the stand-in lines
 * share (open/close, start/stop, position, controls, line events).
 */
package standin.sound;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

abstract class AbstractLine implements DataLine {

    /** Line events go out on one thread of their own, as javax.sound does, never under a lock. */
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "StandInSoundEvents");
        thread.setDaemon(true);
        return thread;
    });

    protected final Object lock = new Object();
    private final StandInMixer mixer;
    private final DataLine.Info info;
    private final List<LineListener> listeners = new CopyOnWriteArrayList<>();
    private final Control[] controls;

    protected volatile boolean open;
    protected volatile boolean running;
    protected AudioFormat format;
    protected int bufferSize;
    /** Frames played or captured since the line was opened. */
    protected volatile long framePosition;

    AbstractLine(StandInMixer mixer, DataLine.Info info, Control... controls) {
        this.mixer = mixer;
        this.info = info;
        this.controls = controls;
    }

    /**
     * Opens the line; opening it again in the same format does nothing, in another format fails,
     * as with javax.sound's own lines.
     */
    protected void open(AudioFormat wanted, int wantedBufferSize, boolean checkFormat) throws LineUnavailableException {
        synchronized (lock) {
            if (open) {
                if (!wanted.matches(format)) {
                    throw new IllegalStateException("line already open in " + format);
                }
                return;
            }
            if (checkFormat && !info.isFormatSupported(wanted)) {
                throw new IllegalArgumentException("format not supported: " + wanted);
            }
            format = wanted;
            int frameSize = wanted.getFrameSize();
            bufferSize = wantedBufferSize > 0
                    ? Math.max(frameSize, wantedBufferSize - wantedBufferSize % frameSize)
                    // half a second by default
                    : (int) (wanted.getFrameRate() / 2) * frameSize;
            framePosition = 0;
            opened();
            open = true;
        }
        mixer.opened(this);
        event(LineEvent.Type.OPEN);
    }

    /** Called under the lock while the line opens. */
    protected void opened() throws LineUnavailableException {
    }

    /** Called under the lock while the line closes. */
    protected void closed() {
    }

    @Override
    public void close() {
        boolean wasRunning;
        synchronized (lock) {
            if (!open) {
                return;
            }
            wasRunning = running;
            running = false;
            open = false;
            closed();
            lock.notifyAll();
        }
        mixer.closed(this);
        if (wasRunning) {
            event(LineEvent.Type.STOP);
        }
        event(LineEvent.Type.CLOSE);
    }

    @Override
    public void start() {
        synchronized (lock) {
            if (!open || running) {
                return;
            }
            running = true;
            started();
            lock.notifyAll();
        }
        event(LineEvent.Type.START);
    }

    /** Called under the lock when the line starts. */
    protected void started() {
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!running) {
                return;
            }
            running = false;
            lock.notifyAll();
        }
        event(LineEvent.Type.STOP);
    }

    protected void event(LineEvent.Type type) {
        LineEvent event = new LineEvent(this, type, framePosition);
        EVENTS.execute(() -> {
            for (LineListener listener : listeners) {
                listener.update(event);
            }
        });
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isActive() {
        return running;
    }

    @Override
    public AudioFormat getFormat() {
        synchronized (lock) {
            return format != null ? format : info.getFormats()[0];
        }
    }

    @Override
    public int getBufferSize() {
        return bufferSize;
    }

    @Override
    public int getFramePosition() {
        return (int) framePosition;
    }

    @Override
    public long getLongFramePosition() {
        return framePosition;
    }

    @Override
    public long getMicrosecondPosition() {
        AudioFormat current = format;
        return current == null ? 0 : (long) (framePosition * 1_000_000.0 / current.getFrameRate());
    }

    @Override
    public float getLevel() {
        return AudioSystem.NOT_SPECIFIED;
    }

    @Override
    public Line.Info getLineInfo() {
        return info;
    }

    @Override
    public Control[] getControls() {
        return controls.clone();
    }

    @Override
    public boolean isControlSupported(Control.Type type) {
        for (Control control : controls) {
            if (control.getType().equals(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Control getControl(Control.Type type) {
        for (Control control : controls) {
            if (control.getType().equals(type)) {
                return control;
            }
        }
        throw new IllegalArgumentException("control not supported: " + type);
    }

    @Override
    public void addLineListener(LineListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeLineListener(LineListener listener) {
        listeners.remove(listener);
    }
}
