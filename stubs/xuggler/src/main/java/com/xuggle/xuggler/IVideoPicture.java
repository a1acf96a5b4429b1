package com.xuggle.xuggler;

import org.jcodec.common.model.Picture;

/**
 * Stand-in for Xuggler's IVideoPicture, written from the client's callers (H264StreamEncoder): a
 * YUV 4:2:0 jcodec picture, made by the converter.
 */
public class IVideoPicture {

    private Picture picture;

    public IVideoPicture(Picture picture) {
        this.picture = picture;
    }

    Picture getPicture() {
        return picture;
    }

    public void delete() {
        picture = null;
    }
}
