package norvivex.modules.audio;

import com.sun.jna.ptr.PointerByReference;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.modules.audio.proc.AudioProcessor;

import tomp2p.opuswrapper.Opus;

/**
 * Captures microphone audio in 60 ms blocks, optionally processes it and mixes in file PCM, then
 * encodes each block on its own thread with one shared Opus encoder.
 */
public class JavaOpusGrabber extends Thread implements AudioGrabber
{
    /**
     * 4294967295, the largest unsigned 32-bit value.
     */
    public static final long MAX_UINT_32 = ((long) Integer.MAX_VALUE) * 2 + 1;

    private static final Logger LOGGER = LoggerFactory.getLogger(JavaOpusGrabber.class.getName());

    private static final int BUFFER_ENCODERS_COUNT = 5;

    private volatile PointerByReference opusEncoder;

    /**
     * Counts encoder threads not yet finished, so the shared encoder is destroyed only when none
     * can still use it.
     */
    private final AtomicInteger encodersInFlight = new AtomicInteger(0);

    private TargetDataLine microphoneLine;

    private final Consumer<byte[]> resultConsumer;

    private final Queue<JavaOpusBufferEncoder> buffersFree = new LinkedList<>();

    private final Mixer.Info inputDevice;

    private final AudioFormat FORMAT;

    private final AudioProcessor audioProcessor;

    private volatile boolean toStop = false;

    private final ConcurrentLinkedQueue<byte[]> filePcmQueue;

    public JavaOpusGrabber(Mixer.Info inputDevice,
                           AudioFormat FORMAT,
                           Consumer<byte[]> resultConsumer,
                           AudioProcessor audioProcessor)
    {
        filePcmQueue = new ConcurrentLinkedQueue<>();
        fileMixerThread = null;

        this.inputDevice = inputDevice;
        this.FORMAT = FORMAT;
        this.resultConsumer = resultConsumer;
        this.audioProcessor = audioProcessor;

        // Always true in a constructor, so each grabber creates its own encoder.
        if (opusEncoder == null)
        {
            IntBuffer error = IntBuffer.allocate(1);
            opusEncoder = Opus.INSTANCE.opus_encoder_create(JavaAudioEngine.OPUS_SAMPLE_RATE, 1, 2049, error);
            Opus.INSTANCE.opus_encoder_ctl(opusEncoder, 4006, JavaAudioEngine.OPUS_VBR);
            Opus.INSTANCE.opus_encoder_ctl(opusEncoder, 4012, JavaAudioEngine.OPUS_FEC);
            Opus.INSTANCE.opus_encoder_ctl(opusEncoder, 4002, JavaAudioEngine.OPUS_BITRATE);
            Opus.INSTANCE.opus_encoder_ctl(opusEncoder, 4014,  JavaAudioEngine.OPUS_PACKETLOSS);
            Opus.INSTANCE.opus_encoder_ctl(opusEncoder, 4010, JavaAudioEngine.OPUS_COMPLEXITY);

            // Logs only when both the status is non-zero and the handle is null; the ctl calls
            // above have already run on that handle.
            if (error.get() != 0 && opusEncoder == null)
            {
                LOGGER.error("Received error status from opus_encoder_create(...): {} " + error.get(0));
                opusEncoder = null;
            }
        }
    }

    /**
     * Also stops any file feeder so its thread does not outlive the grabber.
     */
    public void interrupt()
    {
        super.interrupt();
        toStop = true;

        stopFileMixing();
    }

    public void run()
    {
        DataLine.Info microphoneInfo = new DataLine.Info(TargetDataLine.class,FORMAT);

        byte[] recordBuffer;
        int cnt;
        int counter = 10;
        Thread previousEncoderThread = null;

        microphoneLine = null;

        // Pool of reusable encoder buffers; blocks still being encoded are skipped and a fresh one
        // is allocated instead.
        for (int i = 0; i < BUFFER_ENCODERS_COUNT ;i++)
        {
            buffersFree.add(new JavaOpusBufferEncoder());
        }

        try
        {
            // Retries opening the line every 100 ms, up to 10 failed tries (about one second),
            // then gives up without capturing.
            while (microphoneLine == null)
            {
                if (toStop || Thread.currentThread().isInterrupted())
                {
                    LOGGER.warn("grabber stopped before microphone line was acquired");
                    return;
                }

                TargetDataLine line = null;
                try
                {
                    Mixer mixer = AudioSystem.getMixer(inputDevice);
                    line = (TargetDataLine) mixer.getLine(microphoneInfo);
                    // Line buffer of one 60 ms block of 16-bit samples: 48000 / 1000 * 60 * 2 =
                    // 5760 bytes at 48 kHz.
                    line.open(FORMAT, (int) FORMAT.getSampleRate() / 1000 * 60 * 2);
                    line.start();
                    microphoneLine = line;
                }
                catch (Exception e)
                {
                    LOGGER.warn("microphone line is busy (countdown:" + counter + "): " + e.getMessage());
                    // A half-opened line is closed before retrying so the device is not left held.
                    closeQuietly(line);
                    microphoneLine = null;

                    try {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException ex)
                    {
                        // Restores the interrupt status that catching the exception cleared.
                        Thread.currentThread().interrupt();
                        toStop = true;
                        return;
                    }

                    if (--counter == 0)
                    {
                        return;
                    }
                }
            }

            try
            {
                while (!Thread.interrupted() && !toStop)
                {
                    JavaOpusBufferEncoder encoder = buffersFree.peek();
                    // The head buffer may still be encoding on another thread; reusing it would
                    // overwrite samples mid-encode.
                    if (encoder == null || encoder.isInProcess)
                    {
                        encoder = new JavaOpusBufferEncoder();
                    }
                    else
                    {
                        buffersFree.remove();
                    }
                    recordBuffer = encoder.getRecordBuffer();
                    cnt = microphoneLine.read(recordBuffer, 0, recordBuffer.length);

                    if (cnt > 0 && audioProcessor != null)
                    {
                        byte[] processed = audioProcessor.processMicCapture(
                                Arrays.copyOf(recordBuffer, cnt));

                        // Copies back only processed.length bytes; any bytes beyond that keep the
                        // raw capture.
                        System.arraycopy(processed, 0, recordBuffer, 0, processed.length);
                    }

                    if (cnt > 0)
                    {
                        // At most one file frame is mixed per microphone block; when the feeder
                        // queue is empty, the block goes out unmixed.
                        byte[] filePcm = filePcmQueue.poll();
                        if (filePcm != null)
                        {
                            mixWithFilePcm(recordBuffer, filePcm, cnt);
                        }
                    }

                    if (cnt > 0)
                    {
                        // The previous block's encode finishes first, so the shared encoder is
                        // never used by two threads and packets keep their order.
                        if (previousEncoderThread != null)
                        {
                            previousEncoderThread.join();
                        }
                        // Counted before start so the shutdown drain cannot see zero while a
                        // thread is about to run.
                        encodersInFlight.incrementAndGet();
                        Thread t = new Thread(encoder);
                        previousEncoderThread = t;
                        t.start();
                    }

                    // Returned to the tail so it is not reused while its encode thread still holds
                    // the buffer.
                    buffersFree.add(encoder);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        finally
        {
            closeQuietly(microphoneLine);
            microphoneLine = null;

            // Waits up to 300 ms for in-flight encode threads before touching the shared encoder.
            long encoderDrainDeadline = System.currentTimeMillis() + 300;
            while (encodersInFlight.get() > 0 && System.currentTimeMillis() < encoderDrainDeadline)
            {
                try { Thread.sleep(5); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); break; }
            }

            buffersFree.clear();

            PointerByReference enc = opusEncoder;
            // Destroying the encoder while a worker still uses it could crash the native code, so
            // in that case it is left alive and only logged.
            if (enc != null && encodersInFlight.get() == 0)
            {
                opusEncoder = null;
                try
                {
                    Opus.INSTANCE.opus_encoder_destroy(enc);
                }
                catch (Exception e)
                {
                    LOGGER.warn(e.getMessage());
                }
            }
            else if (enc != null)
            {
                LOGGER.warn("opus encoder not destroyed: {} encoder worker(s) still in flight", encodersInFlight.get());
            }
        }
    }

    private static void closeQuietly(TargetDataLine line)
    {
        if (line == null)
        {
            return;
        }

        try
        {
            if (line.isOpen())
            {
                line.close();
            }
        }
        catch (Exception e)
        {
            LOGGER.warn(e.getMessage());
        }
    }

    // ============================================================
    // File mixing during call
    // ============================================================

    private volatile Thread fileMixerThread;

    /**
     * Any running feeder is stopped first, so at most one feeds filePcmQueue at a time.
     */
    @Override
    public void startFileMixing(File file)
    {
        stopFileMixing();
        JavaFileOpusGrabber feeder = new JavaFileOpusGrabber(file, filePcmQueue);
        fileMixerThread = feeder;
        feeder.start();
        LOGGER.warn("File mixing started: '{}'", file.getAbsolutePath());
    }

    @Override
    public void startFileMixing(byte[] wavBytes)
    {
        stopFileMixing();
        JavaFileOpusGrabber feeder = new JavaFileOpusGrabber(wavBytes, filePcmQueue);
        fileMixerThread = feeder;
        feeder.start();
        LOGGER.warn("File mixing started from memory ({} bytes)", wavBytes.length);
    }

    @Override
    public void stopFileMixing()
    {
        Thread t = fileMixerThread;
        if (t != null)
        {
            t.interrupt();
            fileMixerThread = null;
            // Frames left from the stopped source are dropped so they are not mixed into later
            // audio.
            filePcmQueue.clear();

            LOGGER.warn("File mixing stopped");
        }

    }

    @Override
    public boolean capturesMicrophone()
    {
        return true;
    }

    @Override
    public String microphoneName()
    {
        return inputDevice == null
                ? null
                : inputDevice.getName();
    }

    @Override
    public boolean isFileMixing()
    {
        Thread t = fileMixerThread;
        return t != null && t.isAlive();
    }

    private void mixWithFilePcm(byte[] micBuffer, byte[] fileBuffer, int length)
    {
        // Mixes only over the shorter of the captured length and both buffers, so a short read
        // never indexes past valid data.
        int samples = Math.min(length, Math.min(micBuffer.length, fileBuffer.length)) / 2;

        for (int i = 0; i < samples; i++)
        {
            int idx = i * 2;

            // The high byte is not masked, so its sign carries into the top bits, giving a signed
            // sample directly.
            short micSample  = (short)((micBuffer[idx]  & 0xFF) | (micBuffer[idx + 1]  << 8));
            short fileSample = (short)((fileBuffer[idx] & 0xFF) | (fileBuffer[idx + 1] << 8));

            // Sums are clamped to the 16-bit range instead of wrapping: 30000 + 10000 becomes
            // 32767.
            int mixed =  Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE,micSample + fileSample));

            micBuffer[idx]     = (byte)(mixed & 0xFF);
            micBuffer[idx + 1] = (byte)((mixed >> 8) & 0xFF);
        }
    }

    /**
     * One 60 ms capture buffer plus its encoding scratch; run() encodes it on a worker thread and
     * reports the packet to resultConsumer.
     */
    class JavaOpusBufferEncoder implements Runnable
    {
        ShortBuffer nonEncodedBuffer = ShortBuffer.allocate((int) FORMAT.getSampleRate() / 1000 * 60); // 60ms
        private final byte[] recordBuffer = new byte[(int) FORMAT.getSampleRate() / 1000 * 60 * 2];
        private final ByteBuffer encoded = ByteBuffer.allocate((int) FORMAT.getSampleRate() / 1000 * 60 * 4);
        /**
         * Volatile because the capture thread reads it to decide whether the buffer can be reused.
         */
        public volatile boolean isInProcess = false;

        public JavaOpusBufferEncoder() { }

        public byte[] getRecordBuffer() {
            return recordBuffer;
        }

        @Override
        public void run()
        {
            //encode
            isInProcess = true;
            try
            {
                byte[] encoded = encode(recordBuffer);
                if (encoded != null)
                {
                    resultConsumer.accept(encoded);
                }
            }
            finally
            {
                // Cleared and the counter decremented even if encoding or the consumer throws, so
                // shutdown is not left waiting on this worker.
                isInProcess = false;
                encodersInFlight.decrementAndGet();
            }
        }

        private byte[] encode(byte[] rawAudio)
        {
            if (opusEncoder != null)
            {
                try
                {
                    nonEncodedBuffer.clear();
                    for (int i = 0; i < rawAudio.length; i += 2)
                    {
                        int firstByte = (0x000000FF & rawAudio[i]);
                        int secondByte = (0x000000FF & (int) rawAudio[i + 1]);
                        short toShort = (short) (firstByte | (secondByte << 8));

                        nonEncodedBuffer.put(toShort);
                    }
                    nonEncodedBuffer.flip();
                    encoded.clear();

                    // The frame size is fixed at 2880 samples, which matches the buffer only at a
                    // 48 kHz sample rate.
                    int result = Opus.INSTANCE.opus_encode(opusEncoder, nonEncodedBuffer, 2880, encoded, encoded.capacity());
                    if (result <= 0)
                    {
                        LOGGER.error("Received error code from opus_encode(...): {}" + result);
                        return null;
                    }

                    byte[] audio = new byte[result];
                    encoded.get(audio);
                    return audio;
                }
                catch (Throwable e)
                {
                    LOGGER.error(e.getMessage());
                    return null;
                }
            }
            return null;
        }
    }

}
