package com.xuggle.xuggler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Xuggler's IMetaData, written from the client's callers (H264StreamEncoder): codec
 * options by name. The jcodec encoder behind {@link IStreamCoder} has no x264 options, so they
 * are kept but change nothing.
 */
public class IMetaData {

    private final Map<String, String> values = new LinkedHashMap<>();

    public static IMetaData make() {
        return new IMetaData();
    }

    public int setValue(String key, String value) {
        values.put(key, value);
        return 0;
    }
}
