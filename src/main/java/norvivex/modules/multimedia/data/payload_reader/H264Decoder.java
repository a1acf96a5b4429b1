package norvivex.modules.multimedia.data.payload_reader;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

/**
 * Input is start-code-prefixed NAL data; keyframe input also carries the SPS and PPS.
 */
public interface H264Decoder {
    /**
     * @return NULL if no frame could be produced from the input
     * or a decoded BufferedImage if one is ready.
     */
    BufferedImage decode(ByteBuffer input);

    void close();
}
