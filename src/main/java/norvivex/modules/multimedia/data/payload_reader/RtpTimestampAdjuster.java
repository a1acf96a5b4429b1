package norvivex.modules.multimedia.data.payload_reader;

/**
 * Turns the 32-bit RTP timestamps of one stream into microseconds since the stream's first
 * packet, counting across wraps. A timestamp is taken as the one nearest to the previous one, so
 * packets that come out of order move back in time instead of forward by a whole wrap.
 */
public class RtpTimestampAdjuster {

    private static final long WRAP = 1L << 32;

    private final int timeBase;
    private boolean started;
    private long firstTimestamp;
    private long lastTimestamp;
    private long sampleTimeUs;

    /**
     * @param timeBase the media clock rate in Hz (90000 video, 48000 audio)
     */
    public RtpTimestampAdjuster(int timeBase) {
        this.timeBase = timeBase;
    }

    /**
     * @param timestamp the packet's RTP timestamp
     * @return the packet's time in microseconds since the first packet after creation or reset
     */
    public long adjustSampleTimestamp(long timestamp) {
        long ticks = timestamp & (WRAP - 1);
        if (!started) {
            started = true;
            firstTimestamp = ticks;
            lastTimestamp = ticks;
        } else {
            // The signed 32-bit difference from the previous timestamp: after 0xFFFFFFF0 comes
            // 0x10 as 32 ticks later.
            lastTimestamp += (int) (ticks - lastTimestamp);
        }
        sampleTimeUs = (lastTimestamp - firstTimestamp) * 1_000_000 / timeBase;
        return sampleTimeUs;
    }

    /** The time of the last adjusted timestamp in microseconds. */
    public long getSampleTimeUs() {
        return sampleTimeUs;
    }

    /** The next timestamp starts the count again at 0. */
    public void reset() {
        started = false;
        sampleTimeUs = 0;
    }
}
