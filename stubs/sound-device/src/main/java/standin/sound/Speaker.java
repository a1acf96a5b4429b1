/*
 * Stand-in sound device, not real hardware (see StandInMixerProvider): the speaker itself. Every
 * 10 ms it takes from each playing line the audio due in that time, mixes it, and appends the mix
 * to the WAV file named by -Dstandin.sound.speaker. Time in which nothing plays is not written,
 * so the file holds what was heard, one sound after the other.
 */
package standin.sound;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;

final class Speaker implements Runnable {

    /** The speaker's own format: 48 kHz, 16-bit signed little-endian, mono. */
    static final AudioFormat FORMAT = new AudioFormat(48000f, 16, 1, true, false);

    private static final int HEADER_BYTES = 44;
    private static final int TICK_MS = 10;
    /** At most 100 ms are mixed at once; a longer stall of this thread is skipped, not caught up. */
    private static final int MAX_FRAMES = 4800;

    /** A line playing on the speaker. */
    interface Source {
        /** Adds up to {@code frames} of its samples into {@code mix}; returns how many. */
        int mixInto(float[] mix, int frames);
    }

    private final String file;
    private final List<Source> sources = new CopyOnWriteArrayList<>();
    private Thread thread;
    private RandomAccessFile out;
    private boolean failed;

    Speaker(String file) {
        this.file = file == null || file.isBlank() ? null : file;
    }

    synchronized void add(Source source) {
        sources.add(source);
        if (thread == null) {
            thread = new Thread(this, "StandInSpeaker");
            thread.setDaemon(true);
            thread.start();
        }
    }

    void remove(Source source) {
        sources.remove(source);
    }

    @Override
    public void run() {
        long startNanos = System.nanoTime();
        long mixedFrames = 0;
        float[] mix = new float[MAX_FRAMES];
        byte[] pcm = new byte[MAX_FRAMES * 2];
        while (true) {
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                return;
            }
            long dueFrames = (long) ((System.nanoTime() - startNanos) / 1e9 * FORMAT.getFrameRate());
            int frames = (int) Math.min(MAX_FRAMES, dueFrames - mixedFrames);
            mixedFrames = dueFrames;
            Arrays.fill(mix, 0, frames, 0f);
            int played = 0;
            for (Source source : sources) {
                played = Math.max(played, source.mixInto(mix, frames));
            }
            if (played > 0 && file != null) {
                for (int i = 0; i < played; i++) {
                    int sample = Math.round(Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mix[i])));
                    pcm[2 * i] = (byte) sample;
                    pcm[2 * i + 1] = (byte) (sample >> 8);
                }
                append(pcm, played * 2);
            }
        }
    }

    /** Appends to the WAV file, keeping its header right after every write. */
    private void append(byte[] pcm, int length) {
        if (failed) {
            return;
        }
        try {
            if (out == null) {
                out = new RandomAccessFile(new File(file), "rw");
                // A file this speaker wrote before is continued; anything else is replaced.
                if (!hasOwnHeader(out)) {
                    out.setLength(0);
                    out.write(header(0));
                }
            }
            out.seek(out.length());
            out.write(pcm, 0, length);
            long data = out.length() - HEADER_BYTES;
            out.seek(4);
            out.write(le32(36 + data));
            out.seek(40);
            out.write(le32(data));
        } catch (IOException e) {
            failed = true;
            System.err.println("stand-in speaker: cannot write '" + file + "': " + e);
        }
    }

    private static boolean hasOwnHeader(RandomAccessFile file) throws IOException {
        if (file.length() < HEADER_BYTES) {
            return false;
        }
        byte[] present = new byte[HEADER_BYTES];
        file.seek(0);
        file.readFully(present);
        byte[] own = header(0);
        // The two sizes (bytes 4-7 and 40-43) differ; the rest must be the same.
        return Arrays.equals(present, 0, 4, own, 0, 4) && Arrays.equals(present, 8, 40, own, 8, 40);
    }

    private static byte[] header(long dataBytes) {
        ByteBuffer header = ByteBuffer.allocate(HEADER_BYTES).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) FORMAT.getChannels())
                .putInt((int) FORMAT.getSampleRate())
                .putInt((int) FORMAT.getFrameRate() * FORMAT.getFrameSize())
                .putShort((short) FORMAT.getFrameSize()).putShort((short) FORMAT.getSampleSizeInBits());
        header.put("data".getBytes()).putInt((int) dataBytes);
        return header.array();
    }

    private static byte[] le32(long value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) value).array();
    }
}
