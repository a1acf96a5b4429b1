/*
 * Passes each RTP Opus payload through unchanged as an AUDIO StreamTo, without reassembly or
 * decoding. A 48 kHz timestamp adjuster is kept for each SSRC and gives the millisecond PTS, while
 * the raw RTP timestamp, sequence, SSRC, recorder time and user id are copied straight from the
 * packet.
 */
package norvivex.modules.multimedia.data.payload_reader;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.openjdk.nashorn.internal.runtime.ParserException;

import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.StreamType;

public class RtpOpusPayloadReader implements PayloadReader {
    /**
     * This is the 48 kHz RTP clock rate used for Opus audio.
     */
    public static final int TIME_BASE = 48000;

    protected Consumer<StreamTo> consumer;
    protected Map<Long, RtpTimestampAdjuster> adjusters = new HashMap<>();

    /**
     * For example, 960 ticks give 20 ms and 48000 ticks give 1000 ms.
     */
    public static long clockToMs(long clock) {
        return clock * 1000 / TIME_BASE;
    }

    @Override
    public void consume(long sessionId, RtpPacket packet) throws ParserException {
        if (packet == null) return;

        // The first packet of an SSRC creates its adjuster, and later packets reuse it.
        RtpTimestampAdjuster timestampAdjuster = adjusters.get(packet.ssrc());
        if (timestampAdjuster == null) {
            timestampAdjuster = new RtpTimestampAdjuster(TIME_BASE);
            adjusters.put(packet.ssrc(), timestampAdjuster);
        }
        timestampAdjuster.adjustSampleTimestamp(packet.timestamp());

        byte[] payload = packet.payload();
        // ByteBuffer.wrap shares the payload array instead of copying it.
        ByteBuffer sampleData = ByteBuffer.wrap(payload, 0, payload.length);

        // The adjuster's microsecond sample time is divided by 1000 to give the PTS in ms.
        final StreamTo streamTo = new StreamTo.Builder(sampleData, StreamType.AUDIO, sessionId)
                .setPts(timestampAdjuster.getSampleTimeUs() / 1000)
                .setPurePts(packet.timestamp())
                .setSsrc(packet.ssrc())
                .setSequence(packet.sequenceNumber())
                .setRecorderTime(packet.getRecorderTimestamp())
                .setUserId(packet.getPacketFromUserId())
                .build();

        // No null check is made here, so setConsumer must be called before the first consume.
        consumer.accept(streamTo);
    }

    /**
     * The per-SSRC adjusters are left untouched.
     */
    @Override
    public void reset() {

    }

    @Override
    public void setConsumer(Consumer<StreamTo> consumer) {
        this.consumer = consumer;
    }
}
