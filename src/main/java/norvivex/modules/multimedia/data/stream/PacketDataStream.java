package norvivex.modules.multimedia.data.stream;

import java.util.Arrays;

/**
 * Reads and writes a media packet in place, with the variable-length integers of the Mumble
 * protocol. A read or write past the end marks the stream invalid instead of throwing: reads then
 * give zeros, writes are dropped.
 * <p>Varint forms (first byte, then big-endian bytes): {@code 0xxxxxxx} 7 bits,
 * {@code 10xxxxxx} + 1 byte, {@code 110xxxxx} + 2 bytes, {@code 1110xxxx} + 3 bytes,
 * {@code 111100__} + 4 bytes, {@code 111101__} + 8 bytes, {@code 111110__} + varint of the
 * negated value (bit-inverted), {@code 111111xx} the inverted small values -1..-4.
 */
public class PacketDataStream {

    private final byte[] data;
    private final int capacity;
    private int offset;
    private boolean ok = true;

    public PacketDataStream(byte[] data) {
        this.data = data;
        this.capacity = data.length;
    }

    /** Bytes written or read so far. */
    public int size() {
        return offset;
    }

    /** Bytes between the current offset and the end of the buffer. */
    public int left() {
        return capacity - offset;
    }

    /** False once a read or write went past the end. */
    public boolean isValid() {
        return ok;
    }

    public void rewind() {
        offset = 0;
    }

    public void skip(int count) {
        if (left() >= count) {
            offset += count;
        } else {
            ok = false;
        }
    }

    /** The next byte, unsigned; 0 past the end. */
    public int next() {
        if (offset < capacity) {
            return data[offset++] & 0xFF;
        }
        ok = false;
        return 0;
    }

    public byte readByte() {
        return (byte) next();
    }

    /** Writes the low byte of the value. */
    public void append(int value) {
        if (offset < capacity) {
            data[offset++] = (byte) value;
        } else {
            ok = false;
        }
    }

    /** Writes length bytes of the array; what does not fit is dropped. */
    public void append(byte[] bytes, int length) {
        int count = Math.min(length, left());
        System.arraycopy(bytes, 0, data, offset, count);
        offset += count;
        if (count < length) {
            ok = false;
        }
    }

    /** Copies the next length bytes into the array, or zeros when fewer are left. */
    public void dataBlock(byte[] dst, int length) {
        if (length <= left()) {
            System.arraycopy(data, offset, dst, 0, length);
            offset += length;
        } else {
            Arrays.fill(dst, 0, Math.min(length, dst.length), (byte) 0);
            offset = capacity;
            ok = false;
        }
    }

    public void writeLong(long value) {
        long i = value;
        // Negative values whose inverse fits in 32 bits are written inverted, behind a marker.
        if (i < 0 && ~i < 0x100000000L) {
            i = ~i;
            if (i <= 0x3) {
                // -1 to -4 fit in the marker byte itself.
                append(0xFC | (int) i);
                return;
            }
            append(0xF8);
        }
        if (i >= 0 && i < 0x80) {
            append((int) i);
        } else if (i >= 0 && i < 0x4000) {
            append((int) (i >> 8) | 0x80);
            append((int) i);
        } else if (i >= 0 && i < 0x200000) {
            append((int) (i >> 16) | 0xC0);
            append((int) (i >> 8));
            append((int) i);
        } else if (i >= 0 && i < 0x10000000) {
            append((int) (i >> 24) | 0xE0);
            append((int) (i >> 16));
            append((int) (i >> 8));
            append((int) i);
        } else if (i >= 0 && i < 0x100000000L) {
            append(0xF0);
            append((int) (i >> 24));
            append((int) (i >> 16));
            append((int) (i >> 8));
            append((int) i);
        } else {
            append(0xF4);
            for (int shift = 56; shift >= 0; shift -= 8) {
                append((int) (i >> shift));
            }
        }
    }

    public long readLong() {
        int v = next();
        if ((v & 0x80) == 0x00) {
            return v & 0x7F;
        }
        if ((v & 0xC0) == 0x80) {
            return (long) (v & 0x3F) << 8 | next();
        }
        if ((v & 0xE0) == 0xC0) {
            return (long) (v & 0x1F) << 16 | (long) next() << 8 | next();
        }
        if ((v & 0xF0) == 0xE0) {
            return (long) (v & 0x0F) << 24 | (long) next() << 16 | (long) next() << 8 | next();
        }
        switch (v & 0xFC) {
            case 0xF0:
                return (long) next() << 24 | (long) next() << 16 | (long) next() << 8 | next();
            case 0xF4: {
                long i = 0;
                for (int n = 0; n < 8; n++) {
                    i = i << 8 | next();
                }
                return i;
            }
            case 0xF8:
                return ~readLong();
            default:
                // 0xFC: -1 to -4
                return ~(long) (v & 0x03);
        }
    }
}
