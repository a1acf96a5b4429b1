package norvivex.plugins.video_call.model;

/**
 * What the outgoing video is encoded with: frame size in pixels, bit rate in kbps and frames per
 * second, as chosen on the video call settings page.
 */
public class VideoCallQualityProfile {

    public final int width;
    public final int height;
    public final int bitRate;
    public final int frameRate;

    public VideoCallQualityProfile(int width, int height, int bitRate, int frameRate) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
    }
}
