/*
 * A hover-bar button that keeps the channel passed to update and, when fired, makes it the chat
 * manager's destination and gives focus to ChatPlugin.
 */
package norvivex.plugins.chat;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;

public class GroupActionController extends Button implements GroupActionView {

	private final ChatManager mManager;
	private Channel mChannel;

	GroupActionController(ChatManager manager) {
		mManager = manager;
		setId("hoverBarChat");
	}

	@Override
	public void fire() {
		// Firing before the first update finds no channel and does nothing.
		if (mChannel != null) {
			mManager.setDestination(mChannel);
			Globals.FOCUS_PROVIDER.setFocused(ChatPlugin.class);
		}
	}

	@Override
	public void update(Channel channel) {
		mChannel = channel;
	}

	@Override
	public String getLabel() {
		return ChatPlugin.mBundle.getString("group_action");
	}
}
