package norvivex.modules.multimedia.data.payload_reader;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.scale.AWTUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Decodes one H.264 stream (Annex B: start codes, then NAL units) into images, with jcodec's
 * decoder. A key frame brings its SPS and PPS along; frames before the first of them give no image.
 */
public class H264StreamDecoder implements H264Decoder {
    private static final Logger LOGGER = LoggerFactory.getLogger(H264StreamDecoder.class.getName());

    private org.jcodec.codecs.h264.H264Decoder jcodecDecoder = new org.jcodec.codecs.h264.H264Decoder();
    /** Planes the decoder writes into; sized for the stream's pictures. */
    private byte[][] planes;
    private int planesWidth;
    private int planesHeight;

    /**
     * @param dimension the expected picture size; the planes grow when the stream's SPS says more
     */
    public H264StreamDecoder(Dimension dimension) {
        allocate(dimension.width, dimension.height);
    }

    /**
     * Decodes the whole content of the buffer, from its start to its limit (callers hand over
     * filled buffers without flipping them).
     */
    @Override
    public synchronized BufferedImage decode(ByteBuffer input) {
        if (jcodecDecoder == null || input == null || input.limit() == 0) {
            return null;
        }
        ByteBuffer data = input.duplicate();
        data.rewind();
        if (containsSps(data)) {
            try {
                VideoCodecMeta meta = jcodecDecoder.getCodecMeta(data.duplicate());
                if (meta != null && meta.getSize() != null) {
                    Size size = meta.getSize();
                    allocate(size.getWidth(), size.getHeight());
                }
            } catch (RuntimeException e) {
                LOGGER.debug("H.264 SPS not read: {}", e.toString());
            }
        }
        try {
            Picture picture = jcodecDecoder.decodeFrame(data, planes);
            return picture == null ? null : AWTUtil.toBufferedImage(picture);
        } catch (RuntimeException e) {
            // A frame whose references or parameter sets are missing.
            LOGGER.debug("H.264 frame not decoded: {}", e.toString());
            return null;
        }
    }

    /** Whether a start code (00 00 01) is followed by an SPS NAL unit (type 7). */
    private static boolean containsSps(ByteBuffer data) {
        for (int i = data.position(); i + 3 < data.limit(); i++) {
            if (data.get(i) == 0 && data.get(i + 1) == 0 && data.get(i + 2) == 1 && (data.get(i + 3) & 0x1F) == 7) {
                return true;
            }
        }
        return false;
    }

    private void allocate(int width, int height) {
        // The decoder works on whole macroblocks.
        int w = (width + 15) & ~15;
        int h = (height + 15) & ~15;
        if (planes == null || w > planesWidth || h > planesHeight) {
            planesWidth = Math.max(w, planesWidth);
            planesHeight = Math.max(h, planesHeight);
            planes = Picture.create(planesWidth, planesHeight, ColorSpace.YUV420J).getData();
        }
    }

    @Override
    public synchronized void close() {
        jcodecDecoder = null;
        planes = null;
    }
}
