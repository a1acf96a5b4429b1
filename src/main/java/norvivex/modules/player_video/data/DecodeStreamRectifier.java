/*
 * Restores per-session packet order before decoding. A packet carrying the next expected sequence
 * number is decoded at once; others wait in a per-session buffer until the gap fills, or until
 * more than five wait, when decoding skips ahead to the lowest waiting number. Packets released in
 * order then pass a filter that sends payload type 96 to the H.264 reader and everything else to
 * the Opus reader, dropping H.264 packets after a gap until a sequence parameter set arrives. Two
 * maps hold the last ordered and the last filtered sequence number per session.
 */
package norvivex.modules.player_video.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.payload_reader.PayloadReader;

public class DecodeStreamRectifier implements Consumer<RtpPacket> {

    /**
     * When more packets than this wait in one session buffer and none can be released, the gap is
     * skipped.
     */
    public static final int MAX_RTP_BUFFER_SIZE = 5;
    private static final Logger LOGGER = java.util.logging.Logger.getLogger(DecodeStreamRectifier.class.getName());
    /**
     * Last sequence number released in order, per session; this drives reordering.
     */
    private final Map<Long, Integer> seqNumberBySessionOrder = new HashMap<>();
    /**
     * Last sequence number passed to a reader, per session; used to detect gaps in what the
     * decoder receives.
     */
    private final Map<Long, Integer> seqNumberBySessionFilter = new HashMap<>();
    private final Map<Long, List<RtpPacket>> rtpBufferBySid = new ConcurrentHashMap<>();
    private final PayloadReader h264PayloadReader;
    private final PayloadReader opusPayloadReader;
    private Runnable onPacketSkipCallback;

    public DecodeStreamRectifier(Consumer<StreamTo> addPacket,
                                 PayloadReader h264PayloadReader,
                                 PayloadReader opusPayloadReader) {
        this.h264PayloadReader = h264PayloadReader;
        this.opusPayloadReader = opusPayloadReader;

        // Both readers send decoded entries to the given consumer.
        this.h264PayloadReader.setConsumer(addPacket);
        this.opusPayloadReader.setConsumer(addPacket);
    }

    public DecodeStreamRectifier(Consumer<StreamTo> addPacket,
                                 PayloadReader h264PayloadReader,
                                 PayloadReader opusPayloadReader,
                                 Runnable onPacketSkipCallback) {
        this(addPacket, h264PayloadReader, opusPayloadReader);
        this.onPacketSkipCallback = onPacketSkipCallback;
    }

    @Override
    public void accept(RtpPacket rtpPacket) {
        if (rtpPacket == null) return;

        List<RtpPacket> rtpBuffer = rtpBufferBySid.get(rtpPacket.sessionId());
        if (rtpBuffer == null) {
            rtpBuffer = new CopyOnWriteArrayList<>();
            rtpBufferBySid.put(rtpPacket.sessionId(), rtpBuffer);
        }

        // A session with no history expects 0 next, because the missing value counts as -1; any
        // other first number waits in the buffer.
        Integer lastSequenceNumber = lastSequenceNumberBySession(seqNumberBySessionOrder, rtpPacket);
        if (rtpPacket.sequenceNumber() == lastSequenceNumber + 1) {
            processPacket(rtpPacket);
        } else {
            rtpBuffer.add(rtpPacket);
        }

        List<RtpPacket> toRemove = new ArrayList<>();

        // Passes repeat until one releases nothing. Example: last is 10 while 12 and 13 wait; 11
        // arrives and is decoded directly, one pass then releases 12 and 13 in list order, and the
        // next pass finds nothing and ends the loop.
        do {
            int snMin = Integer.MAX_VALUE;
            long snMinSessionId = -1;

            toRemove.clear();
            for (RtpPacket r : rtpBuffer) {
                lastSequenceNumber = lastSequenceNumberBySession(seqNumberBySessionOrder, r);
                if (lastSequenceNumber + 1 == r.sequenceNumber()) {
                    processPacket(r);
                    toRemove.add(r);
                } else if (snMin > r.sequenceNumber()) {
                    snMin = r.sequenceNumber();
                    snMinSessionId = r.sessionId();
                }
            }

            // If nothing moved and more than five packets wait, the gap is abandoned: the lowest
            // waiting number is treated as next, and that session's packets continuing it in list
            // order are released; with last at 10 and 20 to 25 waiting in order, all six go out.
            if (toRemove.size() == 0 && rtpBuffer.size() > MAX_RTP_BUFFER_SIZE) {
                lastSequenceNumber = snMin - 1;
                for (RtpPacket r : rtpBuffer) {
                    if (snMinSessionId == r.sessionId() && lastSequenceNumber + 1 == r.sequenceNumber()) {
                        processPacket(r);
                        lastSequenceNumber++;
                        toRemove.add(r);
                    }
                }
            }

            rtpBuffer.removeAll(toRemove);
        } while (toRemove.size() > 0);
    }

    @NotNull
    public Integer lastSequenceNumberBySession(Map<Long, Integer> lastFrameMap, RtpPacket rtpPacket) {
        Integer lastSequenceNumber = lastFrameMap.get(rtpPacket.sessionId());
        if (lastSequenceNumber == null) lastSequenceNumber = -1;
        return lastSequenceNumber;
    }

    /**
     * The packet is recorded as its session's last ordered number before filtering, so even a
     * dropped packet counts for reordering.
     */
    public void processPacket(RtpPacket rtpPacket) {
        seqNumberBySessionOrder.put(rtpPacket.sessionId(), rtpPacket.sequenceNumber());

        Integer lastSequenceNumber = lastSequenceNumberBySession(seqNumberBySessionFilter, rtpPacket);

        PayloadReader payloadReader;
        // Payload type 96 is handled as H.264: the NAL unit type is the low five bits of the first
        // payload byte, or of the second byte for a type 28 fragmentation unit, and 0 when the
        // byte is missing.
        if (rtpPacket.payloadType() == 96) {
            byte nalu = rtpPacket.payload() != null && rtpPacket.payload().length > 0 ? (byte) (rtpPacket.payload()[0] & 0x1F) : 0;
            if (nalu == 28) {
                nalu = rtpPacket.payload() != null && rtpPacket.payload().length > 1 ? (byte) (rtpPacket.payload()[1] & 0x1F) : 0;
            }
            // After a gap, H.264 packets are dropped and reported through the skip callback until
            // one of NAL type 7 arrives; dropped packets leave the filter number unchanged, so
            // each later packet still sees the gap. Example: with the filter at 10, packet 12 of
            // type 1 is dropped, and packet 13 of type 7 passes and sets the filter to 13.
            if (lastSequenceNumber + 1 < rtpPacket.sequenceNumber() && nalu != 0x07) {
                if (onPacketSkipCallback != null) {
                    onPacketSkipCallback.run();
                }
                return;
            }
            seqNumberBySessionFilter.put(rtpPacket.sessionId(), rtpPacket.sequenceNumber());
            payloadReader = h264PayloadReader;
        } else {
            // Non-H.264 payloads always pass; the filter number advances only when they are
            // contiguous.
            if (lastSequenceNumber + 1 == rtpPacket.sequenceNumber()) {
                seqNumberBySessionFilter.put(rtpPacket.sessionId(), rtpPacket.sequenceNumber());
            }
            payloadReader = opusPayloadReader;
        }

        payloadReader.consume(rtpPacket.sessionId(), rtpPacket);
    }


    /**
     * Forgets all waiting packets and sequence history, so the next packet of each session starts
     * fresh.
     */
    public void clean() {
        rtpBufferBySid.clear();
        seqNumberBySessionOrder.clear();
        seqNumberBySessionFilter.clear();
    }

    public int getUnprocessedPacketCount() {
        int res = 0;
        for (Long key : rtpBufferBySid.keySet()) {
            res += rtpBufferBySid.get(key).size();
        }
        return res;
    }
}
