/*
 * Callbacks for raw media bytes, sent or received together with their sender.
 */
package norvivex.media;

import norvivex.model.User;

public interface MediadataListener {
    void onMediadataSent(byte[] data);

    void onMediadataReceived(byte[] data, User sender);
}
