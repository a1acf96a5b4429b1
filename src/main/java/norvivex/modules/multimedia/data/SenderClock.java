package norvivex.modules.multimedia.data;

/**
 * The sender's clock, in milliseconds of its wall clock. A sender stamps RTP packets with its
 * wall-clock milliseconds times the media clock rate in kHz, cut to 32 bits (90 kHz video, 48 kHz
 * audio), so one wrap lasts about 13 hours for video and 25 hours for audio. Recovering picks the
 * wrap cycle nearest to the receiver's wall clock, which puts audio and video timestamps on one
 * scale while the two machines' clocks agree within a few hours.
 * {@link Long#MIN_VALUE} stands for "no sender time".
 */
public final class SenderClock {

    private static final long WRAP = 1L << 32;

    private SenderClock() {
    }

    /**
     * The sender's wall-clock milliseconds of an RTP timestamp, or {@link Long#MIN_VALUE} when
     * the timestamp is absent (negative) or not a 32-bit value.
     *
     * @param clockKhz      the media clock rate in kHz
     * @param rtpTimestamp  the 32-bit RTP timestamp, unsigned
     */
    public static long recoverMs(int clockKhz, long rtpTimestamp) {
        if (clockKhz <= 0 || rtpTimestamp < 0 || rtpTimestamp >= WRAP) {
            return Long.MIN_VALUE;
        }
        long nowTicks = System.currentTimeMillis() * clockKhz;
        long ticks = (nowTicks & -WRAP) | rtpTimestamp;
        // Example: now just after a wrap and a timestamp stamped just before it gives a
        // difference near +2^32, so the previous cycle is taken.
        long ahead = ticks - nowTicks;
        if (ahead > WRAP / 2) {
            ticks -= WRAP;
        } else if (ahead < -WRAP / 2) {
            ticks += WRAP;
        }
        return ticks / clockKhz;
    }

    /** How far the first sender time is ahead of the second, in milliseconds. */
    public static long differenceMs(long senderMs, long otherSenderMs) {
        return senderMs - otherSenderMs;
    }

    /** The sender time moved by the given milliseconds (negative moves it back). */
    public static long advanceMs(long senderMs, long deltaMs) {
        return senderMs + deltaMs;
    }
}
