package norvivex.plugins.video_call.stream.input;

import norvivex.modules.audio.PlayoutPosition;
import norvivex.modules.multimedia.data.SenderClock;

/**
 * Pure decision logic for A/V sync: whether one video frame should be
 * presented now, or when. Audio is the master clock; a frame waits (video
 * follows audio) or presents immediately (video catches up).
 */
final class AvSyncDecision {

    /** A playout update older than this is treated as "no audio playing". */
    static final long PLAYOUT_STALE_MS = 200;

    /** Present a frame within this many ms early: close enough to be invisible. */
    static final long PRESENT_EARLY_MS = 40;

    /** Maximum disagreement between the frame's sender clock and the audio
     *  playout position accepted for timestamp-based sync. */
    static final long CLOCK_DISAGREEMENT_MS = 5000;

    /** How far a frame may be ahead of the audio playout position before the
     *  audio is treated as stalled and arrival pacing takes over. */
    static final long MAX_HOLD_MS = 1000;

    /** Upper bound for a single wait before re-evaluation, so a stalled
     *  audio clock cannot pin a frame forever. */
    static final long MAX_WAIT_MS = 100;

    private AvSyncDecision() {}

    /**
     * offsetMs is the frame's lead over audio in ms on the timestamp path, and
     * AvSyncTrace.NO_OFFSET on every arrival path.
     */
    record Decision(boolean presentNow, long waitMs, boolean onSenderClock, String mode, long offsetMs) {}

    /**
     * @param nowWallMs       current wall clock in ms
     * @param frameSenderMs   sender clock of the frame ({@code Long.MIN_VALUE} if absent)
     * @param frameArrivalWallMs wall-clock instant the frame arrived at the receiver
     * @param playout         last known audio playout position (null if none)
     * @param appliedDelayMs  delay applied to the frame in arrival pacing
     */
    static Decision decide(long nowWallMs, long frameSenderMs, long frameArrivalWallMs,
                           PlayoutPosition playout, long appliedDelayMs) {

        // Long.MIN_VALUE is the "absent" marker, so it must be tested before any arithmetic on the
        // sender clock.
        if (frameSenderMs == Long.MIN_VALUE) {
            // No sender clock: pace by the moment the frame arrived.
            return arrival(nowWallMs, frameArrivalWallMs, appliedDelayMs, "no sender clock");
        }

        if (playout == null) {
            // No audio playout for this session: hold each frame appliedDelay
            // past the moment it arrived.
            return arrival(nowWallMs, frameArrivalWallMs, appliedDelayMs, "no audio playing");
        }

        // The staleness check runs before senderMsAt, so a position that stopped updating 200 ms
        // or more ago is never extrapolated.
        if (playout.isStale(nowWallMs, PLAYOUT_STALE_MS)) {
            // Audio stopped reporting in; its playout position can't be trusted.
            return arrival(nowWallMs, frameArrivalWallMs, appliedDelayMs, "audio playout stale");
        }

        // How far the frame's sender time is ahead of the audio currently playing.
        long frameAheadMs = SenderClock.differenceMs(frameSenderMs, playout.senderMsAt(nowWallMs));

        // This runs before the MAX_HOLD_MS test, so a frame far behind audio (for example -6000
        // ms) also falls back to arrival pacing instead of presenting at once.
        if (Math.abs(frameAheadMs) > CLOCK_DISAGREEMENT_MS) {
            // The frame and audio clocks disagree by more than any sane skew.
            return arrival(nowWallMs, frameArrivalWallMs, appliedDelayMs, "clocks disagree");
        }

        // Example: a frame 1500 ms ahead passes the 5000 ms check but exceeds 1000 ms, so it is
        // paced by arrival.
        if (frameAheadMs > MAX_HOLD_MS) {
            // Audio has fallen too far behind: present at the arrival deadline
            // rather than freezing the video.
            return arrival(nowWallMs, frameArrivalWallMs, appliedDelayMs, "audio stalled");
        }

        // Frames behind audio (a negative lead) also land here and present at once, so late video
        // catches up without waiting.
        if (frameAheadMs <= PRESENT_EARLY_MS) {
            return new Decision(true, 0, true, "timestamp", frameAheadMs);
        }
        // Example: 90 ms ahead gives min(90 - 40, 100) = 50 ms; 300 ms ahead is capped at 100 ms,
        // then re-evaluated.
        return new Decision(false, Math.min(frameAheadMs - PRESENT_EARLY_MS, MAX_WAIT_MS),
                true, "timestamp", frameAheadMs);
    }

    /**
     * Arrival-relative pacing: present once appliedDelay has elapsed since the
     * frame arrived. Used whenever sender-clock timestamps are unusable
     * (missing, no or stale audio playout, disagreeing clocks or stalled audio).
     */
    private static Decision arrival(long nowWallMs, long frameArrivalWallMs,
                                    long appliedDelayMs, String reason) {
        // Example: arrival 1000 plus delay 300 gives presentAt 1300; at now 1250 the wait is 50
        // ms.
        long presentAt = frameArrivalWallMs + appliedDelayMs;
        String mode = "arrival (" + reason + ")";
        if (nowWallMs >= presentAt) {
            return new Decision(true, 0, false, mode, AvSyncTrace.NO_OFFSET);
        }
        // Capping at MAX_WAIT_MS lets the caller re-check sooner if audio starts reporting in the
        // meantime.
        return new Decision(false, Math.min(presentAt - nowWallMs, MAX_WAIT_MS),
                false, mode, AvSyncTrace.NO_OFFSET);
    }
}
