package norvivex.modules.multimedia.data;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

/**
 * One unit of a media stream: an encoded buffer (Opus frame, H.264 access unit) on the way out or
 * in, or a decoded image on the way to the screen, with its timing and origin.
 */
public class StreamTo {

    private final Object data;
    private final StreamType type;
    private final long sessionId;
    private final long pts;
    private final long purePts;
    private final int sequence;
    private final long ssrc;
    private final long recorderTime;
    private final int userId;
    private final boolean key;

    private StreamTo(Builder builder) {
        this.data = builder.data;
        this.type = builder.type;
        this.sessionId = builder.sessionId;
        this.pts = builder.pts;
        this.purePts = builder.purePts;
        this.sequence = builder.sequence;
        this.ssrc = builder.ssrc;
        this.recorderTime = builder.recorderTime;
        this.userId = builder.userId;
        this.key = builder.key;
    }

    /** The encoded data, or null when the unit holds an image. */
    public ByteBuffer getBuffer() {
        return data instanceof ByteBuffer ? (ByteBuffer) data : null;
    }

    /** The decoded image, or null when the unit holds encoded data. */
    public BufferedImage getBufferAsImage() {
        return data instanceof BufferedImage ? (BufferedImage) data : null;
    }

    public StreamType getType() {
        return type;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Presentation time in milliseconds. */
    public long getPts() {
        return pts;
    }

    /** The RTP timestamp as received, -1 when there is none. */
    public long getPurePts() {
        return purePts;
    }

    public int getSequence() {
        return sequence;
    }

    public long getSsrc() {
        return ssrc;
    }

    /** Milliseconds from the start of the recording, -1 outside a recording. */
    public long getRecorderTime() {
        return recorderTime;
    }

    /** Id of the user the unit came from, -1 when unknown. */
    public int getUserId() {
        return userId;
    }

    /** Whether the unit is a key frame. */
    public boolean isKey() {
        return key;
    }

    public static class Builder {
        private final Object data;
        private final StreamType type;
        private final long sessionId;
        private long pts;
        private long purePts = -1;
        private int sequence;
        private long ssrc;
        private long recorderTime = -1;
        private int userId = -1;
        private boolean key;

        public Builder(ByteBuffer buffer, StreamType type, long sessionId) {
            this((Object) buffer, type, sessionId);
        }

        public Builder(BufferedImage image, StreamType type, long sessionId) {
            this((Object) image, type, sessionId);
        }

        private Builder(Object data, StreamType type, long sessionId) {
            this.data = data;
            this.type = type;
            this.sessionId = sessionId;
        }

        public Builder setPts(long pts) {
            this.pts = pts;
            return this;
        }

        public Builder setPurePts(long purePts) {
            this.purePts = purePts;
            return this;
        }

        public Builder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setSsrc(long ssrc) {
            this.ssrc = ssrc;
            return this;
        }

        public Builder setRecorderTime(long recorderTime) {
            this.recorderTime = recorderTime;
            return this;
        }

        public Builder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder setKey(boolean key) {
            this.key = key;
            return this;
        }

        public StreamTo build() {
            return new StreamTo(this);
        }
    }
}
