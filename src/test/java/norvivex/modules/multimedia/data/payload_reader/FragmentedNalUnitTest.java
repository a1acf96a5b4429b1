package norvivex.modules.multimedia.data.payload_reader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.stream.PacketDataStream;

/**
 * FU-A reassembly (RFC 6184, 5.8) as the H.264 reader does it with {@link FragmentedNalUnit}.
 */
class FragmentedNalUnitTest {

    private static final long SESSION = 5;
    private static final byte[] SPS = {0x67, 0x42, 0x00, 0x1E};
    private static final byte[] PPS = {0x68, (byte) 0xCE, 0x38, (byte) 0x80};

    /** What reaches the decoder, from the buffer's start to its limit. */
    private final List<byte[]> decoded = new ArrayList<>();
    private RtpH264PayloadReader reader;

    @BeforeEach
    void setUp() {
        reader = new RtpH264PayloadReader() {
            @Override
            protected H264Decoder createDecoder() {
                return new H264Decoder() {
                    @Override
                    public BufferedImage decode(ByteBuffer input) {
                        ByteBuffer all = input.duplicate();
                        all.rewind();
                        byte[] bytes = new byte[all.limit()];
                        all.get(bytes);
                        decoded.add(bytes);
                        return null;
                    }

                    @Override
                    public void close() {
                    }
                };
            }
        };
        reader.setConsumer(streamTo -> { });
        send(1, SPS);
        send(2, PPS);
    }

    private void send(int sequence, byte[] payload) {
        byte[] rtp = new byte[12 + payload.length];
        rtp[0] = (byte) 0x80;
        rtp[1] = 96;
        rtp[2] = (byte) (sequence >> 8);
        rtp[3] = (byte) sequence;
        rtp[11] = 1;
        System.arraycopy(payload, 0, rtp, 12, payload.length);
        byte[] buffer = new byte[rtp.length + 16];
        PacketDataStream stream = new PacketDataStream(buffer);
        stream.append(0);
        stream.writeLong(SESSION);
        stream.writeLong(sequence);
        stream.writeLong(rtp.length);
        stream.append(rtp, rtp.length);
        reader.consume(SESSION, RtpPacket.parse(buffer, stream.size()));
    }

    /** An FU-A packet of an IDR slice (NRI 3): indicator, header with start/end bits, bytes. */
    private void fragment(int sequence, boolean start, boolean end, byte[] bytes) {
        byte[] payload = new byte[bytes.length + 2];
        payload[0] = 0x60 | 28;
        payload[1] = (byte) ((start ? 0x80 : 0) | (end ? 0x40 : 0) | 5);
        System.arraycopy(bytes, 0, payload, 2, bytes.length);
        send(sequence, payload);
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    private static byte[] keyFrame(byte[] nal) {
        ByteBuffer frame = ByteBuffer.allocate(8 + SPS.length + PPS.length + 3 + nal.length);
        frame.put(new byte[] {0, 0, 0, 1}).put(SPS).put(new byte[] {0, 0, 0, 1}).put(PPS);
        frame.put(new byte[] {0, 0, 1}).put(nal);
        return frame.array();
    }

    @Test
    void fragmentsInOrderRebuildTheNalUnit() {
        fragment(3, true, false, bytes(0xB8, 1));
        fragment(4, false, false, bytes(2, 3));
        fragment(5, false, true, bytes(4));

        assertEquals(1, decoded.size());
        // the NAL header comes back from the indicator's NRI and the header's type
        assertArrayEquals(keyFrame(bytes(0x65, 0xB8, 1, 2, 3, 4)), decoded.get(0));
    }

    @Test
    void sequenceNumbersContinueAcrossTheWrap() {
        fragment(0xFFFF, true, false, bytes(1));
        fragment(0, false, true, bytes(2));

        assertArrayEquals(keyFrame(bytes(0x65, 1, 2)), decoded.get(0));
    }

    @Test
    void aLostFragmentDropsTheNalUnit() {
        fragment(3, true, false, bytes(1));
        fragment(5, false, false, bytes(3));
        fragment(6, false, true, bytes(4));
        // fragments without a start are dropped as well
        fragment(7, false, true, bytes(5));

        assertTrue(decoded.isEmpty());

        fragment(8, true, false, bytes(6));
        fragment(9, false, true, bytes(7));
        assertArrayEquals(keyFrame(bytes(0x65, 6, 7)), decoded.get(0));
    }

    @Test
    void aLargeNalUnitGrowsTheBuffer() {
        byte[] first = new byte[1000];
        byte[] last = new byte[1000];
        Arrays.fill(first, (byte) 0x11);
        Arrays.fill(last, (byte) 0x22);
        fragment(3, true, false, first);
        fragment(4, false, true, last);

        byte[] nal = new byte[2001];
        nal[0] = 0x65;
        System.arraycopy(first, 0, nal, 1, 1000);
        System.arraycopy(last, 0, nal, 1001, 1000);
        assertArrayEquals(keyFrame(nal), decoded.get(0));
    }
}
