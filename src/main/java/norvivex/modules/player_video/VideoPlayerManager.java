/*
 * Drives timed playback of recorded media. A decoder thread reads packets from a data provider
 * into a rectifier, and the rectifier's payload readers push decoded video and audio entries into
 * a shared buffer. A single scheduled task ticks every 40 ms: it hands buffered entries whose
 * recorded time has been reached to the video and audio consumers, and reports progress. The tick
 * starts a new decoder thread whenever the last one has ended and fewer than 120 entries wait, so
 * decoding keeps a bounded lead over playback. startPlay and stopPlay share the executor field,
 * the buffer and the media sample state.
 */
package norvivex.modules.player_video;

import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.reactfx.util.TriConsumer;

import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.StreamType;
import norvivex.modules.multimedia.data.payload_reader.PayloadReader;
import norvivex.modules.multimedia.data.payload_reader.RtpH264PayloadReader;
import norvivex.modules.multimedia.data.payload_reader.RtpOpusPayloadReader;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.data.sample.PlayRecord;
import norvivex.modules.player_video.data.DecodeStreamRectifier;
import norvivex.modules.player_video.data.DecodeStreamThread;
import norvivex.modules.player_video.data.PlayDataProvider;

public class VideoPlayerManager {

    public static final long PERMIT_LAGGING = 100;
    public static final long PERMIT_LAGGING_PTT = 300;
    public static final long PERMIT_ADVANCING = 50;

    /**
     * Length of one tick; each tick advances the playing clock by exactly this amount, so playback
     * time is counted in ticks rather than read from a clock.
     */
    public static final long ITERATION_PERIOD = 40; // ms

    private final DecodeStreamRectifier decodeStreamRectifier;
    private final RtpH264PayloadReader h264PayloadReader = new RtpH264PayloadReader();
    private final PayloadReader opusPayloadReader = new RtpOpusPayloadReader();
    private BiConsumer<Long, BufferedImage> consumerVideo;
    private TriConsumer<Integer, byte[], Integer> consumerAudio;
    private final TriConsumer<Long, Long, Integer> onTimePlayed;
    /**
     * Decoded entries waiting for their play time; the payload readers fill it from the decoder
     * thread and the tick drains it, and its iterator works on a snapshot, so entries added during
     * a tick are seen on the next one.
     */
    private final List<StreamTo> streamBuffer = new CopyOnWriteArrayList<>();

    private ScheduledExecutorService executor = null;
    private MediaSample mediaSample;
    private int audioSeq;
    /**
     * Ssrc of the audio stream to mute, set by onSelectionChanged and reset to -1 by startPlay.
     */
    private long audioStreamSsrcDisabled;
    private DecodeStreamThread videoPlayerThread;


    /**
     * Playback clock in ms, written by startPlay and the tick and readable from other threads.
     */
    private volatile long actualPlayingTime;
    private volatile long totalTrackLength;

    public VideoPlayerManager(BiConsumer<Long, BufferedImage> consumerVideo,
                              TriConsumer<Integer, byte[], Integer> consumerAudio,
                              TriConsumer<Long, Long, Integer> consumerProgress) {
        this.consumerVideo = consumerVideo;
        this.consumerAudio = consumerAudio;
        this.onTimePlayed = consumerProgress;

        // Both payload readers deliver their output to addPacket, so everything decoded lands in
        // streamBuffer.
        decodeStreamRectifier = new DecodeStreamRectifier(
                this::addPacket,
                h264PayloadReader,
                opusPayloadReader);
    }

    public void addPacket(StreamTo streamTo) {
        streamBuffer.add(streamTo);
    }

    /**
     * Starts playback from the media sample's stored time position after interrupting any running
     * decoder thread. If an executor still exists, the call only shuts it down, clears it and
     * returns without starting, so a second call is needed to begin playing.
     */
    public void startPlay(PlayDataProvider dataProvider) {
        audioStreamSsrcDisabled = -1;
        mediaSample = dataProvider.getMediaSample();

        if(videoPlayerThread != null && videoPlayerThread.isAlive()){
            videoPlayerThread.interrupt();
        }
        videoPlayerThread = null;

        consumerAudio.accept(-1,null,-1);

        if (executor != null) {
            if (!executor.isTerminated()) executor.shutdown();
            executor = null;
            return;
        }

        streamBuffer.clear();
        consumerAudio.accept(-1,null,-1);
        totalTrackLength = dataProvider.getTrackLength();

        // Moves the provider's packet index to the first packet recorded at or after the resume
        // time, so decoding restarts where playback resumes.
        recordTimeToNumber(dataProvider, mediaSample.getPlayTimePosition());

        actualPlayingTime = mediaSample.getPlayTimePosition();
        if (actualPlayingTime == 0) {
            mediaSample.setPlayPosition(0);
        }

        executor = Executors.newScheduledThreadPool(1);
        mediaSample.setState(MediaSampleState.Playing);

        // Each tick ends playback, releases due entries, or does neither; it then advances the
        // clock, reports progress and refills the decoder.
        executor.scheduleAtFixedRate(() -> {
            try {
                StreamTo streamTo = streamBuffer.size() > 0 ? streamBuffer.get(0) : null;
                int actualUserId = -1;
                // Example: with a track length of 60000, a clock of 60040 and an empty buffer,
                // playback stops; with entries still buffered, it continues until the clock passes
                // 80000.
                if (actualPlayingTime > totalTrackLength && streamBuffer.size() < 1 || actualPlayingTime > totalTrackLength + 20000) {
                    stopPlay(false);
                    actualPlayingTime = 0;
                    mediaSample.setPlayTimePosition(0);
                    return;
                } else if(streamTo != null) {
                    Iterator<StreamTo> iterator = streamBuffer.iterator();
                    while (iterator.hasNext()) {
                        streamTo = iterator.next();
                        long frameTime = streamTo.getRecorderTime();
                        // An entry is due once the clock reaches its recorded time, and a video
                        // frame is held until the clock is at least 200 ms past its time; at clock
                        // 1000 a frame from 900 waits because 800 < 900, and it goes out on the
                        // first tick at 1100 or later.
                        if (actualPlayingTime >= frameTime) {
                            if(streamTo.getType() == StreamType.VIDEO && actualPlayingTime - 200 < frameTime) {
                                continue; //video frames are shown 200 ms after their time
                            }
                            // The reported user is the last one among the entries released this
                            // tick, or -1 if none.
                            actualUserId = streamTo.getUserId();
                            if (!streamBuffer.isEmpty()) streamBuffer.remove(streamTo);
                            if (streamTo.getType() == StreamType.VIDEO) {
                                BufferedImage image = streamTo.getBufferAsImage();
                                if (image != null) {
                                    consumerVideo.accept(streamTo.getSsrc(), image);
                                }
                            } else if (streamTo.getType() == StreamType.AUDIO) {
                                // Audio from the muted ssrc is dropped except in GROUP_CALL_PTV
                                // recordings, where every audio stream passes; audioSeq numbers
                                // each audio entry handed on.
                                if(streamTo.getSsrc() != audioStreamSsrcDisabled ||
                                        mediaSample.getCallType() == PlayRecord.RecordType.GROUP_CALL_PTV)
                                consumerAudio.accept((int) streamTo.getSsrc(), streamTo.getBuffer().array(), audioSeq++);
                            }
                        }
                    }
                }

                actualPlayingTime += ITERATION_PERIOD;
                mediaSample.setPlayTimePosition(actualPlayingTime);
                if(onTimePlayed != null) onTimePlayed.accept(actualPlayingTime, totalTrackLength, actualUserId);

                // A new decoder runs only when none is alive and fewer than 120 entries wait; each
                // thread decodes one batch and then ends.
                if((videoPlayerThread == null || !videoPlayerThread.isAlive()) && getBufferSize() < 120) {
                    videoPlayerThread = new DecodeStreamThread(dataProvider, mediaSample, decodeStreamRectifier);
                    videoPlayerThread.start();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                stopPlay(false);
            }
        }, 0, ITERATION_PERIOD, TimeUnit.MILLISECONDS);
    }

    /**
     * Scans packets in index order and sets the provider's position to the first one whose
     * recorder timestamp is at or after playPosition; if none qualifies, the position is left
     * unchanged. Example: timestamps 0, 40, 80 with position 50 give index 2.
     */
    private void recordTimeToNumber(PlayDataProvider playDataProvider, long playPosition){
        for(int i=0; i<playDataProvider.size(); i++){
            RtpPacket rtpPacket = playDataProvider.get(i);
            if(rtpPacket != null && rtpPacket.getRecorderTimestamp() >= playPosition){
                playDataProvider.setPlayPosition(i);
                break;
            }
        }
    }

    public int getBufferSize() {
        return streamBuffer.size();
    }

    /**
     * When a tick is running, a full stop marks the sample Downloaded and rewinds its packet
     * position to 0. A pause leaves the state as it is and moves the position back 80, floored at
     * 0, so 200 becomes 120 and 50 becomes 0. Rectifier state is always cleared, and the H.264
     * reader is disposed only on a full stop.
     */
    public void stopPlay(boolean pause) {
        if (executor != null && !executor.isTerminated()) {
            executor.shutdown();
            if(!pause) {
                mediaSample.setState(MediaSampleState.Downloaded);
                mediaSample.setPlayPosition(0);
            } else {
                mediaSample.setPlayPosition(mediaSample.getPlayPosition() > 80 ? mediaSample.getPlayPosition() - 80 : 0);
            }
            mediaSample.getOnChange().run();

            consumerAudio.accept(-1,null,-1);
            streamBuffer.clear();
        }
        executor = null;

        if (decodeStreamRectifier != null) decodeStreamRectifier.clean();
        if (!pause) h264PayloadReader.dispose();
    }

    public void dispose() {
        h264PayloadReader.dispose();
    }

    /**
     * The given ssrc becomes the muted audio stream for later ticks.
     */
    public void onSelectionChanged(Long ssrc) {
        audioStreamSsrcDisabled = ssrc;
    }

    public long getTotalTrackLength() {
        return totalTrackLength;
    }

    public MediaSample getMediaSample() {
        return mediaSample;
    }
}
