package com.xuggle.xuggler.video;

import java.awt.image.BufferedImage;

import com.xuggle.xuggler.IVideoPicture;

/**
 * Stand-in for Xuggler's IConverter, written from the client's callers (H264StreamEncoder).
 */
public interface IConverter {

    /**
     * @param image     the image, of the size and type the converter was made for
     * @param timestamp the picture's time in microseconds
     */
    IVideoPicture toPicture(BufferedImage image, long timestamp);

    void delete();
}
