/*
 * Rebuilds H.264 NAL units from RTP payloads and decodes them into images for each SSRC, then
 * hands each image to the consumer as a VIDEO StreamTo. consume(sessionId, RtpPacket) first stores
 * the packet's metadata through setMetaData, then dispatches by NAL type to single-unit or FU-A
 * handling, and both paths end in consumePacket. The sequence, PTS, recorder time and user id live
 * in instance fields that hold only the latest packet's values, so each packet must pass through
 * setMetaData before it is handled. SPS and PPS are keyed by session id, while decoders,
 * fragments, timestamp adjusters and keyframe state are keyed by SSRC. Decoding for an SSRC starts
 * only after its first IDR, and only once both SPS and PPS exist for the session.
 */
package norvivex.modules.multimedia.data.payload_reader;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.openjdk.nashorn.internal.runtime.ParserException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.StreamType;

public class RtpH264PayloadReader implements PayloadReader {
    private static final Logger LOGGER = LoggerFactory.getLogger(RtpH264PayloadReader.class.getName());
    /**
     * This 90 kHz RTP video clock rate is used by clockToMs and by every timestamp adjuster
     * created here.
     */
    public static final int TIME_BASE = 90000;

    protected static final int NAL_UNIT_TYPE_NON_IDR = 1;
    protected static final int NAL_UNIT_TYPE_IDR = 5;
    protected static final int NAL_UNIT_TYPE_SPS = 7;
    protected static final int NAL_UNIT_TYPE_PPS = 8;
    /**
     * This 4-byte Annex B start code is written in front of every NAL unit handed to a decoder or
     * stored as SPS/PPS.
     */
    protected static final byte[] NAL_START_CODE = {0, 0, 0, 1};
    private static final int NAL_UNIT_TYPE_SEI = 6;
    private static final int NAL_UNIT_TYPE_AUD = 9;
    private static final int NAL_UNIT_TYPE_STAP_A = 24;
    private static final int NAL_UNIT_TYPE_FU_A = 28;


    /**
     * Every decoder is created with this fixed 640x480 size.
     */
    protected final Dimension dimension = new Dimension(640, 480);
    protected Map<Long, RtpTimestampAdjuster> adjusters = new HashMap<>();
    /**
     * Each entry is the latest SPS for a session, stored with its start code; a newer SPS replaces
     * the older one.
     */
    protected Map<Long, ByteBuffer> spsBuffer = new HashMap<>();
    protected Map<Long, ByteBuffer> ppsBuffer = new HashMap<>();
    /**
     * Holds the FU-A unit still being reassembled for each SSRC, with one entry per SSRC.
     */
    protected Map<Long, FragmentedNalUnit> fragmentsBySsrc;

    protected Consumer<StreamTo> consumer;
    /**
     * These fields hold the metadata of the most recent packet across all SSRCs and are
     * overwritten by every setMetaData call.
     */
    protected int sequenceNumber;

    protected Map<Long, H264Decoder> decoders = new ConcurrentHashMap<>();
    /**
     * An SSRC is added here when its first IDR arrives and stays until dispose, so its non-IDR
     * frames are decoded only after that.
     */
    private final Set<Long> keyframeStartedSsrc = ConcurrentHashMap.newKeySet();

    protected long purePts;
    protected long recorderTimestamp;
    private int packetFromUserId;  //from user id

    public RtpH264PayloadReader() {
        this.fragmentsBySsrc = new ConcurrentHashMap<>();
    }

    /**
     * For example, 90000 ticks give 1000 ms and 45000 ticks give 500 ms; the result is truncated
     * toward zero.
     */
    public static long clockToMs(long clock) {
        return clock * 1000 / TIME_BASE;
    }

    @Override
    public void consume(long sessionId, RtpPacket packet) throws ParserException {
        if (packet == null) {
            return;
        }
        byte[] payload = packet.payload();
        ByteBuffer sampleData = ByteBuffer.wrap(payload, 0, payload.length);

        // This must run before the NAL handling, because consumePacket and the FU-A sequence check
        // read the fields it sets.
        setMetaData(packet.ssrc(), packet.sequenceNumber(), packet.timestamp(), packet.getRecorderTimestamp(),
                packet.getPacketFromUserId());

        consume(sessionId, packet.ssrc(), sampleData);
    }

    @Override
    public void reset() {
        // Only the timing state is reset; stored SPS/PPS, partial fragments, decoders and keyframe
        // state are kept.
        for (RtpTimestampAdjuster adj : adjusters.values()) {
            adj.reset();
        }
    }

    protected H264Decoder getOrCreateDecoder(long ssrc) {
        // computeIfAbsent on the concurrent map creates at most one decoder per SSRC, and only
        // when that SSRC first reaches decoding.
        return decoders.computeIfAbsent(ssrc, k -> createDecoder());
    }

    /**
     * Subclasses can override this to supply a different decoder.
     */
    protected H264Decoder createDecoder() {
        return new H264StreamDecoder(dimension);
    }

    public void dispose() {
        // The decoders are copied out before the map is cleared, so each one is closed from this
        // copy.
        List<H264Decoder> toClose = new ArrayList<>(decoders.values());
        decoders.clear();
        keyframeStartedSsrc.clear();
        // An exception from close is swallowed so that the remaining decoders still get closed.
        for (H264Decoder d : toClose)
            try {
                d.close();
            } catch (Exception e) {
            }
    }

    protected void setMetaData(long ssrc, int sequenceNumber, long pts, long recorderTime, int packetFromUserId) {
        // The first packet of an SSRC creates its adjuster, and later packets reuse it.
        RtpTimestampAdjuster timestampAdjuster = adjusters.get(ssrc);
        if (timestampAdjuster == null) {
            timestampAdjuster = new RtpTimestampAdjuster(TIME_BASE);
            adjusters.put(ssrc, timestampAdjuster);
        }
        timestampAdjuster.adjustSampleTimestamp(pts);

        this.sequenceNumber = sequenceNumber;
        this.purePts = pts;
        this.recorderTimestamp = recorderTime;
        this.packetFromUserId = packetFromUserId;
    }

    /**
     * Function that allocates and consumes a packet,
     * by checking its type according specifications,
     * @param packet the RTP packet
     */
    protected void consume(long sessionId, long ssrc, ByteBuffer packet) throws ParserException {
        // A null or empty buffer is dropped before getNalUnitType reads its first byte.
        if (packet == null || !packet.hasRemaining()) {
            return;
        }
        // Only the low 5 bits of the first byte are used, so 0x65 gives 5 (IDR) and 0x7C gives 28
        // (FU-A).
        int nalUnitType = getNalUnitType(packet);


        // Types 1 to 23 are single NAL units and 28 is FU-A; any other type, such as 0, 24 or 29
        // to 31, is ignored.
        if (nalUnitType > 0 && nalUnitType < 24) {
            handleSingleNalUnit(sessionId, ssrc, packet);
        } else if (nalUnitType == NAL_UNIT_TYPE_FU_A) {
            handleFragmentationNalUnit(sessionId, ssrc, packet);
        }
    }

    protected int getNalUnitType(ByteBuffer packet) {
        return getNalUnitType(packet, packet.position());
    }

    private int getNalUnitType(ByteBuffer packet, int offset) {
        // This is an absolute read, so the buffer's position does not move.
        return packet.get(offset) & 0x1F;
    }

    protected void handleSingleNalUnit(long sessionId, long ssrc, ByteBuffer packet) {
        int limit = packet.remaining();
        int nalUnitType = getNalUnitType(packet);

        // The size is the payload length plus 4 bytes for the start code.
        ByteBuffer byteBuffer = ByteBuffer.allocate(limit + 4);

        byteBuffer.put(NAL_START_CODE);

        // The whole backing array is copied from index 0, so the buffer must wrap its full array
        // at offset 0, as the wrap in consume does.
        byteBuffer.put(packet.array(), 0, packet.array().length);

        // store sps, pps for that specific stream
        if (nalUnitType == NAL_UNIT_TYPE_SPS) {
            // The stored buffer is left positioned at its end, which is why concatenatePacket
            // rewinds it before reading.
            spsBuffer.put(sessionId, byteBuffer);
        } else if (nalUnitType == NAL_UNIT_TYPE_PPS) {
            ppsBuffer.put(sessionId, byteBuffer);
        } else if (nalUnitType == NAL_UNIT_TYPE_IDR || nalUnitType == NAL_UNIT_TYPE_NON_IDR) {
            // Only types 1 and 5 can reach the decoder; SEI, AUD and the other single types are
            // not used beyond this point.
            boolean isIdr = nalUnitType == NAL_UNIT_TYPE_IDR;
            if (isIdr) {
                keyframeStartedSsrc.add(ssrc);
            }
            // start decoding after first keyframe
            if (consumer != null && keyframeStartedSsrc.contains(ssrc) && spsBuffer.get(sessionId) != null &&
                    ppsBuffer.get(sessionId) != null) {
                // An IDR is sent together with the session's SPS and PPS, while a non-IDR frame
                // goes alone.
                consumePacket(sessionId,ssrc, isIdr ? concatenatePacket(sessionId, byteBuffer) : byteBuffer);
            }
        }
    }

    protected void consumePacket(long sessionId, long ssrc, ByteBuffer byteBuffer) {
        H264Decoder decoder = getOrCreateDecoder(ssrc);

        // A null result means the decoder has no frame ready yet, so nothing is emitted for this
        // NAL unit.
        BufferedImage image = decoder.decode(byteBuffer);

        if (image != null) {
            // The adjuster for this SSRC already exists because setMetaData created it; its
            // microsecond time is divided by 1000 to give ms, and the other values come from the
            // last packet's metadata fields.
            final StreamTo streamTo = new StreamTo.Builder(image, StreamType.VIDEO, sessionId)
                    .setPts(adjusters.get(ssrc).getSampleTimeUs() / 1000)
                    .setPurePts(purePts)
                    .setSequence(sequenceNumber)
                    .setSsrc(ssrc)
                    .setRecorderTime(recorderTimestamp)
                    .setUserId(packetFromUserId)
                    .build();

            consumer.accept(streamTo);
        }
    }


    protected void handleFragmentationNalUnit(long sessionId, long ssrc, ByteBuffer packet) {
        int limit = packet.remaining();
        if (limit < 2) {
            return;
        }

        // Byte 0 is the FU indicator and byte 1 is the FU header, both read at absolute indices
        // into the buffer.
        int indicatorFU = packet.get(0) & 0xFF;
        int headerFU = packet.get(1) & 0xFF;

        int nalUnitType = headerFU & 0x1F;
        // The rebuilt NAL header takes the F and NRI bits from the indicator and the type from the
        // FU header. For example, indicator 0x7C and header 0x85 give 0x60 | 5 = 0x65.
        byte headerNAL = (byte) (indicatorFU & 0xE0 | nalUnitType);

        // Bit 0x80 of the FU header marks the first fragment and bit 0x40 marks the last.
        boolean isFirstFragmentUnit = (headerFU & 0x80) > 0;

        FragmentedNalUnit fragments = fragmentsBySsrc.get(ssrc);

        if (fragments == null) {
            fragments = new FragmentedNalUnit();
            fragmentsBySsrc.put(ssrc, fragments);
        }

        // A start fragment drops any unfinished unit for this SSRC and records the sequence number
        // of this packet.
        if (isFirstFragmentUnit) {
            fragments.reset();
            fragments.sequence(sequenceNumber);

            // This copies from the FU header onward and then overwrites that byte with the rebuilt
            // NAL header, which gives a normal NAL unit start.
            byte[] fragmentUnit = Arrays.copyOfRange(packet.array(), 1, limit);
            fragmentUnit[0] = headerNAL;
            fragments.appendFragmentUnit(fragmentUnit, 0, fragmentUnit.length);
        } else {
            // discard fragment unit if any sequence number is missing
            if ( ((fragments.sequence() + 1) % 65536) != sequenceNumber) {
                // The check wraps at 65536, so 0 is accepted after 65535; any gap drops the
                // partial unit and ignores this packet.
                fragments.reset();
                return;
            }
            fragments.sequence(sequenceNumber);
            // Continuation fragments skip both the indicator and the FU header bytes.
            byte[] fragmentUnit = Arrays.copyOfRange(packet.array(), 2, limit);
            fragments.appendFragmentUnit(fragmentUnit, 0, fragmentUnit.length);

            boolean isLastFragmentUnit = (headerFU & 0x40) > 0;

            if (isLastFragmentUnit) {
                // NAL unit is complete at this point
                int length = 4 + fragments.nalLength;
                // The reassembled unit becomes the start code followed by the nalLength
                // accumulated bytes.
                byte[] data = new byte[length];
                System.arraycopy(NAL_START_CODE, 0, data, 0, 4);
                System.arraycopy(fragments.nalData, 0, data, 4, fragments.nalLength);
                // The fragment state is cleared before decoding, so the next start fragment begins
                // fresh.
                fragments.reset();

                // Handle NALU
                boolean isIdr = nalUnitType == NAL_UNIT_TYPE_IDR;
                // A reassembled SPS or PPS is not stored; any type other than IDR is passed on as
                // a plain frame.
                if (isIdr) {
                    keyframeStartedSsrc.add(ssrc);
                }

                // start decoding after first keyframe
                if (consumer != null && keyframeStartedSsrc.contains(ssrc) && spsBuffer.get(sessionId) != null &&
                        ppsBuffer.get(sessionId) != null) {

                    // The gate is the same as for single NAL units: a consumer is set, an IDR has
                    // been seen for this SSRC, and SPS and PPS exist for the session.
                    ByteBuffer byteBuffer = ByteBuffer.wrap(data);

                    consumePacket(sessionId,ssrc, isIdr ? concatenatePacket(sessionId, byteBuffer) : byteBuffer);

                }
            }
        }
    }

    /**
     * Concatenates the stored SPS, PPS and the keyframe packet in one buffer
     */
    protected ByteBuffer concatenatePacket(long sessionId, ByteBuffer byteBuffer) {
        // All three buffers are rewound because earlier puts left their positions at the end. The
        // caller must make sure SPS and PPS exist for the session.
        spsBuffer.get(sessionId).rewind();
        ppsBuffer.get(sessionId).rewind();
        byteBuffer.rewind();

        // account for extra bytes where first byte from packet its discarded
        ByteBuffer result = ByteBuffer.allocate(spsBuffer.get(sessionId).remaining() +
                ppsBuffer.get(sessionId).remaining() + byteBuffer.remaining() - 1);
        // For example, a 14-byte SPS, an 8-byte PPS and a 1004-byte frame give 14 + 8 + 1003 =
        // 1025 bytes, and the frame's start code shrinks to 00 00 01.
        result.put(spsBuffer.get(sessionId));
        result.put(ppsBuffer.get(sessionId));
        // skip the first byte of the packet's start code
        result.put(byteBuffer.array(), 1, byteBuffer.remaining() - 1);
        // The returned buffer is not flipped and is left positioned at its end.
        return result;
    }

    @Override
    public void setConsumer(Consumer<StreamTo> consumer) {
        // Decoding is skipped while no consumer is set.
        this.consumer = consumer;
    }
}
