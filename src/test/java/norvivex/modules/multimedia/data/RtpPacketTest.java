package norvivex.modules.multimedia.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;

import norvivex.modules.multimedia.data.stream.PacketDataStream;

class RtpPacketTest {

    /** [header][session][sequence][size][media], as the PTT connection carries it. */
    static byte[] frame(int header, long session, long sequence, byte[] media) {
        byte[] buffer = new byte[media.length + 32];
        PacketDataStream stream = new PacketDataStream(buffer);
        stream.append(header);
        stream.writeLong(session);
        stream.writeLong(sequence);
        stream.writeLong(media.length);
        stream.append(media, media.length);
        return Arrays.copyOf(buffer, stream.size());
    }

    static byte[] rtp(int firstByte, int markerAndType, int sequence, long timestamp, long ssrc, int... rest) {
        byte[] packet = new byte[12 + rest.length];
        packet[0] = (byte) firstByte;
        packet[1] = (byte) markerAndType;
        packet[2] = (byte) (sequence >> 8);
        packet[3] = (byte) sequence;
        for (int i = 0; i < 4; i++) {
            packet[4 + i] = (byte) (timestamp >> (24 - 8 * i));
            packet[8 + i] = (byte) (ssrc >> (24 - 8 * i));
        }
        for (int i = 0; i < rest.length; i++) {
            packet[12 + i] = (byte) rest[i];
        }
        return packet;
    }

    @Test
    void parsesTheRtpHeaderAndPayload() {
        byte[] data = frame(0, 300, 70000, rtp(0x80, 0x80 | 96, 0xFFFE, 0xF0000001L, 0x81020304L, 0x65, 1, 2));

        RtpPacket packet = RtpPacket.parse(data, data.length);

        assertEquals(300, packet.sessionId());
        assertEquals(0xFFFE, packet.sequenceNumber());
        assertEquals(96, packet.payloadType());
        assertEquals(0xF0000001L, packet.timestamp());
        assertEquals(0x81020304L, packet.ssrc());
        assertArrayEquals(new byte[] {0x65, 1, 2}, packet.payload());
        assertEquals(-1, packet.getRecorderTimestamp());
        assertEquals(-1, packet.getPacketFromUserId());
        assertEquals(0, RtpPacket.parse(data, data.length, true).payload().length);
    }

    @Test
    void skipsCsrcListExtensionAndPadding() {
        int[] rest = {
                0, 0, 0, 9,                 // one CSRC
                0x10, 0, 0, 1, 7, 7, 7, 7,  // extension of one word
                0x41, 0x42,                 // payload
                0, 0, 3                     // three bytes of padding
        };
        byte[] data = frame(0, 1, 1, rtp(0x80 | 0x20 | 0x10 | 1, 100, 5, 0, 1, rest));

        assertArrayEquals(new byte[] {0x41, 0x42}, RtpPacket.parse(data, data.length).payload());
    }

    @Test
    void rejectsPacketsThatCannotBeRead() {
        byte[] wrongVersion = frame(0, 1, 1, rtp(0x40, 96, 1, 0, 1, 1));
        byte[] shortHeader = frame(0, 1, 1, new byte[] {(byte) 0x80, 96, 0, 1});
        byte[] good = frame(0, 1, 1, rtp(0x80, 96, 1, 0, 1, 1));

        assertNull(RtpPacket.parse(wrongVersion, wrongVersion.length));
        assertNull(RtpPacket.parse(shortHeader, shortHeader.length));
        // the size field promises more bytes than the given length holds
        assertNull(RtpPacket.parse(good, good.length - 1));
        assertEquals(-1, RtpPacket.getVideoPacketPayloadType(wrongVersion, wrongVersion.length, new AtomicInteger()));
        assertEquals(-1, RtpPacket.getVideoPacketSsrc(new byte[] {0}, 1));
    }

    @Test
    void readsTypeSequenceAndSsrcWithoutParsingThePayload() {
        byte[] data = frame(0, 8, 2, rtp(0x80, 100, 4242, 0, 0xFFFFFFFFL, 9));
        AtomicInteger sequence = new AtomicInteger(-1);

        assertEquals(100, RtpPacket.getVideoPacketPayloadType(data, data.length, sequence));
        assertEquals(4242, sequence.get());
        assertEquals(0xFFFFFFFFL, RtpPacket.getVideoPacketSsrc(data, data.length));
    }

    @Test
    void plainVoicePacketCarriesItsCodecFrame() {
        // format 4 (Opus) in the top three bits, the encryption flag clear
        byte[] data = frame(4 << 5, 12, 345, new byte[] {1, 2, 3});
        AtomicInteger sequence = new AtomicInteger();

        RtpPacket packet = RtpPacket.parse(data, data.length);

        assertEquals(4, RtpPacket.getVideoPacketPayloadType(data, data.length, sequence));
        assertEquals(345, sequence.get());
        assertEquals(12, packet.sessionId());
        assertEquals(12, packet.ssrc());
        assertArrayEquals(new byte[] {1, 2, 3}, packet.payload());
    }

    @Test
    void recorderVarsAreReadBackFromTheEnd() {
        byte[] voice = frame(4 << 5, 12, 345, new byte[] {1, 2, 3});
        // trailing data (positional audio) stays ahead of the recorder variables
        byte[] withTrailing = Arrays.copyOf(voice, voice.length + 12);
        byte[] recorded = RtpPacket.recorderVarsPutToBuffer(withTrailing, 77, 1500);

        RtpPacket packet = RtpPacket.parse(recorded, recorded.length, 250, false);
        assertEquals(1750, packet.getRecorderTimestamp());
        assertEquals(77, packet.getPacketFromUserId());
        assertEquals(77, RtpPacket.getRecorderUserId(recorded));
        assertEquals(-1, RtpPacket.getRecorderUserId(voice));

        PacketDataStream stream = new PacketDataStream(recorded);
        stream.skip(1);
        stream.readLong();
        stream.readLong();
        stream.skip((int) stream.readLong());
        AtomicLong timestamp = new AtomicLong(-1);
        AtomicInteger userId = new AtomicInteger(-1);
        assertTrue(RtpPacket.getRecorderTimestamp(stream, timestamp, new AtomicLong(), userId));
        assertEquals(1500, timestamp.get());
        assertEquals(77, userId.get());
    }
}
