package norvivex.modules.audio;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import org.reactfx.util.TriConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.encryption.EncryptionProvider;

/**
 * The engine used when the voice engine could not be created: it captures, sends and plays
 * nothing, but keeps the state the rest of the console reads back (local mutes, the device
 * settings and their swap, the capture listeners), so the console runs without voice.
 */
public class DummyAudioEngine implements AudioEngine {

    private static final Logger LOGGER = LoggerFactory.getLogger(DummyAudioEngine.class.getName());

    private final CopyOnWriteArraySet<Integer> localMuted = new CopyOnWriteArraySet<>();
    private final Map<Object, AudioRecordingListener> mListeners = new ConcurrentHashMap<>();
    private final AtomicLong sequenceId = new AtomicLong();
    private AudioSettings audioDevicesList = new AudioSettings();

    @Override
    public Thread start() {
        // There is no audio loop: the thread ends at once, so a join on it returns at once.
        Thread thread = new Thread(() -> LOGGER.warn("No voice engine: voice is neither sent nor played"),
                "DummyAudio");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    @Override
    public void prepareToStop() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setTargetDescriber(IntFunction<String> describer) {
    }

    @Override
    public void startRecording(boolean start, int target) {
        if (start) {
            sequenceId.set(0);
        }
    }

    @Override
    public void startRecordingManaged(boolean start, int target) {
        for (AudioRecordingListener rl : mListeners.values()) {
            rl.onRecordingChanged(start, target);
        }
        startRecording(start, target);
    }

    @Override
    public void startRecordingFromFile(boolean start, int target, File file) {
        startRecording(start, target);
    }

    @Override
    public void startRecordingFromFile(boolean start, int target, byte[] wavBytes) {
        startRecording(start, target);
    }

    @Override
    public boolean isCapturing() {
        return false;
    }

    @Override
    public void startStream(boolean start, int target) {
    }

    @Override
    public void startFileMixing(File file) {
    }

    @Override
    public void startFileMixing(byte[] wavBytes) {
    }

    @Override
    public void stopFileMixing() {
    }

    @Override
    public void switchToMixMode(File file) {
    }

    @Override
    public void switchToMixMode(byte[] wavBytes) {
    }

    @Override
    public void switchToFileOnlyMode(File file) {
    }

    @Override
    public void switchToFileOnlyMode(byte[] wavBytes) {
    }

    @Override
    public void setFileAudioLoopback(boolean enabled, long delayMs) {
    }

    @Override
    public void addFrameToBuffer(int sessionId, byte[] frame, int seq) {
    }

    @Override
    public void addFrameToBuffer(int sessionId, byte[] frame, int seq, long senderMs) {
    }

    @Override
    public void addFrameToBuffer(int sessionId, byte[] frame, int seq, String deviceName, Integer volume, Integer chnId) {
    }

    @Override
    public void playFramesImmediately(int sessionId) {
    }

    @Override
    public PlayoutPosition getPlayoutPosition(int sessionId) {
        return null;
    }

    @Override
    public long getPlaybackLatencyMs(int sessionId) {
        return -1;
    }

    @Override
    public void removeBuffer(int sessionId) {
    }

    @Override
    public void clearStreams() {
    }

    @Override
    public void setAudioConsumer(TriConsumer<byte[], Integer, Boolean> audioConsumer) {
    }

    @Override
    public void addStreamConsumer(Consumer<byte[]> streamConsumer) {
    }

    @Override
    public void removeStreamConsumer(Consumer<byte[]> streamConsumer) {
    }

    @Override
    public void setSessionId(int session) {
    }

    @Override
    public void setSessionId(long session) {
    }

    @Override
    public long incrementAndGetSeq() {
        return sequenceId.incrementAndGet();
    }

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
    public void playSampleInLoop(String file, boolean loop, OutputSoundType type) {
    }

    @Override
    public void playSampleInLoop(String file, boolean loop) {
    }

    @Override
    public void stopSampleOfType(OutputSoundType type) {
    }

    @Override
    public void playSample(MediaSample audio) {
    }

    @Override
    public void endSamplePass(PlayTimeOrientedThread pass, int streamId, Runnable whileCurrent) {
    }

    @Override
    public void playPcm(byte[] pcm, OutputSoundType type) {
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
    public void setEncryptionProvider(EncryptionProvider encryptionProvider) {
    }

    @Override
    public void setAudioDevices(AudioSettings audioDevices) {
        if (audioDevices != null) {
            this.audioDevicesList = audioDevices;
        }
    }

    @Override
    public void setAudioDevice(String devNameInput, String devNameOutput) {
    }

    @Override
    public synchronized void switchInputDevice(String deviceName) {
        audioDevicesList.setDefaultInput(deviceName != null ? deviceName : "");
    }

    /**
     * Swaps the default and the alternate devices in the settings, as the voice engine does.
     */
    @Override
    public synchronized boolean switchAudioDeviceToAlternate(String alternateOutPutFromSetting) {
        boolean isSwitchToAlternate = Objects.equals(audioDevicesList.getAlternativeOutput(), alternateOutPutFromSetting);
        String tempInput = audioDevicesList.getDefaultInput(), tempOutput = audioDevicesList.getDefaultOutput();
        audioDevicesList.setDefaultInput(audioDevicesList.getAlternativeInput());
        audioDevicesList.setDefaultOutput(audioDevicesList.getAlternativeOutput());
        audioDevicesList.setAlternativeOutput(tempOutput);
        audioDevicesList.setAlternativeInput(tempInput);
        return isSwitchToAlternate;
    }

    @Override
    public void onHotVoiceVolumeChange(String deviceName, Double newVolume) {
    }

    @Override
    public void onHotChannelSoundChange(String deviceName, Double newVolume, String oldValue, Integer chnId) {
    }
}
