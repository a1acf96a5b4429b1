/*
 * Button that toggles mute on the last channel passed to update; before any update, or after
 * update with null, firing does nothing.
 */
package norvivex.plugins.pullout;

import javafx.scene.control.Button;

import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;

public class GroupActionController extends Button implements GroupActionView {
	
	private Channel channel;
	
	public GroupActionController() {
		setId("hoverBarMute");
	}
	
	@Override
	public void fire() {
		if (channel != null) {
			channel.setMuted(!channel.isMuted());
		}
	}

	@Override
	public void update(Channel c) {
		channel = c;
	}

	@Override
	public String getLabel() {
		return PulloutPlugin.mBundle.getString("group_action");
	}
}
