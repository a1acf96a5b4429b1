package com.xuggle.xuggler;

/**
 * Stand-in for Xuggler's IPixelFormat, written from the client's callers (H264StreamEncoder):
 * only the pixel type it names.
 */
public abstract class IPixelFormat {

    public enum Type {
        YUV420P
    }

    private IPixelFormat() {
    }
}
