package norvivex.plugins.video_call.stream.input;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.User;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.audio.PlayoutPosition;
import norvivex.modules.multimedia.data.SenderClock;
import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.StreamType;
import norvivex.modules.multimedia.data.payload_reader.H264StreamDecoder;
import norvivex.modules.multimedia.data.stream.VideoStreamListener;
import norvivex.plugins.talking_user.TalkingUserPlugin;

/**
 * Receives video stream and plays it.
 */
public class StreamPullerImpl implements StreamPuller {

    private static final Logger logger = LoggerFactory.getLogger(StreamPullerImpl.class.getName());

    /** Audio latency assumed until the audio clock is available. */
    private static final int DEFAULT_DELAY_MS = 400;

    /** Floor of the video delay: a brand-new stream plays this long past arrival. */
    private static final int MIN_DELAY_MS = 300;

    /** Subtracted from the smoothed audio latency to get the applied video delay. */
    private static final int OUTPUT_BIAS_MS = 80;

    /** Managed video buffer across all streams (about 3 seconds of video at 30 fps). */
    private static final int MAX_BUFFER_FRAMES = 90;

    /** How fast the audio-chasing target follows a changed measurement. */
    private static final double EMA_ALPHA = 0.1;

    /** Re-evaluation period while everything is buffered. */
    private static final long IDLE_WAIT_MS = 50;

    private Dimension dimension = new Dimension(640, 480);

    private final AudioEngine audioEngine;

    private H264StreamDecoder decoder;

    private final List<VideoStreamListener> listeners = new CopyOnWriteArrayList<>();

    /** One buffer per video stream (session), so streams never block each other.
     *  Guarded by bufferLock. */
    private final Map<Integer, SessionBuffer> buffers = new HashMap<>();

    /** Total frames across all buffers; the capacity limit counts against this. */
    private int bufferedFrames;

    private final Object bufferLock = new Object();

    private volatile boolean running;

    private volatile Thread presentationThread;

    /** Guarded by bufferLock. */
    private final Map<Integer, Integer> audioSeqBySession = new HashMap<>();

    public StreamPullerImpl(AudioEngine audioEngine) {
        this.audioEngine = audioEngine;
    }

    @Override
    public void onStart() {
        try {
            // If decoder creation fails, a warning is shown and presentation still starts; decoder
            // then stays null and onStop guards for that.
            decoder = new H264StreamDecoder(dimension);
        } catch (RuntimeException e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
            Globals.NOTIFICATION_MANAGER.warning(
                    String.format(Globals.NOTIFICATION_BUNDLE.getString("codec_init_error"), "decoder"));
        }
        AvSyncTrace.started(DEFAULT_DELAY_MS, MIN_DELAY_MS, OUTPUT_BIAS_MS, EMA_ALPHA, MAX_BUFFER_FRAMES);
        startPresentation();
    }

    @Override
    public void onStop() {
        stopPresentation();
        refresh();
        if (decoder != null) {
            decoder.close();
        }
        decoder = null;
    }

    @Override
    public void onVideoReceived(StreamTo streamTo) {
        // Frames are ignored while stopped, so nothing is buffered after stopPresentation has
        // cleared the buffers.
        if (!running || streamTo.getType() != StreamType.VIDEO) {
            return;
        }

        BufferedImage image = streamTo.getBufferAsImage();
        if (image == null) {
            return;
        }

        // The arrival wall clock is the fallback pacing anchor; the sender
        // clock drives timestamp-based presentation.
        // Video timestamps use a 90 kHz clock.
        long senderMs = SenderClock.recoverMs(90, streamTo.getPurePts());
        // The casts keep only the low 32 bits of ssrc and session id.
        Frame frame = new Frame(
                (int) streamTo.getSsrc(),
                (int) streamTo.getSessionId(),
                image,
                System.currentTimeMillis(),
                senderMs);

        synchronized (bufferLock) {
            // Buffers are never removed, so a session keeps its smoothed delay and trace across
            // refreshes.
            buffers.computeIfAbsent(frame.sessionId, id -> new SessionBuffer()).frames.addLast(frame);
            bufferedFrames++;

            // Keep the sum of all buffers bounded by dropping the globally
            // oldest frame.
            while (bufferedFrames > MAX_BUFFER_FRAMES) {
                SessionBuffer oldest = oldestOf(buffers.values());
                // A null here would mean every buffer is empty; the break guards against looping
                // forever.
                if (oldest == null) break;
                oldest.frames.pollFirst();
                bufferedFrames--;
                oldest.trace.framesDropped(1);
            }
            // Wakes the presentation loop so a new frame does not wait out a full idle period.
            bufferLock.notifyAll();
        }
    }

    @Override
    public void onAudioReceived(StreamTo streamTo) {
        if (streamTo.getType() != StreamType.AUDIO) {
            return;
        }

        int sessionId = (int) streamTo.getSessionId();
        int seq;
        synchronized (bufferLock) {
            // Per-session running frame counter, starting at 0.
            seq = audioSeqBySession.merge(sessionId, 1, Integer::sum) - 1;
        }
        // The audio timestamp is recovered with a 48 kHz clock, while video uses 90 kHz.
        audioEngine.addFrameToBuffer(
                sessionId,
                streamTo.getBuffer().array(),
                seq,
                SenderClock.recoverMs(48, streamTo.getPurePts()));

        // The talking-user update runs off the receive thread, so plugin and user lookups do not
        // delay audio intake.
        Globals.VIRTUAL_EXECUTOR_SERVICE.execute(() -> {
            TalkingUserPlugin p = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
            if (p != null) {
                User u = Globals.SERVICE.getUserManager().getOnlineUser((int) streamTo.getSessionId());
                if (u == null || u.isMuted()) {
                    return;
                }
                p.onVoiceReceivedOrSent(u, u.getChannel());
            }
        });
    }

    @Override
    public void refresh() {
        synchronized (bufferLock) {
            audioSeqBySession.clear();
            for (SessionBuffer buffer : buffers.values()) {
                buffer.frames.clear();
                buffer.smoothedDelayMs = DEFAULT_DELAY_MS;
                buffer.trace.reset();
            }
            bufferedFrames = 0;
        }
    }

    // --- presentation -------------------------------------------------------

    private synchronized void startPresentation() {
        // Any previous loop is stopped first, so only one presentation thread runs at a time.
        stopPresentation();
        running = true;
        // running is set before the thread starts, so the loop condition holds on its first check.
        presentationThread = new Thread(this::presentationLoop, "AVSyncVideo");
        presentationThread.setDaemon(true);
        presentationThread.start();
    }

    private synchronized void stopPresentation() {
        // A thread left over from before also exits: the loop checks both running and its own
        // identity as presentationThread.
        running = false;
        Thread t = presentationThread;
        presentationThread = null;
        if (t != null) {
            t.interrupt();
        }
        // Drop buffered frames and wake anything waiting on the buffer.
        synchronized (bufferLock) {
            for (SessionBuffer buffer : buffers.values()) {
                buffer.frames.clear();
            }
            bufferedFrames = 0;
            bufferLock.notifyAll();
        }
    }

    /**
     * Releases frames per session buffer as each one's audio clock says its
     * time has come. Sessions are evaluated independently, so one
     * silent or stalled session does not hold back the others.
     */
    private void presentationLoop() {
        // The identity check makes a thread replaced by a restart exit even if running is true
        // again.
        while (running && presentationThread == Thread.currentThread()) {
            List<Due> due = null;
            long waitMs = IDLE_WAIT_MS;
            synchronized (bufferLock) {
                long now = System.currentTimeMillis();
                for (SessionBuffer buffer : buffers.values()) {
                    Frame head = buffer.frames.peekFirst();
                    if (head == null) continue;

                    // Chase the measured audio latency smoothly, so one
                    // outlier moves the target by a fraction only. Fallback
                    // while no audio latency is known yet.
                    long audioLatency = audioEngine.getPlaybackLatencyMs(head.sessionId);
                    double target = audioLatency >= 0 ? audioLatency : DEFAULT_DELAY_MS;
                    // Example: smoothed 400 and measured 600 give 400 + 0.1 × 200 = 420; with 80
                    // ms of bias that applies 340 ms, and the 300 ms floor wins below 380.
                    buffer.smoothedDelayMs += EMA_ALPHA * (target - buffer.smoothedDelayMs);
                    // Smoothed latency minus the output bias, never below the floor.
                    long delayMs = Math.max(MIN_DELAY_MS,
                            Math.round(buffer.smoothedDelayMs) - OUTPUT_BIAS_MS);

                    // A null playout position means no audio is playing for
                    // this session; the decision then falls back to arrival pacing.
                    PlayoutPosition playout = audioEngine.getPlayoutPosition(head.sessionId);
                    AvSyncDecision.Decision decision = AvSyncDecision.decide(now, head.senderMs, head.arrivalWallMs, playout, delayMs);
                    if (decision.presentNow()) {
                        buffer.frames.pollFirst();
                        bufferedFrames--;
                        if (due == null) {
                            due = new ArrayList<>(2);
                        }
                        due.add(new Due(head, buffer, decision, now, audioLatency, delayMs,
                                buffer.frames.size(), buffer.smoothedDelayMs));
                        // A wait of 0 means dispatch without waiting, and the "waitMs > 0" guard
                        // keeps it from being raised again.
                        waitMs = 0;
                    } else if (waitMs > 0) {
                        // A minimum of 1 ms keeps the wait non-zero, because wait(0) would block
                        // until a notify arrives.
                        waitMs = Math.min(waitMs, Math.max(1, decision.waitMs()));
                    }
                }

                if (due == null) {
                    try {
                        // Waiting releases bufferLock; new frames or a stop notify the loop and
                        // end the wait early.
                        bufferLock.wait(waitMs);
                    } catch (InterruptedException e) {
                        // Interrupt comes from stopPresentation, so the loop exits here.
                        return;
                    }
                    continue;
                }
            }
            // Dispatch without holding bufferLock, so onVideoReceived() can
            // keep filling the buffer meanwhile.
            for (Due d : due) {
                Frame frame = d.frame;
                listeners.forEach(l -> l.onFrameReceived(frame.ssrc, frame.image));
                d.buffer.trace.framePresented(d.decision.onSenderClock());
                d.buffer.trace.sample(d.nowMs, frame.sessionId, d.decision.mode(), d.decision.offsetMs(),
                        d.audioLatencyMs, d.smoothedDelayMs, d.appliedDelayMs, d.bufferedAfter, DEFAULT_DELAY_MS);
            }
        }
    }

    /** The buffer whose oldest frame arrived first — the globally oldest
     *  frame — so the capacity limit drops in arrival order. */
    static SessionBuffer oldestOf(Collection<SessionBuffer> buffers) {
        SessionBuffer oldest = null;
        long oldestArrival = Long.MAX_VALUE;
        for (SessionBuffer candidate : buffers) {
            Frame head = candidate.frames.peekFirst();
            // The strict < lets the first buffer found win when arrival times tie; buffers with
            // empty heads are skipped.
            if (head != null && head.arrivalWallMs < oldestArrival) {
                oldestArrival = head.arrivalWallMs;
                oldest = candidate;
            }
        }
        return oldest;
    }

    @Override
    public void addListener(VideoStreamListener listener) {
        // The contains-then-add pair is not atomic, so two concurrent adds of the same listener
        // can both succeed.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(VideoStreamListener listener) {
        listeners.remove(listener);
    }

    /** Frames waiting for one session, delayed by that session's own audio latency.
     *  Mutated only under bufferLock (the trace is thread-safe by itself). */
    static final class SessionBuffer {
        final Deque<Frame> frames = new ArrayDeque<>();
        final AvSyncTrace trace = new AvSyncTrace();
        /**
         * Starts at the fallback latency, so a new stream applies 400 - 80 = 320 ms of delay.
         */
        double smoothedDelayMs = DEFAULT_DELAY_MS;
    }

    /** Presentation decision taken under bufferLock, dispatched after release. */
    private record Due(Frame frame, SessionBuffer buffer, AvSyncDecision.Decision decision,
                       long nowMs, long audioLatencyMs, long appliedDelayMs,
                       int bufferedAfter, double smoothedDelayMs) {}

    static final class Frame {
        final int ssrc;
        final int sessionId;
        final BufferedImage image;
        /** Wall-clock instant the frame reached the receiver. */
        final long arrivalWallMs;
        /** Sender-clock instant (ms) of the frame, or {@code Long.MIN_VALUE} if absent. */
        final long senderMs;

        Frame(int ssrc, int sessionId, BufferedImage image, long arrivalWallMs, long senderMs) {
            this.ssrc = ssrc;
            this.sessionId = sessionId;
            this.image = image;
            this.arrivalWallMs = arrivalWallMs;
            this.senderMs = senderMs;
        }
    }
}
