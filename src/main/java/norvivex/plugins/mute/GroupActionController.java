/*
 * A toolbar button that toggles mute on the channel last passed to update. When it mutes a channel
 * that is listening, it first flips listening off. Channels with video data hide the button.
 */
package norvivex.plugins.mute;

import javafx.scene.control.Button;

import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.multilisten.MultiListenUtils;

public class GroupActionController extends Button implements GroupActionView {
    private Channel channel;

    public GroupActionController() {
        this.setId("hoverBarMute");
    }

    @Override
    public void fire() {
        if (channel != null) {
            boolean newValue = !channel.isMuted();

            // Muting also stops listening
            if (newValue && channel.isListening()) {
                MultiListenUtils.inverseChannelListening(channel);
            }

            channel.setMuted(newValue);
        }
    }

    @Override
    public void update(final Channel newChannel) {
        this.channel = newChannel;

        // A null channel keeps the previous visibility, and fire then does nothing.
        if (newChannel != null) {
            this.setVisible(!newChannel.hasVideoData());
        }
    }

    @Override
    public String getLabel() {
        return MutePlugin.BUNDLE.getString("group_action");
    }
}
