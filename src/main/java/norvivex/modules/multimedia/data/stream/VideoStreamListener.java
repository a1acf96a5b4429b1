/*
 * Callback interface for receiving video frames, either per remote user ID or from the local
 * camera.
 */
package norvivex.modules.multimedia.data.stream;

import java.awt.image.BufferedImage;

public interface VideoStreamListener {

    void onFrameReceived(int userId, BufferedImage image);

    void onLocalCameraFrameReceived(BufferedImage image);
}
