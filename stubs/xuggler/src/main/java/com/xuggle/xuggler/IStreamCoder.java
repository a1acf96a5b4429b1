package com.xuggle.xuggler;

import java.nio.ByteBuffer;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.encode.H264FixedRateControl;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.model.Picture;

/**
 * Stand-in for Xuggler's IStreamCoder, written from the client's callers (H264StreamEncoder): an
 * H.264 video encoder on jcodec's {@link H264Encoder}. Each picture gives one complete packet in
 * Annex B form laid out as x264 writes it: 4-byte start codes before parameter sets and the first
 * NAL unit of a frame, 3-byte ones before later NAL units; key frames carry the SPS and PPS ahead
 * of the IDR slice. The bit rate is spread evenly over the macroblocks of a frame; jcodec writes
 * no B-frames.
 */
public class IStreamCoder {

    public enum Direction {
        ENCODING
    }

    private final Direction direction;
    private final ICodec.ID codecId;
    private int bitRate = 400_000;
    private IRational frameRate = IRational.make(25, 1);
    private int width;
    private int height;
    private int gop = 12;
    private H264Encoder encoder;

    private IStreamCoder(Direction direction, ICodec.ID codecId) {
        this.direction = direction;
        this.codecId = codecId;
    }

    public static IStreamCoder make(Direction direction, ICodec.ID codecId) {
        return new IStreamCoder(direction, codecId);
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setFrameRate(IRational frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setNumPicturesInGroupOfPictures(int gop) {
        this.gop = gop;
    }

    /** jcodec takes YUV 4:2:0 only, the one type there is. */
    public void setPixelType(IPixelFormat.Type type) {
    }

    /** jcodec's output is baseline already; other properties have no counterpart. */
    public int setProperty(String name, String value) {
        return 0;
    }

    /** Packets carry no timestamps here, so the time base changes nothing. */
    public void setTimeBase(IRational timeBase) {
    }

    public void setAutomaticallyStampPacketsForStream(boolean stamp) {
    }

    /**
     * @return 0, or a negative value when the coder cannot encode (size not set, not an H.264
     *         encoder)
     */
    public int open(IMetaData options, IMetaData unsetOptions) {
        if (direction != Direction.ENCODING || codecId != ICodec.ID.CODEC_ID_H264 || width <= 0 || height <= 0) {
            return -1;
        }
        int fps = Math.max(1, frameRate.getNumerator() / Math.max(1, frameRate.getDenominator()));
        int macroblocks = ((width + 15) / 16) * ((height + 15) / 16);
        encoder = new H264Encoder(new H264FixedRateControl(Math.max(1, bitRate / fps / macroblocks)));
        encoder.setKeyInterval(Math.max(1, gop));
        return 0;
    }

    public boolean isOpen() {
        return encoder != null;
    }

    /**
     * Encodes one picture into the packet.
     *
     * @return 0, or a negative value when the coder is closed or the picture is gone
     */
    public int encodeVideo(IPacket packet, IVideoPicture picture, int suggestedBufferSize) {
        if (encoder == null || picture == null || picture.getPicture() == null) {
            return -1;
        }
        Picture pic = picture.getPicture();
        ByteBuffer out = ByteBuffer.allocate(encoder.estimateBufferSize(pic));
        VideoEncoder.EncodedFrame frame = encoder.encodeFrame(pic, out);
        packet.fill(x264StartCodes(frame.getData()), frame.isKeyFrame());
        return 0;
    }

    /**
     * jcodec puts a 4-byte start code before every NAL unit (and escapes start codes inside
     * them); a NAL unit after the first that is no SPS (7) or PPS (8) gets a 3-byte one instead.
     */
    private static ByteBuffer x264StartCodes(ByteBuffer encoded) {
        ByteBuffer out = ByteBuffer.allocate(encoded.remaining());
        boolean first = true;
        int i = encoded.position();
        int end = encoded.limit();
        while (i < end) {
            if (i + 4 < end && encoded.get(i) == 0 && encoded.get(i + 1) == 0 && encoded.get(i + 2) == 0
                    && encoded.get(i + 3) == 1) {
                int type = encoded.get(i + 4) & 0x1F;
                if (first || type == 7 || type == 8) {
                    out.put((byte) 0);
                }
                out.put((byte) 0).put((byte) 0).put((byte) 1);
                first = false;
                i += 4;
            } else {
                out.put(encoded.get(i++));
            }
        }
        out.flip();
        return out;
    }

    public int close() {
        encoder = null;
        return 0;
    }

    public void delete() {
        close();
    }
}
