/*
 * A toolbar button for group actions that closes the channel it was last given, and shows itself
 * only for channels the current user may release. Callers pass a channel to update, which stores
 * it and sets visibility; a later click runs the injected action on that stored channel.
 */
package norvivex.plugins.emergency_cancel;

import java.util.function.Consumer;

import javafx.scene.control.Button;

import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.emergency.EmergencyPlugin;

class CloseGroupButton extends Button implements GroupActionView {

    private Channel channel;
    private final Consumer<Channel> action;

    CloseGroupButton(Consumer<Channel> action) {
        this.action = action;
        setId("hoverBarCloseGroup");
    }

    @Override
    public void update(Channel channel) {
        this.channel = channel;
        setVisible(isVisible(channel));
    }

    /**
     * Returns false for null, non-temporary or not-releasable channels; otherwise it is true for
     * an emergency channel, and for any other channel it follows ApplicationTypeUtil.isTRodon().
     */
    private boolean isVisible(Channel channel) {
        if (channel != null && channel.isTemporary() && EmergencyPlugin.isCurrentUserAllowedReleaseChannel(channel)) {
            if (EmergencyPlugin.isChannelEmergency(channel)) {
                return true;
            }
            return ApplicationTypeUtil.isTRodon();
        }
        return false;
    }

    @Override
    public String getLabel() {
        return EmergencyCancellationPlugin.BUNDLE.getString("action_label");
    }

    @Override
    public void fire() {
        if (channel != null) {
            action.accept(channel);
        }
    }
}
