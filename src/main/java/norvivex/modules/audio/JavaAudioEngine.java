package norvivex.modules.audio;

import club.minnced.opus.util.OpusLibrary;

import com.sun.jna.ptr.PointerByReference;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

import org.reactfx.util.TriConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.modules.audio.proc.AudioProcessor;
import norvivex.modules.multimedia.data.AudioSet;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.encryption.EncryptionProvider;

import tomp2p.opuswrapper.Opus;

public class JavaAudioEngine implements AudioEngine, Runnable {

    protected static final Logger LOGGER = LoggerFactory.getLogger(JavaAudioEngine.class.getName());

    /**
     * Gates the per-frame diagnostic logs. False by default.
     */
    private static volatile boolean diagnosticLogging = false;

    public static void setDiagnosticLogging(boolean enabled) {
        diagnosticLogging = enabled;
    }

    public static boolean isDiagnosticLogging() {
        return diagnosticLogging;
    }

    public final static int OPUS_FRAME_SIZE = 2880;
    public final static int OPUS_FRAME_TIME_AMOUNT = 60;
    public final static int OPUS_CHANNEL_COUNT = 1;
    private static final int AUDIO_THREAD_INACTIVE_LIVING = 1000;
    public static final int DEFAULT_OPUS_FEC = 1;
    public static final int DEFAULT_OPUS_VBR = 1;
    public static final int DEFAULT_OPUS_BITRATE = 10000;
    public static final int DEFAULT_OPUS_PACKETLOSS = 10000;
    /**
     * Default encoder complexity.
     */
    public static final int DEFAULT_OPUS_COMPLEXITY = -1;
    public static volatile int OPUS_SAMPLE_RATE = 48000;
    public static volatile int OPUS_FEC = DEFAULT_OPUS_FEC;
    public static volatile int OPUS_VBR = DEFAULT_OPUS_VBR;
    public static volatile int OPUS_BITRATE = DEFAULT_OPUS_BITRATE;
    public static volatile int OPUS_PACKETLOSS = DEFAULT_OPUS_PACKETLOSS;
    public static volatile int OPUS_COMPLEXITY = DEFAULT_OPUS_COMPLEXITY;

    /**
     * Takes the Opus encoder configuration from the given lookup. A missing
     * value, or one that is not a number, falls back to its default.
     */
    public static void applyOpusEncoderConfig(Function<String, String> config) {
        OPUS_VBR = opusConfigValue(config, "vbr", DEFAULT_OPUS_VBR);
        OPUS_FEC = opusConfigValue(config, "fec", DEFAULT_OPUS_FEC);
        OPUS_BITRATE = opusConfigValue(config, "bitrate", DEFAULT_OPUS_BITRATE);
        // The configuration key is spelled "paket_loss_perc", and that spelling is what gets
        // looked up.
        OPUS_PACKETLOSS = opusConfigValue(config, "paket_loss_perc", DEFAULT_OPUS_PACKETLOSS);
        OPUS_COMPLEXITY = opusConfigValue(config, "complexity", DEFAULT_OPUS_COMPLEXITY);
        LOGGER.warn("TR-1985: Opus encoder config vbr={} fec={} bitrate={} packetLoss={} complexity={}",
                OPUS_VBR, OPUS_FEC, OPUS_BITRATE, OPUS_PACKETLOSS, OPUS_COMPLEXITY);
    }

    private static int opusConfigValue(Function<String, String> config, String key, int defaultValue) {
        String value = config.apply(key);
        if (value == null) {
            return defaultValue;
        }
        String trimmed = value.trim();
        // "true" and "false" map to 1 and 0, so the flag keys accept either form.
        if ("true".equalsIgnoreCase(trimmed)) {
            return 1;
        }
        if ("false".equalsIgnoreCase(trimmed)) {
            return 0;
        }
        try {
            return Integer.parseInt(trimmed);
        } catch (NumberFormatException e) {
            LOGGER.warn("TR-1985: Opus config {}='{}' is not a number, using the default {}",
                    key, value, defaultValue);
            return defaultValue;
        }
    }

    public static final int DEFAULT_JITTER_BUFFER_1 = 2;
    public static final int DEFAULT_JITTER_BUFFER_2 = 8;

    /**
     * Number of frames to gather before beginning to play the frames
     */
    public static volatile int JITTER_BUFFER_1 = DEFAULT_JITTER_BUFFER_1;

    public static volatile int JITTER_BUFFER_2 = DEFAULT_JITTER_BUFFER_2;


    public static AudioFormat FORMAT = new AudioFormat(OPUS_SAMPLE_RATE, 16, OPUS_CHANNEL_COUNT, true, false);

    private CopyOnWriteArraySet<Integer> localMuted = new CopyOnWriteArraySet<>();

    private long sessionId = -1;

    private long sequenceId = -1;
    private TriConsumer<byte[], Integer, Boolean> audioConsumer;
    private PlayTimeOrientedThread mPlay;
    private final Object samplePlayback = new Object();
    private final Map<Integer, UniqueStreamPlayer> audioStreams = new ConcurrentHashMap<>();
    private final Object outputSelectionLock = new Object();

    /**
     * Session id under which sent file audio is looped back into local playback.
     */
    public static final int FILE_AUDIO_LOOPBACK_SESSION = -1000;
    private volatile boolean fileAudioLoopback = false;
    private volatile long fileAudioLoopbackDelayMs = 0L;
    private final AtomicInteger fileLoopbackSeq = new AtomicInteger();
    private volatile ScheduledExecutorService fileLoopbackScheduler;
    private volatile boolean fileLoopbackClosed;

    @Override
    public void setFileAudioLoopback(boolean enabled, long delayMs) {
        this.fileAudioLoopback = enabled;
        this.fileAudioLoopbackDelayMs = Math.max(0L, delayMs);
    }

    private void sendFileAudioFrame(byte[] frame) {
        sendMessage(frame);
        if (!fileAudioLoopback || frame == null || fileLoopbackClosed) {
            return;
        }
        // The sequence counter is shared by all looped-back frames and keeps their order in the
        // loopback player.
        int seq = fileLoopbackSeq.getAndIncrement();
        long delay = this.fileAudioLoopbackDelayMs;
        // With no delay the frame is played straight back on the calling thread, bypassing the
        // scheduler.
        if (delay <= 0L) {
            addFrameToBufferOne(FILE_AUDIO_LOOPBACK_SESSION, frame, seq, null, null, null);
            return;
        }

        ScheduledExecutorService scheduler = fileLoopbackScheduler();
        // null means the loopback has been shut down, so the frame is not looped back.
        if (scheduler == null) {
            return;
        }
        try {
            scheduler.schedule(
                    () -> addFrameToBufferOne(FILE_AUDIO_LOOPBACK_SESSION, frame, seq, null, null, null),
                    delay,
                    TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException ignored) {
            // The scheduler has already been shut down.
        }
    }

    private ScheduledExecutorService fileLoopbackScheduler() {
        ScheduledExecutorService scheduler = fileLoopbackScheduler;
        if (scheduler != null) {
            return scheduler;
        }
        // Double-checked creation: closed is re-checked under the lock, so a scheduler is never
        // created after shutdown.
        synchronized (this) {
            scheduler = fileLoopbackScheduler;
            if (scheduler != null) {
                return scheduler;
            }
            if (fileLoopbackClosed) {
                return null;
            }
            scheduler = Executors.newSingleThreadScheduledExecutor(task -> {
                Thread worker = new Thread(task, "FileAudioLoopback");
                worker.setDaemon(true);
                return worker;
            });
            fileLoopbackScheduler = scheduler;
            return scheduler;
        }
    }

    private void shutdownFileLoopback() {
        // closed is set first, so no new scheduler can be created while the old one is dropped.
        fileLoopbackClosed = true;
        ScheduledExecutorService scheduler = fileLoopbackScheduler;
        fileLoopbackScheduler = null;
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    private final Map<Object, AudioRecordingListener> mListeners = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<Consumer<byte[]>> rowStreamConsumers = new CopyOnWriteArrayList<>();
    private final Map<OutputSoundType, Sound> activePlayers = new ConcurrentHashMap<>();
    private volatile boolean started;
    private volatile int target;
    private volatile boolean onlyStream;
    private volatile AudioGrabber captureThread;
    private EncryptionProvider ENCRYPTION_PROVIDER;
    private AudioSettings audioDevicesList;
    /**
     * Client-side capture/playback processing (noise suppression, echo cancellation).
     * The configuration flows in through {@link #setAudioDevices(AudioSettings)}.
     */
    private final AudioProcessor audioProcessor = new AudioProcessor();
    /**
     * Playback loudness normalisation, applied per playback stream.
     */
    private volatile boolean playbackNormalizationEnabled = false;
    private volatile float playbackAgcTargetDb = -18f;
    private volatile IntFunction<String> targetDescriber;
    static final int VOICE_LINE_BUFFER_BYTES = 17280;

    private AudioSettings getAudioDevicesList() {
        if (audioDevicesList == null) {
            audioDevicesList = new AudioSettings();
        }
        return audioDevicesList;
    }

    public void sendMessage(byte[] buffer) {
        // In stream-only mode packets go only to the raw stream consumers and never to
        // audioConsumer.
        if (onlyStream) {
            rowStreamConsumers.forEach(consumer -> consumer.accept(buffer));
        } else if (audioConsumer != null) {
            // Each packet is handed over on a new thread, so the caller is never blocked. Delivery
            // order across packets is not guaranteed.
            new Thread(() -> audioConsumer.accept(buffer, target, onlyStream)).start();
        }
    }


    @Override
    public Thread start() {
        audioProcessor.init();
        started = true;
        Thread thread = new Thread(this, "TASSTAJAudio");
        thread.setDaemon(true);
        thread.start();
        fileLoopbackClosed = false;
        return thread;
    }

    @Override
    public void run() {
        // The loop polls the started flag every 50 ms; prepareToStop clears it to end the thread.
        while (started && !Thread.interrupted()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        prepareToStop();
        stop();
    }

    @Override
    public synchronized void prepareToStop() {
        started = false;
        stopCaptureThread();
        shutdownFileLoopback();
        killThread();
        audioProcessor.destroy();
    }

    @Override
    public synchronized void stop() {
        stopCaptureThread();
        stopAllSounds();
    }

    /**
     * Interrupts the capture thread and gives it a short, bounded moment to
     * exit. Safe to call with no capture running.
     */
    private void stopCaptureThread() {
        // The field is cleared before interrupting, so another caller never stops the same grabber
        // twice.
        AudioGrabber toStop = captureThread;
        captureThread = null;
        if (toStop == null) {
            return;
        }
        toStop.interrupt();
        if (toStop instanceof Thread thread) {
            try {
                // The wait is capped at 300 ms so the caller is not held by a capture thread that
                // is slow to exit.
                thread.join(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void stopAllSounds() {
        // A snapshot is taken so players can be stopped while the map is cleared.
        ArrayList<Sound> stopping = new ArrayList<>(activePlayers.values());
        for (Sound player : stopping) {
            try {
                player.stop();
                player.close();
            } catch (Throwable ignored) {
            }
        }
        activePlayers.clear();
        PcmPlayer preview = pcmPlayer.getAndSet(null);
        if (preview != null) {
            preview.halt();
        }
    }

    @Override
    public void setTargetDescriber(IntFunction<String> describer) {
        this.targetDescriber = describer;
    }

    String describeTarget(int target) {
        IntFunction<String> describer = targetDescriber;
        if (describer != null) {
            try {
                String described = describer.apply(target);
                if (described != null && !described.isBlank()) {
                    return described;
                }
            } catch (Exception e) {
                LOGGER.warn("target describer failed for target={}: {}", target, e.getMessage());
            }
        }
        return describeTargetFallback(target);
    }

    /**
     * Fallback wording when no describer is installed.
     */
    static String describeTargetFallback(int target) {
        return switch (target) {
            case 0 -> "group call — current channel";
            case 1 -> "individual call";
            case 3 -> "remote recording";
            default -> "unknown target, protocol layer will reject it";
        };
    }

    @Override
    public synchronized void startRecording(boolean start, int target) {
        if (!start) {
            stopCaptureThread();
            return;
        }
        sequenceId = 0;
        this.target = target;
        if (captureThread != null) {
            // If the capture thread has died on its own, clear it and start a new one.
            boolean stillRunning = captureThread.isAlive() && !captureThread.isInterrupted();
            if (stillRunning) {
                return;
            }
            stopCaptureThread();
        }

        checkSelectedInputDevice();
        if (inputDevice != null) {
            try {
                LOGGER.warn("There's starting of audio grabbing on device: '"
                        + this + " " + inputDevice.getName()
                        + "' , " + inputDevice.getDescription()
                        + " — outgoing packets target=" + target + " (" + describeTarget(target) + ")");
                captureThread = new JavaOpusGrabber(inputDevice, FORMAT, this::sendMessage, audioProcessor);
                captureThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addFrameToBuffer(int sessionId, byte[] frame, int seq) {
        addFrameToBuffer(sessionId, frame, seq, null, null, null);
    }

    /**
     * Adds a frame together with the sender instant it carries.
     */
    @Override
    public void addFrameToBuffer(int sessionId, byte[] frame, int seq, long senderMs) {
        if (frame == null) {
            // Play end-of-sample
            playSample(null);
        } else {
            if (localMuted.contains(sessionId))
                return;
            addFrameToBufferOne(sessionId, frame, seq, null, null, null, senderMs);
        }
    }

    /**
     * Position of the frame of {@code sessionId} that is being played right
     * now, or {@code null} when the stream is missing or not playing.
     */
    @Override
    public PlayoutPosition getPlayoutPosition(int sessionId) {
        UniqueStreamPlayer player = audioStreams.get(sessionId);
        if (player == null || player.finished || !player.started) {
            return null;
        }
        return player.playoutPosition;
    }

    /**
     * Method to add a frame to the player buffer
     *
     * @param sessionId The user's session (Unique)
     * @param frame     Byte array with the frame
     * @param seq       Frame sequence number
     */
    @Override
    public void addFrameToBuffer(int sessionId, byte[] frame, int seq, String deviceName, Integer volume, Integer chnId) {
        if (frame == null) {
            // Play end-of-sample
            playSample(null);
        } else {
            if (localMuted.contains(sessionId))
                return;
            addFrameToBufferOne(sessionId, frame, seq, deviceName, volume, chnId);
        }
    }

    @Override
    public void playFramesImmediately(int sessionId) {
        if (diagnosticLogging) {
            LOGGER.warn("jbuffer flushes to play: {}", sessionId);
        }
        UniqueStreamPlayer uniqueStreamPlayer = audioStreams.get(sessionId);
        if (uniqueStreamPlayer != null && !uniqueStreamPlayer.isAlive() && !uniqueStreamPlayer.finished) {
            uniqueStreamPlayer.start();
        }
    }

    /**
     * Current playback latency of the stream of {@code sessionId}, or -1 when
     * the stream is missing or not playing.
     * See {@link UniqueStreamPlayer#playbackLatencyMs}.
     */
    @Override
    public long getPlaybackLatencyMs(int sessionId) {
        UniqueStreamPlayer player = audioStreams.get(sessionId);
        if (player == null || player.finished || !player.started) {
            return -1;
        }
        return player.playbackLatencyMs;
    }

    /**
     * Method to add a frame to the buffer (personally)
     *
     * @param sessionId The user's session (Unique)
     * @param frame     Frame
     * @param seq       Frame sequence number
     * @param deviceName Device name
     * @param volume    Volume on this device
     * @param chnId       Channel identifier
     */
    public void addFrameToBufferOne(int sessionId, byte[] frame, int seq, String deviceName, Integer volume, Integer chnId) {
        addFrameToBufferOne(sessionId, frame, seq, deviceName, volume, chnId, Long.MIN_VALUE);
    }

    /**
     * {@code senderMs} is the sender instant that travels with the frame into
     * the player buffer. {@link Long#MIN_VALUE} means the frame carries no
     * instant; it still plays.
     */
    public void addFrameToBufferOne(int sessionId, byte[] frame, int seq, String deviceName, Integer volume, Integer chnId, long senderMs) {
        UniqueStreamPlayer uniqueStreamPlayer = audioStreams.get(sessionId);
        // A change of the playback device replaces the running player.
        if (uniqueStreamPlayer != null && !uniqueStreamPlayer.finished
                && !Objects.equals(uniqueStreamPlayer.deviceName, deviceName)) {
            // Remove from the global map first so new streams create a fresh player,
            // then stop this player (its JIT-buffer data is discarded).
            audioStreams.remove(sessionId);
            uniqueStreamPlayer.stopForDeviceSwitch();
            uniqueStreamPlayer = null;
        }
        // Create a fresh player when there is none or the previous one has finished.
        if (uniqueStreamPlayer == null || uniqueStreamPlayer.finished) {
            // Release the native decoder of the player being replaced.
            UniqueStreamPlayer replaced = uniqueStreamPlayer;
            uniqueStreamPlayer = new UniqueStreamPlayer();
            if (replaced != null) {
                replaced.release();
            }
            uniqueStreamPlayer.streamSessionId = sessionId;
            if (deviceName != null) {
                uniqueStreamPlayer.setChannelSoundSetting(deviceName, volume, chnId);
            } else if (chnId != null) {
                uniqueStreamPlayer.channelId = chnId;
                if (volume != null) {
                    uniqueStreamPlayer.volume = volume.doubleValue();
                }
            }
            audioStreams.put(sessionId, uniqueStreamPlayer);
        }
        // The frame goes to the player even when that player was just created; the jitter
        // threshold in putFrame decides when it starts.
        uniqueStreamPlayer.putFrame(frame, seq, senderMs);
    }

    @Override
    public void removeBuffer(int userId) {
        UniqueStreamPlayer uniqueStreamPlayer = audioStreams.remove(userId);
        if (uniqueStreamPlayer != null) {
            uniqueStreamPlayer.release();
        }
    }

    /**
     * Setter of audio consumer for sent packets
     *
     * @param audioConsumer consumer of the encoded packets, the target and the stream-only flag
     */
    @Override
    public void setAudioConsumer(final TriConsumer<byte[], Integer, Boolean> audioConsumer) {
        this.audioConsumer = audioConsumer;
    }

    /**
     * Setter of user's session ID
     *
     * @param session The session ID
     */
    @Override
    public void setSessionId(int session) {
        this.sessionId = session;
    }

    /**
     * Mutes or unmutes the playback of a session locally
     *
     * @param sessionId The session ID
     * @param mute    true for mute, false for unmute.
     */
    @Override
    public void setLocalMuted(int sessionId, boolean mute) {
        if (mute)
            localMuted.add(sessionId);
        else
            localMuted.remove(sessionId);
    }

    @Override
    public boolean isLocalMuted(int session) {
        return localMuted.contains(session);
    }


    @Override
    public void setSessionId(long session) {
        this.sessionId = session;
    }

    @Override
    public void playSampleInLoop(String file, boolean loop, OutputSoundType type) {
        if (started) {
            playSample(file, loop, type);
        }
    }

    @Override
    public void playSampleInLoop(String file, boolean loop) {
        if (started) {
            playSample(file, loop, OutputSoundType.OtherNotificationsType);
        }
    }

    @Override
    public void stopSampleOfType(OutputSoundType type) {
        Sound player;
        synchronized (activePlayers) {
            player = activePlayers.remove(type);
        }
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void playSample(MediaSample audio) {
        // The whole "kill the running pass → start the new pass" transaction is
        // serialised on one monitor, so two overlapping calls cannot both start
        // a pass.
        synchronized (samplePlayback) {
            killThread();
            // The pass is killed before the state check, so a null or non-playing sample simply
            // stops the current playback.
            if (started && audio != null && audio.getAudio() != null && audio.getState().equals(MediaSampleState.Playing)) {
                mPlay = new PlayTimeOrientedThread(audio, this, -1, ENCRYPTION_PROVIDER);
                mPlay.start();
            }
        }
    }

    /**
     * A pass ended on its own. Only while {@code pass} is still the current
     * one, runs {@code whileCurrent} and then stops playback, both under the
     * same monitor.
     */
    @Override
    public void endSamplePass(PlayTimeOrientedThread pass, int streamId, Runnable whileCurrent) {
        synchronized (samplePlayback) {
            // The identity check ensures a pass that ended late cannot kill a newer pass started
            // by playSample.
            if (mPlay != pass) {
                return; // superseded by playSample/killThread — must not clobber the newer pass
            }
            whileCurrent.run();
            killThread();
        }
    }

    @Override
    public void startRecordingManaged(boolean start, int target) {
        if (onlyStream) return;
        this.target = target;
        for (AudioRecordingListener rl : mListeners.values()) {
            rl.onRecordingChanged(start, target);

        }
        startRecording(start, target);
    }

    @Override
    public void startFileMixing(java.io.File file) {
        if (captureThread != null) {
            captureThread.startFileMixing(file);
        }
    }

    @Override
    public void startFileMixing(byte[] wavBytes) {
        if (captureThread != null) {
            captureThread.startFileMixing(wavBytes);
        }
    }

    @Override
    public void stopFileMixing() {
        if (captureThread != null) {
            captureThread.stopFileMixing();
        }
    }

    @Override
    public void switchToMixMode(java.io.File file) {
        switchToMixModeInternal(thread -> thread.startFileMixing(file));
    }

    @Override
    public void switchToMixMode(byte[] wavBytes) {
        switchToMixModeInternal(thread -> thread.startFileMixing(wavBytes));
    }

    @Override
    public void switchToFileOnlyMode(java.io.File file) {
        switchToFileOnlyModeInternal(
                () -> new JavaFileOpusGrabber(file, this::sendFileAudioFrame),
                file.getAbsolutePath());
    }

    @Override
    public void switchToFileOnlyMode(byte[] wavBytes) {
        switchToFileOnlyModeInternal(
                () -> new JavaFileOpusGrabber(wavBytes, this::sendFileAudioFrame),
                "<in-memory WAV " + (wavBytes != null ? wavBytes.length : 0) + " bytes>");
    }

    private void switchToFileOnlyModeInternal(
            java.util.function.Supplier<JavaFileOpusGrabber> grabberFactory, String sourceName) {
        if (captureThread != null) {
            captureThread.interrupt();
            captureThread = null;
        }
        try {
            LOGGER.warn("Switching back to file-only mode from: '{}'", sourceName);
            JavaFileOpusGrabber grabber = grabberFactory.get();
            captureThread = grabber;
            grabber.start();
        } catch (Exception e) {
            LOGGER.error("Unable to switch back to file-only mode: {}", e.getMessage());
        }
    }

    private void switchToMixModeInternal(java.util.function.Consumer<AudioGrabber> mixStarter) {
        if (captureThread != null) {
            captureThread.interrupt();
            captureThread = null;
        }
        checkSelectedInputDevice();
        if (inputDevice != null) {
            try {
                LOGGER.warn("Switching to mix mode on device: '{}'", inputDevice.getName());
                captureThread = new JavaOpusGrabber(inputDevice, FORMAT, this::sendMessage, audioProcessor);
                captureThread.start();
                mixStarter.accept(captureThread);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Starts a capture session that reads audio from the given file and sends
    // the frames through sendFileAudioFrame().
    @Override
    public synchronized void startRecordingFromFile(boolean start, int target, java.io.File file) {
        if (!start) {
            stopFileCapture();
            return;
        }
        sequenceId = 0;
        this.target = target;
        if (captureThread != null && captureThread.isAlive() && !captureThread.isInterrupted()) return;
        try {
            captureThread = new JavaFileOpusGrabber(file, this::sendFileAudioFrame);
            captureThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same file mode, but the source is WAV bytes already in memory.
     */
    @Override
    public synchronized void startRecordingFromFile(boolean start, int target, byte[] wavBytes) {
        if (!start) {
            stopFileCapture();
            return;
        }
        sequenceId = 0;
        this.target = target;
        if (captureThread != null && captureThread.isAlive() && !captureThread.isInterrupted()) return;
        try {
            captureThread = new JavaFileOpusGrabber(wavBytes, this::sendFileAudioFrame);
            captureThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopFileCapture() {
        if (captureThread != null) {
            captureThread.interrupt();
            captureThread = null;
        }
    }

    @Override
    public boolean isCapturing() {
        return captureThread != null && captureThread.isAlive() && !captureThread.isInterrupted();
    }

    @Override
    public void addListener(AudioRecordingListener listener) {
        if (listener == null)
            throw new NullPointerException("Cannot add null listener");
        mListeners.put(listener, listener);
    }

    @Override
    public void removeListener(AudioRecordingListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void removeStreamConsumer(Consumer<byte[]> streamConsumer) {
        rowStreamConsumers.remove(streamConsumer);
    }

    @Override
    public void addStreamConsumer(Consumer<byte[]> streamConsumer) {
        if (streamConsumer != null) rowStreamConsumers.addIfAbsent(streamConsumer);
    }

    @Override
    public long incrementAndGetSeq() {
        return ++sequenceId;
    }

    @Override
    public void startStream(boolean start, int target) {
        // A stop applies only to the current target; a stop for another target is ignored.
        if (start || target == this.target) {
            this.onlyStream = start;
            startRecording(start, target);
        }
    }

    private void killThread() {
        // Guarded by samplePlayback: clears the stream buffers and the pending
        // pass together with the registration, so a concurrent playSample can
        // never have its fresh pass wiped or overwritten mid-flight.
        synchronized (samplePlayback) {
            // Every stream player is released along with the sample pass, so no jitter buffer
            // survives it.
            for (UniqueStreamPlayer stream : audioStreams.values()) {
                stream.release();
            }
            audioStreams.clear();
            if (mPlay == null) return;
            try {
                mPlay.stopPlaying();
            } catch (InterruptedException e) {
                LOGGER.error(ExceptionUtils.buildStackTrace(e));
            }
            mPlay = null;
        }
    }

    @Override
    public void clearStreams() {
        // Leave no jitter buffer behind, so the next join does not play frames
        // kept from the old channel.
        for (UniqueStreamPlayer stream : audioStreams.values()) {
            stream.release();
        }
        audioStreams.clear();
    }

    private void playSample(String file, boolean loop, OutputSoundType type) {
        if (type == null) {
            stopAllSounds();
            return;
        }
        if (file == null)
            return;

        Sound newPlayer = new Sound(file, type, checkSelectedOutputDevice(type, null), loop);
        Sound samePlayer = null;
        // Swapping under the lock keeps a single live Sound per type; the old one is stopped after
        // the new one is registered.
        synchronized (activePlayers) {
            samePlayer = activePlayers.remove(type);
            activePlayers.put(type, newPlayer);
        }
        if (samePlayer != null) {
            samePlayer.stop();
        }
        newPlayer.play();
    }

    private final AtomicReference<PcmPlayer> pcmPlayer = new AtomicReference<>();

    static {
        try {
            OpusLibrary.loadFromJar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw PCM playback. Plays {@code pcm} — in {@link #FORMAT}: 48 kHz, 16-bit signed
     * little-endian, mono — through every output device configured for {@code type}, at each
     * output's configured volume. Replaces (and stops) any preview still playing. No-op for
     * null input or a stopped engine.
     */
    @Override
    public void playPcm(byte[] pcm, OutputSoundType type) {
        if (!started || pcm == null || type == null) {
            return;
        }
        PcmPlayer next = new PcmPlayer(pcm, outputsFor(type));
        // getAndSet allows only one preview at a time; the previous one is halted.
        PcmPlayer previous = pcmPlayer.getAndSet(next);
        if (previous != null) {
            previous.halt();
        }
        next.start();
    }

    /**
     * The outputs configured for one sound type, each with its volume, read from the settings at
     * play time.
     */
    Map<Mixer.Info, Double> outputsFor(OutputSoundType type) {
        return checkSelectedOutputDevice(type, null);
    }

    /**
     * Opens and starts a playback line on {@code output} in the stream's format.
     */
    SourceDataLine openVoiceLine(Mixer.Info output, int bufferBytes) throws LineUnavailableException {
        SourceDataLine line = (SourceDataLine) AudioSystem.getMixer(output)
                .getLine(new DataLine.Info(SourceDataLine.class, FORMAT));
        line.open(FORMAT, bufferBytes);
        line.start();
        return line;
    }

    /**
     * Sets the gain of one playback line from a stored 0–100% level.
     */
    static void applyVoiceLevel(double levelPercent, FloatControl gain) {
        // A stored level is shifted by 10 points before scaling, so 90% maps to the full gain
        // share and 0% to 0.1. Anything above 90% is clamped to 1.
        setGainShare((float) ((levelPercent + 10.0) / 100.0), gain);
    }

    /**
     * Sets the gain to a 0–1 share of the range between the line's own bounds.
     */
    static void setGainShare(float fraction, FloatControl gain) {
        if (fraction < 0) fraction = 0;
        if (fraction > 1) fraction = 1;
        float min = gain.getMinimum();
        float max = gain.getMaximum();
        // The span is |min| + |max|, which equals max − min only when min ≤ 0 ≤ max. The result is
        // clamped to the 0–1 share before use.
        float delta = Math.abs(min) + Math.abs(max);
        gain.setValue(delta * fraction + min);
    }

    /** The sound played, how long it took, and how much each output took. */
    record PlayedOut(long soundMs, long elapsedMs, Map<String, Long> takenMs) {}

    void playedOut(PlayedOut played) {
        LOGGER.warn("Sound preview: {} ms of sound played out on {} in {} ms",
                played.soundMs(), played.takenMs().keySet(), played.elapsedMs());
        // Reports every output that took less than the whole sound.
        played.takenMs().forEach((output, taken) -> {
            if (taken < played.soundMs()) {
                LOGGER.warn("Sound preview: output '{}' took only {} ms of the {} ms",
                        output, taken, played.soundMs());
            }
        });
    }

    void previewFailed(RuntimeException e) {
        LOGGER.warn("Sound preview failed: {}", e.toString(), e);
    }

    static long millisOf(long bytes) {
        // Bytes become milliseconds through the byte rate 48000 × 2 = 96000 bytes per second. For
        // example, 5760 bytes give 60 ms.
        return Math.round((bytes * 1000.0) / (FORMAT.getFrameRate() * FORMAT.getFrameSize()));
    }

    final class PcmPlayer extends Thread {
        private final byte[] pcm;
        private final Map<Mixer.Info, Double> outputs;
        private final List<SourceDataLine> lines = new ArrayList<>();
        private volatile boolean halted;

        PcmPlayer(byte[] pcm, Map<Mixer.Info, Double> outputs) {
            super("PcmPlayer");
            setDaemon(true);
            this.pcm = pcm;
            this.outputs = outputs;
        }

        void halt() {
            halted = true;
            synchronized (lines) {
                for (SourceDataLine line : lines) {
                    line.stop();
                    line.flush();
                }
            }
        }

        boolean isHalted() {
            return halted;
        }

        @Override
        public void run() {
            // Plays on every output of the type, each at its own level, writing chunk by chunk
            // to all lines in step. The played and the taken milliseconds go to the log.
            List<String> names = new ArrayList<>();
            try {
                for (Map.Entry<Mixer.Info, Double> output : outputs.entrySet()) {
                    try {
                        SourceDataLine line = openVoiceLine(output.getKey(), VOICE_LINE_BUFFER_BYTES);
                        if (line.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
                            applyVoiceLevel(output.getValue(),
                                    (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN));
                        }
                        synchronized (lines) {
                            lines.add(line);
                        }
                        names.add(output.getKey().getName());
                    } catch (Exception e) {
                        LOGGER.warn("Sound preview: output '{}' could not be opened: {}",
                                output.getKey().getName(), e.getMessage());
                    }
                }
                if (lines.isEmpty()) {
                    LOGGER.warn("Sound preview: there is no output to play on");
                    return;
                }
                int frameSize = FORMAT.getFrameSize();
                // The length is cut to whole frames so a trailing odd byte is never written. For
                // example, 11 bytes with a 2-byte frame play 10.
                int length = pcm.length - (pcm.length % frameSize);
                // Chunks are one Opus frame of PCM: 2880 samples × 2 bytes = 5760 bytes, or 60 ms
                // at 48 kHz.
                int chunk = OPUS_FRAME_SIZE * frameSize;
                long[] taken = new long[lines.size()];
                long startedNs = System.nanoTime();
                // Each chunk is written to every line in turn. A write blocks, so the slowest line
                // paces all of them.
                for (int off = 0; off < length && !halted; off += chunk) {
                    int len = Math.min(chunk, length - off);
                    for (int i = 0; i < lines.size() && !halted; i++) {
                        taken[i] += lines.get(i).write(pcm, off, len);
                    }
                }
                // A halted preview skips drain and the report; the finally block still closes its
                // lines.
                if (halted) {
                    return;
                }
                for (SourceDataLine line : lines) {
                    line.drain();
                }
                Map<String, Long> takenMs = new LinkedHashMap<>();
                for (int i = 0; i < taken.length; i++) {
                    takenMs.put(names.get(i), millisOf(taken[i]));
                }
                playedOut(new PlayedOut(millisOf(length), (System.nanoTime() - startedNs) / 1_000_000,
                        takenMs));
            } catch (RuntimeException e) {
                previewFailed(e);
            } finally {
                synchronized (lines) {
                    for (SourceDataLine line : lines) {
                        line.close();
                    }
                }
                // The slot is cleared only if it still holds this player, so a newer preview is
                // never unregistered.
                pcmPlayer.compareAndSet(this, null);
            }
        }
    }

    public static String fixCharsetOfDeviceName(String input) {
        String name = null;
        try{
            // The name is re-read as ISO-8859-1 bytes in the platform charset. On any failure the
            // input is returned unchanged.
            name = new String(input.getBytes(StandardCharsets.ISO_8859_1), Charset.defaultCharset());
        } catch (Exception ignore){
            name = input;
        }
        return name;
    }

    private HashMap<Mixer.Info, Double> checkSelectedOutputDevice(OutputSoundType type, String deviceName) {

        HashMap<Mixer.Info, Double> list = new HashMap<>();
        Mixer.Info[] infoArray = AudioSystem.getMixerInfo();
        Mixer.Info defDevice = null;
        for (Mixer.Info info : infoArray) {
            try{
                Mixer mixer = AudioSystem.getMixer(info);
                Line.Info[] lineInfos = mixer.getSourceLineInfo();
                // The first mixer whose first source line is a SourceDataLine serves as the
                // default output.
                if (lineInfos.length >= 1 && lineInfos[0].getLineClass().equals(SourceDataLine.class)){
                    defDevice = info;
                    break;
                }
            } catch (Exception exception) {
            }
        }

        List<AudioSet> listSet = getAudioDevicesList().getDevicesListOfType().getOrDefault(type, new ArrayList<>());
        boolean muted = false;

        if (deviceName != null) {
            for (Mixer.Info info : infoArray) {
                Mixer mixer = AudioSystem.getMixer(info);
                Line.Info[] lineInfos = mixer.getSourceLineInfo();
                if (lineInfos.length >= 1 && lineInfos[0].getLineClass().equals(SourceDataLine.class)) {
                    String name = info.getName();
                    if (name.equals(deviceName)) {
                        // An explicit device name is matched at 100% volume and takes precedence
                        // over the type settings when found.
                        list.put(info, 100d);
                    }
                }
            }
            if(!list.isEmpty())
                return list;
        }

        //если для такого типа звука нет настроек
        if (listSet.isEmpty()) {
            try{
                // With no settings for the type, the default output is used at 90%.
                if(defDevice != null)
                    list.put(defDevice, 90d);
            } catch (Exception ex) {
                LOGGER.error("Don't find audio devices");
            }
            return list;
        }
        else {
            for (AudioSet set : listSet) {
                //пользователь хочет звук на устройстве по умолчанию
                if (set.getDeviceName().equals("Default sound output")) {
                    for (Mixer.Info info : infoArray) {
                        try {
                            Mixer mixer = AudioSystem.getMixer(info);
                            Line.Info[] lineInfos = mixer.getSourceLineInfo();
                            if (lineInfos.length >= 1 && lineInfos[0].getLineClass().equals(SourceDataLine.class)) {
                                String name = info.getName();
                                if (name.equals(getAudioDevicesList().getDefaultOutput())) {
                                    // A setting that is "on" mutes that device and suppresses the
                                    // fallback below.
                                    if (set.isOn()) muted = true;
                                    else {
                                        list.put(info, set.getVolumeLevel());
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            LOGGER.warn(exception.getMessage());
                        }
                    }
                }
                //пользователь задал конкретно устройство для воспроизведения этого звука
                else {
                    for (Mixer.Info info : infoArray) {
                        try {
                            Mixer mixer = AudioSystem.getMixer(info);
                            Line.Info[] lineInfos = mixer.getSourceLineInfo();
                            if (lineInfos.length >= 1 && lineInfos[0].getLineClass().equals(SourceDataLine.class)) {
                                String name = info.getName();
                                if (name.equals(set.getDeviceName())) {
                                    if (set.isOn()) muted = true;
                                    else {
                                        list.put(info, set.getVolumeLevel());
                                    }
                                }

                            }
                        } catch (Exception exception) {
                            LOGGER.warn(exception.getMessage());
                        }
                    }
                }
            }

            // The default device is used only when nothing matched and no setting muted the type.
            if (list.isEmpty() && !muted){
                try{
                    if(defDevice != null)
                        list.put(defDevice, 90d);
                } catch (Exception ex) {
                    LOGGER.error("Don't find audio devices");
                }
            }
        }
        return list;
    }

    private volatile Mixer.Info inputDevice;
    private void checkSelectedInputDevice() {
        checkSelectedInputDevice(null);
    }

    /**
     * Resolves the input device from the default input setting, falling back to
     * the first mixer with "Capture" in its description.
     */
    private void checkSelectedInputDevice(String microphone) {
        inputDevice = null;
        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            try {
                Mixer mixer = AudioSystem.getMixer(info);
                Line.Info[] lineInfos = mixer.getTargetLineInfo();
                if (lineInfos.length < 1 || !lineInfos[0].getLineClass().equals(TargetDataLine.class)) {
                    continue;
                }
                String name = info.getName();
                if (!name.equals(getAudioDevicesList().getDefaultInput())) {
                    continue;
                }
                inputDevice = info;
                return;
            } catch (Exception exception) {
                LOGGER.warn(exception.getMessage());
            }
        }

        // Fall back to the first entry with "Capture" in its description.
        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            // This fallback takes the first mixer whose description contains "Capture", without
            // checking its line type.
            if (info.getDescription().contains("Capture")) {
                inputDevice = info;
                return;
            }
        }
    }

    /**
     * While audio is being played, update the volume with the new value
     * @param deviceName device name
     * @param newVolume new volume
     */
    @Override
    public void onHotVoiceVolumeChange(String deviceName, Double newVolume) {
        audioStreams.forEach((key, stream) -> {
            // Only started players have open lines to change.
            if (stream.isStarted())
                stream.changeVolumeDevice(new DeviceEntry<>(deviceName, newVolume, null));
        });
    }

    /**
     * On a change of the channel sound settings, update the volume or move the channel's streams to the new device
     * @param deviceName device name
     * @param newVolume new volume
     * @param oldValue previous device name
     * @param chnId id of the channel whose settings were changed
     */
    @Override
    public void onHotChannelSoundChange(String deviceName, Double newVolume, String oldValue, Integer chnId) {
        // Runs off the caller thread; players to move are collected first and torn down afterwards.
        Thread.startVirtualThread(() -> {
            Map<Integer, UniqueStreamPlayer> toSwitch = new HashMap<>();
            // This covers both names being equal and both being null.
            boolean sameDevice = deviceName != null && deviceName.equals(oldValue) || deviceName == null && oldValue == null;
            audioStreams.forEach((key, stream) -> {
                if (stream.isStarted() && stream.channelId != null && stream.channelId.equals(chnId)) {
                    if (sameDevice) {
                        stream.changeVolumeDevice(new DeviceEntry<>(deviceName, newVolume, null));
                    } else {
                        toSwitch.put(key, stream);
                    }
                }
            });

            // The players are unmapped first, so the next frame creates a player on the new
            // device.
            toSwitch.keySet().forEach(audioStreams::remove);
            toSwitch.values().forEach(UniqueStreamPlayer::stopForDeviceSwitch);
        });
    }

    /**
     * Class for the streaming player. Each stream (user) needs its own player
     */
    class UniqueStreamPlayer extends Thread {
        private final Map<Integer, byte[]> frameBuffer = new ConcurrentHashMap<>();
        private IntBuffer error = IntBuffer.allocate(1);
        private final PointerByReference opusDecoder = Opus.INSTANCE.opus_decoder_create(
                OPUS_SAMPLE_RATE,
                OPUS_CHANNEL_COUNT,
                error);
        private volatile boolean started = false;
        // Set once the player has ended; the next frame of the session creates a new player.
        private volatile boolean finished;
        // Dispose the native decoder at most once (the run() epilogue and
        // external disposal paths can otherwise both reach it).
        private final AtomicBoolean decoderDisposed = new AtomicBoolean(false);
        // Once the holder has released this player, it must not start on a
        // late frame. Set exactly once at release and never cleared.
        private volatile boolean released = false;
        // Current playback latency of the stream in ms, updated by the player
        // thread before each frame. 0 = nothing is playing yet.
        private volatile long playbackLatencyMs = 0;
        // Session this player plays, set at creation; used by the traces.
        private volatile int streamSessionId = -1;
        // Records the frames dropped by the pacing.
        private final JitterDropTrace dropTrace = new JitterDropTrace();
        // Records the arrival dispersion of the frames.
        private final ArrivalDispersionTrace arrivalTrace = new ArrivalDispersionTrace();
        // Checks that each decoded frame has the size of a whole frame.
        private final FrameDurationGuard frameGuard = new FrameDurationGuard();
        // Traces the bytes written against the line position.
        private final OutputLatencyTrace outputLatencyTrace = new OutputLatencyTrace();
        // Bytes written to the lines since the player started.
        private long writtenBytes;
        // Sender instants by sequence number, kept alongside the frames.
        private final Map<Integer, Long> frameSenderMs = new ConcurrentHashMap<>();
        // Position of the frame being played right now; read without a lock.
        private volatile PlayoutPosition playoutPosition;
        // Smoothed count of frames buffered in the device; -1 until the first sample.
        private double smoothedFramesInDevice = -1.0;
        private volatile long lastplayTime = System.currentTimeMillis();
        private volatile int lastSequenceNumber = -1;
        private String deviceName = null;
        private double volume = 90d;
        // Names of the outputs resolved when this stream's lines were opened;
        // null until then.
        private volatile Set<String> openedOutputs = null;
        private Integer channelId = null;
        private boolean channelHotChange = false;
        private DeviceEntry<String, Double> needHotChangeVolume = null;
        // This stream's own playback chain when normalisation is enabled,
        // otherwise null.
        private volatile AudioProcessor playbackProcessor = null;

        @Override
        public void interrupt() {
            super.interrupt();
        }

        public boolean isStarted() {
            return started;
        }

        /**
         * Method for decoding all frames coming into the queue
         * @param packetData Packet in array
         * @return Buffer with decoded frame
         */
        protected byte[] decode(final byte[] packetData) {
            byte[] resultBuffer = null;
            // Decode and destroy share this monitor, so a decode never runs on a decoder that is
            // being freed.
            synchronized (opusDecoder) {
                // Once the decoder is disposed it must not be touched again; the frame is dropped
                // and null is returned.
                if (decoderDisposed.get()) {
                    // The decoder is already disposed: drop the frame like a decode error.
                    return null;
                }
                ShortBuffer decoded = ShortBuffer.allocate(4096);
                int result = Opus.INSTANCE.opus_decode(opusDecoder, packetData, packetData.length,
                        decoded, OPUS_FRAME_SIZE, 0);

                if (result < 0)
                    return null;

                // The result counts samples per channel. With one channel, each sample takes 2
                // bytes.
                resultBuffer = new byte[result * 2];

                for (int i = 0, byteIndex = 0; i < result; i++, byteIndex += 2) {

                    final short sample = decoded.get(i);

                    // Samples are stored little-endian, low byte first, to match FORMAT.
                    resultBuffer[byteIndex + 1] = (byte) (sample >> 8);
                    resultBuffer[byteIndex] = (byte) (sample & 0xFF);
                }
            }
            return resultBuffer;
        }

        /**
         * Method storing a frame in the Frame Audio Buffer
         * @param frame Opus-encoded frame
         * @param sequenceNumber Its sequence number
         */
        public synchronized void putFrame(byte[] frame, int sequenceNumber) {
            putFrame(frame, sequenceNumber, Long.MIN_VALUE);
        }

        /**
         * Also keeps the sender instant of the frame, when one is given and the
         * frame actually lands in the buffer.
         */
        public synchronized void putFrame(byte[] frame, int sequenceNumber, long senderMs) {
            // A repeated sequence number is dropped.
            if (sequenceNumber == lastSequenceNumber){
                return;
            }
            lastSequenceNumber = sequenceNumber;

            if (started)
                lastplayTime = System.currentTimeMillis();
            else if (!released && !isAlive() && !finished && !started && frameBuffer.size() >= JITTER_BUFFER_1) {
                // Start playing once enough frames are buffered, unless the
                // player was released or has already ended.
                start();
            }
            else if (lastplayTime < (JITTER_BUFFER_2 + JITTER_BUFFER_2 / 2) * OPUS_FRAME_TIME_AMOUNT) // 12*60
                finished = true;
            if (frame != null) {
                frame = decode(frame);
                if (frame != null) {
                    frameBuffer.put(sequenceNumber, frame);
                    if (senderMs != Long.MIN_VALUE) {
                        frameSenderMs.put(sequenceNumber, senderMs);
                    }
                    arrivalTrace.arrived(
                            System.currentTimeMillis(), streamSessionId,
                            sequenceNumber, senderMs, frameBuffer.size());
                }
            }
        }

        /**
         * Sets the line gain to a 0–1 share of its range.
         */
        public void setVolume(float fraction, FloatControl volumeControl) {
            JavaAudioEngine.setGainShare(fraction, volumeControl);
        }

        /**
         * Enables or disables this stream's playback chain on a live setting
         * change. Disabling destroys the stream's Speex state, so a later
         * enable starts afresh.
         */
        void applyPlaybackNormalization(boolean enabled, float targetDb) {
            AudioProcessor current = playbackProcessor;
            if (enabled) {
                if (current != null) {
                    current.setAgcTargetDb(targetDb);
                } else {
                    AudioProcessor p = AudioProcessor.forPlayback(targetDb);
                    p.init();
                    this.playbackProcessor = p;
                }
            } else {
                // Disabling removes the chain itself, not only the flag.
                this.playbackProcessor = null;
                if (current != null) {
                    synchronized (current) {
                        current.destroy();
                    }
                }
            }
            // The enable flag is pushed to the previous chain even after it was destroyed on
            // disable.
            if (current != null) {
                current.setAgcEnabled(enabled);
            }
        }

        @Override
        public void run() {
            started = true;
            if (playbackNormalizationEnabled) {
                playbackProcessor = AudioProcessor.forPlayback(playbackAgcTargetDb);
                playbackProcessor.init();
            }
            List<DeviceEntry<SourceDataLine, Double>> lines = new ArrayList<>();
            DataLine.Info info = new DataLine.Info(SourceDataLine.class, FORMAT);
            // 17280 bytes is 3 Opus frames of 5760 bytes, i.e. 180 ms.
            int lineBufferBytes = VOICE_LINE_BUFFER_BYTES; // 180 ms at 48 kHz, 16-bit mono

            try {
                HashMap<Mixer.Info, Double> selected;
                // Resolved under the selection lock, so an output switch running
                // at the same time sees this stream's outputs consistently.
                synchronized (outputSelectionLock) {
                    // Lines are resolved under the lock, so a concurrent output swap sees
                    // openedOutputs matching the lines opened here.
                    selected = checkSelectedOutputDevice(OutputSoundType.VoiceType, deviceName);
                    openedOutputs = namesOf(selected);
                }
                for (Map.Entry<Mixer.Info, Double> output : selected.entrySet()) {
                    try {
                        SourceDataLine temp = (SourceDataLine) AudioSystem.getMixer(output.getKey()).getLine(info);
                        // A device-bound stream uses its own channel volume; otherwise it uses
                        // each output's configured level.
                        lines.add(new DeviceEntry<>(temp, deviceName == null ? output.getValue() : volume,
                                output.getKey().getName()));
                    }
                    catch (Exception ex) { LOGGER.warn(ex.getMessage()); }
                }

                if (!lines.isEmpty()) {
                    for (DeviceEntry<SourceDataLine, Double> line : lines) {
                        // Opened and started on the thread that writes to the line.
                        line.getKey().open(FORMAT, lineBufferBytes);
                        line.getKey().start();
                        setVolume((line.getValue().floatValue() + 10) / 100, (FloatControl) line.getKey().getControl(FloatControl.Type.MASTER_GAIN));
                    }

                    while (true) {
                        if ( this.isInterrupted() ){
                            break;
                        }
                        Mixer.Info[] infoArray = AudioSystem.getMixerInfo();
                        // An output disappeared: stop, the next frame creates a fresh player.
                        if (channelHotChange) {
                            break;
                        }
                        // Check the open lines for removed devices.
                        for (DeviceEntry<SourceDataLine, Double> line : lines) {
                            long matchCount = Arrays.stream(infoArray)
                                    .filter(inf -> inf.getName().equals(line.getNameDevice()))
                                    .count();

                            // A line whose device vanished is closed and flags the loop to exit;
                            // the next frame then makes a fresh player.
                            if (matchCount < 1) {
                                line.getKey().drain();
                                line.getKey().close();
                                channelHotChange = true;
                                continue;
                            } else if (!line.getKey().isOpen() || !line.getKey().isActive()) {
                                line.getKey().open(FORMAT, lineBufferBytes);
                                line.getKey().start();
                                setVolume((line.getValue().floatValue() + 10) / 100, (FloatControl) line.getKey().getControl(FloatControl.Type.MASTER_GAIN));
                            }

                            if (needHotChangeVolume != null) {
                                String hotDev = needHotChangeVolume.getKey();
                                // A hot volume change naming a device applies only to lines of
                                // that device; a null name applies to every line.
                                if (hotDev != null && !hotDev.equals(line.getNameDevice())) {
                                    continue;
                                }
                                float fraction = (needHotChangeVolume.getValue().floatValue() + 10) / 100;
                                setVolume(fraction, (FloatControl) line.getKey().getControl(FloatControl.Type.MASTER_GAIN));
                            }
                        }
                        // The pending change is cleared after one pass over all lines, so it is
                        // applied once.
                        needHotChangeVolume = null;

                        // Getting the frame by minimum sequence number
                        if (!frameBuffer.isEmpty()) {
                            int min = Integer.MAX_VALUE;
                            byte[] buf = null;
                            // Frames play in ascending sequence order. Gaps are skipped, not
                            // waited for.
                            for (Map.Entry<Integer, byte[]> integerEntry : frameBuffer.entrySet()) {
                                if (integerEntry.getKey() < min) {
                                    min = integerEntry.getKey();
                                    buf = integerEntry.getValue();
                                }
                            }
                            if (buf != null) {
                                // Playback latency: the frames still in the jitter buffer
                                // plus what the first line has not played yet.
                                int inDevice = lines.get(0).getKey().getBufferSize() - lines.get(0).getKey().available();
                                // This is measured in decoded frames of the current frame's size.
                                // At 5760 bytes per frame, 5760 waiting bytes give 1.0.
                                double framesInDevice = (double) inDevice / buf.length;
                                // Latency counts frames still queued plus device frames, at 60 ms
                                // each; for example 3 queued and 1.5 in the device give round(4.5
                                // × 60) = 270 ms.
                                playbackLatencyMs = Math.round((frameBuffer.size() + framesInDevice) * OPUS_FRAME_TIME_AMOUNT);
                                frameGuard.check(streamSessionId, buf.length);
                                PlaybackPacing.Decision decision = PlaybackPacing.decide(
                                        frameBuffer.size(), framesInDevice);
                                // On a DROP the frame and its sender instant are discarded
                                // unplayed, which trims the latency.
                                if (decision.action() == PlaybackPacing.Action.DROP) {
                                    dropTrace.dropped(System.currentTimeMillis(), streamSessionId,
                                            decision.reason(), framesInDevice, frameBuffer.size());
                                    frameBuffer.remove(min);
                                    frameSenderMs.remove(min);
                                } else {
                                    frameBuffer.remove(min);
                                    // Same number — same frame.
                                    Long frameSenderTime = frameSenderMs.remove(min);
                                    // Feed the echo canceller, then normalise if enabled.
                                    audioProcessor.feedPlayback(buf);
                                    AudioProcessor pb = playbackProcessor;
                                    if (pb != null) {
                                        synchronized (pb) {
                                            if (playbackProcessor == pb) {
                                                buf = pb.processPlayback(buf);
                                            }
                                        }
                                    }
                                    // Written to every open line in step.
                                    for (DeviceEntry<SourceDataLine, Double> line : lines) {
                                        line.getKey().write(buf, 0, buf.length);
                                    }
                                    writtenBytes += buf.length;

                                    SourceDataLine probed = lines.get(0).getKey();
                                    outputLatencyTrace.sample(System.currentTimeMillis(),
                                            streamSessionId, writtenBytes,
                                            probed.getLongFramePosition() * FORMAT.getFrameSize(),
                                            probed.getBufferSize() - probed.available());

                                    // The position is computed once per written frame, before the pause.
                                    smoothedFramesInDevice = PlayoutPosition.smoothDeviceFrames(
                                            smoothedFramesInDevice, framesInDevice);
                                    if (frameSenderTime != null) {
                                        playoutPosition = PlayoutPosition.ofFrameWritten(
                                                frameSenderTime, smoothedFramesInDevice,
                                                OPUS_FRAME_TIME_AMOUNT, System.currentTimeMillis());
                                    }
                                    sleep(decision.sleepMs());
                                }
                                lastplayTime = System.currentTimeMillis();
                            }
                            else sleep(3);
                        } else {
                            // No frames for a second: the stream has ended.
                            if ((System.currentTimeMillis() > lastplayTime + AUDIO_THREAD_INACTIVE_LIVING)) {
                                finished = true;
                                break;
                            }
                            sleep(5);
                        }
                    }
                }
            } catch (InterruptedException ie) {
                LOGGER.warn(ie.getMessage());
            } catch (Exception e) {
                LOGGER.warn(e.getMessage());
            }
            finally {
                // Set before the lines drain, so frames arriving meanwhile create a new player
                // instead of feeding this one.
                finished = true;
                try {
                    for (DeviceEntry<SourceDataLine, Double> line : lines) {
                        if (line.getKey() != null) {
                            line.getKey().drain();
                            line.getKey().close();
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Remove this player by identity, not by session id, so a newer
            // player of the same session stays in the map.
            Integer ownKey = null;
            // The entry is removed by identity, because addFrameToBufferOne may already have put a
            // newer player under the same session id.
            for (Map.Entry<Integer, UniqueStreamPlayer> entry : audioStreams.entrySet()) {
                if (entry.getValue() == this) {
                    ownKey = entry.getKey();
                    break;
                }
            }
            if (ownKey != null) {
                audioStreams.remove(ownKey);
            }
            // Free the native opus decoder and the playback chain when the thread ends.
            allDispose();
        }

        private void allDispose() {
            // The stream's playback-chain resources end with the stream.
            AudioProcessor pbProc = playbackProcessor;
            playbackProcessor = null;
            if (pbProc != null) {
                pbProc.destroy();
            }
            disposeNativeDecoder();
        }

        private void disposeNativeDecoder() {
            // compareAndSet makes opus_decoder_destroy run at most once, whether it is reached
            // from run() or from release().
            if (!decoderDisposed.compareAndSet(false, true)) return;
            synchronized (opusDecoder) {
                Opus.INSTANCE.opus_decoder_destroy(opusDecoder);
            }
            // For a player that never ran this is the only disposal — drop any queued PCM.
            frameBuffer.clear();
        }

        /**
         * Disposes the decoder here only when the player thread is not running
         * (otherwise {@link #run()} disposes it), so a player that never ran
         * cannot leak its decoder when the holder stops it.
         */
        synchronized void release() {
            // This is set before the interrupt so a late putFrame cannot start this player.
            released = true;
            interrupt();
            // A running thread disposes the decoder itself in its run() epilogue; only a thread
            // that is not alive is disposed here.
            if (!isAlive()) {
                disposeNativeDecoder();
            }
        }

        public void changeVolumeDevice(DeviceEntry <String, Double> entry) {
            needHotChangeVolume = entry;
        }

        public void setChannelSoundSetting(String deviceName, Integer volume, Integer chnId){
            this.deviceName = deviceName;
            this.volume = volume;
            channelId = chnId;
        }

        /**
         * Disposes this player because its playback device changed. It may be a
         * player that never ran, which {@link #release} disposes directly.
         *
         * <p><b>This is a disposal, not a restart.</b> The replacement player for
         * the new device is created on the next frame by addFrameToBufferOne; the
         * old device's queued PCM is discarded.
         */
        public void stopForDeviceSwitch() {
            frameBuffer.clear();   // the old device's queued PCM is no longer wanted
            release();             // interrupt + dispose decoder if the thread isn't running
        }
    }

    /**
     * Interface method connecting the audio module with the processing module
     * of the client
     *
     * @param encryptionProvider encryption provider implementation
     */
    @Override
    public void setEncryptionProvider(EncryptionProvider encryptionProvider) {
        ENCRYPTION_PROVIDER = encryptionProvider;
    }


    @Override
    public void setAudioDevices(AudioSettings audioDevices) {
        this.audioDevicesList = audioDevices;
        // Copy the speech-processing switches into the capture chain.
        audioProcessor.setNsEnabled(audioDevices.isNoiseSuppressionEnabled());
        audioProcessor.setAecEnabled(audioDevices.isEchoCancellationEnabled());
        audioProcessor.setNsLevel(audioDevices.getNoiseSuppressionLevel());
        audioProcessor.setAgcEnabled(audioDevices.isAgcEnabled());
        audioProcessor.setAgcTargetDb(audioDevices.getAgcTargetDb());
        audioProcessor.setGateEnabled(audioDevices.isNoiseGateEnabled());
        audioProcessor.setGateThresholdDb(audioDevices.getNoiseGateThresholdDb());
        // Streams started from now on pick up the normalisation state.
        this.playbackNormalizationEnabled = audioDevices.isPlaybackNormalizationEnabled();
        this.playbackAgcTargetDb = audioDevices.getPlaybackAgcTargetDb();
    }

    /**
     * The engine's capture processing chain.
     */
    public AudioProcessor getAudioProcessor() {
        return audioProcessor;
    }

    /**
     * Switches the playback normalisation for new streams and for the streams
     * that are playing at this moment.
     */
    public void setPlaybackNormalization(boolean enabled, float agcTargetDb) {
        this.playbackNormalizationEnabled = enabled;
        this.playbackAgcTargetDb = agcTargetDb;
        for (UniqueStreamPlayer player: audioStreams.values()) {
            player.applyPlaybackNormalization(enabled, agcTargetDb);
        }
    }

    @Override
    public boolean switchAudioDeviceToAlternate(String alternateOutPutFromSetting) {
        boolean isSwitchToAlternate;
        synchronized (outputSelectionLock) {
            // The direction is decided from the alternate output before the swap.
            isSwitchToAlternate = Objects.equals(getAudioDevicesList().getAlternativeOutput(), alternateOutPutFromSetting);

            String tempInput = getAudioDevicesList().getDefaultInput(), tempOutput = getAudioDevicesList().getDefaultOutput();
            getAudioDevicesList().setDefaultInput(getAudioDevicesList().getAlternativeInput());
            getAudioDevicesList().setDefaultOutput(getAudioDevicesList().getAlternativeOutput());
            getAudioDevicesList().setAlternativeOutput(tempOutput);
            getAudioDevicesList().setAlternativeInput(tempInput);
        }
        // The settings swap ends here; moving the streams and the capture runs off the caller.
        runOffCallerThread(() -> {
            movePlayersToSwappedOutputs();
            moveCaptureToSwappedInput();
        });
        return isSwitchToAlternate;
    }

    /**
     * Runs the rearrangement of outputs and capture on a virtual thread, off the caller.
     */
    void runOffCallerThread(Runnable moves) {
        Thread.startVirtualThread(moves);
    }

    /**
     * The names of the outputs a voice stream for the given device would open.
     */
    Set<String> voiceOutputNames(String deviceName) {
        return namesOf(checkSelectedOutputDevice(OutputSoundType.VoiceType, deviceName));
    }

    private static Set<String> namesOf(Map<Mixer.Info, Double> outputs) {
        Set<String> names = new HashSet<>();
        for (Mixer.Info info : outputs.keySet()) {
            names.add(info.getName());
        }
        return names;
    }

    /**
     * After a default-output switch, stops every playing stream whose outputs
     * would now differ from {@link UniqueStreamPlayer#openedOutputs}; the next
     * frame creates a player on the new outputs.
     */
    void movePlayersToSwappedOutputs() {
        // Resolved once per device name.
        Map<String, Set<String>> resolved = new HashMap<>();
        Map<Integer, UniqueStreamPlayer> toSwitch = new HashMap<>();
        audioStreams.forEach((session, player) -> {
            if (player.openedOutputs == null || player.finished) {
                return; // no lines opened yet, or the player has ended
            }
            // The cache key goes through String.valueOf, so a null device name gets its own "null"
            // entry.
            Set<String> now = resolved.computeIfAbsent(String.valueOf(player.deviceName),
                    key -> voiceOutputNames(player.deviceName));
            if (!now.equals(player.openedOutputs)) {
                toSwitch.put(session, player);
            }
        });
        toSwitch.forEach((session, player) -> {
            // Re-checked by identity: the session may have gone since the set was read.
            if (audioStreams.remove(session, player)) {
                LOGGER.warn("TR-1916: session {} moves from {} to {}", session, player.openedOutputs,
                        resolved.get(String.valueOf(player.deviceName)));
                player.stopForDeviceSwitch();
            }
        });
    }

    /**
     * The microphone the current settings point at.
     */
    Mixer.Info resolveInputDevice() {
        checkSelectedInputDevice();
        return inputDevice;
    }

    /** Creates a microphone capture on the given device. */
    AudioGrabber newMicrophoneGrabber(Mixer.Info device) {
        return new JavaOpusGrabber(device, FORMAT, this::sendMessage, audioProcessor);
    }

    /**
     * After a default-input switch, moves a running microphone capture to the
     * input the settings now name, unless a file is being mixed in.
     */
    synchronized void moveCaptureToSwappedInput() {
        AudioGrabber current = captureThread;
        if (current == null || !current.capturesMicrophone() || !isCapturing()) {
            return; // no microphone opened — the next open resolves the device itself
        }
        String openedOn = current.microphoneName();
        // While a file is being mixed in, the capture stays where it is.
        if (current.isFileMixing()) {
            // Leave the capture alone while a file is mixed in.
            LOGGER.warn("TR-1916: capture stays on '{}' while the gong is mixed in", openedOn);
            return;
        }
        Mixer.Info device = resolveInputDevice();
        if (device == null || Objects.equals(device.getName(), openedOn)) {
            // No device found, or the capture already is where the swap points.
            return;
        }
        LOGGER.warn("TR-1916: capture moves from '{}' to '{}'", openedOn, device.getName());
        stopCaptureThread();
        try {
            AudioGrabber grabber = newMicrophoneGrabber(device);
            captureThread = grabber;
            grabber.start();
        } catch (Exception e) {
            LOGGER.warn("TR-1916: capture restart on '{}' failed: {}", device.getName(), e.getMessage());
        }
    }

    /**
     * Not used by this implementation: the input/output are chosen by name
     * from the settings; this method sets nothing.
     */
    @Override
    public void setAudioDevice(String devNameInput, final String devNameOutput) {
    }

    /**
     * Switches the capture device without restarting the application. When
     * nothing is capturing, the new setting applies on the next
     * {@link #startRecording(boolean, int)}.
     */
    @Override
    public synchronized void switchInputDevice(String deviceName) {
        // A null device name is stored as an empty name.
        getAudioDevicesList().setDefaultInput(deviceName != null ? deviceName : "");

        if (isCapturing()) {
            // Restart the active capture on the new device.
            captureThread.interrupt();
            captureThread = null;
            checkSelectedInputDevice();
            if (inputDevice != null) {
                try {
                    LOGGER.warn("TIPRO: restarting capture on device '{}'", inputDevice.getName());
                    captureThread = new JavaOpusGrabber(inputDevice, FORMAT, this::sendMessage, audioProcessor);
                    captureThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LOGGER.warn("TIPRO: switchInputDevice('{}') — device not found in system", deviceName);
            }
        } else {
            LOGGER.info("TIPRO: switchInputDevice('{}') — not capturing now; will apply on next PTT press", deviceName);
        }
    }

    class Sound implements AutoCloseable{

        private final String fileName;
        private final OutputSoundType type;
        private boolean released = false;
        private List<AudioInputStream> stream = new ArrayList<>();
        private List<Clip> clip = new ArrayList<>();
        private FloatControl volumeControl = null;
        private boolean playing = false;
        private volatile boolean loop;

        public Sound(String fileName, OutputSoundType type, HashMap<Mixer.Info , Double> devInfo, boolean loop) {
            this.fileName = fileName;
            this.type = type;
            File f = new File(fileName);
            this.loop = loop;
            devInfo.forEach((info, level) -> {
                try {
                    AudioInputStream stream = AudioSystem.getAudioInputStream(f);
                    this.stream.add(stream);
                    Clip c = AudioSystem.getClip(info);
                    c.open(stream);
                    c.addLineListener(new Listener());
                    volumeControl = (FloatControl) c.getControl(FloatControl.Type.MASTER_GAIN);
                    setVolume(level.floatValue() / 100);
                    clip.add(c);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            });

            // released is true only when at least one clip opened; play() does nothing otherwise.
            if(clip.isEmpty()) {
                this.released = false;
                close();
            }else
                this.released = true;
        }

        public boolean isReleased() {
            return released;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void play(boolean breakOld) {
            if (released) {
                if (breakOld) {
                    clip.forEach(c -> {
                        c.stop();
                        c.setFramePosition(0);
                        c.start();
                    });
                    playing = true;
                } else if (! isPlaying()) {
                    clip.forEach(c -> {
                        c.setFramePosition(0);
                        c.start();
                    });
                    playing = true;
                }
            }
        }

        public void play() {
            play(true);
        }

        public void stop() {
            loop = false;
            if (clip != null && playing) {
                clip.forEach(c -> {
                    if(c.isActive()) c.stop();
                });
            }
        }

        @Override
        public void close() {
            loop = false;
            if (clip != null) {
                clip.forEach(c -> {
                    if(c.isOpen()) c.close();
                });
            }
            if (stream != null) {
                try {
                    for(AudioInputStream s:stream)
                        s.close();
                } catch (IOException exc) {
                    exc.printStackTrace();
                }
            }
        }

        public float getVolume() {
            float v = volumeControl.getValue();
            float min = volumeControl.getMinimum(), max = volumeControl.getMaximum();
            return (v - min) / (max - min);
        }

        public void setVolume(float fraction) {
            if (fraction < 0) fraction = 0;
            if (fraction > 1) fraction = 1;
            float min = volumeControl.getMinimum();
            float max = volumeControl.getMaximum();
            float delta = Math.abs(min) + Math.abs(max);
            volumeControl.setValue(delta * fraction + min);
        }

        private class Listener implements LineListener {
            @Override
            public void update(LineEvent ev) {
                if (ev.getType() == LineEvent.Type.STOP) {
                    if (!loop) {
                        playing = false;
                        synchronized (clip) {
                            clip.notify();
                        }
                        // The clip is closed on a separate thread rather than inside the line
                        // listener callback.
                        new Thread(() -> {close();}).start();
                    }
                    else {
                        System.out.println("         play:" + String.format("Sound %s:%s:%s:%s", hashCode(), type, loop, fileName));
                        // In loop mode every STOP event restarts the clips from frame 0.
                        play(true);
                    }
                }
            }
        }

        @Override
        public String toString() {
            return String.format("Sound %s:%s:%s:%s", Sound.this.hashCode(), type, loop, fileName);
        }
    }

    public class DeviceEntry<T,K> implements Map.Entry<T,K> {

        private String nameDevice;
        private final T key;
        private K value;

        public DeviceEntry(T key, K value, String nameDevice) {
            this.key = key;
            this.value = value;
            this.nameDevice = nameDevice;
        }

        @Override
        public T getKey(){
            return key;
        }
        @Override
        public K getValue(){
            return value;
        }
        @Override
        public K setValue(K value){
            this.value = value;
            // The previous value is not returned; the result is always null.
            return null;
        }

        public String getNameDevice() {
            return nameDevice;
        }
    }
}
