/*
 * Connects the local capture sources and incoming RTP packets to the call's push and pull
 * pipelines. Frames from the video and audio sources arrive through putStream, which runs each one
 * on a single-thread executor. It pushes real audio, adds silence frames alongside video, and
 * holds video back until audio has been sent. Incoming packets from handleVideo and handleAudio
 * are parsed and passed to the H.264 or Opus payload reader, whose consumers feed the
 * StreamPuller. A StreamSwitcher records which directions have started and decides what may pass,
 * while start, stop and disable do their work on the shared Globals executor.
 */
package norvivex.plugins.video_call.service;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import norvivex.Globals;
import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.StreamType;
import norvivex.modules.multimedia.data.payload_reader.RtpH264PayloadReader;
import norvivex.modules.multimedia.data.payload_reader.RtpOpusPayloadReader;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.plugins.video_call.stream.input.StreamPuller;
import norvivex.plugins.video_call.stream.output.StreamPusher;
import norvivex.plugins.video_call.stream.output.StreamPusherImpl;
import norvivex.plugins.video_call.stream.output.stream_source.AudioStreamSource;
import norvivex.plugins.video_call.stream.output.stream_source.StreamSource;
import norvivex.plugins.video_call.stream.output.stream_source.VideoStreamSource;
import norvivex.service.ProtocolContext;

public class StreamServiceImpl implements StreamService {

    /**
     * A single thread keeps outgoing frames in submission order, so putStream's reads and writes
     * of crutchForServerNeedAudio and its switcher calls never overlap.
     */
    private final ExecutorService putStreamExecutor = Executors.newSingleThreadExecutor();
    private final VideoStreamSource videoStreamer;
    private final StreamSource audioStreamer;
    private final StreamPusher streamPusher;
    private final StreamPuller streamPuller;
    private final RtpH264PayloadReader h264PayloadReader;
    private final RtpOpusPayloadReader opusPayloadReader;
    private final VideoCallPlugin plugin;
    private final StreamSwitcher streamSwitcher;
    /**
     * Set by enable(boolean, boolean); enable() turns the video source on only when this is true.
     */
    private boolean needVideo;

    /**
     * Wall-clock time in ms of the last audio frame or silence frame sent. It starts at zero, so
     * the first video frame always triggers a silence frame. It is touched only on
     * putStreamExecutor.
     */
    private long crutchForServerNeedAudio;
    /**
     * Minimum gap in ms between silence frames sent alongside video.
     */
    private final long CRUTCH_TIMEOUT = 100;

    /**
     * While true, putStream drops every outgoing frame. It is volatile because callers' threads
     * set it and putStreamExecutor reads it.
     */
    private volatile boolean paused = false;
    private volatile boolean micDisabled = false;

    public StreamServiceImpl(VideoStreamSource videoStreamer,
                             AudioStreamSource audioStreamer,
                             StreamPusherImpl fFmpegStreamPusher,
                             StreamPuller streamPuller,
                             RtpH264PayloadReader h264PayloadReader,
                             RtpOpusPayloadReader opusPayloadReader,
                             VideoCallPlugin videoCallPlugin) {
        this.videoStreamer = videoStreamer;
        this.streamPusher = fFmpegStreamPusher;
        this.audioStreamer = audioStreamer;
        // Both sources feed the same putStream, which dispatches on the frame type.
        this.videoStreamer.setStreamConsumer(this::putStream);
        this.audioStreamer.setStreamConsumer(this::putStream);

        this.streamPuller = streamPuller;
        this.h264PayloadReader = h264PayloadReader;
        this.opusPayloadReader = opusPayloadReader;
        // Decoded payloads go straight to the puller; the readers only see packets that
        // handleVideo and handleAudio let through.
        this.h264PayloadReader.setConsumer(streamPuller::onVideoReceived);
        this.opusPayloadReader.setConsumer(streamPuller::onAudioReceived);

        this.plugin = videoCallPlugin;
        this.streamSwitcher = new StreamSwitcher();
    }

    @Override
    public void enable(boolean needVideo, boolean ptv) {
        this.needVideo = needVideo;
        // ptv also becomes the initial paused state, so outgoing frames are dropped until
        // streamToPaused(false).
        this.paused = ptv;
        if (!plugin.hasCamera() || !needVideo) //we didn't send video but received it
            streamSwitcher.onVideoSent();
        if (needVideo && ptv) //we received ptv
            streamSwitcher.onVideoReceived();
        // The actual start-up is shared with the no-argument enable, which runs after needVideo
        // has been updated.
        enable();
    }

    @Override
    public void enable() {
        if(streamPusher != null)
            streamPusher.start();
        if (audioStreamer != null)
            audioStreamer.enable();
        if (videoStreamer != null && needVideo)
            videoStreamer.enable();
    }

    @Override
    public void disable() {
        // Teardown runs asynchronously: sources are disabled before the pusher stops, then the
        // readers and the switcher are cleared, so a later enable starts with every send and
        // receive gate closed.
        Globals.EXECUTOR_SERVICE.execute(() -> {
            if (videoStreamer != null)
                videoStreamer.disable();
            if (audioStreamer != null)
                audioStreamer.disable();
            if(streamPusher != null)
                streamPusher.stop();
            h264PayloadReader.reset();
            opusPayloadReader.reset();
            streamSwitcher.reset();
            h264PayloadReader.dispose();
        });
    }

    @Override
    public void start() {
        Globals.EXECUTOR_SERVICE.execute(() -> {
            // The session id is set in the same task before the sources start, so it is in place
            // before they produce frames.
            streamPusher.setNORVIVEXSessionId(Globals.SERVICE.getUserManager().getCurrentUser().getSession());
            videoStreamer.start();
            audioStreamer.start();
        });
    }

    @Override
    public void stop() {
        Globals.EXECUTOR_SERVICE.execute(() -> {
            videoStreamer.stop();
            audioStreamer.stop();
        });
    }

    @Override
    public void disableCamera(boolean disable) {
        // The camera flag is recorded in the switcher even when there is no video source.
        streamSwitcher.setCameraDisabled(disable);
        if(videoStreamer != null) {
            videoStreamer.setDeviceDesired(!disable);
            if(disable)
                videoStreamer.stop();
            else
                videoStreamer.start();
        }
    }

    @Override
    public void disableMicrophone(boolean disable) {
        // Read in putStream's audio branch; while it is set, every audio frame is replaced by
        // silence.
        micDisabled = disable;
        streamSwitcher.setMicDisabled(disable);
    }

    @Override
    public void notWaitVideo() {
        // Opens the video receive gate without waiting for a packet to arrive.
        streamSwitcher.onVideoReceived();
    }

    private void putStream(StreamTo streamTo) {
        putStreamExecutor.execute(() -> {
            // The paused check runs when the task executes, not when it was queued, so frames
            // already queued are also dropped after a pause.
            if (streamTo == null || paused) return;
            switch (streamTo.getType()) {
                case VIDEO:
                    //when sending video we also should send empty audio (silence)
                    //let's send it once per 100 ms
                    if (crutchForServerNeedAudio < (System.currentTimeMillis() - CRUTCH_TIMEOUT)) {
                        crutchForServerNeedAudio = System.currentTimeMillis();
                        // Because audio is marked as sent before the check below, the very first
                        // video frame already passes canSendVideo.
                        streamSwitcher.onAudioSend();
                        silencePost();
                    }
                    streamSwitcher.onVideoSent();
                    if (streamSwitcher.canSendVideo())
                        streamPusher.putVideo(streamTo);
                    break;
                case AUDIO:
                    // Real audio moves the stamp forward, so while the microphone is streaming no
                    // silence is added beside video.
                    crutchForServerNeedAudio = System.currentTimeMillis();
                    streamSwitcher.onAudioSend();
                    // Real audio also goes out when no camera is open; a disabled mic always
                    // swaps in silence.
                    if (!micDisabled && (streamSwitcher.canSendAudio() || videoStreamer == null || !videoStreamer.isDeviceOpen())) {
                        streamPusher.putAudio(streamTo);
                    } else {
                        silencePost();
                    }
                    break;
            }
        });
    }

    /**
     * Builds an AUDIO frame with a fixed one-byte payload and the current time as its pts, then
     * pushes it like a real audio frame.
     */
    private void silencePost() {
        byte[] silenceBytes = new byte[]{56};

        StreamTo silence = new StreamTo.Builder(ByteBuffer.wrap(silenceBytes),
                StreamType.AUDIO, 0)
                .setPts(System.currentTimeMillis())
                .build();
        //note that we HAVE NOT opus frame if we want sent just video frame
        streamPusher.putAudio(silence);
    }

    @Override
    public void refresh() {
        // Clears the puller and both readers but not the switcher, so the receive gates stay open.
        streamPuller.refresh();
        h264PayloadReader.reset();
        opusPayloadReader.reset();
    }

    @Override
    public void streamToPaused(boolean pause) {
        this.paused = pause;
    }

    @Override
    public void handleVideo(byte[] buffer, int length, ProtocolContext context) {
        // Any incoming video packet opens the receive gate, even one that fails to parse; a packet
        // for which parse returns null is dropped.
        streamSwitcher.onVideoReceived();
        RtpPacket packet = RtpPacket.parse(buffer, buffer.length, false);
        if (streamSwitcher.canReceiveVideo() && packet != null)
            h264PayloadReader.consume(packet.sessionId(), packet);
    }

    @Override
    public void handleAudio(byte[] buffer, int length, ProtocolContext context) {
        // Same rule as for video: the gate opens on arrival, and null parse results are dropped.
        streamSwitcher.onAudioReceived();
        RtpPacket packet = RtpPacket.parse(buffer, buffer.length, false);
        if (streamSwitcher.canReceiveAudio() && packet != null)
            opusPayloadReader.consume(packet.sessionId(), packet);
    }
}
