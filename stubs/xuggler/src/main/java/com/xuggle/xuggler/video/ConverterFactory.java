package com.xuggle.xuggler.video;

import java.awt.image.BufferedImage;

import org.jcodec.common.model.ColorSpace;
import org.jcodec.scale.AWTUtil;

import com.xuggle.xuggler.IPixelFormat;
import com.xuggle.xuggler.IVideoPicture;

/**
 * Stand-in for Xuggler's ConverterFactory, written from the client's callers (H264StreamEncoder):
 * converts images to the YUV 4:2:0 pictures jcodec's encoder takes (full-range YUV, as jcodec's
 * H.264 codec uses).
 */
public class ConverterFactory {

    private ConverterFactory() {
    }

    public static IConverter createConverter(BufferedImage sample, IPixelFormat.Type type) {
        return new IConverter() {
            @Override
            public IVideoPicture toPicture(BufferedImage image, long timestamp) {
                return new IVideoPicture(AWTUtil.fromBufferedImage(image, ColorSpace.YUV420J));
            }

            @Override
            public void delete() {
            }
        };
    }
}
