/*
 * Holds one media byte array in a Serializable object with a public, mutable field.
 */
package norvivex.modules.player_video.data.sample;

import java.io.Serializable;

class MediaDataWrapper implements Serializable {

    public byte[] mediaData;

    public MediaDataWrapper(byte[] data) {
        this.mediaData = data;
    }
}
