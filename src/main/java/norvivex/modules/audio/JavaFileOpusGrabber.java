package norvivex.modules.audio;

import com.sun.jna.ptr.PointerByReference;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tomp2p.opuswrapper.Opus;

/**
 * Paces a WAV source, file or in-memory bytes, in real time as 60 ms frames. It either encodes
 * each frame to Opus for resultConsumer, or, in feeder mode, hands raw PCM frames to a queue that
 * a microphone grabber mixes in. The source is replayed from the start until the thread is
 * stopped.
 */
public class JavaFileOpusGrabber extends Thread implements AudioGrabber
{
    private static final Logger LOGGER = LoggerFactory.getLogger(JavaFileOpusGrabber.class.getName());

    /**
     * One frame of 16-bit little-endian mono PCM: 2880 samples * 2 bytes = 5760, which is 60 ms at
     * 48 kHz. The frame length handed to opus_encode in encode() is fixed at 2880, so this must
     * stay in step with it.
     */
    private static final int FRAME_BYTES = 5760;

    private final File audioFile;

    private final byte[] wavBytes;

    private final Consumer<byte[]> resultConsumer;

    private PointerByReference opusEncoder;

    private volatile boolean toStop = false;

    private final ConcurrentLinkedQueue<byte[]> pcmQueue;

    /**
     * With a consumer, run() encodes to Opus; pcmQueue stays null, which is what selects the
     * encoding path.
     */
    public JavaFileOpusGrabber(File audioFile, Consumer<byte[]> resultConsumer)
    {
        this.audioFile = audioFile;
        this.wavBytes = null;
        this.resultConsumer = resultConsumer;

        this.pcmQueue = null;
    }

    /**
     * A non-null queue makes run() take the feeder path, so no Opus encoder is ever created.
     */
    public JavaFileOpusGrabber(File audioFile,
                               ConcurrentLinkedQueue<byte[]> pcmQueue)
    {
        this.audioFile = audioFile;
        this.wavBytes = null;
        this.resultConsumer = null;

        this.pcmQueue = pcmQueue;
    }

    public JavaFileOpusGrabber(byte[] wavBytes, Consumer<byte[]> resultConsumer)
    {
        this.wavBytes = wavBytes;
        this.audioFile = null;
        this.resultConsumer = resultConsumer;

        this.pcmQueue = null;
    }

    public JavaFileOpusGrabber(byte[] wavBytes,
                               ConcurrentLinkedQueue<byte[]> pcmQueue)
    {
        this.wavBytes = wavBytes;
        this.audioFile = null;
        this.resultConsumer = null;

        this.pcmQueue = pcmQueue;
    }

    /**
     * In-memory bytes take precedence over the file; each call yields a fresh stream so looping
     * restarts from the first frame.
     */
    private AudioInputStream openStream() throws Exception
    {
        if (wavBytes != null)
        {
            return AudioSystem.getAudioInputStream(new ByteArrayInputStream(wavBytes));
        }

        return AudioSystem.getAudioInputStream(audioFile);
    }

    private String sourceName()
    {
        if (audioFile != null)
        {
            return audioFile.getAbsolutePath();
        }

        return "<in-memory WAV " + (wavBytes != null ? wavBytes.length : 0) + " bytes>";
    }

    /**
     * The flag is set as well as the interrupt status, because the loops clear the interrupt
     * status with Thread.interrupted() and a blocking read may swallow it.
     */
    @Override
    public void interrupt()
    {
        super.interrupt();
        this.toStop = true;
    }

    public void run()
    {
        if (pcmQueue != null)
        {
            runFeederMode();
            return;
        }

        IntBuffer error = IntBuffer.allocate(1);

        // Mono encoder at the engine sample rate; 2049 is passed as the application argument.
        opusEncoder = Opus.INSTANCE.opus_encoder_create(JavaAudioEngine.OPUS_SAMPLE_RATE, 1, 2049, error);
        // Either a non-zero status or a null handle aborts playback before any read, so encode()
        // never runs with a null encoder.
        if (error.get() != 0 || opusEncoder == null)
        {
            LOGGER.error("Failed to create Opus encoder for file playback, error: {}", error.get(0));
            return;
        }

        Opus.INSTANCE.opus_encoder_ctl(opusEncoder, 4006, JavaAudioEngine.OPUS_VBR);
        Opus.INSTANCE.opus_encoder_ctl(opusEncoder, 4012, JavaAudioEngine.OPUS_FEC);
        Opus.INSTANCE.opus_encoder_ctl(opusEncoder, 4002, JavaAudioEngine.OPUS_BITRATE);
        Opus.INSTANCE.opus_encoder_ctl(opusEncoder, 4014, JavaAudioEngine.OPUS_PACKETLOSS);
        Opus.INSTANCE.opus_encoder_ctl(opusEncoder, 4010, JavaAudioEngine.OPUS_COMPLEXITY);

        LOGGER.warn("Starting file audio grabbing from: '{}'", sourceName());

        byte[] frameBuffer = new byte[FRAME_BYTES];

        try
        {
            // Outer loop reopens the source after each end of stream, so playback repeats until
            // stopped.
            while (!Thread.interrupted() && !toStop)
            {
                try (AudioInputStream ais = openStream())
                {
                    boolean fileEnded = false;
                    while (!Thread.interrupted() && !toStop)
                    {
                        if (fileEnded)
                        {
                            break;
                        }

                        long frameStart = System.currentTimeMillis();

                        int offset = 0;
                        // read may return fewer bytes than asked, so the frame is filled in pieces
                        // until complete or end of stream.
                        while (offset < FRAME_BYTES)
                        {
                            int bytesRead = ais.read(frameBuffer, offset, FRAME_BYTES - offset);
                            if (bytesRead == -1)
                            {
                                // A partial last frame is padded with silence and still sent; an
                                // empty tail (offset 0) sends nothing.
                                if (offset > 0)
                                {
                                    Arrays.fill(frameBuffer, offset, FRAME_BYTES, (byte) 0);
                                    offset = FRAME_BYTES;
                                }
                                fileEnded = true;
                                break;
                            }
                            offset += bytesRead;
                        }

                        if (offset == FRAME_BYTES)
                        {
                            byte[] encoded = encode(frameBuffer);
                            if (encoded != null)
                            {
                                resultConsumer.accept(encoded);
                            }
                        }

                        long elapsed = System.currentTimeMillis() - frameStart;
                        // Sleeps for the rest of the 60 ms frame period, so output runs at
                        // real-time rate; if reading and encoding took 60 ms or more, there is no
                        // sleep.
                        long sleepTime = 60 - elapsed;
                        if (sleepTime > 0)
                        {
                            Thread.sleep(sleepTime);
                        }
                    }

                }
            }
        }
        catch (InterruptedException e)
        {
            LOGGER.info("File grabber interrupted");
        }
        catch (Exception e)
        {
            LOGGER.error("Error reading audio file '{}': {}", sourceName(), e.getMessage());
        }
        finally
        {
            // The encoder is destroyed on every exit path, including errors and interrupts, and
            // nulled so it is never destroyed twice.
            if (opusEncoder != null)
            {
                Opus.INSTANCE.opus_encoder_destroy(opusEncoder);
                opusEncoder = null;
            }

            LOGGER.warn("File audio grabbing finished: '{}'", sourceName());
        }
    }

    /**
     * Same read-and-pace loop as run(), but frames go as raw PCM to pcmQueue instead of being
     * encoded.
     */
    private void runFeederMode()
    {
        LOGGER.warn("File feeder mode started: '{}'", sourceName());

        byte[] frameBuffer = new byte[FRAME_BYTES];

        try
        {
            while (!Thread.interrupted() && !toStop)
            {
                try (AudioInputStream ais = openStream())
                {
                    boolean fileEnded = false;
                    while (!Thread.interrupted() && !toStop)
                    {
                        if (fileEnded)
                        {
                            break;
                        }

                        long frameStart = System.currentTimeMillis();

                        int offset = 0;
                        while (offset < FRAME_BYTES)
                        {
                            int bytesRead = ais.read(frameBuffer, offset, FRAME_BYTES - offset);
                            if (bytesRead == -1)
                            {
                                if (offset > 0)
                                {
                                    Arrays.fill(frameBuffer, offset, FRAME_BYTES, (byte) 0);
                                    offset = FRAME_BYTES;
                                }
                                fileEnded = true;
                                break;
                            }
                            offset += bytesRead;
                        }

                        if (offset == FRAME_BYTES)
                        {
                            // Caps the backlog at 3 frames (about 180 ms); extra frames are
                            // dropped rather than queued, so the mix cannot fall far behind the
                            // microphone.
                            if (pcmQueue.size() < 3)
                            {
                                // A copy is queued because frameBuffer is overwritten by the next
                                // read.
                                pcmQueue.offer(Arrays.copyOf(frameBuffer, FRAME_BYTES));
                            }
                        }

                        long elapsed = System.currentTimeMillis() - frameStart;
                        long sleepTime = 60 - elapsed;
                        if (sleepTime > 0)
                        {
                            Thread.sleep(sleepTime);
                        }
                    }

                }
            }
        }
        catch (InterruptedException e)
        {
            LOGGER.info("File feeder interrupted");
        }
        catch (Exception e)
        {
            LOGGER.error("Error in file feeder '{}': {}", sourceName(), e.getMessage());
        }

        LOGGER.warn("File feeder mode stopped: '{}'", sourceName());
    }

    /**
     * Returns null on any encoder error or throwable, and the caller then skips the frame.
     */
    private byte[] encode(byte[] rawAudio)
    {
        try
        {
            ShortBuffer nonEncodedBuffer = ShortBuffer.allocate(2880);
            // Output space of 11520 bytes, well above any single Opus packet.
            ByteBuffer encoded = ByteBuffer.allocate(2880 * 4);

            // Rebuilds signed 16-bit samples from little-endian byte pairs: bytes 0x34, 0x12 give
            // 0x1234.
            for (int i = 0; i < rawAudio.length; i += 2)
            {
                int firstByte = (0x000000FF & rawAudio[i]);
                int secondByte = (0x000000FF & rawAudio[i + 1]);
                short toShort = (short) (firstByte | (secondByte << 8));
                nonEncodedBuffer.put(toShort);
            }

            nonEncodedBuffer.flip();
            encoded.clear();

            int result = Opus.INSTANCE.opus_encode(opusEncoder, nonEncodedBuffer, 2880, encoded, encoded.capacity());
            if (result <= 0)
            {
                LOGGER.error("opus_encode returned error code: {}", result);
                return null;
            }

            // result is the encoded packet length in bytes; the buffer position is still 0, so get
            // reads from the start.
            byte[] audio = new byte[result];
            encoded.get(audio);
            return audio;
        }
        catch (Throwable e)
        {
            LOGGER.error("Encode error: {}", e.getMessage());
            return null;
        }
    }
}
