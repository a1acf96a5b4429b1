/*
 * Button that toggles whether the current user listens to one channel: update stores the channel
 * and sets visibility from a permission check, and fire passes the stored channel to
 * MultiListenUtils to flip its listening state.
 */
package norvivex.plugins.multilisten;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.permission.PermissionPlugin;

public class GroupActionController extends Button implements GroupActionView {

	private Channel channel;

	public GroupActionController() {
		super();
		setId("hoverBarListen");
	}

	@Override
	public void fire() {
		if (channel != null) {
			// A muted channel that is about to be listened to is unmuted first, so listening
			// starts audible; stopping listening leaves the mute flag as it is.
			if ((!channel.isListening()) && channel.isMuted()) {
				channel.setMuted(false);
			}
			MultiListenUtils.inverseChannelListening(channel);
		}
	}

	@Override
	public void update(Channel c) {
		channel = c;
		// A null channel is still stored but keeps the previous visibility.
		if (channel == null) {
			return;
		}
		
		setVisible(!needCheckPermission() || hasListenPermission());
	}

	@Override
	public String getLabel() {
		return MultiListenPlugin.getResourceByName("group_action");
	}

	private boolean hasListenPermission() {
		PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
		return permissionPlugin.canListen(channel.getId());
	}

	private boolean needCheckPermission() {
		return !ApplicationTypeUtil.isTRPro();
	}
}
