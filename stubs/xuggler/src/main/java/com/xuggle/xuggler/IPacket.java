package com.xuggle.xuggler;

import java.nio.ByteBuffer;

/**
 * Stand-in for Xuggler's IPacket, written from the client's callers (H264StreamEncoder): one
 * encoded frame, complete once the coder has filled it.
 */
public class IPacket {

    private ByteBuffer data;
    private boolean keyPacket;

    public static IPacket make() {
        return new IPacket();
    }

    void fill(ByteBuffer encoded, boolean keyPacket) {
        byte[] bytes = new byte[encoded.remaining()];
        encoded.get(bytes);
        this.data = ByteBuffer.wrap(bytes);
        this.keyPacket = keyPacket;
    }

    /** The encoded bytes, exactly as many as the buffer's capacity; null before a frame was encoded. */
    public ByteBuffer getByteBuffer() {
        return data == null ? null : data.duplicate();
    }

    public boolean isComplete() {
        return data != null;
    }

    public boolean isKeyPacket() {
        return keyPacket;
    }

    public void reset() {
        data = null;
        keyPacket = false;
    }

    public void delete() {
        reset();
    }
}
