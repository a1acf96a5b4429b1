/*
 * Callbacks for an MJpegClient's connection events and decoded frames; each defaults to doing
 * nothing, so implementers override only what they need.
 */
package norvivex.plugins.remotevideo.mjpeg;

public interface MJpegClientListener {
    default void onFailedToConnect(MJpegClient client) { }
    default void onConnected(MJpegClient client) { }
    default void onConnectionClosedByFailure(MJpegClient client) { }
    default void onConnectionClosed(MJpegClient client) { }
    default void onDataReceived(MJpegClient client, byte[] data) { }
}
