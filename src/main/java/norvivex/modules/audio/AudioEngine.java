package norvivex.modules.audio;

import java.io.File;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import org.reactfx.util.TriConsumer;

import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.encryption.EncryptionProvider;

/**
 * The voice engine of the console: captures the microphone (or a file) as 60 ms Opus frames for
 * the connection, plays the frames received from other sessions through per-session jitter
 * buffers, and plays the notification sounds and recorded samples on the configured outputs.
 */
public interface AudioEngine {

    /** Starts the engine and returns its thread. */
    Thread start();

    /** Stops capture, file loopback and sample playback, ahead of {@link #stop()}. */
    void prepareToStop();

    /** Stops capture and every sound that is playing. */
    void stop();

    /** Sets what names a capture target in the log. */
    void setTargetDescriber(IntFunction<String> describer);

    /** Starts or stops the microphone capture, sending to {@code target}. */
    void startRecording(boolean start, int target);

    /** Like {@link #startRecording(boolean, int)}, after telling the recording listeners. */
    void startRecordingManaged(boolean start, int target);

    /** Starts or stops sending the given WAV file instead of the microphone. */
    void startRecordingFromFile(boolean start, int target, File file);

    /** Starts or stops sending the given in-memory WAV instead of the microphone. */
    void startRecordingFromFile(boolean start, int target, byte[] wavBytes);

    /** Whether a capture is running. */
    boolean isCapturing();

    /** Starts or stops the capture whose frames go only to the stream consumers. */
    void startStream(boolean start, int target);

    /** Mixes the given WAV file into the running microphone capture. */
    void startFileMixing(File file);

    /** Mixes the given in-memory WAV into the running microphone capture. */
    void startFileMixing(byte[] wavBytes);

    /** Stops mixing a file into the microphone capture. */
    void stopFileMixing();

    /** Restarts the capture on the microphone with the given file mixed in. */
    void switchToMixMode(File file);

    /** Restarts the capture on the microphone with the given in-memory WAV mixed in. */
    void switchToMixMode(byte[] wavBytes);

    /** Replaces the capture by the given file alone. */
    void switchToFileOnlyMode(File file);

    /** Replaces the capture by the given in-memory WAV alone. */
    void switchToFileOnlyMode(byte[] wavBytes);

    /** Whether frames sent from a file are also played back locally, after {@code delayMs}. */
    void setFileAudioLoopback(boolean enabled, long delayMs);

    /** Adds a received Opus frame of a session; a {@code null} frame ends the sample playback. */
    void addFrameToBuffer(int sessionId, byte[] frame, int seq);

    /** Adds a received Opus frame with the sender instant it carries. */
    void addFrameToBuffer(int sessionId, byte[] frame, int seq, long senderMs);

    /** Adds a received Opus frame to be played on the given device, volume and channel. */
    void addFrameToBuffer(int sessionId, byte[] frame, int seq, String deviceName, Integer volume, Integer chnId);

    /** Starts the playback of a session without waiting for its jitter buffer to fill. */
    void playFramesImmediately(int sessionId);

    /** The playout position of a session, or {@code null} when it is not playing. */
    PlayoutPosition getPlayoutPosition(int sessionId);

    /** The playback latency of a session in ms, or -1 when it is not playing. */
    long getPlaybackLatencyMs(int sessionId);

    /** Drops the playback buffer of a session. */
    void removeBuffer(int sessionId);

    /** Drops every playback buffer. */
    void clearStreams();

    /** Sets the consumer of the encoded frames, with their target and the stream-only flag. */
    void setAudioConsumer(TriConsumer<byte[], Integer, Boolean> audioConsumer);

    /** Adds a consumer of the frames of a stream-only capture. */
    void addStreamConsumer(Consumer<byte[]> streamConsumer);

    /** Removes a consumer of the frames of a stream-only capture. */
    void removeStreamConsumer(Consumer<byte[]> streamConsumer);

    /** Sets the own session id. */
    void setSessionId(int session);

    /** Sets the own session id. */
    void setSessionId(long session);

    /** The next sequence number of the frames sent. */
    long incrementAndGetSeq();

    /** Mutes or unmutes the playback of a session locally. */
    void setLocalMuted(int sessionId, boolean mute);

    /** Whether the playback of a session is muted locally. */
    boolean isLocalMuted(int session);

    /** Plays a sound file on the outputs of the given sound type, once or in a loop. */
    void playSampleInLoop(String file, boolean loop, OutputSoundType type);

    /** Plays a sound file on the outputs of the other notifications, once or in a loop. */
    void playSampleInLoop(String file, boolean loop);

    /** Stops the sound playing for the given type. */
    void stopSampleOfType(OutputSoundType type);

    /** Plays a recorded sample; {@code null} stops the one playing. */
    void playSample(MediaSample audio);

    /** Ends a sample pass that has finished on its own, if it still is the current one. */
    void endSamplePass(PlayTimeOrientedThread pass, int streamId, Runnable whileCurrent);

    /** Plays raw PCM in the engine format on the outputs of the given sound type. */
    void playPcm(byte[] pcm, OutputSoundType type);

    /** Adds a listener of the capture being started and stopped. */
    void addListener(AudioRecordingListener listener);

    /** Removes a listener of the capture being started and stopped. */
    void removeListener(AudioRecordingListener listener);

    /** Sets what encrypts and decrypts voice. */
    void setEncryptionProvider(EncryptionProvider encryptionProvider);

    /** Sets the device settings. */
    void setAudioDevices(AudioSettings audioDevices);

    /** Sets the input and output devices by name. */
    void setAudioDevice(String devNameInput, String devNameOutput);

    /** Switches the capture to the named input device. */
    void switchInputDevice(String deviceName);

    /** Swaps the default and the alternate devices; true when the alternate is now in use. */
    boolean switchAudioDeviceToAlternate(String alternateOutPutFromSetting);

    /** Applies a new volume of a device to the voice playing on it. */
    void onHotVoiceVolumeChange(String deviceName, Double newVolume);

    /** Applies a change of a channel's device or volume to the voice of that channel. */
    void onHotChannelSoundChange(String deviceName, Double newVolume, String oldValue, Integer chnId);
}
