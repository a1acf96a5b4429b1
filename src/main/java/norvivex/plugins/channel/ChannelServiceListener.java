/*
 * Receives channel add, update and remove events; the multichannel and remove-all hooks default to
 * no-ops, and addChannelsOnSubscribe defaults to true.
 */
package norvivex.plugins.channel;

import norvivex.model.Channel;
import norvivex.model.MultiChannel;

public interface ChannelServiceListener {

    void onChannelAdded(Channel channel);

    void onChannelUpdated(Channel channel);

    void onChannelRemoved(Channel channel);

    default void onMultiChannelUpdated(MultiChannel multiChannel) { }

    default void removeAllChannels() { }

    default boolean addChannelsOnSubscribe(){
        return true;
    }
}
