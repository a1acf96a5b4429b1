package norvivex.modules.multimedia.data;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import norvivex.modules.multimedia.data.stream.PacketDataStream;

/**
 * A media packet as it travels over the PTT connection and lands in recordings:
 * {@code [header byte][session varint][sequence varint][size varint][size bytes][trailing data]}.
 * The format id in the top three header bits is 0 for RTP (RFC 3550: 12-byte header, CSRC list,
 * optional extension and padding, then the payload), else the voice codec of a plain voice packet,
 * whose bytes are the codec frame itself.
 * <p>The recorder appends its variables at the very end of a packet, big-endian:
 * {@code [user id:i32][recorder time ms:i64][recorded at wall ms:i64][marker:i32]}; they are read
 * back from the end, so trailing data before them stays as it was.
 */
public class RtpPacket {

    private static final int RTP_VERSION = 2;
    private static final int RTP_HEADER_LENGTH = 12;
    private static final int RECORDER_VARS_LENGTH = 24;
    /** "NRVR": marks the recorder variables at the end of a packet. */
    private static final int RECORDER_VARS_MARKER = 0x4E525652;
    private static final byte[] NO_PAYLOAD = new byte[0];

    private final long sessionId;
    private final int sequenceNumber;
    private final int payloadType;
    private final long timestamp;
    private final long ssrc;
    private final byte[] payload;
    private final long recorderTimestamp;
    private final int packetFromUserId;

    private RtpPacket(long sessionId, int sequenceNumber, int payloadType, long timestamp, long ssrc,
                      byte[] payload, long recorderTimestamp, int packetFromUserId) {
        this.sessionId = sessionId;
        this.sequenceNumber = sequenceNumber;
        this.payloadType = payloadType;
        this.timestamp = timestamp;
        this.ssrc = ssrc;
        this.payload = payload;
        this.recorderTimestamp = recorderTimestamp;
        this.packetFromUserId = packetFromUserId;
    }

    public static RtpPacket parse(byte[] data, int length) {
        return parse(data, length, 0, false);
    }

    public static RtpPacket parse(byte[] data, int length, boolean headerOnly) {
        return parse(data, length, 0, headerOnly);
    }

    /**
     * @param data         the packet
     * @param length       how many bytes of data are the packet
     * @param compensation added to the recorder time, for a recording that starts later than the
     *                     first one of its call
     * @param headerOnly   leaves the payload empty, for callers that only need the header
     * @return the packet, or null when it is too short or its RTP header is not version 2
     */
    public static RtpPacket parse(byte[] data, int length, long compensation, boolean headerOnly) {
        if (data == null || length < 1 || length > data.length) {
            return null;
        }
        PacketDataStream stream = new PacketDataStream(data);
        int formatId = stream.next() >> 5 & 7;
        long sessionId = stream.readLong();
        long sequence = stream.readLong();
        long size = stream.readLong();
        int start = stream.size();
        if (!stream.isValid() || size < 0 || start + size > length) {
            return null;
        }
        int end = start + (int) size;

        AtomicLong recorderTimestamp = new AtomicLong(-1);
        AtomicInteger fromUserId = new AtomicInteger(-1);
        // The recorder variables follow the packet's own bytes.
        if (length - RECORDER_VARS_LENGTH >= end) {
            readRecorderVars(data, length, recorderTimestamp, new AtomicLong(), fromUserId);
        }
        long recorderTime = recorderTimestamp.get() < 0 ? -1 : recorderTimestamp.get() + compensation;

        if (formatId != 0) {
            // A plain voice packet: the codec frame is the payload, the session the source.
            byte[] frame = headerOnly ? NO_PAYLOAD : Arrays.copyOfRange(data, start, end);
            return new RtpPacket(sessionId, (int) sequence, formatId, 0, sessionId, frame, recorderTime,
                    fromUserId.get());
        }

        if (end - start < RTP_HEADER_LENGTH) {
            return null;
        }
        int first = data[start] & 0xFF;
        if (first >> 6 != RTP_VERSION) {
            return null;
        }
        boolean padding = (first & 0x20) != 0;
        boolean extension = (first & 0x10) != 0;
        int csrcCount = first & 0x0F;
        int payloadType = data[start + 1] & 0x7F;
        int sequenceNumber = (int) readUnsigned(data, start + 2, 2);
        long timestamp = readUnsigned(data, start + 4, 4);
        long ssrc = readUnsigned(data, start + 8, 4);

        int payloadStart = start + RTP_HEADER_LENGTH + 4 * csrcCount;
        if (extension) {
            // Extension: 16-bit profile data, 16-bit length in 32-bit words, then the words.
            if (payloadStart + 4 > end) {
                return null;
            }
            payloadStart += 4 + 4 * (int) readUnsigned(data, payloadStart + 2, 2);
        }
        int payloadEnd = end;
        if (padding) {
            // The last byte counts the padding bytes, itself included.
            payloadEnd -= data[end - 1] & 0xFF;
        }
        if (payloadStart > payloadEnd) {
            return null;
        }
        byte[] payload = headerOnly ? NO_PAYLOAD : Arrays.copyOfRange(data, payloadStart, payloadEnd);
        return new RtpPacket(sessionId, sequenceNumber, payloadType, timestamp, ssrc, payload, recorderTime,
                fromUserId.get());
    }

    /**
     * The RTP payload type of a packet (96 H.264, 100 Opus), or the format id of a plain voice
     * packet; -1 when the packet cannot be read.
     *
     * @param sequenceNumber receives the packet's sequence number
     */
    public static int getVideoPacketPayloadType(byte[] data, int length, AtomicInteger sequenceNumber) {
        RtpPacket packet = parse(data, length, 0, true);
        if (packet == null) {
            return -1;
        }
        sequenceNumber.set(packet.sequenceNumber);
        return packet.payloadType;
    }

    /** The synchronization source of a packet, -1 when the packet cannot be read. */
    public static long getVideoPacketSsrc(byte[] data, int length) {
        RtpPacket packet = parse(data, length, 0, true);
        return packet == null ? -1 : packet.ssrc;
    }

    /** The packet with the recorder variables appended: the user it came from and the record time. */
    public static byte[] recorderVarsPutToBuffer(byte[] data, int userId, long recorderTimestamp) {
        byte[] result = Arrays.copyOf(data, data.length + RECORDER_VARS_LENGTH);
        ByteBuffer.wrap(result, data.length, RECORDER_VARS_LENGTH)
                .putInt(userId)
                .putLong(recorderTimestamp)
                .putLong(System.currentTimeMillis())
                .putInt(RECORDER_VARS_MARKER);
        return result;
    }

    /** The user a recorded packet came from, -1 when the packet carries no recorder variables. */
    public static int getRecorderUserId(byte[] data) {
        AtomicInteger userId = new AtomicInteger(-1);
        readRecorderVars(data, data.length, new AtomicLong(-1), new AtomicLong(-1), userId);
        return userId.get();
    }

    /**
     * Reads the recorder variables from the rest of the stream; the holders stay unchanged when
     * there are none.
     *
     * @return whether the stream ended with recorder variables
     */
    public static boolean getRecorderTimestamp(PacketDataStream stream, AtomicLong recorderTimestamp,
                                               AtomicLong recordedAt, AtomicInteger userId) {
        int left = stream.left();
        if (left < RECORDER_VARS_LENGTH) {
            return false;
        }
        stream.skip(left - RECORDER_VARS_LENGTH);
        byte[] vars = new byte[RECORDER_VARS_LENGTH];
        stream.dataBlock(vars, RECORDER_VARS_LENGTH);
        return readRecorderVars(vars, RECORDER_VARS_LENGTH, recorderTimestamp, recordedAt, userId);
    }

    private static boolean readRecorderVars(byte[] data, int length, AtomicLong recorderTimestamp,
                                            AtomicLong recordedAt, AtomicInteger userId) {
        if (length < RECORDER_VARS_LENGTH) {
            return false;
        }
        ByteBuffer vars = ByteBuffer.wrap(data, length - RECORDER_VARS_LENGTH, RECORDER_VARS_LENGTH);
        int user = vars.getInt();
        long time = vars.getLong();
        long at = vars.getLong();
        if (vars.getInt() != RECORDER_VARS_MARKER) {
            return false;
        }
        userId.set(user);
        recorderTimestamp.set(time);
        recordedAt.set(at);
        return true;
    }

    private static long readUnsigned(byte[] data, int offset, int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 8 | (data[offset + i] & 0xFF);
        }
        return value;
    }

    /** The session of the sender. */
    public long sessionId() {
        return sessionId;
    }

    /** The RTP sequence number (16 bits), or the sequence of a plain voice packet. */
    public int sequenceNumber() {
        return sequenceNumber;
    }

    public int payloadType() {
        return payloadType;
    }

    /** The RTP timestamp, unsigned 32 bits; 0 for a plain voice packet. */
    public long timestamp() {
        return timestamp;
    }

    /** The RTP synchronization source, unsigned 32 bits; the session for a plain voice packet. */
    public long ssrc() {
        return ssrc;
    }

    public byte[] payload() {
        return payload;
    }

    /** Milliseconds from the start of the recording, -1 when the packet was not recorded. */
    public long getRecorderTimestamp() {
        return recorderTimestamp;
    }

    /** The user the recorded packet came from, -1 when unknown. */
    public int getPacketFromUserId() {
        return packetFromUserId;
    }
}
