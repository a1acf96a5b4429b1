package norvivex.modules.multimedia.data.stream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PacketDataStreamTest {

    private static byte[] written(long value) {
        byte[] buffer = new byte[10];
        PacketDataStream stream = new PacketDataStream(buffer);
        stream.writeLong(value);
        return Arrays.copyOf(buffer, stream.size());
    }

    @Test
    void varintFormsMatchTheMumbleProtocol() {
        assertArrayEquals(new byte[] {0x7F}, written(127));
        assertArrayEquals(new byte[] {(byte) 0x80, (byte) 0x80}, written(128));
        assertArrayEquals(new byte[] {(byte) 0xC0, 0x40, 0x00}, written(0x4000));
        assertArrayEquals(new byte[] {(byte) 0xE0, 0x20, 0x00, 0x00}, written(0x200000));
        assertArrayEquals(new byte[] {(byte) 0xF0, 0x10, 0x00, 0x00, 0x00}, written(0x10000000));
        assertArrayEquals(new byte[] {(byte) 0xF4, 0, 0, 0, 1, 0, 0, 0, 0}, written(0x100000000L));
        assertArrayEquals(new byte[] {(byte) 0xFC}, written(-1));
        assertArrayEquals(new byte[] {(byte) 0xF8, 0x04}, written(-5));
    }

    @Test
    void valuesReadBackAsWritten() {
        long[] values = {0, 1, 127, 128, 0x3FFF, 0x4000, 0x1FFFFF, 0x200000, 0xFFFFFFFL, 0x10000000L,
                0xFFFFFFFFL, 0x100000000L, Long.MAX_VALUE, -1, -4, -5, -0x100000000L, Long.MIN_VALUE};
        byte[] buffer = new byte[values.length * 10];
        PacketDataStream stream = new PacketDataStream(buffer);
        for (long value : values) {
            stream.writeLong(value);
        }
        stream.rewind();
        for (long value : values) {
            assertEquals(value, stream.readLong());
        }
        assertTrue(stream.isValid());
    }

    @Test
    void goingPastTheEndMarksTheStreamInvalid() {
        PacketDataStream reader = new PacketDataStream(new byte[] {(byte) 0xC0, 0x01});
        reader.readLong();
        assertFalse(reader.isValid());

        PacketDataStream writer = new PacketDataStream(new byte[2]);
        writer.writeLong(0x4000);
        assertFalse(writer.isValid());
        assertEquals(2, writer.size());
    }
}
