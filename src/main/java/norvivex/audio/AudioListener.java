/*
 * Callbacks that carry raw voice bytes with their user and channel, one for sent audio and one for
 * received audio.
 */
package norvivex.audio;

import norvivex.model.Channel;
import norvivex.model.User;

public interface AudioListener {
    void onVoiceSent(final byte[] data, final User user, final Channel channel);
    void onVoiceReceived(final byte[] data, final User user, final Channel channel);
}
