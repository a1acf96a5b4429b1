package com.xuggle.xuggler;

/**
 * Stand-in for Xuggler's ICodec, written from the client's callers (H264StreamEncoder): only the
 * codec id it names.
 */
public abstract class ICodec {

    public enum ID {
        CODEC_ID_H264
    }

    private ICodec() {
    }
}
