package norvivex.plugins.remotevideo;

import norvivex.plugins.remotevideo.mjpeg.MJpegClient;

/**
 * Hears of the MJPEG streams the remote video service opens and closes.
 */
public interface RemoteVideoServiceListener {

    void onMJpegClientCreated(MJpegClient mJpegClient);

    void onMJpegClientRemoved(MJpegClient mJpegClient);
}
