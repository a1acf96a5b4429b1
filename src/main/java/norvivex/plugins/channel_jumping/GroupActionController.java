/*
 * A hover-bar button that joins whichever channel it was last given. `update` stores the channel
 * and hides the button when the permission plugin denies entry. Otherwise, if EmergencyPlugin
 * reports an emergency, the button is shown only when the user may release the current channel.
 * Outside an emergency it is hidden when the user is already in that channel. `fire` asks the
 * channel plugin to join the stored channel and does nothing while no channel is set.
 */
package norvivex.plugins.channel_jumping;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.permission.PermissionPlugin;

public class GroupActionController extends Button implements GroupActionView {
	private Channel channel;

	public GroupActionController() {
		setId("hoverBarChangeGroup");
	}

    @Override
	public void fire() {
		if (channel != null) {
			ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
			channelPlugin.joinChannel(channel.getId(), -1);
		}
	}

    @Override
	public void update(Channel channel) {
		this.channel = channel;

		// A null channel clears the stored target, so `fire` becomes a no-op, but the button keeps
		// whatever visibility it had.
		if (channel == null) {
			return;
		}

		if (!hasEnterPermission()) {
			setVisible(false);
			return;
		}

		final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
		final Channel currentChannel = channelPlugin.getCurrentChannel();

		final boolean isChannelEmergency = EmergencyPlugin.isCurrentChannelEmergency();
		if (isChannelEmergency) {
			setVisible(EmergencyPlugin.isCurrentUserAllowedReleaseChannel(currentChannel));
		} else {
			final boolean alreadyInThisChannel = currentChannel != null && channel.getId() == currentChannel.getId();
			setVisible(!alreadyInThisChannel);
		}
	}

    @Override
	public String getLabel() {
		return ChannelJumpingPlugin.getResourceByName("group_action");
	}

	private boolean hasEnterPermission() {
		PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
		return permissionPlugin.canEnter(channel.getId());
	}
}
